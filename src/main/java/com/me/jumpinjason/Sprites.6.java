package com.me.jumpinjason;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.TimeUtils;

/**
 * Static per-sprite state, indexed by the same sprite index that mWorld uses, plus helpers for
 * floor checks and grenade blasts.
 */
public class Sprites {
	static float check_floor_y;
	static int objects_on_fire;
	static float player_scale;

	public static int[][] image_width;
	public static int[][] image_height;

	public static long[] start_move_time;

	public static int[] start_image;
	public static int[] current_action;
	public static int[] current_action2;
	public static int[] direction;

	public static float[] health;
	public static int[] firing_weapon_type;

	public static boolean[] hit_enemy;
	public static boolean[] enemy_flash_on;
	public static long[] enemy_flash_time;
	public static long[] enemy_flash_total_time;
	public static long[] enemy_flash_total_duration;

	/**
	 * Returns true if the sprite's leading edge stands on a static shape, and leaves that shape's
	 * floor height in check_floor_y. Returns false when there are no static shapes.
	 */
	public static boolean checkHitFloor(int i, float fudge_x, float fudge_y) {

		boolean on_a_ledge = false;

		float center_x, center_y;
		// Sprites without a physics body use their own position, lowered by fudge_y. Bodies use
		// the physics position with no fudge.
		if (!JumpinJason.mWorld.hasPhysicsBody(i)) {
			center_x = getPositionX(i);
			center_y = getPositionY(i) - fudge_y;
		} else {
			center_x = JumpinJason.mWorld.getPositionX(i);
			center_y = JumpinJason.mWorld.getPositionY(i);
		}

		float height = JumpinJason.mWorld.getSpriteHeight(i);
		float width = JumpinJason.mWorld.getSpriteWidth(i);

		// check the leading edge in the direction the sprite faces
		if (direction[i] == 0) {
			center_x -= width / 2;
		} else {
			center_x += width / 2;
		}

		// Adding screen_height / 2 to the negated y flips it so that it grows downward, matching
		// the flipped platform edges below.
		float platform_top_check_y = -center_y - height / 2 + JumpinJason.screen_height / 2.0f;
		float platform_bottom_check_y = -center_y + height / 2 + JumpinJason.screen_height / 2.0f;

		int num_static_shapes = JumpinJason.mWorld.getNumStaticShapes();

		for (int j = 0; j < num_static_shapes; j++) {

			float platform_min_x = JumpinJason.mWorld.getStaticShapesX1(j);
			float platform_max_x = JumpinJason.mWorld.getStaticShapesX2(j);

			// A coarse filter that lets through edges up to fudge_x outside the platform. The test
			// below is stricter.
			if (center_x > (platform_max_x + fudge_x) || center_x < (platform_min_x - fudge_x)) {
				continue;
			}

			float platform_min_y = JumpinJason.mWorld.getStaticShapesY1(j);
			float platform_max_y = JumpinJason.mWorld.getStaticShapesY2(j);

			platform_max_y = -platform_max_y + JumpinJason.screen_height / 2.0f;
			platform_top_check_y = -platform_min_y + JumpinJason.screen_height / 2.0f;

			// the sprite's bottom has to be within 50 of the platform's top
			if (center_x > (platform_min_x + fudge_x) && center_x < (platform_max_x - fudge_x)) {
				if (platform_bottom_check_y > (platform_max_y - 50) && platform_bottom_check_y <= (platform_max_y + 50)) {

					on_a_ledge = true;
					// This is the centre y that puts the sprite's bottom on the platform. For
					// example, Y2 = 120 and height = 40 give 100. If several platforms match, the
					// last one wins.
					check_floor_y = JumpinJason.mWorld.getStaticShapesY2(j) - height / 2;
				}
			}
		}

		return on_a_ledge;
	}

	/**
	 * Damages every destructible sprite type within 300 of the grenade. Ones whose health drops to
	 * 0 or below are broken into pieces and removed.
	 */
	public static void checkBlownUp(int grenade) {
		float hit_x;
		float hit_y;
		int num_sprite_shapes = JumpinJason.mWorld.getNumSpriteShapes();
		// The bound is read once, so the debris that blowUpObject appends is not checked in this
		// same pass.
		for (int j = 0; j < num_sprite_shapes; j++) {
			int sprite_type = JumpinJason.mWorld.getSpriteShapeType(j);
			switch (sprite_type) {
			case 4:
			case 6:
			case 7:
			case 8:
			case 15:
			case 16:
			case 20:
			case 21:
			case 24:
			case 26:
			case 43:
			case 44:
			case 46:
			case 47:
			case 48:
			case 53:
				// action 99 marks a sprite that has already been destroyed
				if (!isAnimationAction(j) && current_action[j] != 99) {
					if (JumpinJason.mWorld.hasPhysicsBody(j)) {
						hit_x = JumpinJason.mWorld.getPositionX(j);
						hit_y = JumpinJason.mWorld.getPositionY(j);
					} else {
						hit_x = getPositionX(j);
						hit_y = getPositionY(j);
					}
					float bullet_x = JumpinJason.mWorld.getPositionX(grenade);
					float bullet_y = JumpinJason.mWorld.getPositionY(grenade);
					float distance = Utils.getDistanceToPoint(bullet_x, bullet_y, hit_x, hit_y);
					if (distance < 300) {

						health[j] -= getCurrentWeaponDamage(firing_weapon_type[grenade]);
						// The 200 ms flash only starts on a sprite's first hit while hit_enemy is
						// still false. Later hits only take health.
						if (!hit_enemy[j]) {
							hit_enemy[j] = true;
							enemy_flash_total_time[j] = TimeUtils.millis();
							enemy_flash_time[j] = enemy_flash_total_time[j];
							enemy_flash_total_duration[j] = 200;

							enemy_flash_on[j] = true;
						}
						if (health[j] <= 0.0f) {

							// This must run before destroyBody, because it spawns the pieces at
							// hit_x/hit_y. Setting action 99 afterwards stops the sprite being hit
							// again.
							blowUpObject(j, sprite_type, hit_x, hit_y, grenade);

							switch (sprite_type) {
							case 8:
							case 47:
							case 48:
							case 53:
								GamePlay.bear_roar1.stop();
								GamePlay.bear_growl1.stop();
								break;
							case 43:
							case 44:
							case 46:
								GamePlay.enemy_laser.stop();
								break;
							}

							JumpinJason.mWorld.destroyBody(j);
							current_action[j] = 99;
						}
					}
				}
				break;
			}
		}
	}

	/**
	 * Spawns up to max_pieces debris sprites (1 to 5) of img_type. Each uses the next frame, 0 to
	 * 4, and is pushed away from the grenade.
	 */
	public static void blowUpObject(int j, int sprite_type, float hit_x, float hit_y, int grenade) {

		int img_type;
		int max_pieces;

		// Type 4 shows no score.
		if (sprite_type != 4) {
			showScoreValueForHit(j);
		}

		switch (sprite_type) {
		case 43:
			img_type = 45;
			max_pieces = 5;
			break;
		case 44:
			img_type = 45;
			max_pieces = 5;
			break;
		case 46:
			img_type = 45;
			max_pieces = 5;
			break;

		case 7:

			img_type = 35;
			max_pieces = 1;
			break;

		case 47:
		case 48:
		case 8:
		case 53:

			img_type = 56;
			max_pieces = 5;
			break;
		case 16:

			img_type = 57;
			max_pieces = 4;
			break;
		case 20:

			img_type = 37;
			max_pieces = 3;
			break;
		case 21:

			img_type = 38;
			max_pieces = 3;
			break;
		case 15:

			img_type = 36;
			max_pieces = 1;
			break;
		case 4:

			img_type = 41;
			max_pieces = 4;
			break;
		case 24:

			img_type = 40;
			max_pieces = 5;
			break;
		case 26:

			img_type = 39;
			max_pieces = 5;
			break;
		default:

			img_type = 32;
			max_pieces = 5;
			break;
		}

		float offset_x, offset_y, scale;
		if (sprite_type == 4) {
			offset_x = -50;
			offset_y = 50;
			scale = 0.7f;
		} else if (sprite_type == 16) {
			offset_x = -50;
			offset_y = 50;
			scale = 0.7f;
		} else if (sprite_type == 15) {
			offset_x = -50;
			offset_y = 50;
			scale = 0.5f;
		} else if (sprite_type == 20) {
			offset_x = -50;
			offset_y = 50;
			scale = 0.8f;
		} else if (sprite_type == 21) {
			offset_x = -50;
			offset_y = 50;
			scale = 0.7f;
		} else if (sprite_type == 7) {
			offset_x = -50;
			offset_y = 50;
			scale = 0.7f;
		} else if (sprite_type == 24) {
			offset_x = -50;
			offset_y = 50;
			scale = 1.0f;
		} else if (sprite_type == 26) {
			offset_x = -50;
			offset_y = 50;
			scale = 1.0f;
		} else if (sprite_type == 8 || sprite_type == 47 || sprite_type == 48 || sprite_type == 53) {
			offset_x = -50;
			offset_y = 50;
			scale = 1.1f;
		} else if (sprite_type == 43 || sprite_type == 44 || sprite_type == 46) {
			offset_x = -50;
			offset_y = 50;
			scale = 1.5f;
		} else {
			offset_x = -50;
			offset_y = 50;
			scale = 0.7f;
		}

		// Fits the size to the screen. For example, 0.7 * (1.5 * 1.0) / 1.0 = 1.05.
		scale = scale * (JumpinJason.screen_scale_x * player_scale) / JumpinJason.screen_aspect_y;

		float force = 35;
		switch (sprite_type) {
		case 8:
		case 47:
		case 48:
		case 53:
			force = 410;
			break;
		case 7:
			force = 35;
			break;
		case 43:
		case 44:
		case 46:
			force = 380;
			break;
		case 26:
			force = 45;
			break;
		}

		int cnt_pieces = 0;
		float bullet_x = JumpinJason.mWorld.getPositionX(grenade);
		float bullet_y = JumpinJason.mWorld.getPositionY(grenade);

		// Only one wrap is applied. Negative angles are left as they are, which sin and cos
		// accept.
		float angle = Utils.getAngle(bullet_x, bullet_y, hit_x, hit_y) + 90;
		if (angle > 360) {
			angle -= 360;
		}

		// each piece flies off at a slightly different angle around the blast direction
		float r_angle = 6.28f * ((angle + 25) / 360);
		float x3 = JumpinJason.screen_scale_x * force * MathUtils.sin(r_angle);
		float y3 = JumpinJason.screen_scale_y * force * MathUtils.cos(r_angle);

		// The current count is the index the next addSprite gets. This relies on addSprite
		// appending at the end, and every per-sprite array must have room for it.
		int img_idx = JumpinJason.mWorld.getNumSpriteShapes();
		start_move_time[img_idx] = TimeUtils.millis();
		start_image[img_idx] = 0;

		float x4 = hit_x + offset_x;
		float y4 = hit_y + offset_y;
		float x5 = image_width[img_type][start_image[img_idx]] * scale;
		float y5 = image_height[img_type][start_image[img_idx]] * scale;

		JumpinJason.mWorld.addSprite(x4, y4, x4 + x5, y4 + y5, img_type);
		// At most two objects burn at once, and only the first piece of each may be set on fire.
		if (objects_on_fire < 2) {
			current_action2[img_idx] = 1;
			objects_on_fire++;
		}

		// The push is only applied when the new sprite was given a physics body.
		if (JumpinJason.mWorld.hasPhysicsBody(img_idx)) {
			JumpinJason.mWorld.shootBall(img_idx, x3, y3);
		}
		cnt_pieces++;
		if (cnt_pieces >= max_pieces)
			return;

		r_angle = 6.28f * ((angle + 10) / 360);
		x3 = JumpinJason.screen_scale_x * force * MathUtils.sin(r_angle);
		y3 = JumpinJason.screen_scale_y * force * MathUtils.cos(r_angle);

		img_idx = JumpinJason.mWorld.getNumSpriteShapes();
		start_move_time[img_idx] = TimeUtils.millis();
		start_image[img_idx] = 1;
		current_action2[img_idx] = 0;

		x4 = hit_x + offset_x * 0.4f;
		y4 = hit_y + offset_y * 0.2f;
		x5 = image_width[img_type][start_image[img_idx]] * scale;
		y5 = image_height[img_type][start_image[img_idx]] * scale;

		JumpinJason.mWorld.addSprite(x4, y4, x4 + x5, y4 + y5, img_type);

		if (JumpinJason.mWorld.hasPhysicsBody(img_idx)) {
			JumpinJason.mWorld.shootBall(img_idx, x3, y3);
		}

		cnt_pieces++;
		if (cnt_pieces >= max_pieces)
			return;

		r_angle = 6.28f * ((angle - 15) / 360);
		x3 = JumpinJason.screen_scale_x * force * MathUtils.sin(r_angle);
		y3 = JumpinJason.screen_scale_y * force * MathUtils.cos(r_angle);

		img_idx = JumpinJason.mWorld.getNumSpriteShapes();
		start_move_time[img_idx] = TimeUtils.millis();
		start_image[img_idx] = 2;
		current_action2[img_idx] = 0;

		x4 = hit_x + offset_x * 0.2f;
		y4 = hit_y;
		x5 = image_width[img_type][start_image[img_idx]] * scale;
		y5 = image_height[img_type][start_image[img_idx]] * scale;

		JumpinJason.mWorld.addSprite(x4, y4, x4 + x5, y4 + y5, img_type);

		if (JumpinJason.mWorld.hasPhysicsBody(img_idx)) {
			JumpinJason.mWorld.shootBall(img_idx, x3, y3);
		}

		cnt_pieces++;
		if (cnt_pieces >= max_pieces)
			return;

		r_angle = 6.28f * ((angle - 25) / 360);
		x3 = JumpinJason.screen_scale_x * force * MathUtils.sin(r_angle);
		y3 = JumpinJason.screen_scale_y * force * MathUtils.cos(r_angle);

		img_idx = JumpinJason.mWorld.getNumSpriteShapes();
		start_move_time[img_idx] = TimeUtils.millis();
		start_image[img_idx] = 3;
		current_action2[img_idx] = 0;

		x4 = hit_x + (-offset_x) * 0.2f;
		y4 = hit_y + offset_y * (-0.1f);
		x5 = image_width[img_type][start_image[img_idx]] * scale;
		y5 = image_height[img_type][start_image[img_idx]] * scale;

		JumpinJason.mWorld.addSprite(x4, y4, x4 + x5, y4 + y5, img_type);

		if (JumpinJason.mWorld.hasPhysicsBody(img_idx)) {
			JumpinJason.mWorld.shootBall(img_idx, x3, y3);
		}

		cnt_pieces++;
		if (cnt_pieces >= max_pieces)
			return;

		r_angle = 6.28f * ((angle - 35) / 360);
		x3 = JumpinJason.screen_scale_x * force * MathUtils.sin(r_angle);
		y3 = JumpinJason.screen_scale_y * force * MathUtils.cos(r_angle);

		img_idx = JumpinJason.mWorld.getNumSpriteShapes();
		start_move_time[img_idx] = TimeUtils.millis();
		start_image[img_idx] = 4;
		current_action2[img_idx] = 0;

		x4 = hit_x + (-offset_x) * 0.4f;
		y4 = hit_y + offset_y * 0.2f;
		x5 = image_width[img_type][start_image[img_idx]] * scale;
		y5 = image_height[img_type][start_image[img_idx]] * scale;

		JumpinJason.mWorld.addSprite(x4, y4, x4 + x5, y4 + y5, img_type);

		if (JumpinJason.mWorld.hasPhysicsBody(img_idx)) {
			JumpinJason.mWorld.shootBall(img_idx, x3, y3);
		}

	}

}
