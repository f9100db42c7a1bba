package com.me.jumpinjason;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;

/**
 * Per-sprite state lives in parallel static arrays indexed by sprite index. player_shot_idx and
 * rock_idx map their first num_player_shots / num_rocks slots to sprite indices.
 */
public class Sprites
{
	public static int num_player_shots;
	public static int num_rocks;
	public static int[] player_shot_idx;
	public static int[] rock_idx;
	public static int[] firing_weapon_type;
	public static boolean[] hit_enemy;
	public static int[] direction;
	public static float[] health;
	public static float[] max_health;
	public static float[] damage;
	public static long[] enemy_flash_time;
	public static long[] enemy_flash_total_time;
	public static long[] enemy_flash_total_duration;
	public static boolean[] enemy_flash_on;
	public static float[] xpos;
	public static float[] ypos;
	public static float[] angle;
	public static int[] current_action;
	public static boolean[] been_hit;
	public static float[] platform_move_x_amt;
	static long hit_player_time;
	static long hit_flash_duration;
	static long hit_player_flash_time;
	static boolean flash_player_on;
	static boolean hit_player;
	static boolean player_dead;
	static int player_sprite_idx;
	static boolean falling;
	static int elevator_idx;
	static int on_moving_platform_direction;
	static float moving_platform_move_x;
	static int on_moving_platform_vertical;
	static float spinning_player_rotation;
	
	/**
	 * Player touches are handled first, then the player's shots and the rocks, and last the enemy
	 * shots. Nothing runs once the player is dead.
	 */
	public static void checkCollisions()
	{
		int		object_hit, sprite_type;
		long	current_time;
		
		if(!player_dead)
		{
			// These are reset every frame, so they only stay set while a type 18 or 19 sprite is
			// touched this frame.
			on_moving_platform_direction = -1;
			on_moving_platform_vertical = -1;
			
			current_time = TimeUtils.millis();
			
			object_hit = checkPlayerCollision(player_sprite_idx);
			
			// While hit_player is set, touching anything has no effect, coins included.
			if(object_hit > -1 && !hit_player)
			{	// hit something
				sprite_type = JumpinJason.mWorld.getSpriteShapeType(object_hit);
				
				switch(sprite_type)
				{
					case 6:
					case 7:
					case 15:
					case 21:
						// Falling onto one of these kills it. Touching it in any other way hurts
						// the player.
						if(falling)
						{	// kill the enemy
							JumpinJason.enemy_hit1_sound.play(1);
							showScoreValueForHit(object_hit);
							killSprite(object_hit);
						}
						else
						{
							JumpinJason.player_hit1_sound.stop();
							JumpinJason.player_hit1_sound.play(1);
							health[player_sprite_idx] -= damage[object_hit];
							// The shown score is twice the damage, truncated: damage 7.5 shows 15.
							showScoreValueForPlayerHit(player_sprite_idx, (int)(damage[object_hit] * 2));
							if(health[player_sprite_idx] <= 0)
							{	// kill the player
								health[player_sprite_idx] = 0;
								// On death the player's angle depends on which way the enemy
								// faced.
								if(direction[object_hit] == 0)
								{
									angle[player_sprite_idx] = 0;
								}
								else
								{
									angle[player_sprite_idx] = 170;
								}
								killPlayerSpriteSpecial(player_sprite_idx);
								spinning_player_rotation = 0;
								GamePlay.level_failed_sound.play(1);
							}
							hit_player = true;
							hit_player_time = current_time;
							hit_player_flash_time = current_time;
							hit_flash_duration = 1500L;
							flash_player_on = true;
						}
						break;
					
					// These always hurt, even when the player lands on them from above.
					case 8:
					case 20:
					case 33:
					case 43:
					case 44:
					case 46:
					case 47:
					case 48:
					case 53:
						JumpinJason.player_hit1_sound.stop();
						JumpinJason.player_hit1_sound.play(1);
						health[player_sprite_idx] -= damage[object_hit];
						showScoreValueForPlayerHit(player_sprite_idx, (int)(damage[object_hit] * 2));
						if(health[player_sprite_idx] <= 0)
						{
							health[player_sprite_idx] = 0;
							if(direction[object_hit] == 0)
							{
								angle[player_sprite_idx] = 0;
							}
							else
							{
								angle[player_sprite_idx] = 170;
							}
							killPlayerSpriteSpecial(player_sprite_idx);
							spinning_player_rotation = 0;
							GamePlay.level_failed_sound.play(1);
						}
						hit_player = true;
						hit_player_time = current_time;
						hit_player_flash_time = current_time;
						hit_flash_duration = 1500L;
						flash_player_on = true;
						break;
					
					case 1:
						GamePlay.coins++;
						JumpinJason.coin_sound.stop();
						JumpinJason.coin_sound.play(1);
						showScoreValueForHit(object_hit);
						killSprite(object_hit);
						makeSparklers(JumpinJason.mWorld.getPositionX(object_hit), JumpinJason.mWorld.getPositionY(object_hit));
						break;
					
					case 61:
						GamePlay.gems++;
						JumpinJason.coin_sound.stop();
						JumpinJason.coin_sound.play(1);
						showScoreValueForHit(object_hit);
						killSprite(object_hit);
						makeSparklers(JumpinJason.mWorld.getPositionX(object_hit), JumpinJason.mWorld.getPositionY(object_hit));
						break;
					
					case 10:
						GamePlay.stars++;
						GamePlay.pickup_star.stop();
						GamePlay.pickup_star.play(1);
						showScoreValueForHit(object_hit);
						killSprite(object_hit);
						makeSparklers(JumpinJason.mWorld.getPositionX(object_hit), JumpinJason.mWorld.getPositionY(object_hit));
						break;
					
					case 12:
						JumpinJason.mWorld.applyVerticalForce(player_sprite_idx, 0);
						current_action[object_hit] = 1;
						xpos[object_hit] = JumpinJason.mWorld.getPositionX(object_hit);
						ypos[object_hit] = JumpinJason.mWorld.getPositionY(object_hit);
						GamePlay.giftbox_bump.play(1);
						break;
					
					case 14:
						// It only heals in action 3, and switching to 4 stops it healing twice.
						// Health 90 with max 100 ends at 100, not 110.
						if(current_action[object_hit] == 3)
						{
							health[player_sprite_idx] += 20;
							if(health[player_sprite_idx] > max_health[player_sprite_idx])
							{
								health[player_sprite_idx] = max_health[player_sprite_idx];
							}
							current_action[object_hit] = 4;
							GamePlay.heart_found.play(1);
							JumpinJason.mWorld.destroyBody(object_hit);
							makeSparklers(JumpinJason.mWorld.getPositionX(object_hit), JumpinJason.mWorld.getPositionY(object_hit));
						}
						break;
					
					case 18:
						moving_platform_move_x = platform_move_x_amt[object_hit];
						on_moving_platform_direction = direction[object_hit];
						break;
					
					case 19:
						on_moving_platform_vertical = direction[object_hit];
						break;
					
					case 2:
						current_action[object_hit] = 2;
						break;
					
					case 3:
						if(elevator_idx > -1)
						{
							// This triggers the elevator at elevator_idx, not the sprite touched.
							// -1 means there is no elevator.
							current_action[elevator_idx] = 3;
						}
						break;
					
					case 23:
						// Ammo goes to the first slot whose text id is not 52, 54 or 59. If both
						// slots have such ids, no ammo is added, but the pickup is still used up.
						if((Equipment.primary_text_id != 52) &&
							(Equipment.primary_text_id != 54) &&
							(Equipment.primary_text_id != 59))
						{
							GamePlay.primary_ammo += 15;
						}
						else if((Equipment.secondary_text_id != 52) &&
							(Equipment.secondary_text_id != 54) &&
							(Equipment.secondary_text_id != 59))
						{
							GamePlay.secondary_ammo += 15;
						}
						JumpinJason.coin_sound.stop();
						JumpinJason.coin_sound.play(1);
						killSprite(object_hit);
						makeSparklers(JumpinJason.mWorld.getPositionX(object_hit), JumpinJason.mWorld.getPositionY(object_hit));
						break;
						
					default:
						break;
				}
			}
			checkShotHits();
			checkEnemyShotHits();
		}
	}

	/**
	 * Returns the index of a sprite overlapping the player, or -1. Only the types listed below are
	 * tested.
	 */
	public static int checkPlayerCollision(int player_idx)
	{
		int i, sprite_type, object_hit;
		float player_x, player_y, player_width, player_height;
		float x1, y1, x2, y2;
		float pl_pos_x1, pl_pos_x2, pl_pos_y1, pl_pos_y2;
		int num_sprite_shapes;


		player_x = JumpinJason.mWorld.getPositionX(player_idx);
		player_y = JumpinJason.mWorld.getPositionY(player_idx);
		player_height = JumpinJason.mWorld.getSpriteHeight(player_idx);
		player_width = JumpinJason.mWorld.getSpriteWidth(player_idx);
		// The player box is padded by 5 on every side, and each test below adds another 1 of
		// slack.
		pl_pos_x1 = player_x - (player_width / 2) - 5;
		pl_pos_x2 = player_x + (player_width / 2) + 5;
		// The world y is negated and offset by half the screen height, so the box is in a downward
		// screen space. With y 100, height 40 and screen height 480, the padded box spans 115 to
		// 165.
		pl_pos_y1 = -player_y - (player_height / 2) + (JumpinJason.screen_height / 2) - 5;
		pl_pos_y2 = -player_y + (player_height / 2) + (JumpinJason.screen_height / 2) + 5;

		object_hit = -1;
		int elevator_found = -1;

		num_sprite_shapes = JumpinJason.mWorld.getNumSpriteShapes();

		for(i=0;i<num_sprite_shapes;i++)
		{
			sprite_type = JumpinJason.mWorld.getSpriteShapeType(i);
			switch(sprite_type)
			{
				case 1:
				case 6:
				case 7:
				case 8:
				case 10:
				case 12:
				case 15:
				case 20:
				case 21:
				case 23:
				case 24:
				case 33:
				case 43:
				case 44:
				case 46:
				case 47:
				case 48:
				case 53:
				case 61:
					// While one of these sprites is in its animation action it cannot be touched.
					if(isAnimationAction(i))
					{
						continue;
					}
					break;
					
				case 2:
				case 3:
				case 14:
				case 18:
				case 19:
					break;
					
				default:
					continue;
			}
			// These two variables now hold the other sprite's size. The player box is already
			// fixed above.
			player_height = JumpinJason.mWorld.getSpriteHeight(i);
			player_width = JumpinJason.mWorld.getSpriteWidth(i);
			// Sprites without a physics body take their position from Sprites.getPositionX/Y
			// instead.
			if(JumpinJason.mWorld.hasPhysicsBody(i))
			{
				x1 = JumpinJason.mWorld.getPositionX(i);
				y1 = JumpinJason.mWorld.getPositionY(i);
			}
			else
			{
				x1 = Sprites.getPositionX(i);
				y1 = Sprites.getPositionY(i);
			}
			x2 = x1 + (player_width / 2);
			x1 = x1 - (player_width / 2);
			if((x1 > pl_pos_x2 + 1) && (x2 > pl_pos_x2 + 1))
			{	// no collision
				continue;
			}
			
			if((x1 < pl_pos_x1 - 1) && (x2 < pl_pos_x1 - 1))
			{	// no collision
				continue;
			}
			
			y2 = -y1 + (player_height / 2) + (JumpinJason.screen_height / 2);
			y1 = -y1 - (player_height / 2) + (JumpinJason.screen_height / 2);
			
			if((y1 > pl_pos_y2 + 1) && (y2 > pl_pos_y2 + 1))
			{	// no collision
				continue;
			}
			
			if((y2 < pl_pos_y1 - 1) && (y2 < pl_pos_y1 - 1))
			{	// no collision
				continue;
			}
			
			// A type 2 overlap is held back so that any other overlapping sprite wins. If several
			// type 2 sprites overlap, the last one in the loop is returned.
			if(sprite_type != 2)		// do this later
			{
				return i;
			}
			elevator_found = i;
		}
		if(elevator_found > -1)
		{
			object_hit = elevator_found;
		}
		
		return object_hit;

	}

	public static void checkShotHits()
	{
		int i, object_hit, sprite_type;
		boolean wall_hit, skip_x_check;
		float shot_width;
		Vector2 linear_velocity;
		
		for(i=0;i<num_player_shots;i++)
		{
			linear_velocity = JumpinJason.mWorld.getLinearVelocity(player_shot_idx[i]);
			wall_hit = false;
			shot_width = 0;
			skip_x_check = false;
			
			// Shots angled between 60 and 120 degrees either way move vertically, so only their y
			// speed is checked. A speed under 10 along the direction of travel counts as hitting a
			// wall.
			if((angle[player_shot_idx[i]] >= -120) && (angle[player_shot_idx[i]] <= -60))
			{
				skip_x_check = true;
				if(linear_velocity.y > -10)
				{
					wall_hit = true;
				}
			}
			if((angle[player_shot_idx[i]] >= 60) && (angle[player_shot_idx[i]] <= 120))
			{
				skip_x_check = true;
				if(linear_velocity.y < 10)
				{
					wall_hit = true;
				}
			}
			
			if(!skip_x_check)
			{
				if((angle[player_shot_idx[i]] > -90) && (angle[player_shot_idx[i]] < 90))
				{	// facing right
					if(linear_velocity.x < 10)
					{
						wall_hit = true;
						// This moves the impact effect back half the shot's width, against the
						// direction of travel.
						shot_width = -JumpinJason.mWorld.getSpriteWidth(player_shot_idx[i]) / 2;
					}
				}
				else
				{	// not facing right
					if(linear_velocity.x > -10)
					{
						wall_hit = true;
						shot_width = JumpinJason.mWorld.getSpriteWidth(player_shot_idx[i]) / 2;
					}
				}
			}
			
			// A shot whose y velocity has the opposite sign to its angle counts as hitting a wall.
			// These checks run last, so their offset replaces the one set above.
			if((angle[player_shot_idx[i]] > 7) && (angle[player_shot_idx[i]] <= 173) && (linear_velocity.y < -1))
			{
				wall_hit = true;
				shot_width = -JumpinJason.mWorld.getSpriteWidth(player_shot_idx[i]) / 2;
			}
			if((angle[player_shot_idx[i]] < 0) && (angle[player_shot_idx[i]] >= -180) && (linear_velocity.y > 1))
			{
				wall_hit = true;
				shot_width = JumpinJason.mWorld.getSpriteWidth(player_shot_idx[i]) / 2;
			}
			
			object_hit = checkShotCollision(player_shot_idx[i]);
			if(object_hit > -1)
			{
				sprite_type = JumpinJason.mWorld.getSpriteShapeType(object_hit);
				switch(sprite_type)
				{
					case 6:
					case 7:
					case 15:
					case 16:
					case 20:
					case 21:
					case 43:
					case 44:
					case 46:
						// A shot from weapon type 59 explodes through blowUpGrenade instead of
						// dealing damage directly.
						if(getCurrentWeaponType(firing_weapon_type[player_shot_idx[i]]) == 59)
						{	// isn't a hit - blows up on impact (see if enemy is in blast radius later)
							GamePlay.rpg_firing.stop();
							been_hit[object_hit] = true;
							blowUpGrenade(i);
						}
						else
						{
							JumpinJason.enemy_shot_hit_sound.stop();
							JumpinJason.enemy_shot_hit_sound.play(0.7f);
							// The 200 ms flash only starts if the enemy is not already flashing,
							// so repeated hits do not restart it.
							if(!hit_enemy[object_hit])
							{
								hit_enemy[object_hit] = true;
								enemy_flash_total_time[object_hit] = TimeUtils.millis();
								enemy_flash_time[object_hit] = enemy_flash_total_time[object_hit];
								enemy_flash_total_duration[object_hit] = 200;
								enemy_flash_on[object_hit] = true;
							}
							health[object_hit] -= getCurrentWeaponDamage(firing_weapon_type[player_shot_idx[i]]);
							been_hit[object_hit] = true;
							// Type 16 dies on any hit and gives no score.
							if((health[object_hit] <= 0) || (sprite_type == 16))
							{
								if(sprite_type != 16)
								{
									showScoreValueForHit(object_hit);
								}
								health[object_hit] = 0;
								killSprite(object_hit);
							}
							killSprite(player_shot_idx[i]);
							makeBigBulletHit(JumpinJason.mWorld.getPositionX(player_shot_idx[i]), JumpinJason.mWorld.getPositionY(player_shot_idx[i]));
						}
						break;
						
					case 8:
					case 24:
					case 26:
					case 47:
					case 48:
					case 53:
						if(getCurrentWeaponType(firing_weapon_type[player_shot_idx[i]]) == 59)
						{	// isn't a hit - blows up on impact (see if enemy is in blast radius later)
							GamePlay.rpg_firing.stop();
							been_hit[object_hit] = true;
							blowUpGrenade(i);
						}
						else
						{
							JumpinJason.enemy_shot_hit_sound.stop();
							JumpinJason.enemy_shot_hit_sound.play(0.7f);
							health[object_hit] -= getCurrentWeaponDamage(firing_weapon_type[player_shot_idx[i]]);
							been_hit[object_hit] = true;
							if(!hit_enemy[object_hit])
							{
								hit_enemy[object_hit] = true;
								enemy_flash_total_time[object_hit] = TimeUtils.millis();
								enemy_flash_time[object_hit] = enemy_flash_total_time[object_hit];
								enemy_flash_total_duration[object_hit] = 200L;
								enemy_flash_on[object_hit] = true;
							}
							if(health[object_hit] <= 0)
							{
								showScoreValueForHit(object_hit);
								// The dying enemy takes the shot's angle.
								angle[object_hit] = angle[player_shot_idx[i]];
								health[object_hit] = 0;
								killSprite(object_hit);
							}
							killSprite(player_shot_idx[i]);
							makeBigBulletHit(JumpinJason.mWorld.getPositionX(player_shot_idx[i]), JumpinJason.mWorld.getPositionY(player_shot_idx[i]));
						}
						break;
						
					default:
						break;
				}
			}
			
			// Walls only count when the shot touched no sprite this frame.
			if(wall_hit && (object_hit == -1))
			{
				if(getCurrentWeaponType(firing_weapon_type[player_shot_idx[i]]) == 59)
				{	// isn't a hit - blows up on impact (see if enemy is in blast radius later)
					GamePlay.rpg_firing.stop();
					blowUpGrenade(i);
					break;
				}
				JumpinJason.wall_hit_richochet_sound.stop();
				JumpinJason.wall_hit_richochet_sound.play(0.7f);
				killSprite(player_shot_idx[i]);
				current_action[player_shot_idx[i]] = 99;
				makeBulletHit(JumpinJason.mWorld.getPositionX(player_shot_idx[i]) + shot_width, JumpinJason.mWorld.getPositionY(player_shot_idx[i]));
			}
		}
		
		for(i=0;i<num_rocks;i++)
		{
			object_hit = checkShotCollision(rock_idx[i]);
			if(object_hit > -1)
			{
				sprite_type = JumpinJason.mWorld.getSpriteShapeType(object_hit);
				switch(sprite_type)
				{
					case 6:
					case 7:
					case 15:
					case 20:
					case 21:
					case 24:
					case 43:
					case 44:
						// A rock kills any of these outright, whatever their health.
						JumpinJason.enemy_shot_hit_sound.stop();
						JumpinJason.enemy_shot_hit_sound.play(0.7f);
						hit_enemy[object_hit] = true;
						enemy_flash_total_time[object_hit] = TimeUtils.millis();
						enemy_flash_total_duration[object_hit] = 200;
						showScoreValueForHit(object_hit);
						killSprite(object_hit);
						killSprite(rock_idx[i]);
						makeBulletHit(JumpinJason.mWorld.getPositionX(rock_idx[i]), JumpinJason.mWorld.getPositionY(rock_idx[i]));
						break;
						
					default:
						break;
				}
			}
		}
	}
	
	/**
	 * idx is a slot in player_shot_idx, not a sprite index. The position is read and checkBlownUp
	 * runs before the body is destroyed.
	 */
	public static void blowUpGrenade(int idx)
	{
		GamePlay.explosion1.stop();
		GamePlay.explosion1.play(1);
		
		setExplosion1(JumpinJason.mWorld.getPositionX(player_shot_idx[idx]), JumpinJason.mWorld.getPositionY(player_shot_idx[idx]));
		checkBlownUp(player_shot_idx[idx]);
		JumpinJason.mWorld.destroyBody(player_shot_idx[idx]);
		current_action[player_shot_idx[idx]] = 99;
	}
}
