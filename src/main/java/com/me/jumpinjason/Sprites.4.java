package com.me.jumpinjason;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;
import java.util.Random;

/**
 * Per-sprite state lives in parallel static arrays indexed by the shape index used by
 * JumpinJason.mWorld. Every array must be at least as long as the number of shapes, including the
 * new ones spawned during update.
 */
public class Sprites {
	static float player_scale;
	public static int[][] image_width;
	public static int[][] image_offset_x;
	static boolean look_left_flag;
	public static float xpos[];
	static float cannon_x, cannon_y;
	public static float ypos[];
	public static float width[];
	public static float rotation[];
	public static float angle[];
	public static float move_x[];
	public static float move_y[];
	public static float start_platform_pos[];
	public static int[] image_offset_x_adj;
	public static int[] image_width_adj;
	public static long[] start_move_time;
	public static long[] start_move_time2;
	public static long[] start_move_time3;
	public static int[] current_action;
	public static int[] current_action2;
	public static int[] current_action3;
	public static int[] current_image;
	public static int[] current_image2;
	public static int[] direction;
	public static float[] health;
	public static boolean[] been_hit;
	public static boolean player_spotted[];
	public static boolean shot_blocked[];
	public static int enemy_who_fired_idx[];
	public static boolean firing_weapon[];
	public static float shot_target_x[];
	public static float shot_target_y[];
	public static boolean[] enemy_falling;
	static int player_sprite_idx;
	static float check_floor_y;
	static boolean player_dead;
	public static int num_enemy_lasers;
	static boolean fire_on;
	static int objects_on_fire;
	public static float[] fade_away;
	public static float[] platform_move_x_amt;
	static boolean exit_door_open;
	public static float enemy_laser_x1[];
	public static float enemy_laser_y1[];
	public static float enemy_laser_x2[];
	public static float enemy_laser_y2[];
	static boolean grenade_exploding;
	static float rocket_grenade_angle;

	/**
	 * Advances one sprite by one call, chosen by its shape type. Intervals are measured in
	 * milliseconds against per-sprite timers, while fixed per-call steps such as ypos -= 7 depend
	 * on how often this is called. A current_action of 99 marks a sprite as finished in every
	 * branch here.
	 */
	public static void update(int idx) {

		int sprite_type = JumpinJason.mWorld.getSpriteShapeType(idx);

		// The time is read once, so every interval check in this call compares against the same
		// instant.
		long current_time = TimeUtils.millis();

		switch (sprite_type) {
		case 1:
			if (current_action[idx] == 1)
				current_action[idx] = 99;
			break;
		case 2: // exit level
			if (current_action[idx] == 2) {

				// The door never narrows below 3 pixels. Each step also moves the image offset by
				// one so the narrowing stays anchored.
				if (image_width_adj[idx] > 3) {
					image_width_adj[idx]--;
					image_offset_x_adj[idx]++;
					// The collision width is the image width times 2.25. For example, 40 image
					// pixels give a width of 90.
					width[idx] = image_width_adj[idx] * 2.25f;
					exit_door_open = true;
				}
				current_action[idx] = 0;
				break;
			}
			// exit_door_open is one static flag shared by every exit sprite.
			if (exit_door_open) { // door is opening
				if (image_offset_x_adj[idx] > image_offset_x[sprite_type][1]) {
					image_width_adj[idx]++;
					image_offset_x_adj[idx]--;
					width[idx] = image_width_adj[idx] * 2.25f;
				} else {
					// The level ends only if the door has fully reopened while current_action is
					// 3. The score and level are recorded before ProgramState changes.
					if (current_action[idx] == 3) {
						JumpinJason.achievement_level = LevelSelect.current_level;
						JumpinJason.achievement_score = GamePlay.score;
						JumpinJason.ProgramState = 8;
					}
					exit_door_open = false;
				}
			} else {
				// While no door is animating, the full width and offset are restored on every
				// call.
				width[idx] = image_width[sprite_type][1] * 2.25f;
				image_width_adj[idx] = image_width[sprite_type][1];
				image_offset_x_adj[idx] = image_offset_x[sprite_type][1];
			}
			break;
		case 5:
		case 27:
		case 55:
			if (current_action[idx] == 1) {
				current_action[idx] = 99;
			} else {
				if (current_time - start_move_time[idx] > 1000) {
					killSprite(idx);
				}
			}
			break;
		case 6:

			if (current_action[idx] == 1) { // jumping
				// The off-screen test runs before the move, so one more 7-unit step is taken after
				// the sprite passes the bottom edge.
				if (ypos[idx] < -(JumpinJason.screen_height / 2.0f)) { // off screen
					current_action[idx] = 99;
				}

				current_action2[idx] = 0;
				ypos[idx] -= 7;
				start_move_time[idx] = current_time;
			} else {
				// A spotted sprite pushes 30 sideways and -20 vertically every 1500 ms. Otherwise
				// it walks with 16 and -10 every 800 ms.
				if (player_spotted[idx]) { // player spotted, jump a lot
					if (current_time - start_move_time[idx] > 1500) {
						if (direction[idx] == 0) {
							JumpinJason.mWorld.applyHorizontalForce(idx,
									-30.0f * 1.0f);
						} else {
							JumpinJason.mWorld.applyHorizontalForce(idx,
									30.0f * 1.0f);
						}
						start_move_time[idx] = current_time;
						JumpinJason.mWorld.applyVerticalForce(idx, -20.0f);
					}
				} else { // normal walk
					if (current_time - start_move_time[idx] > 800) {
						float edge_buff_x = 50;
						float offset_y = 0;
						int reverse_direction = checkReverseDirection(idx,
								edge_buff_x, offset_y);
						if (reverse_direction > 0) {
							// if edge found or blocked, reverse direction
							if (direction[idx] == 0) {
								direction[idx] = 1; // right
							} else {
								direction[idx] = 0; // left
							}
						}
						if (direction[idx] == 0) {
							JumpinJason.mWorld.applyHorizontalForce(idx,
									-8.0f * 2.0f);
						} else {
							JumpinJason.mWorld.applyHorizontalForce(idx,
									8.0f * 2.0f);
						}
						start_move_time[idx] = current_time;
						JumpinJason.mWorld.applyVerticalForce(idx, -10.0f);
					}
				}

				// The player's position is read every call, but spotting is rechecked only every
				// 700 ms and only while current_action2 is 0.
				float x1 = JumpinJason.mWorld.getPositionX(player_sprite_idx);
				float y1 = JumpinJason.mWorld.getPositionY(player_sprite_idx);

				xpos[idx] = JumpinJason.mWorld.getPositionX(idx);
				ypos[idx] = JumpinJason.mWorld.getPositionY(idx);

				if (current_time - start_move_time2[idx] > 700
						&& current_action2[idx] == 0) { // check if player is
														// close enough to spot
					start_move_time2[idx] = current_time;

					player_spotted[idx] = checkPlayerSpotted(idx, x1, y1);
					if (player_spotted[idx]) {
						if (x1 < xpos[idx]) {
							direction[idx] = 0;
						} else {
							direction[idx] = 1;
						}
					}
				}
			}

			break;
		case 7:
			if (current_action[idx] == 1) {
				if (ypos[idx] < -(JumpinJason.screen_height / 2.0f)) { // off screen
					current_action[idx] = 99;
				}

				ypos[idx] -= 7;
				start_move_time[idx] = current_time;
			} else {
				if (current_time - start_move_time[idx] > 300) {
					float edge_buff_x = 20;
					float offset_y = 0;
					int reverse_direction = checkReverseDirection(idx,
							edge_buff_x, offset_y);
					if (reverse_direction > 0) {
						// if edge found or blocked, reverse direction
						if (direction[idx] == 0) {
							direction[idx] = 1; // right
						} else {
							direction[idx] = 0; // left
						}
					}

					start_move_time[idx] = current_time;
					if (current_image[idx] < 4)
						current_image[idx]++;
					else {
						current_image[idx] = 0;
					}
					if (direction[idx] == 0) {
						JumpinJason.mWorld.applyHorizontalForce(idx, -15.0f);
					} else {
						JumpinJason.mWorld.applyHorizontalForce(idx, 15.0f);
					}

				}

			}

			break;
		case 8:

			if (!player_dead) {
				float x1 = JumpinJason.mWorld.getPositionX(player_sprite_idx);
				float y1 = JumpinJason.mWorld.getPositionY(player_sprite_idx);
				if (current_action[idx] == 1) { // hit
					move_y[idx] = 0;
					start_move_time2[idx] = current_time;
					start_move_time[idx] = current_time;

					// An angle in (-90, 90] sets direction 0 (left). Type 9 uses the 0..360 form
					// instead.
					if (angle[idx] <= 90 && angle[idx] > -90) {
						direction[idx] = 0; // left
					} else {
						direction[idx] = 1; // right
					}
					GamePlay.bear_roar1.stop(); // just to be sure
					GamePlay.bear_growl1.stop(); // just to be sure

					float sprite_offset_x;
					if (direction[idx] == 0) {
						sprite_offset_x = 20;
					} else {
						sprite_offset_x = 10;
					}

					// break skips the walking logic for this tick, because the sprite is being
					// replaced.
					scheduleReplaceSprite(idx, 51, sprite_offset_x);

					break;
				}

				xpos[idx] = JumpinJason.mWorld.getPositionX(idx);
				ypos[idx] = JumpinJason.mWorld.getPositionY(idx);

				if (current_time - start_move_time[idx] > 30) {

					move_x[idx] = 18;

					float edge_buff_x = 30;

					float offset_y = 0;
					int reverse_direction = checkReverseDirection(idx,
							edge_buff_x, offset_y);
					// A result of 3 from checkReverseDirection never turns this sprite. It also
					// keeps running straight while a grenade explosion is playing.
					if (reverse_direction > 0
							&& reverse_direction != 3
							&& !grenade_exploding) {
						// if edge found or blocked, reverse direction
						if (direction[idx] == 0) {
							direction[idx] = 1; // right
						} else {
							direction[idx] = 0; // left
						}
					}

					start_move_time[idx] = current_time;

					// The run cycle plays forward to 9 and then backward to 0. The tick that hits
					// an end steps straight back the other way.
					if (current_action2[idx] == 0) { // run cycle forward
						if (current_image[idx] < 9) {
							current_image[idx]++;
						} else { // end of run cycle reached, play it backwards
							current_action2[idx] = 2;
						}
					}
					if (current_action2[idx] == 2) { // run cycle backwards
						if (current_image[idx] > 0) {
							current_image[idx]--;
						} else {
							current_action2[idx] = 0;
						}
					}

					if (direction[idx] == 0) {
						JumpinJason.mWorld.applyHorizontalForce(idx, -move_x[idx]);
					} else {
						JumpinJason.mWorld.applyHorizontalForce(idx, move_x[idx]);
					}
				}

				player_spotted[idx] = checkPlayerSpotted(idx, x1, y1);
				if (player_spotted[idx]
						&& current_time - start_move_time3[idx] > 4000) { // turn
																			// towards
																			// player
																			// at most
																			// every 4s
					start_move_time3[idx] = current_time;

					if (x1 < xpos[idx]) {
						direction[idx] = 0;
					} else {
						direction[idx] = 1;
					}
				}

				// The three current_action3 phases chain 8 -> 47 after 3000 ms, -> 48 after 1000
				// ms, -> 53 after 300 ms. Each swap waits for frame 5, so it happens mid-cycle.
				if (current_action3[idx] == 0
						&& current_time - start_move_time2[idx] > 3000
						&& current_image[idx] == 5) {
					if (x1 < xpos[idx]) {
						direction[idx] = 0;
					} else {
						direction[idx] = 1;
					}

					float sprite_offset_x;
					if (direction[idx] == 0) {
						sprite_offset_x = 20;
					} else {
						sprite_offset_x = 10;
					}
					start_move_time2[idx] = current_time;
					current_action3[idx] = 1;
					if (player_spotted[idx])
						GamePlay.bear_roar1.play(1f);
					scheduleReplaceSprite(idx, 47, sprite_offset_x);
				}

				if (current_action3[idx] == 1
						&& current_time - start_move_time2[idx] > 1000
						&& current_image[idx] == 5) {
					if (x1 < xpos[idx]) {
						direction[idx] = 0;
					} else {
						direction[idx] = 1;
					}
					float sprite_offset_x;
					if (direction[idx] == 0) {
						sprite_offset_x = 20;
					} else {
						sprite_offset_x = 10;
					}
					start_move_time2[idx] = current_time;
					current_action3[idx] = 2;
					scheduleReplaceSprite(idx, 48, sprite_offset_x);
				}

				if (current_action3[idx] == 2
						&& current_time - start_move_time2[idx] > 300
						&& current_image[idx] == 5) {
					if (x1 < xpos[idx]) {
						direction[idx] = 0;
					} else {
						direction[idx] = 1;
					}
					float sprite_offset_x;
					if (direction[idx] == 0) {
						sprite_offset_x = 20;
					} else {
						sprite_offset_x = 10;
					}
					start_move_time2[idx] = current_time;
					current_action3[idx] = 0;
					if (player_spotted[idx])
						GamePlay.bear_growl1.play(1f);
					scheduleReplaceSprite(idx, 53, sprite_offset_x);
				}
			} // end !player_dead

			break;

		case 9:

			if (current_action[idx] == 1) {
				player_dead = true;
				// The sprite rises 12 per call until 200 units above the bottom edge, then falls 9
				// per call until it is below the screen.
				if (ypos[idx] > (-JumpinJason.screen_height / 2.0f) + 200) { // jumped
																				// high
																				// enough
					current_action[idx] = 2; // fall back down
				}

				ypos[idx] += 12;
				break;
			} else if (current_action[idx] == 2) {
				if (ypos[idx] < -(JumpinJason.screen_height / 2.0f)) { // fell
																		// below
																		// screen
					current_action[idx] = 99;
					JumpinJason.ProgramState = 10;
				}

				ypos[idx] -= 9;
				break;
			} else if (current_action[idx] == 3) {

				player_dead = true;
				move_y[idx] = 0;
				start_move_time2[idx] = current_time;
				start_move_time[idx] = current_time;
				current_image[idx] = 0;
				// An angle of 90 or less, or above 270, faces left. Angles use the 0..360 range
				// here.
				if ((angle[idx] <= 90) || (angle[idx] > 270)) {
					direction[idx] = 0; // left
				} else {
					direction[idx] = 1; // right
				}

				float sprite_offset_x = 0;

				scheduleReplaceSprite(idx, 60, sprite_offset_x);
				break;
			}

			break;

		case 10:
			if (current_action[idx] == 1) {
				current_action[idx] = 99;
			}
			break;
		case 12: // grenade
			if (current_action[idx] == 1) {

				current_action[idx] = 2;
				start_move_time[idx] = current_time;

				// smoke trail sprite
				int type = 14;
				float x1 = xpos[idx] - 25 * JumpinJason.screen_scale_x
						* player_scale / JumpinJason.screen_aspect_y;
				float y1 = ypos[idx];
				float img_width = 50 * JumpinJason.screen_scale_x
						* player_scale / JumpinJason.screen_aspect_y;
				float img_height = 50 * JumpinJason.screen_scale_y
						* player_scale;

				// The new sprite's slot is taken as the current shape count. The timer and action
				// written here rely on addSprite placing the new shape at exactly that index, so
				// these writes must come before addSprite.
				int sprite_idx = JumpinJason.mWorld.getNumSpriteShapes();
				start_move_time[sprite_idx] = current_time;

				JumpinJason.mWorld.addSprite(x1, y1, x1 + img_width, y1
						+ img_height, type);
				current_action[sprite_idx] = 1;
			}
			if (current_action[idx] == 2) {
				// Once 100 units past the right edge of the view, the grenade switches to state 3.
				// The move below still runs this call, and from the next call it stops moving.
				if (xpos[idx] - JumpinJason.scroll_x > JumpinJason.screen_width / 2.0f
						+ 100) {
					// 100 pixels off screen
					current_action[idx] = 3;
				}
				// The vertical step is 6 - 5 * seconds since launch, capped at 6 s. At 0 s it is
				// +6 per call, at 1.2 s it is 0, at 3 s it is -9, and from 6 s onward it stays at
				// -24.
				float gravity_sec = (current_time - start_move_time[idx]) / 1000.0f;
				if (gravity_sec > 6)
					gravity_sec = 6; // max out at 6s for gravity
				float gravity_force = -gravity_sec * 5;

				xpos[idx] += 2;
				ypos[idx] += 6 + gravity_force;

			}
			break;
		case 14: // smoke trail from grenade

			if (current_action[idx] == 1) {
				if (current_time - start_move_time[idx] < 1200) {
					JumpinJason.mWorld.applyVerticalForce(idx, -1.2f);
					JumpinJason.mWorld.applyHorizontalForce(idx, 0);
				} else {
					current_action[idx] = 2;
					start_move_time[idx] = current_time;
				}
			}

			if (current_action[idx] == 2) {
				if (current_time - start_move_time[idx] < 1500) {
					JumpinJason.mWorld.applyVerticalForce(idx, -0.36f);
					JumpinJason.mWorld.applyHorizontalForce(idx, 3.0f);
				} else {
					current_action[idx] = 3;
				}
			}
			if (current_action[idx] == 4) {
				current_action[idx] = 99;
			}

			break;
		case 15: {
			if (current_action[idx] == 1) {
				if (ypos[idx] < -(JumpinJason.screen_height / 2.0f)) { // off screen
					current_action[idx] = 99;
				}

				ypos[idx] -= 8;
				start_move_time[idx] = current_time;
			} else {
				float x_move = 3.0f;
				float x_amt;

				if (direction[idx] == 0) {
					x_amt = -x_move;
				} else {
					x_amt = x_move;
				}
				// wave up
				if (current_action2[idx] == 0) {
					xpos[idx] += x_amt;
					ypos[idx] -= 1;
					move_x[idx] += x_move;
					move_y[idx]++;
					if (move_y[idx] > 100) {
						current_action2[idx] = 1;
						move_y[idx] = 0;
					}
				}

				// wave down, turn around after 600 units
				if (current_action2[idx] == 1) {
					xpos[idx] += x_amt;
					ypos[idx] += 1;
					move_x[idx] += x_move;
					move_y[idx]++;
					if (move_y[idx] > 100) {
						current_action2[idx] = 0;
						// Each half wave takes 101 calls of 3 units, which is 303 units. move_x
						// first exceeds 600 at the end of the first down half (606), so the sprite
						// turns after every full up-and-down wave.
						if (move_x[idx] > 600) {
							move_x[idx] = 0;
							if (direction[idx] == 0) {
								direction[idx] = 1;
							} else {
								direction[idx] = 0;
							}
						}
						move_y[idx] = 0;
					}
				}
			}
			break;
		}

		case 16:
			if (current_action[idx] == 1) {
				current_action[idx] = 99;
			}
			break;
		case 17:
			if (current_action[idx] == 1) {
				current_action[idx] = 99;
			} else {
				ypos[idx] = JumpinJason.mWorld.getPositionY(idx);
				if (ypos[idx] < -(JumpinJason.screen_height / 2.0f)) {
					killSprite(idx);
				}
			}

			// remember start position
			if (current_action2[idx] == 0) {
				current_action2[idx] = 1;
				move_x[idx] = xpos[idx];
				move_y[idx] = ypos[idx];
			}
			// moved 70 units away from start position
			if (current_action2[idx] == 1) {
				if (move_x[idx] - xpos[idx] >= 70 || move_x[idx] - xpos[idx] <= -70) {
					current_action2[idx] = 2;
					start_move_time[idx] = current_time;
				}
				if (move_y[idx] - ypos[idx] >= 70 || move_y[idx] - ypos[idx] <= -70) {
					current_action2[idx] = 2;
					start_move_time[idx] = current_time;
				}
			}
			if (current_action2[idx] == 2 && current_time - start_move_time[idx] > 7000) {
				current_action2[idx] = 4;
				start_move_time[idx] = current_time;
			}
			if (current_action2[idx] == 4) { // fade out
				float delay_amt = current_time - start_move_time[idx];
				if (delay_amt > 3000) {
					// Opacity falls linearly from 1 at 3000 ms to 0 at 4500 ms. At 3750 ms it is
					// (4500 - 3750) / 1500 = 0.5. Before 3000 ms, fade_away is left untouched.
					fade_away[idx] = (4500 - delay_amt) / 1500;
					if (fade_away[idx] < 0)
						fade_away[idx] = 0f;
				}
				if (current_time - start_move_time[idx] > 4500) {
					killSprite(idx);
					current_action[idx] = 99;
				}
			}
			break;

		case 18: // horizontal platform
			xpos[idx] = JumpinJason.mWorld.getPositionX(idx);

			// The platform moves between start_platform_pos and start_platform_pos + 340 scaled
			// units. Direction 0 ends at the far bound and direction 1 at the start.
			if (direction[idx] == 0 && xpos[idx] >= start_platform_pos[idx]
					+ 340.f * JumpinJason.screen_scale_x) {
				direction[idx] = 1;
			}
			if (direction[idx] == 1 && xpos[idx] <= start_platform_pos[idx]) {
				direction[idx] = 0;
			}

			// The push is reapplied at most every 20 ms, with 12 units in the current direction.
			if (current_time - start_move_time[idx] > 20) {
				start_move_time[idx] = current_time;
				if (direction[idx] == 0) {
					platform_move_x_amt[idx] = 12;
				} else {
					platform_move_x_amt[idx] = -12;
				}

				JumpinJason.mWorld
						.applyHorizontalForce(idx, platform_move_x_amt[idx]);
			}
			break;

		case 19: // vertical platform
			ypos[idx] = JumpinJason.mWorld.getPositionY(idx);

			// Direction 0 ends when y reaches start + 1200 scaled units, and direction 1 ends back
			// at the start.
			if (direction[idx] == 0 && ypos[idx] >= start_platform_pos[idx]
					+ 1200.f * JumpinJason.screen_scale_y) {
				direction[idx] = 1;
			}
			if (direction[idx] == 1 && ypos[idx] <= start_platform_pos[idx]) {
				direction[idx] = 0;
			}

			if (current_time - start_move_time[idx] > 20) {
				start_move_time[idx] = current_time;

				if (direction[idx] == 0) {
					JumpinJason.mWorld.applyVerticalForce(idx, -9.0f);
				} else {
					JumpinJason.mWorld.applyVerticalForce(idx, 9.0f);
				}
			}
			break;
		case 20:
			if (current_action[idx] == 1) {
				if (ypos[idx] < -(JumpinJason.screen_height / 2.0f)) { // off screen
					current_action[idx] = 99;
				}

				ypos[idx] -= 7;
				start_move_time[idx] = current_time;
			} else {
				if (current_time - start_move_time[idx] > 100) {
					float edge_buff_x = 10;
					float offset_y = 0;
					int reverse_direction = checkReverseDirection(idx,
							edge_buff_x, offset_y);
					if (reverse_direction > 0) {
						// if edge found or blocked, reverse direction
						if (direction[idx] == 0) {
							direction[idx] = 1; // right
						} else {
							direction[idx] = 0; // left
						}
					}

					start_move_time[idx] = current_time;
					if (current_image[idx] < 1) {
						current_image[idx]++;
					} else {
						current_image[idx] = 0;
					}
					if (direction[idx] == 0) {
						JumpinJason.mWorld.applyHorizontalForce(idx, -10.0f);
					} else {
						JumpinJason.mWorld.applyHorizontalForce(idx, 10.0f);
					}

				}

			}

			break;

		case 21:
			if (current_action[idx] == 1) {
				if (ypos[idx] < -(JumpinJason.screen_height / 2.0f)) { // off screen
					current_action[idx] = 99;
				}

				ypos[idx] -= 7;
				start_move_time[idx] = current_time;
			} else {
				if (current_action[idx] == 0) {

					xpos[idx] = JumpinJason.mWorld.getPositionX(idx);
					ypos[idx] = JumpinJason.mWorld.getPositionY(idx);

					// State 0 waits 3000 ms and then rises by one unit per call, until move_y
					// exceeds the sprite height. move_y must be 0 when state 2 begins.
					if (current_time - start_move_time[idx] > 3000) {
						// trigger after 3s
						current_action[idx] = 2;
					}

					if (current_time - start_move_time2[idx] > 200) {
						// anim every 200ms
						start_move_time2[idx] = current_time;
						if (current_image[idx] < 1) {
							current_image[idx]++;
						} else {
							current_image[idx] = 0;
						}
					}

				} else if (current_action[idx] == 2) { // rise
					ypos[idx]++;

					move_y[idx]++;
					if (move_y[idx] > JumpinJason.mWorld.getSpriteHeight(idx)) {
						current_action[idx] = 3;
						start_move_time[idx] = current_time;
					}

				}

				if (current_action[idx] == 3) { // wait 1200ms
					if (current_time - start_move_time[idx] > 1200) {
						start_move_time[idx] = current_time;
						current_action[idx] = 4;
						move_y[idx] = 0;
					}
				}
				if (current_action[idx] == 4) { // sink back
					ypos[idx]--;
					move_y[idx]++;
					if (move_y[idx] > JumpinJason.mWorld.getSpriteHeight(idx)) {
						// Resetting move_y and the timer here restarts the 3000 ms wait for the
						// next cycle.
						current_action[idx] = 0;
						move_y[idx] = 0;
						start_move_time[idx] = current_time;
					}
					if (current_time - start_move_time[idx] > 200) {
						// anim every 200ms
						start_move_time[idx] = current_time;
						if (current_image[idx] < 1) {
							current_image[idx]++;
						} else {
							current_image[idx] = 0;
						}
					}
				}
			}

			break;

		case 23:
			if (current_action[idx] == 1) {
				current_action[idx] = 99;
			}
			break;

		case 24:
			if (!player_dead) {
				float x1 = JumpinJason.mWorld.getPositionX(player_sprite_idx);
				float y1 = JumpinJason.mWorld.getPositionY(player_sprite_idx);

				if (current_action[idx] == 1) {
					if (ypos[idx] < -(JumpinJason.screen_height / 2.0f)) { // off screen
						current_action[idx] = 99;
					}

					ypos[idx] -= 7;
					start_move_time[idx] = current_time;
					break;
				}

				ypos[idx] = JumpinJason.mWorld.getPositionY(idx);

				// start aiming
				if (current_time - start_move_time3[idx] > 3000
						&& current_action2[idx] == 0 && player_spotted[idx]) {
					start_move_time[idx] = current_time;
					start_move_time3[idx] = current_time;
					current_action2[idx] = 1;
					current_image[idx] = 1;
				}

				// aiming animation: 1 -> 6 -> 7
				if (current_action2[idx] == 1
						&& current_time - start_move_time[idx] > 200) {
					start_move_time[idx] = current_time;
					// The frames are tested in the order 7, 6, 1, so each 200 ms tick advances
					// only one step of 1 -> 6 -> 7. If 1 were tested first, one tick would run 1
					// -> 6 -> 7 at once and skip the aiming frames.
					if (current_image[idx] == 7) {
						current_action2[idx] = 2;
					}
					if (current_image[idx] == 6) {
						current_image[idx] = 7;
					}
					if (current_image[idx] == 1) {
						current_image[idx] = 6;
					}
				}

				// firing
				if (current_action2[idx] == 2) {
					float offset_x;
					if (direction[idx] == 0) {
						offset_x = 56;
					} else {
						offset_x = -56;
					}
					float offset_y = 118 * JumpinJason.total_rendering_scale;
					// The shot trail is drawn on every call while firing. The shot itself fires
					// once, 300 ms after aiming ends.
					makeMoleShotTrail(xpos[idx] + offset_x, ypos[idx] + offset_y);
					if (current_time - start_move_time[idx] > 300) {
						float shot_x1 = xpos[idx] + offset_x;
						float shot_y1 = ypos[idx] + offset_y;
						fireMoleCannon(idx, shot_x1, shot_y1, cannon_x, cannon_y);
						start_move_time[idx] = current_time;
						current_action2[idx] = 3;
						current_image[idx] = 6;
					}
				}

				// lowering animation: 6 -> 1
				if (current_action2[idx] == 3
						&& current_time - start_move_time[idx] > 120) {
					start_move_time[idx] = current_time;
					// Frame 1 is tested before frame 6, so the 6 -> 1 step and the return to
					// walking happen on two separate 120 ms ticks. The cooldown in
					// start_move_time3 restarts only once the lowering has finished.
					if (current_image[idx] == 1) {
						current_action2[idx] = 0;
						start_move_time3[idx] = current_time;
					}
					if (current_image[idx] == 6) {
						current_image[idx] = 1;
					}
				}

				if (current_time - start_move_time2[idx] > 700
						&& current_action2[idx] == 0) {
					start_move_time2[idx] = current_time;

					player_spotted[idx] = checkPlayerSpotted(idx, x1, y1);
					if (player_spotted[idx]) {
						if (x1 < xpos[idx]) {
							direction[idx] = 0;
						} else {
							direction[idx] = 1;
						}
					}
				}

				if (current_time - start_move_time[idx] > 200
						&& current_action2[idx] == 0) {
					float edge_buff_x = 0;
					float offset_y = 0;
					int reverse_direction = checkReverseDirection(idx,
							edge_buff_x, offset_y);
					if (reverse_direction > 0) {
						// if edge found or blocked, reverse direction
						if (direction[idx] == 0) {
							direction[idx] = 1; // right
						} else {
							direction[idx] = 0; // left
						}
					}

					float x_amt = 30;
					start_move_time[idx] = current_time;
					if (current_image[idx] < 5)
						current_image[idx]++;
					else {
						current_image[idx] = 0;
					}
					if (direction[idx] == 0) {
						// This sprite walks by moving xpos directly, 30 units per 200 ms, not
						// through the physics forces.
						xpos[idx] -= x_amt;
					} else {
						xpos[idx] += x_amt;
					}
				}
			}
			break;

		case 25:
			if (current_action[idx] == 1) {
				current_action[idx] = 99;

			} else {
				if (current_time - start_move_time[idx] > 3000) {
					killSprite(idx);
				}
			}
			break;
		case 26:
			if (!player_dead) {

				// firing_weapon is cleared at the start of every call. It is true only on the tick
				// in which fireEnemyWeapon was called.
				firing_weapon[idx] = false;

				float x1 = JumpinJason.mWorld
						.getPositionX(player_sprite_idx);
				float y1 = JumpinJason.mWorld
						.getPositionY(player_sprite_idx);

				if (!player_dead) {

					if (current_action[idx] == 1) {

						if (ypos[idx] < -(JumpinJason.screen_height / 2.0f)) { // off
																				// screen
							current_action[idx] = 99;
						}

						ypos[idx] -= 7;
						start_move_time[idx] = current_time;

					} else {

						if (current_action2[idx] == 1) {

							if (shot_blocked[idx]) {
								current_action2[idx] = 0; // stop shooting
								start_move_time[idx] = current_time;
								break;
							}
							float offset_x;
							float offset_y = 15.8f;

							if (direction[idx] == 0) {
								offset_x = 0.0f;
							} else {
								offset_x = 0.0f;
							}

							if (x1 < xpos[idx]) // face player
								direction[idx] = 0;
							else
								direction[idx] = 1;

							if (current_time - start_move_time[idx] > 500) {
								been_hit[idx] = false;
								xpos[idx] = JumpinJason.mWorld
										.getPositionX(idx);
								ypos[idx] = JumpinJason.mWorld
										.getPositionY(idx);

								if (x1 < xpos[idx]) // face player
									direction[idx] = 0;
								else
									direction[idx] = 1;

								float shot_x1 = xpos[idx] + offset_x;
								float shot_y1 = ypos[idx] + offset_y;
								fireEnemyWeapon(idx, shot_x1, shot_y1,
										cannon_x, cannon_y);
								firing_weapon[idx] = true;
								start_move_time[idx] = current_time;
								break;
							}
						}

						if (current_time - start_move_time2[idx] > 700
								&& current_action2[idx] == 0) {
							// check if player is close enough to spot
							xpos[idx] = JumpinJason.mWorld
									.getPositionX(idx);
							ypos[idx] = JumpinJason.mWorld
									.getPositionY(idx);

							start_move_time2[idx] = current_time;

							player_spotted[idx] = checkPlayerSpotted(idx, x1,
									y1);
							if (player_spotted[idx]) {

								if (x1 < xpos[idx]) {
									direction[idx] = 0;
								} else {
									direction[idx] = 1;
								}

							}
						}

						if (current_time - start_move_time[idx] > 150
								&& current_action2[idx] == 0) {

							float edge_buff_x = 0;
							float offset_y = 0;
							int reverse_direction = checkReverseDirection(idx,
									edge_buff_x, offset_y);
							if (reverse_direction > 0) {
								// if edge found or blocked, reverse direction
								if (direction[idx] == 0) {
									direction[idx] = 1; // right
								} else {
									direction[idx] = 0; // left
								}
							}

							start_move_time[idx] = current_time;
							if (current_image[idx] < 7)
								current_image[idx]++;
							else {
								current_image[idx] = 0;
							}
							if (direction[idx] == 0) {
								JumpinJason.mWorld.applyHorizontalForce(idx,
										-15.0f);
							} else {
								JumpinJason.mWorld.applyHorizontalForce(idx,
										15.0f);
							}

							// Shooting starts when the player is spotted and either 3000 ms have
							// passed since the last burst or the sprite was just hit.
							if ((current_time - start_move_time3[idx] > 3000 || been_hit[idx])
									&& player_spotted[idx]) {
								shot_blocked[idx] = false;
								start_move_time[idx] = current_time;
								start_move_time3[idx] = current_time;
								current_action2[idx] = 1; // shooting
								current_image[idx] = 8;
							}
						}
					}

				}
			} // end player_dead
			break;

		case 29:
			if (current_time - start_move_time[idx] > 15) {
				// grenade_exploding is shared by all sprites. Types 8 and 53 read it to stop
				// reversing at edges while any explosion animation is playing, and it is cleared
				// only when this animation reaches frame 17.
				grenade_exploding = true;
				start_move_time[idx] = current_time;
				if (current_image[idx] < 17) {
					current_image[idx]++;
				} else {
					current_action[idx] = 99; // explosion animation done
					grenade_exploding = false;
					makeGrenadeSmoke(xpos[idx], ypos[idx]);
					int idx2 = JumpinJason.mWorld.getNumSpriteShapes();

					start_move_time2[idx2] = TimeUtils.millis();
				}
			}
			break;

		case 30: {

			float edge_buff_x = 20;
			float offset_y = 0;
			if (current_action[idx] == 1) {

				current_action[idx] = 99;

			} else {

				boolean fire_grenade_now = false;

				int reverse_direction = checkReverseDirection(idx,
						edge_buff_x, offset_y);
				// Any blocked or edge result except 3 detonates the grenade immediately, as do the
				// angle windows below.
				if (reverse_direction > 0
						&& reverse_direction != 3) {
					fire_grenade_now = true;
				}
				if (!look_left_flag) {
					if (angle[idx] >= 0 && angle[idx] <= 40) {
						fire_grenade_now = true;
					}
				} else {
					if (angle[idx] >= 320 && angle[idx] <= 360) {
						fire_grenade_now = true;
					}
				}

				if (current_time - start_move_time[idx] > 250
						|| fire_grenade_now) {
					// The grenade fires after 250 ms at most, even if no edge or angle window was
					// met.
					firePlayerGrenade(idx, xpos[idx], ypos[idx]);
					killSprite(idx);

				} else {
					// 6.28 approximates 2 * pi, so the angle here is in degrees. At 90 degrees, x
					// moves 13 scaled units and y barely changes.
					float r_angle = 6.28f * (angle[idx] / 360);
					xpos[idx] += 13.f * JumpinJason.screen_scale_x
							* MathUtils.sin(r_angle);
					ypos[idx] -= 13.f * JumpinJason.screen_scale_y
							* MathUtils.cos(r_angle);
				}
			}

			break;
		}

		case 31:
			if (current_action[idx] == 1) {
				current_action[idx] = 99;
			} else {
				if (current_time - start_move_time[idx] > 2500) {
					// boom
					killSprite(idx);
					GamePlay.explosion1.stop();
					// Stopping first makes the explosion sound restart even if it is still
					// playing.
					GamePlay.explosion1.play(1.0f);
					setExplosion1(JumpinJason.mWorld.getPositionX(idx),
							JumpinJason.mWorld.getPositionY(idx));
					checkBlownUp(idx);
				}
			}
			break;

		case 32:
		case 35:
		case 36:
		case 37:
		case 38:
		case 39:
		case 40:
		case 41:
		case 45:
		case 56:
		case 57:
			if (current_action[idx] == 1) {
				// stop fire
				if (current_action2[idx] == 1) {
					objects_on_fire--;
				}
				current_action[idx] = 99;

			} else {
				float delay_amt = current_time - start_move_time[idx];

				if (delay_amt > 4000) {
					// The same ramp shifted by 1000 ms: opaque until 4000 ms, 0.5 at 4750 ms, and
					// 0 at 5500 ms, when the sprite is removed.
					fade_away[idx] = (5500 - delay_amt) / 1500;
					if (fade_away[idx] < 0)
						fade_away[idx] = 0f;

				}

				if (current_time - start_move_time[idx] > 5500) {
					killSprite(idx);
				}

				if (current_action2[idx] == 1) { // on fire
					if (current_time - start_move_time2[idx] > 50) {
						xpos[idx] = JumpinJason.mWorld.getPositionX(idx);
						ypos[idx] = JumpinJason.mWorld.getPositionY(idx);
						start_move_time2[idx] = current_time;
						makeSmoke(xpos[idx], ypos[idx] + 20);
					}

					if (current_time - start_move_time3[idx] > 32) {
						start_move_time3[idx] = current_time;

						// The loop restarts at frame 24, not 0. Frames 0..23 play only once, then
						// 24..148 repeat: 125 frames at 32 ms, about 4 s per loop.
						if (current_image2[idx] < 148) {
							current_image2[idx]++;
						} else {
							current_image2[idx] = 24;
						}
					}
				}
			}
			break;

		case 33:
			if (current_action[idx] == 1) {
				current_action[idx] = 99; // stop
			} else {
				xpos[idx] = JumpinJason.mWorld.getPositionX(idx);
				ypos[idx] = JumpinJason.mWorld.getPositionY(idx);
				// fire_on is static and is true only on ticks where a type-33 frame advanced. With
				// several such sprites, it reflects the last one updated.
				fire_on = false;
				if (current_time - start_move_time[idx] > 30) {
					start_move_time[idx] = current_time;
					fire_on = true;
					// The same loop as the burning objects: 0..23 once, then 24..148 repeating,
					// here at 30 ms per frame.
					if (current_image[idx] < 148) {
						current_image[idx]++;
					} else {
						current_image[idx] = 24;
					}
				}
			}
			break;

		case 34:
			if (current_action[idx] == 1) {
				current_action[idx] = 99;
			} else {
				if (current_time - start_move_time2[idx] > 5000) {
					killSprite(idx);
				}
			}
			break;

		case 43:

			if (!player_dead) {

				float x1 = JumpinJason.mWorld
						.getPositionX(player_sprite_idx);
				float y1 = JumpinJason.mWorld
						.getPositionY(player_sprite_idx);
				xpos[idx] = JumpinJason.mWorld.getPositionX(idx);
				ypos[idx] = JumpinJason.mWorld.getPositionY(idx);
				if (health[player_sprite_idx] <= 0) {
					// player is dead
					break;
				}

				if (current_action[idx] == 1) { // hit

					move_y[idx] = 0;
					start_move_time2[idx] = current_time;
					start_move_time[idx] = current_time;
					current_image[idx] = 0;

					GamePlay.gorgon_scream.play(1.0f);

					checkPlayerInTheWay(idx);

					float sprite_offset_x = 120;
					// A current_action3 of 3 marks the sprite as dying. Type 46 reads it at the
					// end of its turn and swaps to 58 instead of back to 43 or 44.
					current_action3[idx] = 3;
					scheduleReplaceSprite(idx, 46, sprite_offset_x);
					break;
				}

				if (current_action2[idx] < 2 && player_spotted[idx]) {

					if (direction[idx] == 0) {
					}
					if (current_time - start_move_time3[idx] > 1200) {
						start_move_time3[idx] = current_time;
						if ((x1 <= xpos[idx] && direction[idx] == 0)
								|| (x1 > xpos[idx] && direction[idx] == 1)) { // facing
																				// player
							start_move_time[idx] = current_time;
							start_move_time3[idx] = current_time;
							current_action2[idx] = 3;
							// The target is fixed when the burst starts. The sweep then moves
							// relative to where the player was, not where the player is now.
							shot_target_x[idx] = cannon_x;
							shot_target_y[idx] = cannon_y;
							current_image[idx] = 8; // shooting

						}
					}
				}
				// The normal walking push is 17. The run-faster state raises it to 30 for 2000 ms,
				// then returns to walking and clears been_hit.
				move_x[idx] = 17;

				if (current_action2[idx] == 1) {

					move_x[idx] = 30;
					if (current_time - start_move_time2[idx] > 2000) {
						current_action2[idx] = 0;
						start_move_time2[idx] = current_time;
						been_hit[idx] = false;
					}

				}

				if (current_action2[idx] == 3) { // shooting laser

					float img_width = JumpinJason.mWorld
							.getSpriteWidth(idx);
					float img_height = JumpinJason.mWorld
							.getSpriteHeight(idx);

					img_width = 1.8f * JumpinJason.screen_scale_x * img_width
							/ JumpinJason.screen_aspect_y;
					img_height *= 1.6f * JumpinJason.screen_scale_y;
					float offset_x;

					if (direction[idx] == 0) {
						// left
						offset_x = -(img_width / 2 - 45
								* JumpinJason.screen_scale_x);
					} else {
						// right
						offset_x = img_width / 2 - 45
								* JumpinJason.screen_scale_x;
					}

					float offset_y = -(img_height / 2)
							+ (img_height - JumpinJason.mWorld
									.getSpriteHeight(idx)) / 2
							+ 85 * (1.6f * JumpinJason.screen_scale_y);

					float shot_x1 = xpos[idx] + offset_x;
					float shot_y1 = ypos[idx] + offset_y;

					float laser_angle = Utils.getAngle(shot_x1, shot_y1,
							shot_target_x[idx], shot_target_y[idx]);
					float laser_adj_angle;

					if (direction[idx] == 0) {
						// left is positive angles
						laser_adj_angle = 30;
					} else {
						// right is negative angles
						laser_adj_angle = -30;
					}

					// The sweep starts half of laser_adj_angle past the aim line and moves by
					// -laser_adj_angle every 2000 ms. For a sprite facing left (+30), it starts at
					// 90 + a + 15, reaches 90 + a at 1000 ms, and ends at 90 + a - 7.5 at 1500 ms,
					// when the burst is cut off.
					float tmp_angle = 90 + laser_angle + laser_adj_angle / 2;
					tmp_angle += -laser_adj_angle
							* ((current_time - start_move_time[idx]) / 2000.0f); // sweep
																					// laser
					if (tmp_angle > 360)
						tmp_angle -= 360;
					if (tmp_angle < 0)
						tmp_angle += 360;

					float r_angle = 6.28f * (tmp_angle / 360);

					boolean stop_laser = false;
					// A sprite facing left keeps the beam only at 180 degrees and above, and one
					// facing right only at 180 and below. A beam that swings behind the sprite
					// ends the burst through stop_laser.
					if (direction[idx] == 0) {
						if (tmp_angle < 180)
							stop_laser = true;

					} else {
						if (tmp_angle > 180) {
							stop_laser = true;
						}
					}

					if (!stop_laser) {
						float length = 1600.f;

						float dest_x = shot_x1 + length
								* JumpinJason.screen_scale_x
								* MathUtils.sin(r_angle);
						float dest_y = shot_y1
								- length
								* JumpinJason.screen_scale_y
								* JumpinJason.screen_aspect_y
								* MathUtils.cos(r_angle);

						// num_enemy_lasers is only ever increased here. Each beam takes the next
						// slot of the four enemy_laser arrays, so they must have room for every
						// beam added.
						enemy_laser_x1[num_enemy_lasers] = shot_x1;
						enemy_laser_y1[num_enemy_lasers] = shot_y1;
						enemy_laser_x2[num_enemy_lasers] = dest_x;
						enemy_laser_y2[num_enemy_lasers] = dest_y;
						enemy_who_fired_idx[idx] = sprite_type;
						// firing_weapon stays true for the whole burst and is cleared only when
						// the burst ends. The laser sound therefore plays once per burst, not once
						// per tick.
						if (!firing_weapon[idx])
							GamePlay.enemy_laser.play(0.8f); // fire!

						num_enemy_lasers++;
						firing_weapon[idx] = true;
						checkEnemyLaserHit(idx);
					}

					if (current_time - start_move_time[idx] <= 1500
							&& !stop_laser) {
						if (current_time - start_move_time3[idx] > 70) {
							start_move_time3[idx] = current_time;

							makeFire(enemy_laser_x2[0], enemy_laser_y2[0]);

							float edge_buff_x = 200;

							float offset_y1 = 0;
							int reverse_direction = checkReverseDirection(idx,
									edge_buff_x, offset_y1);
							if (reverse_direction > 0) {
								// if edge found or blocked, turn around

								float sprite_offset_x = 40;

								scheduleReplaceSprite(idx, 46,
										sprite_offset_x);
								break;

							}

						}
					} else {
						shot_blocked[idx] = false;
						start_move_time[idx] = current_time;
						start_move_time3[idx] = current_time;
						current_action2[idx] = 0; // stop shooting
						player_spotted[idx] = false; // reset player spotted
						current_image[idx] = 8;
						firing_weapon[idx] = false;
					}
				}

				player_spotted[idx] = checkPlayerSpotted(idx, x1, y1);

				if (current_time - start_move_time[idx] > 120
						&& current_action2[idx] < 2) { // walking

					float edge_buff_x = 200;
					float offset_y = 0;
					int reverse_direction = checkReverseDirection(idx,
							edge_buff_x, offset_y);
					if (reverse_direction > 0) {
						// if edge found or blocked, turn around

						checkPlayerInTheWay(idx);

						float sprite_offset_x = 40;

						scheduleReplaceSprite(idx, 46,
								sprite_offset_x);

						break;

					}

					start_move_time[idx] = current_time;
					if (current_image[idx] < 8)
						current_image[idx]++;
					else {
						current_image[idx] = 0;
					}
					if (direction[idx] == 0) {
						JumpinJason.mWorld.applyHorizontalForce(idx,
								-move_x[idx]);
					} else {
						JumpinJason.mWorld.applyHorizontalForce(idx,
								move_x[idx]);
					}
				}

				if (been_hit[idx] && current_action2[idx] == 0) {

					start_move_time2[idx] = current_time;

					Random rand = new Random();
					int random_val = rand.nextInt(1000);

					// nextInt(1000) returns 0..999, so values 0..629 give a 63% chance of running
					// faster and the rest a 37% chance of turning or charging.
					if (random_val < 630) {
						random_val = 1;
					} else {
						random_val = 2;
					}

					switch (random_val) {
					case 1: // run faster
						current_action2[idx] = 1;
						break;

					case 2:
						if (x1 < xpos[idx]) { // player to the left
							if (direction[idx] != 0) {
								// turn around
								checkPlayerInTheWay(idx);

								float sprite_offset_x = 40;

								scheduleReplaceSprite(idx, 46,
										sprite_offset_x);
							} else {
								float sprite_offset_x = 45;

								scheduleReplaceSprite(idx, 44,
										sprite_offset_x);
								GamePlay.gorgon_growl.play();
							}
						} else {
							if (direction[idx] != 1) {
								// turn around
								checkPlayerInTheWay(idx);

								float sprite_offset_x = 40;

								scheduleReplaceSprite(idx, 46,
										sprite_offset_x);
							} else {
								float sprite_offset_x = 45;

								scheduleReplaceSprite(idx, 44,
										sprite_offset_x);
								GamePlay.gorgon_growl.play();
							}

						}
						break;
					default:
						break;
					}
				}
			}
			break;

		case 44:

			if (!player_dead) {
				xpos[idx] = JumpinJason.mWorld.getPositionX(idx);
				ypos[idx] = JumpinJason.mWorld.getPositionY(idx);

				if (current_action[idx] == 1) { // hit

					GamePlay.enemy_laser.stop();

					move_y[idx] = 0;
					start_move_time2[idx] = current_time;
					start_move_time[idx] = current_time;
					current_image[idx] = 0;

					GamePlay.gorgon_scream.play(1.0f);

					checkPlayerInTheWay(idx);

					float sprite_offset_x = 120;
					current_action3[idx] = 3;
					scheduleReplaceSprite(idx, 46, sprite_offset_x);
					break;

				}

				if (current_time - start_move_time[idx] > 60) { // move

					move_x[idx] = 30;

					float edge_buff_x = 200;
					int reverse_direction = checkReverseDirection(idx,
							edge_buff_x, 0.0f);
					if (reverse_direction > 0) {
						// if edge found or blocked, turn around

						float sprite_offset_x = 40;
						checkPlayerInTheWay(idx);
						scheduleReplaceSprite(idx, 46, sprite_offset_x);
						break;
					}

					start_move_time[idx] = current_time;

					if (current_action2[idx] == 0) { // run cycle forward
						if (current_image[idx] < 5) {
							current_image[idx]++;
						} else { // end of run cycle reached, play it backwards
							current_action2[idx] = 2;
						}
					}
					if (current_action2[idx] == 2) { // run cycle backwards
						if (current_image[idx] > 0) {
							current_image[idx]--;
						} else {
							current_action2[idx] = 0;
						}
					}
					if (direction[idx] == 0) {
						JumpinJason.mWorld.applyHorizontalForce(idx, -move_x[idx]);
					} else {
						JumpinJason.mWorld.applyHorizontalForce(idx, move_x[idx]);
					}
				}

				// After 5000 ms, the charge ends and the sprite swaps back to the walking type 43.
				if (current_time - start_move_time2[idx] > 5000) {
					float sprite_offset_x = 45;
					scheduleReplaceSprite(idx, 43, sprite_offset_x);
				}

			}

			break;

		case 46: // turning around
			xpos[idx] = JumpinJason.mWorld.getPositionX(idx);
			ypos[idx] = JumpinJason.mWorld.getPositionY(idx);

			// A hit during the turn also marks the sprite as dying. The guard on current_action3
			// makes the laser sound stop only once.
			if (current_action[idx] == 1 && current_action3[idx] != 3) {
				GamePlay.enemy_laser.stop();
				current_action3[idx] = 3;
			}

			if (current_time - start_move_time[idx] > 50) {
				start_move_time[idx] = current_time;
				if (current_action2[idx] == 0) {
					if (current_image[idx] < 6) {
						current_image[idx]++;
					} else {
						// Dying sprites finish the first half of the turn and then go to type 58.
						// They never reach the direction flips below.
						if (current_action3[idx] == 3) { // dying
							float sprite_offset_x = 40;
							GamePlay.gorgon_scream.play(0.8f);
							GamePlay.gorgon_death.play(1.0f);
							scheduleReplaceSprite(idx, 58, sprite_offset_x);
							break;
						}
						current_image[idx]--;
						current_action2[idx] = 1;
						if (direction[idx] == 0) {
							direction[idx] = 1;
						} else {
							direction[idx] = 0;
						}
					}
				} else if (current_image[idx] > 0) {
					current_image[idx]--;
				} else {
					current_action2[idx] = 2;
					if (direction[idx] == 0) {
						direction[idx] = 1;
					} else {
						direction[idx] = 0;
					}
				}
			}

			// The direction has already been flipped at frame 6 and again at frame 0. This third
			// flip leaves it opposite to where the turn began. Removing any one of the three flips
			// sends the sprite off facing the way it came from.
			if (current_action2[idx] == 2) { // turn done
				if (direction[idx] == 0) {
					direction[idx] = 1;
				} else {
					direction[idx] = 0;
				}
				Random rand = new Random();
				int random_val = rand.nextInt(1000);
				// There is a 50% chance of charging, and only if the sprite was hit. Otherwise it
				// returns to walking. been_hit is cleared either way.
				if (random_val < 500 && been_hit[idx]) {
					float sprite_offset_x = -135;
					scheduleReplaceSprite(idx, 44, sprite_offset_x);
					GamePlay.gorgon_growl.play();
				} else {
					float sprite_offset_x = -135;
					scheduleReplaceSprite(idx, 43, sprite_offset_x);
				}
				been_hit[idx] = false;
			}
			break;

		case 47: {
			if (current_action[idx] == 1) { // hit
				move_y[idx] = 0;
				start_move_time2[idx] = current_time;
				start_move_time[idx] = current_time;

				if (angle[idx] <= 90 && angle[idx] > -90) {
					direction[idx] = 0; // left
				} else {
					direction[idx] = 1; // right
				}
				GamePlay.bear_roar1.stop();
				GamePlay.bear_growl1.stop();

				float sprite_offset_x;
				if (direction[idx] == 0) {
					sprite_offset_x = 20;
				} else {
					sprite_offset_x = 10;
				}

				scheduleReplaceSprite(idx, 51, sprite_offset_x);
				break;
			}

			float x1 = JumpinJason.mWorld.getPositionX(player_sprite_idx);
			float y1 = JumpinJason.mWorld.getPositionY(player_sprite_idx);
			xpos[idx] = JumpinJason.mWorld.getPositionX(idx);
			ypos[idx] = JumpinJason.mWorld.getPositionY(idx);
			player_spotted[idx] = checkPlayerSpotted(idx, x1, y1);

			if (current_time - start_move_time[idx] > 200) {
				start_move_time[idx] = current_time;
				if (current_action2[idx] == 0) {
					if (current_image[idx] < 5) {
						current_image[idx]++;
					} else {
						current_action2[idx] = 2;
					}
				}
				if (current_action2[idx] == 2) {
					if (current_image[idx] > 0) {
						current_image[idx]--;
					} else {
						current_action2[idx] = 0;
					}
				}
			}

			if (current_time - start_move_time2[idx] > 1500
					&& current_image[idx] == 0) {
				// These offsets have the opposite sign to the 20/10 used when type 8 is swapped
				// into 47. A round trip 8 -> 47 -> 8 therefore leaves the position unchanged.
				float sprite_offset_x;
				if (direction[idx] == 0) {
					sprite_offset_x = -20;
				} else {
					sprite_offset_x = -10;
				}
				start_move_time2[idx] = current_time;
				scheduleReplaceSprite(idx, 8, sprite_offset_x);
			}
			break;
		}

		case 48: {
			if (current_action[idx] == 1) { // hit
				move_y[idx] = 0;
				start_move_time2[idx] = current_time;
				start_move_time[idx] = current_time;

				if (angle[idx] <= 90 && angle[idx] > -90) {
					direction[idx] = 0; // left
				} else {
					direction[idx] = 1; // right
				}
				GamePlay.bear_roar1.stop();
				GamePlay.bear_growl1.stop();

				float sprite_offset_x;
				if (direction[idx] == 0) {
					sprite_offset_x = 20;
				} else {
					sprite_offset_x = 10;
				}

				scheduleReplaceSprite(idx, 51, sprite_offset_x);
				break;
			}

			xpos[idx] = JumpinJason.mWorld.getPositionX(idx);
			ypos[idx] = JumpinJason.mWorld.getPositionY(idx);
			float x1 = JumpinJason.mWorld.getPositionX(player_sprite_idx);
			float y1 = JumpinJason.mWorld.getPositionY(player_sprite_idx);
			player_spotted[idx] = checkPlayerSpotted(idx, x1, y1);

			if (current_time - start_move_time[idx] > 60) {
				// jump strength depends on distance to player
				float x_amt;
				if (x1 > xpos[idx]) {
					x_amt = x1 - xpos[idx];
				} else {
					x_amt = xpos[idx] - x1;
				}
				float y_amt;
				if (y1 > ypos[idx]) {
					y_amt = y1 - ypos[idx];
				} else {
					y_amt = ypos[idx] - y1;
				}
				// The jump force grows with the distance to the player. For dx = 400 and dy = 100,
				// move_x = 20 and move_y = -35. For dy = 500, move_y would be -55 and is clamped
				// to -50. move_y is always kept within -50..0.
				move_x[idx] = x_amt / 20;
				move_y[idx] = -30 - y_amt / 20;
				if (move_y[idx] > 0) {
					move_y[idx] = 0;
				}
				if (move_y[idx] < -50) {
					move_y[idx] = -50;
				}
				start_move_time[idx] = current_time;

				Vector2 velocity = JumpinJason.mWorld.getLinearVelocity(idx);
				// enemy_falling is only ever set here, never cleared. Once it is set, the jump
				// force below is no longer applied for this sprite.
				if (velocity.y <= -1.0f) {
					enemy_falling[idx] = true;
				}

				if (current_action2[idx] == 0) {
					if (current_image[idx] < 9) {
						current_image[idx]++;
					} else {
						current_action2[idx] = 2;
					}
				}
				if (current_action2[idx] == 2 && enemy_falling[idx]) {
					if (current_image[idx] > 4) {
						current_image[idx]--;
					}
					if (velocity.y == 0) { // landed
						if (current_image[idx] > 0) {
							current_image[idx]--;
						} else {
							float sprite_offset_x;
							if (direction[idx] == 0) {
								sprite_offset_x = -20;
							} else {
								sprite_offset_x = -10;
							}
							start_move_time2[idx] = current_time;
							scheduleReplaceSprite(idx, 8, sprite_offset_x);
						}
					}
				}

				// The force is applied only on the tick whose frame is 4 and only before falling
				// starts. Because the forward cycle passes frame 4 once, that is normally a single
				// push.
				if (current_image[idx] == 4 && !enemy_falling[idx]) { // jump
					if (direction[idx] == 0) {
						JumpinJason.mWorld.applyHorizontalForce(idx, -move_x[idx]);
					} else {
						JumpinJason.mWorld.applyHorizontalForce(idx, move_x[idx]);
					}
					JumpinJason.mWorld.applyVerticalForce(idx, move_y[idx]);
				}
			}
			break;
		}

		case 51: {
			JumpinJason.mWorld.getPositionX(player_sprite_idx);
			JumpinJason.mWorld.getPositionY(player_sprite_idx);

			if (current_action[idx] == 0 && current_action2[idx] == 0) {

				GamePlay.bear_dead.play(1.0f);
				current_action2[idx] = 0; // jumping up
				current_action3[idx] = 0;
				move_y[idx] = 17;
				killSprite(idx);
			}

			if (current_time - start_move_time2[idx] > 18) {
				start_move_time2[idx] = current_time;

				if (direction[idx] == 0) {
					// The tilt changes 1.9 degrees per 18 ms step and is held within -70..70.
					rotation[idx] -= 1.9f;
					if (rotation[idx] < -70) {
						rotation[idx] = -70;
					}
				} else {
					rotation[idx] += 1.9f;

					if (rotation[idx] > 70) {
						rotation[idx] = 70;
					}
				}

				// The rise starts at 17 and loses 0.7 per 18 ms step, reaching the top after about
				// 25 steps (about 450 ms). The fall then gains 0.7 per step up to 17.
				if (current_action2[idx] == 0) {
					move_y[idx] -= .7f;
					ypos[idx] += move_y[idx];
					if (direction[idx] == 0) {
						xpos[idx] += 2;
					} else {
						xpos[idx] -= 2;
					}
				}
				if (move_y[idx] <= 0 && current_action2[idx] == 0) {
					current_action2[idx] = 1; // falling down
					move_y[idx] = 0;
				}
				if (current_action2[idx] == 1) {
					move_y[idx] += .7f;
					if (move_y[idx] > 17)
						move_y[idx] = 17;
					ypos[idx] -= move_y[idx];
					if (direction[idx] == 0) {
						xpos[idx] += 2;
					} else {
						xpos[idx] -= 2;
					}
				}
			}

			if (current_time - start_move_time[idx] > 200
					&& current_action2[idx] < 2) {
				// anim every 200ms
				start_move_time[idx] = current_time;
				if (current_image[idx] < 4) {
					current_image[idx]++;
				}
			}

			float edge_buff_x = 30;
			float offset_y = -120; // relative to center of sprite
			boolean hit_floor = false;
			// The floor is tested only while falling, 120 units below the centre. The rising part
			// of the arc can never register a landing.
			if (current_action2[idx] == 1) {
				hit_floor = checkHitFloor(idx, edge_buff_x, offset_y);
			}
			if (hit_floor && current_action2[idx] == 1) { // falling impact
				GamePlay.gold_medal_slam.play(1.0f);

				GamePlay.bear_dead.stop();
				ypos[idx] += 15;
				makeSmoke(xpos[idx] - 10, ypos[idx] - 40);
				makeSmoke(xpos[idx], ypos[idx] - 35);
				makeSmoke(xpos[idx] + 10, ypos[idx] - 40);

				// From here on, start_move_time is no longer advanced by the animation block,
				// because current_action2 is at least 2. The fade and the removal at 4500 ms are
				// timed from this impact.
				start_move_time[idx] = current_time;
				start_move_time3[idx] = current_time;
				current_action2[idx] = 2; // bounce
				move_y[idx] = 7;
			}
			// The bounce steps run on every call, not on the 18 ms timer above, so their speed
			// depends on the call rate.
			if (current_action2[idx] == 2 || current_action2[idx] == 3) {
				if (current_action2[idx] == 2) {
					move_y[idx] -= .7f;
					ypos[idx] += move_y[idx];
				}
				if (current_action2[idx] == 3) {
					move_y[idx] += .7f;
					ypos[idx] -= move_y[idx];

					if (move_y[idx] >= 6) {
						current_action2[idx] = 4; // fade away
					}
				}
				if (move_y[idx] <= 0 && current_action2[idx] == 2) {
					current_action2[idx] = 3; // falling down
					move_y[idx] = 0;
				}
			}
			if (current_action2[idx] == 4) {
				float delay_amt = current_time - start_move_time[idx];
				if (delay_amt > 3000) {
					fade_away[idx] = (4500 - delay_amt) / 1500;
					if (fade_away[idx] < 0)
						fade_away[idx] = 0f;
				}
				if (current_time - start_move_time[idx] > 4500) {
					current_action[idx] = 99;
				}
			}

			break;
		}

		case 53:
			if (!player_dead) {
				float x1 = JumpinJason.mWorld.getPositionX(player_sprite_idx);
				float y1 = JumpinJason.mWorld.getPositionY(player_sprite_idx);
				if (current_action[idx] == 1) { // hit
					move_y[idx] = 0;
					start_move_time2[idx] = current_time;
					start_move_time[idx] = current_time;

					if (angle[idx] <= 90 && angle[idx] > -90) {
						direction[idx] = 0; // left
					} else {
						direction[idx] = 1; // right
					}
					GamePlay.bear_roar1.stop();
					GamePlay.bear_growl1.stop();

					float sprite_offset_x;
					if (direction[idx] == 0) {
						sprite_offset_x = 20;
					} else {
						sprite_offset_x = 10;
					}

					scheduleReplaceSprite(idx, 51, sprite_offset_x);
					break;
				}

				xpos[idx] = JumpinJason.mWorld.getPositionX(idx);
				ypos[idx] = JumpinJason.mWorld.getPositionY(idx);
				player_spotted[idx] = checkPlayerSpotted(idx, x1, y1);

				if (current_time - start_move_time[idx] > 30) {

					move_x[idx] = 35;

					float edge_buff_x = 30;
					float offset_y = 0;
					int reverse_direction = checkReverseDirection(idx,
							edge_buff_x, offset_y);
					if (reverse_direction > 0
							&& reverse_direction != 3
							&& !grenade_exploding) {
						// if edge found or blocked, reverse direction
						if (direction[idx] == 0) {
							direction[idx] = 1; // right
						} else {
							direction[idx] = 0; // left
						}
					}

					start_move_time[idx] = current_time;

					if (current_action2[idx] == 0) { // run cycle forward
						if (current_image[idx] < 9) {
							current_image[idx]++;
						} else {
							current_action2[idx] = 2;
						}
					}
					if (current_action2[idx] == 2) { // run cycle backwards
						if (current_image[idx] > 0) {
							current_image[idx]--;
						} else {
							current_action2[idx] = 0;
						}
					}

					if (direction[idx] == 0) {
						JumpinJason.mWorld.applyHorizontalForce(idx, -move_x[idx]);
					} else {
						JumpinJason.mWorld.applyHorizontalForce(idx, move_x[idx]);
					}
				}

				player_spotted[idx] = checkPlayerSpotted(idx, x1, y1);
				if (player_spotted[idx]
						&& current_time - start_move_time3[idx] > 3000) {
					start_move_time3[idx] = current_time;

					if (x1 < xpos[idx]) {
						direction[idx] = 0;
					} else {
						direction[idx] = 1;
					}
				}

				if (current_time - start_move_time2[idx] > 5000) {
					float sprite_offset_x;
					if (direction[idx] == 0) {
						sprite_offset_x = -20;
					} else {
						sprite_offset_x = -10;
					}
					// The -20/-10 offset undoes the +20/+10 applied when type 8 became 53.
					start_move_time2[idx] = current_time;
					scheduleReplaceSprite(idx, 8, sprite_offset_x);
				}
			}
			break;

		case 54:
			if (current_action[idx] == 1) {
				current_action[idx] = 99;
			} else {
				if (current_time - start_move_time2[idx] > 60) {
					start_move_time2[idx] = current_time;

					// rocket_grenade_angle is passed straight to sin and cos, so it is in radians,
					// unlike the degree angles elsewhere. The ball is pushed every 60 ms.
					float shot_x1 = 37 * JumpinJason.screen_scale_x
							* MathUtils.sin(rocket_grenade_angle);
					float shot_y1 = 37 * JumpinJason.screen_scale_y
							* MathUtils.cos(rocket_grenade_angle);

					JumpinJason.mWorld.shootBall(idx, shot_x1, shot_y1);

				}

				if (current_time - start_move_time3[idx] > 20) {
					// smoke every 20ms
					start_move_time3[idx] = current_time;

					xpos[idx] = JumpinJason.mWorld.getPositionX(idx);
					ypos[idx] = JumpinJason.mWorld.getPositionY(idx);
					makeSmoke(xpos[idx] - 60, ypos[idx]);

				}

				if (current_time - start_move_time[idx] > 2000) {
					killSprite(idx); // destroy after 2s
				}

			}
			break;

		case 58: {
			JumpinJason.mWorld.getPositionX(player_sprite_idx);
			JumpinJason.mWorld.getPositionY(player_sprite_idx);

			if (current_action[idx] == 0 && current_action2[idx] == 0) {

				xpos[idx] = JumpinJason.mWorld.getPositionX(idx);
				ypos[idx] = JumpinJason.mWorld.getPositionY(idx);
				current_action2[idx] = 0;
				current_action3[idx] = 0;
				move_y[idx] = 17;
				killSprite(idx);
			}

			if (current_time - start_move_time[idx] > 170
					&& current_action2[idx] != 4) {
				start_move_time[idx] = current_time;
				if (current_image[idx] < 7) {
					current_image[idx]++;
				} else {
					// spawn follow-up sprite above
					float x1 = JumpinJason.mWorld.getPositionX(idx);
					float y1 = JumpinJason.mWorld.getPositionY(idx);
					float img_width = JumpinJason.mWorld.getSpriteWidth(idx);
					float img_height = JumpinJason.mWorld.getSpriteHeight(idx);
					// The follow-up sprite is offset by 0.7 of this sprite's height, scaled by
					// screen_scale_y, and keeps the same width and height.
					float offset_y = y1 - 0.7f * img_height
							* JumpinJason.screen_scale_y;
					int sprite_idx = JumpinJason.mWorld.getNumSpriteShapes();
					// Type 59 measures its fade from start_move_time2, not start_move_time. That
					// is why this field is set on the new slot before addSprite fills it.
					start_move_time2[sprite_idx] = current_time;
					JumpinJason.mWorld.addSprite(x1, offset_y, x1 + img_width,
							offset_y + img_height, 59);
					// State 4 stops the frame timer. The fade is measured from the last frame
					// advance.
					current_action2[idx] = 4;
				}
			}

			if (current_action2[idx] == 4) {
				float delay_amt = current_time - start_move_time[idx];
				if (delay_amt > 3000) {
					fade_away[idx] = (4500 - delay_amt) / 1500;
					if (fade_away[idx] < 0)
						fade_away[idx] = 0f;
				}
				if (current_time - start_move_time[idx] > 4500) {
					current_action[idx] = 99;
				}
			}
			break;
		}

		case 59: {
			JumpinJason.mWorld.getPositionX(player_sprite_idx);
			JumpinJason.mWorld.getPositionY(player_sprite_idx);

			if (current_time - start_move_time[idx] > 170) {
				start_move_time[idx] = current_time;
				if (current_image[idx] < 7) {
					current_image[idx]++;
				}
			}

			float delay_amt = current_time - start_move_time2[idx];
			if (delay_amt > 3000) {
				fade_away[idx] = (4500 - delay_amt) / 1500;
				if (fade_away[idx] < 0)
					fade_away[idx] = 0f;
			}
			if (current_time - start_move_time2[idx] > 4500) {
				current_action[idx] = 99;
			}
			break;
		}

		case 60: { // dead player falling
			// Moving to action 1 makes the sound and the initial arc set-up run only once.
			if (current_action[idx] == 0) {
				GamePlay.player_dead_sound.play();
				current_action[idx] = 1;
				current_action2[idx] = 0; // jumping up
				current_action3[idx] = 0;
				move_y[idx] = 17;
			}

			if (current_time - start_move_time2[idx] > 18) {
				start_move_time2[idx] = current_time;

				if (current_action2[idx] == 0) {
					move_y[idx] -= .7f;
					ypos[idx] += move_y[idx];
					// The x drift here follows direction 1 as +2, which is the opposite mapping to
					// type 51.
					if (direction[idx] == 1) {
						xpos[idx] += 2;
					} else {
						xpos[idx] -= 2;
					}
				}
				if (move_y[idx] <= 0 && current_action2[idx] == 0) {
					current_action2[idx] = 1; // falling down
					move_y[idx] = 0;
				}
				if (current_action2[idx] == 1) {
					move_y[idx] += .7f;
					if (move_y[idx] > 15)
						move_y[idx] = 15;
					ypos[idx] -= move_y[idx];
					if (direction[idx] == 1) {
						xpos[idx] += 2;
					} else {
						xpos[idx] -= 2;
					}
				}
			}

			if (current_time - start_move_time[idx] > 200
					&& current_action2[idx] < 2) {
				// anim every 200ms
				start_move_time[idx] = current_time;
				if (current_image[idx] < 5) {
					current_image[idx]++;
				}
			}

			float edge_buff_x = 40;
			float offset_y = -134; // relative to center of sprite
			boolean hit_floor = false;
			if (current_action2[idx] == 1) {
				hit_floor = checkHitFloor(idx, edge_buff_x, offset_y);
			}
			if (hit_floor && current_action2[idx] == 1) { // falling impact
				current_image[idx] = 5;
				// The body is snapped to check_floor_y so the bounce starts from the floor height
				// found by checkHitFloor.
				ypos[idx] = check_floor_y;
				GamePlay.player_hit_sound.play();
				makeSmoke(xpos[idx] - 10, ypos[idx] + 40);
				makeSmoke(xpos[idx], ypos[idx] + 30);
				makeSmoke(xpos[idx] + 10, ypos[idx] + 40);

				start_move_time[idx] = current_time;
				start_move_time3[idx] = current_time;
				current_action2[idx] = 2; // bounce
				move_y[idx] = 7;
			} else if (ypos[idx] < -(JumpinJason.screen_height / 2.0f + 200)) {
				// fell off screen
				current_action[idx] = 99;
				JumpinJason.ProgramState = 10;
			}
			if (current_action2[idx] == 2 || current_action2[idx] == 3) {
				if (current_action2[idx] == 2) {
					move_y[idx] -= .7f;
					ypos[idx] += move_y[idx];
				}
				if (current_action2[idx] == 3) {
					move_y[idx] += .7f;
					ypos[idx] -= move_y[idx];

					if (move_y[idx] >= 6) {
						current_action2[idx] = 4; // fade away
					}
				}
				if (move_y[idx] <= 0 && current_action2[idx] == 2) {
					current_action2[idx] = 3; // falling down
					move_y[idx] = 0;
				}
			}
			if (current_action2[idx] == 4) {
				float delay_amt = current_time - start_move_time[idx];
				if (delay_amt > 3000) {
					fade_away[idx] = (4500 - delay_amt) / 1500;
					if (fade_away[idx] < 0)
						fade_away[idx] = 0f;
				}
				if (current_time - start_move_time[idx] > 4500) {
					current_action[idx] = 99;
					JumpinJason.ProgramState = 10;
				}
			}
			break;
		}

		case 61:
			if (current_action[idx] == 1) {
				current_action[idx] = 99;
			}
			if (current_time - start_move_time[idx] > 60) {
				start_move_time[idx] = current_time;

				if (current_image[idx] < 9)
					current_image[idx]++;
				else {
					current_image[idx] = 0;
				}
			}
			break;

		default:
			break;
		}
	}

}
