package com.me.jumpinjason;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.TimeUtils;

public class Sprites {

	static float blue_float;
	static float cannon_x;
	static float cannon_y;
	static float green_float;
	static boolean look_left_flag;
	public static int num_animated_sprites;
	static float red_float;
	static float shot_rotation;
	public static int[][] image_offset_x;
	public static int[][] image_offset_y;
	public static int[][] image_width;
	public static int[][] image_height;
	public static float[] width;
	public static float[] height;
	public static float[] angle;
	public static long[] start_move_time;
	public static int[] firing_weapon_type;
	public static float[] anim_center_x;
	public static float[] anim_center_y;
	public static float[] anim_width;
	public static float[] anim_height;
	public static float[] anim_speed;
	public static float[] anim_direction;
	public static int[] anim_image_offset_x;
	public static int[] anim_image_offset_y;
	public static int[] anim_image_width;
	public static int[] anim_image_height;
	public static int[] anim_hit_action;
	public static int[] anim_type;
	public static float[] anim_color_red;
	public static float[] anim_color_green;
	public static float[] anim_color_blue;
	public static float[] anim_color_alpha;
	public static float[] anim_disp_red;
	public static float[] anim_disp_green;
	public static float[] anim_disp_blue;
	public static float[] anim_disp_alpha;
	public static long[] anim_start_time;
	public static long[] anim_millisec_life_time;
	public static boolean[] anim_actions_finished;


	/**
	 * Adds a rising score number of type 8 (TEXT) at the hit sprite and takes point_value off the
	 * score, never letting it go below 0.
	 */
	public static void showScoreValueForPlayerHit(int id, int point_value){

		int TEXT = 8;	

		float actualx;
		float actualy;	
		long current_time = TimeUtils.millis();

		// Uses the physics body position when the sprite has one, otherwise the plain sprite
		// position.
		if(JumpinJason.mWorld.hasPhysicsBody(id) ){			
			actualx = JumpinJason.mWorld.getPositionX(id);
			actualy = JumpinJason.mWorld.getPositionY(id);
		}
		else{
			actualx = getPositionX(id);
			actualy = getPositionY(id); 
		}
		GamePlay.score -= point_value;
		if(GamePlay.score < 0){
			GamePlay.score = 0;
		}
		// These fields are filled in at the next free slot before addAnimatedSprite is called. The
		// line that stores point_value then writes to num_animated_sprites-1, which is the same
		// slot only if addAnimatedSprite adds exactly one entry.
		anim_speed[num_animated_sprites] = 1.0f;	
		anim_start_time[num_animated_sprites] = current_time;
		anim_millisec_life_time[num_animated_sprites] = 1500;	
		// Colors are stored on a 0..255 scale and become a 0..1 tint when divided by 255. This
		// gives a red tint (1, .2, .2) that fades by alpha.
		anim_color_alpha[num_animated_sprites] = 255;
		anim_disp_red[num_animated_sprites] = 1;
		anim_disp_green[num_animated_sprites] = .2f;
		anim_disp_blue[num_animated_sprites] = .2f;
		anim_disp_alpha[num_animated_sprites] = 1;
		Sprites.addAnimatedSprite(actualx, actualy,
				-1000, 30, 30, TEXT);		
		// For type 8, anim_hit_action holds the number to draw, not an action flag.
		anim_hit_action[num_animated_sprites-1] = point_value; // value of score;
	}	

	public static void displayAnimatedSprites(){

		boolean found_sprite_to_delete;
		int type;	
		float rotation;
		float originX;
		float originY;				
		float sprite_width;
		float sprite_height;
		long current_time;
		float r_angle;
		float anim_percent_age;
		long time_alive;
		// Tracks the type drawn last so the blend function is only changed when the type changes
		// between entries.
		int last_anim_type = -1;
		boolean delete_sprite = false;

		if(num_animated_sprites < 1){
			return;
		}  
		current_time = TimeUtils.millis();

		for(int i = 0; i < num_animated_sprites; i++){

			float actualx = anim_center_x[i] - JumpinJason.scroll_x;
			float actualy = anim_center_y[i] - JumpinJason.scroll_y;
			rotation = 0;

			sprite_width = anim_width[i];
			sprite_height = anim_height[i];
			originX = sprite_width / 2f;
			originY = sprite_height / 2f;

			type = anim_type[i];
			switch(type){
			case 1:
			case 3:

				last_anim_type = anim_type[i];

				JumpinJason.batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
				JumpinJason.batch.setColor(1, 1, 1, 1);
				JumpinJason.batch.draw(JumpinJason.sprites2_texture, actualx-sprite_width /2, actualy-sprite_height/2, sprite_width, sprite_height, 
						anim_image_offset_x[i], anim_image_offset_y[i], anim_image_width[i], anim_image_height[i], false, false);  	
				break;

			case 2: // shrink to final size, then sparkle

				if(last_anim_type != anim_type[i]){
					last_anim_type = anim_type[i];				
					JumpinJason.batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
					JumpinJason.batch.setColor(1, 1, 1, 1f);
				}
				// Shrinks by a speed that grows 5% per frame, until the next step would take it
				// below the final size of 100 scaled pixels.
				if(anim_width[i] >= (100 * JumpinJason.screen_scale_x) + anim_speed[i]){
					anim_width[i] -= anim_speed[i];
					anim_height[i] -= anim_speed[i];
					anim_speed[i] *= 1.05f;
				}
				else{							
					anim_width[i] = 100 * JumpinJason.screen_scale_x;
					anim_height[i] = 100 * JumpinJason.screen_scale_y * JumpinJason.screen_aspect_y;

					// anim_hit_action works as a once-only flag here, so the sparklers start on a
					// single frame only.
					if(anim_hit_action[i] != 1){  					
						anim_hit_action[i] = 1;
						makeSparklers(actualx, actualy);
					}
				}

				// Draws with sprite_width and sprite_height read before this frame's shrink, so
				// the drawn size lags the stored size by one frame.
				JumpinJason.batch.draw(JumpinJason.sprites2_texture, actualx-sprite_width /2, actualy-sprite_height/2, sprite_width, sprite_height, 
						anim_image_offset_x[i], anim_image_offset_y[i], anim_image_width[i], anim_image_height[i], false, false);  
				break;

			case 4: 	// sparklers  																												

				if(last_anim_type != anim_type[i]){
					last_anim_type = anim_type[i];			

					JumpinJason.batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
				}

				JumpinJason.batch.setColor(anim_disp_red[i], anim_disp_green[i], anim_disp_blue[i], 1);    												
				JumpinJason.batch.draw(JumpinJason.particle1_texture, actualx-sprite_width /2, actualy-sprite_height/2, originX, originY, sprite_width, sprite_height, 1, 1, rotation, 0, 0, 
						JumpinJason.particle1_texture.getWidth(), JumpinJason.particle1_texture.getHeight(), false, false); 	

				time_alive = (current_time - anim_start_time[i]);

				switch(anim_hit_action[i]){
				case 0: // move sparklers   								
					if(time_alive < anim_millisec_life_time[i] ){ 
						// Turns degrees into radians with 6.28 standing in for 2*pi, e.g. 90 ->
						// 1.57. Direction 0 moves toward -y and 90 toward +x.
						r_angle = 6.28f * (anim_direction[i] / 360f);    

						anim_center_x[i] += anim_speed[i] * MathUtils.sin(r_angle);  
						anim_center_y[i] -= anim_speed[i] * MathUtils.cos(r_angle);      										   		

						// This is the fraction of life left, going from 1 down to 0. With a 1500
						// ms life and 500 ms alive it is 0.667, so the color dims to two thirds.
						anim_percent_age = ((float) anim_millisec_life_time[i] - time_alive ) / anim_millisec_life_time[i];
						anim_disp_red[i] = (anim_color_red[i] * anim_percent_age) / 255;
						anim_disp_green[i] = (anim_color_green[i] * anim_percent_age) / 255;
						anim_disp_blue[i] = (anim_color_blue[i] * anim_percent_age) / 255;										

					}
					else{  		
						// Only flags the entry here. Deletion waits until the draw loop ends so
						// that the indices stay fixed while it runs.
						delete_sprite = true;								
						anim_actions_finished[i] = true;
						red_float = 0;
						green_float = 0;
						blue_float = 0;    											  						
					}									
					break;
				default:
				}


				break;   

			case 5: 	// fading smoke
				if(last_anim_type != anim_type[i]){
					last_anim_type = anim_type[i];			
					JumpinJason.batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
				}	

				time_alive = (current_time - anim_start_time[i]);    												
				JumpinJason.batch.setColor(anim_disp_red[i], anim_disp_green[i], anim_disp_blue[i], anim_disp_alpha[i]);  

				switch(anim_hit_action[i]){
				case 0:
					if(time_alive < anim_millisec_life_time[i] ){ 
						r_angle = 6.28f * (anim_direction[i] / 360f);    

						anim_center_x[i] += anim_speed[i] * MathUtils.sin(r_angle);  
						anim_center_y[i] -= anim_speed[i] * MathUtils.cos(r_angle);   									

						anim_percent_age = ((float) anim_millisec_life_time[i] - time_alive ) / anim_millisec_life_time[i];
						anim_disp_alpha[i] = (anim_color_alpha[i] * anim_percent_age) / 255;
					}
					else{  		
						delete_sprite = true;								
						anim_actions_finished[i] = true;
						red_float = 0;
						green_float = 0;
						blue_float = 0; 
					}
					break;
				}

				// smoke 1
				JumpinJason.batch.draw(GamePlay.smoke1, actualx-sprite_width /2, actualy-sprite_height/2, originX, originY, sprite_width, sprite_height, 1, 1, rotation, 0, 0, 
						GamePlay.smoke1.getWidth(), GamePlay.smoke1.getHeight(), false, false);  

				break;  

			case 6: 	// fading fire, additive blending
				if(last_anim_type != anim_type[i]){
					last_anim_type = anim_type[i];			
					JumpinJason.batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
				}	

				time_alive = (current_time - anim_start_time[i]);    												
				JumpinJason.batch.setColor(anim_disp_red[i], anim_disp_green[i], anim_disp_blue[i], anim_disp_alpha[i]);  

				switch(anim_hit_action[i]){
				case 0:
					if(time_alive < anim_millisec_life_time[i] ){ 
						r_angle = 6.28f * (anim_direction[i] / 360f);    

						anim_center_x[i] += anim_speed[i] * MathUtils.sin(r_angle);  
						anim_center_y[i] -= anim_speed[i] * MathUtils.cos(r_angle);   									

						anim_percent_age = ((float) anim_millisec_life_time[i] - time_alive ) / anim_millisec_life_time[i];
						anim_disp_alpha[i] = (anim_color_alpha[i] * anim_percent_age) / 255;
					}
					else{  		
						delete_sprite = true;								
						anim_actions_finished[i] = true;
						red_float = 0;
						green_float = 0;
						blue_float = 0; 
					}
					break;
				}

				// fire
				JumpinJason.batch.draw(GamePlay.fire, actualx-sprite_width /2, actualy-sprite_height/2, originX, originY, sprite_width, sprite_height, 1, 1, rotation, anim_image_offset_x[i], anim_image_offset_y[i], 
						anim_image_width[i], anim_image_height[i], false, false);  

				break;  

			case 7: 	// smoke, drawn only while alive
				if(last_anim_type != anim_type[i]){
					last_anim_type = anim_type[i];			
					JumpinJason.batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
				}	

				time_alive = (current_time - anim_start_time[i]);    												
				JumpinJason.batch.setColor(anim_disp_red[i], anim_disp_green[i], anim_disp_blue[i], anim_disp_alpha[i]);  

				switch(anim_hit_action[i]){
				case 0:
					if(time_alive < anim_millisec_life_time[i] ){ 
						r_angle = 6.28f * (anim_direction[i] / 360f);    

						anim_center_x[i] += anim_speed[i] * MathUtils.sin(r_angle);  
						anim_center_y[i] -= anim_speed[i] * MathUtils.cos(r_angle);   									

						anim_percent_age = ((float) anim_millisec_life_time[i] - time_alive ) / anim_millisec_life_time[i];
						anim_disp_alpha[i] = (anim_color_alpha[i] * anim_percent_age) / 255;

						// smoke 1
						JumpinJason.batch.draw(GamePlay.smoke1, actualx-sprite_width /2, actualy-sprite_height/2, originX, originY, sprite_width, sprite_height, 1, 1, 
								rotation, 0, 0, GamePlay.smoke1.getWidth(), GamePlay.smoke1.getHeight(), false, false);  
					}
					else{  		
						delete_sprite = true;								
						anim_actions_finished[i] = true;
						red_float = 0;
						green_float = 0;
						blue_float = 0; 
					}
					break;
				}

				break;  													

			case 8:		// numbers

				time_alive = (current_time - anim_start_time[i]);    												
				JumpinJason.batch.setColor(anim_disp_red[i], anim_disp_green[i], anim_disp_blue[i], anim_disp_alpha[i]); 

				if(time_alive < anim_millisec_life_time[i] ){  

					// The number drifts up by anim_speed each frame while its alpha fades.
					anim_center_y[i] += anim_speed[i];

					anim_percent_age = ((float) anim_millisec_life_time[i] - time_alive ) / anim_millisec_life_time[i];
					anim_disp_alpha[i] = (anim_color_alpha[i] * anim_percent_age) / 255;
				}
				else{  		
					delete_sprite = true;								
					anim_actions_finished[i] = true;
				}  

				// These are unscaled digit sizes; displayNumber applies the screen scale.
				sprite_width = 15;
				sprite_height = 20; 

				displayNumber(anim_hit_action[i], actualx, actualy, sprite_width, sprite_height);	

				break; 

			case 9: // equipment image shrink
				if(last_anim_type != anim_type[i]){
					last_anim_type = anim_type[i];				
					JumpinJason.batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
					JumpinJason.batch.setColor(1, 1, 1, 1f);
				}
				// Divides by a speed that grows 0.2% per frame, so the shrink speeds up
				// geometrically until it reaches 200 scaled pixels wide.
				if(anim_width[i] > (200 * JumpinJason.screen_scale_x )){
					anim_width[i] /= anim_speed[i];
					anim_height[i] /= anim_speed[i];
					anim_speed[i] *= 1.002f;
				}
				else{							
					anim_width[i] = 200 * JumpinJason.screen_scale_x;
					anim_height[i] = 230 * JumpinJason.screen_scale_y * JumpinJason.screen_aspect_y;

					// The slam sound and sparklers fire only once, guarded by anim_hit_action.
					if(anim_hit_action[i] != 1){  					
						anim_hit_action[i] = 1;
						GamePlay.gold_medal_slam.play(1.0f); 
						makeSparklers(actualx, actualy);
					}
				}

				JumpinJason.batch.draw(GamePlay.equipment2, actualx-sprite_width /2, actualy-sprite_height/2, sprite_width, sprite_height, 
						anim_image_offset_x[i], anim_image_offset_y[i], anim_image_width[i], anim_image_height[i], false, false);  
				break;
			default:
			}

		}


		found_sprite_to_delete = delete_sprite;
		// Starts again from index 0 after each deleteAnimatedSprite call and stops only after a
		// full pass finds no finished entry. This way every flagged entry is removed whatever the
		// call does to the ordering.
		while(found_sprite_to_delete == true){ 
			found_sprite_to_delete = false;

			for(int i = 0; i < num_animated_sprites; i++){

				if(anim_actions_finished[i] == true){
					found_sprite_to_delete = true;
					deleteAnimatedSprite(i);
					break;
				}
			}
		}

		// Puts back normal alpha blending and a white tint so later batch draws aren't tinted or
		// additive.
		JumpinJason.batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		JumpinJason.batch.setColor(1, 1, 1, 1);  		

	}

	/**
	 * Draws d one digit at a time from row 11 of the image tables, indexed by digit 0..9. d must
	 * be zero or positive, because a '-' character would make parseInt throw.
	 */
	public static void displayNumber(int d, float x, float y, float w, float h){

		int digit = 0;
		String ns = "";		

		int image_id = 11;
		ns += d;
		int len = ns.length();
		float x1 = x;
		float y1 = y;
		w *= JumpinJason.screen_scale_x;
		h *= JumpinJason.screen_scale_y * JumpinJason.screen_aspect_y;

		for(int i = 0; i < len; i++){
			String num_str = ns.substring(i, i+1);
			digit = Integer.parseInt(num_str); 

			JumpinJason.batch.draw(JumpinJason.sprites2_texture, x1, y1, w, h, image_offset_x[image_id][digit], image_offset_y[image_id][digit],
					image_width[image_id][digit], image_height[image_id][digit], false, false);    

			// Each digit steps forward by w-1, so neighboring digits overlap by one pixel. For 250
			// at w=15 they start at x, x+14 and x+28.
			x1 += w - 1;            	
		}
	}

	/**
	 * Same as displayNumber, but w and h are used exactly as passed.
	 */
	public static void displayNumberNoScale(int d, float x, float y, float w, float h){

		int digit = 0;
		String ns = "";		

		int image_id = 11;
		ns += d;
		int len = ns.length();
		float x1 = x;
		float y1 = y;

		for(int i = 0; i < len; i++){
			String num_str = ns.substring(i, i+1);
			digit = Integer.parseInt(num_str); 

			JumpinJason.batch.draw(JumpinJason.sprites2_texture, x1, y1, w, h, image_offset_x[image_id][digit], image_offset_y[image_id][digit],
					image_width[image_id][digit], image_height[image_id][digit], false, false);    

			x1 += w - 1;            	
		}
	}

	public static void setCannonAngle(float target_x, float target_y){ // target x and y are screen coordinates

		float x = cannon_x;
		// Moves the cannon into screen coordinates: y is flipped and the origin moves to the
		// screen center, to match target_x and target_y.
		float y = -cannon_y;  

		new Utils();


		x += Gdx.graphics.getWidth() / 2;
		y += Gdx.graphics.getHeight() / 2; 		 	

		shot_rotation = Utils.getAngle(x, y, target_x, target_y);  // in degrees 				
		// Flips the measured angle, e.g. 90 becomes 270.
		shot_rotation = 360 - shot_rotation;

	}

	public static void firePlayerWeapon(int i){ 

		int equipment_type;

		// Weapon type 3 fires the primary equipment and any other type fires the secondary. Any id
		// without a case fires bullets.
		if(GamePlay.selected_weapon_type == 3){
			equipment_type =  Equipment.primary_text_id;
		}
		else{
			equipment_type =  Equipment.secondary_text_id;
		}
		switch(equipment_type){ 

		case 52:
		case 54:
			firePlayerStartGrenade(i);
			break;
		case 59:
			firePlayerRocketGrenade(i);
			break;
		case 61:
			firePlayerPlasmaRifle(i);
			break;

		default: // will default to bullets
			firePlayerBulletWeapon(i);
			break;
		}

	}

	public static void firePlayerBulletWeapon(int i){


		int projectile = 5;  

		playCurrentWeaponFiringSound(); 

		float target_shot_force_x;     
		float target_shot_force_y;  
		float x, y, p;
		float cannon_center_x, cannon_center_y;
		float r_angle, tmp_angle;
		long current_time;
		float project_amt; 
		float shot_offset_x;
		float shot_offset_y;
		int ball_idx; 

		// Aims near vertical (60..120 either sign) spawn the shot 105 units out instead of 45.
		if((angle[i] >= 60 && angle[i] <= 120) ||
				(angle[i] >= -120 && angle[i] <= -60) ){

			project_amt = 105;
		}
		else{
			project_amt = 45;
		}  

		// The muzzle offset is mirrored to match which way the player faces.
		if(look_left_flag == false){
			shot_offset_x = -10;
		}
		else{
			shot_offset_x = 10;
		}
		shot_offset_y = 17.5f;

		cannon_center_x = cannon_x + shot_offset_x;
		cannon_center_y = cannon_y + shot_offset_y;	

		// build entities array 
		ball_idx = JumpinJason.mWorld.getNumSpriteShapes();
		angle[ball_idx] = angle[i]; 
		firing_weapon_type[ball_idx] = GamePlay.selected_weapon_type;
		// Adds 90 to the aim angle and wraps values above 360; negative angles are left as they
		// are. For an angle of 30, tmp_angle is 120, sin is about 0.87 and cos about -0.5.
		tmp_angle = angle[ball_idx] + 90; 
		if(tmp_angle > 360){
			tmp_angle -= 360;
		}

		r_angle = 6.28f * (tmp_angle / 360f); 


		x = cannon_center_x + (JumpinJason.screen_scale_x * project_amt)* MathUtils.sin(r_angle);
		y = cannon_center_y - (JumpinJason.screen_scale_y * project_amt)* MathUtils.cos(r_angle);  //  + top from cannon_center so that we need to subtract the scaled projection

		p = 300;
		target_shot_force_x = p * JumpinJason.screen_scale_x * MathUtils.sin(r_angle);  // + x to the right   
		target_shot_force_y = p * JumpinJason.screen_scale_y * MathUtils.cos(r_angle);  //  + y lowers at the bottom of the screen  		

		current_time = TimeUtils.millis();
		start_move_time[ball_idx] = current_time; 
		// The spawn box is 20x20 around the projected muzzle point.
		JumpinJason.mWorld.addSprite(x-10, y-10, x+10, y+10, projectile);
		JumpinJason.mWorld.shootBall(ball_idx, target_shot_force_x, target_shot_force_y); 

	}
}
