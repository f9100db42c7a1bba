package com.me.jumpinjason;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.TimeUtils;

/**
 * Static firing and sprite-setup helpers. The public per-sprite arrays are indexed by the world's
 * sprite slot.
 */
public class Sprites
{
	// play states and coordinates
	static float cannon_x;
	static float cannon_y;
	static boolean look_left_flag;
	public static float[] health;
	public static float[] max_health;
	public static int[] enemy_who_fired_idx; 
	public static float[] damage;
	public static int[] firing_weapon_type;
	public static float[] firing_angle;
	static float rocket_grenade_angle;
	
	public static long[] start_move_time;
	public static long[] start_move_time2;
	public static int[] current_image;
	public static float[] angle;
	public static int[] points;
	static float player_scale;
	
	// laser beam mesh and its vertex data
	static Mesh mesh;	
	static float  beam_offset_x;
	static float  beam_offset_y;
	
	/**
	 * Holds the four beam vertices at a stride of 6 floats, so it needs at least 20 entries.
	 */
	static float display_vertices[];
	
	public static void firePlayerPlasmaRifle(int idx) 
	{
		float project_amt = 15;

		int ball_idx;
		int type;

		type = 55;
  		
		playCurrentWeaponFiringSound();

   		// update the angle so aiming is the same
   		if ( ((angle[idx] >= 60) && (angle[idx] <= 120))||
   			 ((angle[idx] >= -120) && (angle[idx] <= -60)) )			
   		{  
   			project_amt = 25;
   		}	
  
   		float shot_offset_x;
   		float shot_offset_y;
   		
   		if (look_left_flag == false)
   		{
   			shot_offset_x=0;
   			shot_offset_y=17.5f;
   		}
   		else
   		{
   			shot_offset_x=0;
   			shot_offset_y=17.5f;
   		}

   		float cannon_center_x = cannon_x + shot_offset_x;
   		float cannon_center_y = cannon_y + shot_offset_y;

   		// The sprite count read before addSprite is the slot the new shot uses. The per-sprite
   		// arrays are written at it first, and shootBall addresses it afterwards.
   		ball_idx = JumpinJason.mWorld.getNumSpriteShapes();
   	
   		angle[ball_idx] = angle[idx];
   		firing_weapon_type[ball_idx] = GamePlay.selected_weapon_type;

   		// Adding 90 degrees and scaling by 6.28/360 (about 2*pi/360) gives radians. For angle 0,
   		// tmp_angle is 90 and r_angle is about 1.57, so sin is about 1 and cos about 0: the shot
   		// starts 15*screen_scale_x along x. Only one 360 is taken off, and negative angles are not
   		// wrapped.
   		float tmp_angle = angle[ball_idx] + 90;
   		if (tmp_angle > 360.0f) { tmp_angle = tmp_angle - 360.0f; }

   		float r_angle = 6.28f * ((float)tmp_angle/360.0f);

   		// set the projectile start position away from player
   		float x1 = cannon_center_x + JumpinJason.screen_scale_x * project_amt * 
   				MathUtils.sin(r_angle);
   	
   		float y1 = cannon_center_y - JumpinJason.screen_scale_y * project_amt * 
   			MathUtils.cos(r_angle);
		
   		// figure force for next ball shot, conversion from degrees to radians
   		float force_amt = 300;   
   		float target_shot_force_x = force_amt * JumpinJason.screen_scale_x * MathUtils.sin(r_angle);
   		float target_shot_force_y = force_amt * JumpinJason.screen_scale_y * MathUtils.cos(r_angle);
		
		long current_time= TimeUtils.millis();	
		start_move_time[ball_idx] = current_time;
   		
		// The collision box is 30 by 12, centred on (x1, y1).
		JumpinJason.mWorld.addSprite(x1-15, y1-6, x1+15, y1+6, type);

		// shoot bullet without any gravity alteration
		JumpinJason.mWorld.shootBall(ball_idx, target_shot_force_x, target_shot_force_y);
     	
	}
	
	public static void firePlayerRocketGrenade(int idx) 
	{
		float project_amt = 75;

		int ball_idx;
		int type;

		type = 54;
  		
		playCurrentWeaponFiringSound();

   		// update the angle so aiming is the same
   		if ( ((angle[idx] >= 58) && (angle[idx] <= 122))||
   			 ((angle[idx] >= -122) && (angle[idx] <= -58)) )			
   		{  
   			project_amt = 105;
   		}	
  
   		float shot_offset_x;
   		float shot_offset_y;
   		
   		if (look_left_flag == false)
   		{
   			shot_offset_x=-10;
   			shot_offset_y=30;
   		}
   		else
   		{
   			shot_offset_x=10;
   			shot_offset_y=30;
   		}

   		float cannon_center_x = cannon_x + shot_offset_x;
   		float cannon_center_y = cannon_y + shot_offset_y;

   		ball_idx = JumpinJason.mWorld.getNumSpriteShapes();
   	
   		angle[ball_idx] = angle[idx];
   		firing_weapon_type[ball_idx] = GamePlay.selected_weapon_type;

   		float tmp_angle = angle[ball_idx] + 90;
   		if (tmp_angle > 360.0f) { tmp_angle = tmp_angle - 360.0f; }

   		float r_angle = 6.28f * ((float)tmp_angle/360.0f);

   		// set the projectile start position away from player
   		float x1 = cannon_center_x + JumpinJason.screen_scale_x * project_amt * 
   				MathUtils.sin(r_angle);
   	
   		float y1 = cannon_center_y - JumpinJason.screen_scale_y * project_amt * 
   			MathUtils.cos(r_angle);
 
		// No shootBall impulse is given here. The angle in radians is kept in
		// rocket_grenade_angle, and start_move_time2 is cleared for the new slot.
		rocket_grenade_angle=r_angle;
		long current_time= TimeUtils.millis();	
		start_move_time[ball_idx] = current_time;	
	    start_move_time2[ball_idx] =0;
   		
		JumpinJason.mWorld.addSprite(x1-19, y1-10, x1+19, y1+10, type);

	}
		public static void firePlayerStartGrenade(int idx) 
		{
			float project_amt = 45;
			int type;
	  
			type = 30;

			playCurrentWeaponFiringSound();
	    
 
	   		
	   		float shot_offset_x=20;
	   		float shot_offset_y=20;

	   		float cannon_center_x = cannon_x + shot_offset_x;
	   		float cannon_center_y = cannon_y + shot_offset_y;

	   		int ball_idx = JumpinJason.mWorld.getNumSpriteShapes();
	   	
	   		angle[ball_idx] = angle[idx];

	   		// tmp_angle is taken before the left-facing 180 flip, so the flip changes only the
	   		// stored angle, not the spawn offset.
	   		float tmp_angle = angle[ball_idx] + 90;
	   		if (tmp_angle > 360.0f) { tmp_angle = tmp_angle - 360.0f; }

	   		if (look_left_flag == true)
	   		{   
	   			angle[ball_idx] = angle[ball_idx] + 180;
	   			if (angle[ball_idx] > 360.0f) { angle[ball_idx] = angle[ball_idx] - 360.0f; }
	   		}   		
	   		float r_angle = 6.28f * ((float)tmp_angle/360.0f);

	   		// set the projectile start position away from player
	   		float x1 = cannon_center_x + project_amt * JumpinJason.screen_scale_x * MathUtils.sin(r_angle);
	   		float y1 = cannon_center_y - project_amt * JumpinJason.screen_scale_y * MathUtils.cos(r_angle);
			
	   		// setup timer for this sprite upon creation
			long current_time= TimeUtils.millis();	
			start_move_time[ball_idx] = current_time;	
	   		
			// Half-width example: screen_scale_x 1, player_scale 1 and screen_aspect_y 1 give 10,
			// so the box is 20 by 20.
			float grenade_width = 10*((JumpinJason.screen_scale_x*player_scale)/JumpinJason.screen_aspect_y);
			JumpinJason.mWorld.addSprite( x1-grenade_width, y1-grenade_width, 
					x1+grenade_width, y1+grenade_width, type);
		}
	public static void firePlayerGrenade(int idx, float x, float y) 
	{
		
		int ball_idx;

		int type = 31;
    
		ball_idx = JumpinJason.mWorld.getNumSpriteShapes();
   	
   		angle[ball_idx] = angle[idx];
   		// Unlike the other shots, no 90 is added here and the start point is the given (x, y). No
   		// firing sound is played.
   		float tmp_angle = angle[ball_idx];
   		firing_weapon_type[ball_idx] = GamePlay.selected_weapon_type;

   		float r_angle = 6.28f * ((float)tmp_angle/360.0f);

   		// figure force for next ball shot, conversion from degrees to radians
   		float force_amt = 30;   
   		// With both scales at 1 the force magnitude is 30*0.75 = 22.5.
   		float target_shot_force_x = force_amt * JumpinJason.screen_scale_x * 0.75f * player_scale *MathUtils.sin(r_angle);
   		float target_shot_force_y = force_amt * JumpinJason.screen_scale_y * player_scale * 0.75f * MathUtils.cos(r_angle);
		
		long current_time= TimeUtils.millis();	
		start_move_time[ball_idx] = current_time;
   		
		float grenade_width = 12*((JumpinJason.screen_scale_x*player_scale)/JumpinJason.screen_aspect_y);
		JumpinJason.mWorld.addSprite(x-grenade_width, y-grenade_width, x+grenade_width, y+grenade_width, type);

		JumpinJason.mWorld.shootBall(ball_idx, target_shot_force_x, target_shot_force_y);

	}
	

	
	public static void fireEnemyWeapon(int idx, float src_x, float src_y, float target_x, float target_y) 
	{
		float project_amt = 35;

		int ball_idx;
		int type;

   	 	type = 27;

		// Stopping first restarts the sound rather than layering a second copy.
		JumpinJason.pistol_sound.stop();
		JumpinJason.pistol_sound.play(1);
		
		// associate this bullet w/the enemy who fired
	    ball_idx = JumpinJason.mWorld.getNumSpriteShapes();
	    
	  	// Lets a hit be traced back to the enemy slot idx.
	  	enemy_who_fired_idx[ball_idx] = idx;

		// update the angle of this new bullet
		angle[ball_idx] = Utils.getAngle(src_x, src_y, target_x, target_y);
		// The spawn direction uses the angle before the 180 reversal. The reversed value, which is
		// not wrapped and can exceed 360, goes into the bullet's angle and into firing_angle of
		// the enemy that fired.
		float tmp_angle = angle[ball_idx] + 90;
		if (tmp_angle > 360.0f) { tmp_angle = tmp_angle - 360.0f; }
		
		// reverse direction
  		angle[ball_idx] = angle[ball_idx] + 180;  
  		
  		firing_angle[idx] = angle[ball_idx];
  		
   		// update the angle so aiming is the same
   		if ( ((angle[idx] >= 60) && (angle[idx] <= 120))||
   			 ((angle[idx] >= -120) && (angle[idx] <= -60)) )			
   		{  
   			project_amt = 65;
   		}	
  
   		float shot_offset_x;
   		float shot_offset_y;
   		
   		if (look_left_flag == false)
   		{
   			shot_offset_x=-10;
   			shot_offset_y=17.5f;
   		}
   		else
   		{
   			shot_offset_x=10;
   			shot_offset_y=17.5f;
   		}

   		float cannon_center_x = src_x + shot_offset_x;
   		float cannon_center_y = src_y + shot_offset_y;

   		// set the projectile start position away from player
   		float r_angle = 6.28f * (tmp_angle/360.0f);
   		
   		float x1 = cannon_center_x+ JumpinJason.screen_scale_x * project_amt * MathUtils.sin(r_angle);
   		
   		float y1 = cannon_center_y- JumpinJason.screen_scale_y * project_amt * MathUtils.cos(r_angle);
		
   		// figure force for next ball shot, conversion from degrees to radians
   		float force_amt = 300;   
   		float target_shot_force_x = force_amt * JumpinJason.screen_scale_x * MathUtils.sin(r_angle);
   		float target_shot_force_y = force_amt * JumpinJason.screen_scale_y * MathUtils.cos(r_angle);
		
		long current_time= TimeUtils.millis();	
		start_move_time[ball_idx] = current_time;

		JumpinJason.mWorld.addSprite(x1-10, y1-10, x1+10, y1+10, type);

		// shoot bullet without any gravity alteration
     	JumpinJason.mWorld.shootBall(ball_idx, target_shot_force_x, target_shot_force_y);
	}
	
	public static void fireMoleCannon(int idx, float src_x, float src_y, float target_x, float target_y) 
	{
		int ball_idx;
		int type;

   	 	type = 25;

		ball_idx = JumpinJason.mWorld.getNumSpriteShapes();

		JumpinJason.pistol_sound.stop();
		JumpinJason.pistol_sound.play(1);
		

		float cannon_center_x = src_x;
		float cannon_center_y = src_y;

		angle[ball_idx] = Utils.getAngle(src_x, src_y, target_x, target_y); 
		angle[ball_idx] = angle[ball_idx] + 180;  
		
		float tmp_angle = angle[ball_idx] + 90;
		if (tmp_angle > 360.0f) { tmp_angle = tmp_angle - 360.0f; }

		float r_angle = 6.28f * ((float)tmp_angle/360.0f);
 
		
		float x1 = cannon_center_x;
		float y1 = cannon_center_y;

		ball_idx = JumpinJason.mWorld.getNumSpriteShapes();
		
		long current_time= TimeUtils.millis();	
		start_move_time[ball_idx] = current_time;

     	
		JumpinJason.mWorld.addSprite(x1-10, y1-10, x1+10, y1+10, type);


		// The force is the raw distance to the target, not normalized, so farther targets get a
		// stronger shot. target_x = src_x+100 and target_y = src_y-50 give (100, 50).
		float x_diff = target_x - cannon_center_x;
		float y_diff = cannon_center_y - target_y;

		// shoot bullet without any gravity alteration
		JumpinJason.mWorld.shootBall(ball_idx, x_diff, y_diff);
	}

	public static void fireEnemyLaser(float src_x, float src_y, float target_x, float target_y) 
	{
		  // The texture, blend function and GL_BLEND changes are still in effect after this
		  // returns.
		  Gdx.gl10.glMatrixMode(GL10.GL_PROJECTION);
          Gdx.gl10.glLoadIdentity();
          Gdx.gl10.glMatrixMode(GL10.GL_MODELVIEW);
          Gdx.gl10.glLoadIdentity();
          Gdx.graphics.getGL10().glEnable(GL10.GL_TEXTURE_2D);
          GamePlay.laser.bind();
     	    Gdx.gl10.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
     	    Gdx.gl10.glEnable(GL10.GL_BLEND);

		float new_x;
		float new_y;
		float new_target_x;
		float new_target_y;
		
		float tmp_beam_offset_x=beam_offset_x;

		// The x offset is negated when target_x - src_x and target_y - src_y have opposite signs,
		// so the target end keeps the same side order whichever way the beam slopes.
		if (target_x > src_x)
		{
			if (target_y < src_y)
			{
				tmp_beam_offset_x=-beam_offset_x;
			}
		}
		else
		{
			if (target_y > src_y)
			{
				tmp_beam_offset_x=-beam_offset_x;
			}
		}
		
		// With both matrices set to identity, the mesh is drawn in normalized device coordinates.
		// A point scroll_x + 400 on an 800-wide screen maps to 400/400 = 1.0, and scroll_x itself
		// maps to 0.
		new_x=(src_x-JumpinJason.scroll_x)/(JumpinJason.screen_width/2f); 
		new_y=(src_y-JumpinJason.scroll_y)/(JumpinJason.screen_height/2f);
		
		new_target_x=(target_x-JumpinJason.scroll_x)/(JumpinJason.screen_width/2f); 
		new_target_y=(target_y-JumpinJason.scroll_y)/(JumpinJason.screen_height/2f);
		 
		  // Each vertex takes 6 floats, so slots 0, 6, 12 and 18 are the x values and the next
		  // slot is y. The other four floats of each vertex are left as already stored.
		  display_vertices[0]=(float) (new_x);
		  display_vertices[1]=(float)(new_y + 0.03f);
		  display_vertices[6]=(float) (new_target_x-tmp_beam_offset_x);
		  display_vertices[7]=(float) (beam_offset_y+new_target_y);
		  display_vertices[12]=(float) (new_x);
		  display_vertices[13]=(float) (new_y - 0.03f);
		  display_vertices[18]=(float) (new_target_x+tmp_beam_offset_x);
		  display_vertices[19]=(float) (new_target_y-beam_offset_y);
		  
		  mesh.setVertices(display_vertices);
	        mesh.render(GL10.GL_TRIANGLE_STRIP, 0, 4);
		
	}

	/**
	 * Types not listed leave the slot's health, damage and points untouched. Types 1, 14, 23, 10
	 * and 61 set only points, and 33 sets only damage.
	 */
	public static void setupSpriteAttributes(int idx, int type)
	{
		switch (type)
		{
		case 1:
		case 14:
		case 23:
			points[idx] = 50;
			break;
		case 6:
			max_health[idx] = 20;
			// Sprites start at full health.
			health[idx] = max_health[idx];
			damage[idx] = 5;
			points[idx] = 100;
			break;
		case 7:
			max_health[idx] = 10;
			health[idx] = max_health[idx];
			damage[idx] = 7;
			points[idx] = 75;
			break;
		case 8:
			max_health[idx] = 1500;
			health[idx] = max_health[idx];
			damage[idx] = 30;
			points[idx] = 750;
			break;
		case 9:
			max_health[idx] = 100;
			health[idx] = max_health[idx];
			damage[idx] = 10;
			points[idx] = 50;
			break;
		case 10:
			points[idx] = 500;
			break;
		case 15:
			max_health[idx] = 20;
			health[idx] = max_health[idx];
			damage[idx] = 7;
			points[idx] = 100;
			break;
		case 20:
			max_health[idx] = 20;
			health[idx] = max_health[idx];
			damage[idx] = 10;
			points[idx] = 75;
			break;
		case 21:
			max_health[idx] = 10;
			health[idx] = max_health[idx];
			damage[idx] = 5;
			points[idx] = 50;
			break;
		case 24:
			max_health[idx] = 500;
			health[idx] = max_health[idx];
			damage[idx] = 15;
			points[idx] = 200;
			break;
		case 26:
			max_health[idx] = 100;
			health[idx] = max_health[idx];
			damage[idx] = 10;
			points[idx] = 250;
			break;
		case 33:
			damage[idx] = 40;
			break;
		case 43:
		case 46:
			max_health[idx] = 1000;
			health[idx] = max_health[idx];
			damage[idx] = 8;
			points[idx] = 500;
			break;			
		case 44:
			max_health[idx] = 1000;
			health[idx] = max_health[idx];
			damage[idx] = 20;
			points[idx] = 500;
			break;
		case 61:
			points[idx] = 400;
			break;
		default:
			break;
		}
	}
	public  static int getCurrentWeaponAmmo()
	{
		int curWeaponAmmo;
		// 3 selects the primary weapon
		if (GamePlay.selected_weapon_type ==  3)
		{
			curWeaponAmmo = GamePlay.primary_ammo;
		}
		else
		{
			curWeaponAmmo = GamePlay.secondary_ammo;
		}
		return curWeaponAmmo;
	}

	public  static void reduceCurrentWeaponAmmo()
	{
		// Any type other than 3 draws on secondary ammo.
		if (GamePlay.selected_weapon_type ==  3)
		{
			GamePlay.primary_ammo--;
		}
		else
		{
			GamePlay.secondary_ammo--;
		}
	}

	public  static int getCurrentWeaponImage()
	{
		int weapon_select;
		int my_weapon_selected = 0;
		
		if (GamePlay.selected_weapon_type == 3)
		{
			my_weapon_selected = Equipment.primary_text_id;
		}
		else
		{
			my_weapon_selected = Equipment.secondary_text_id;
		}
		
		// Text ids 52 and 54 share image 6, and any unlisted id falls back to image 3.
		switch(my_weapon_selected)
		{
			case 21:
				weapon_select = 4;
				break;
				
			case 23:
				weapon_select = 5;
				break;
				
			case 52:
			case 54:
				weapon_select = 6;
				break;
			
			case 59:
				weapon_select = 7;
				break;
				
			case 61:
				weapon_select = 8;
				break;
			default:
				weapon_select = 3;
				break;
		}
		return weapon_select;		
	}
	
	/**
	 * Takes the type as an argument instead of the current selection, so a type stored earlier,
	 * such as a shot's firing_weapon_type, can be passed.
	 */
	public  static int getCurrentWeaponDamage(int weapon_type)
	{
		int weapon_damage;
		
		if (weapon_type ==  3)
		{
			weapon_damage = GamePlay.primary_damage;
		}
		else 
		{
			weapon_damage = GamePlay.secondary_damage;
		}
		
		return weapon_damage;
	}

	public static long getCurrentWeaponFiringRate()
	{
		long weapon_firing_rate;
			
		if (GamePlay.selected_weapon_type ==  3)
		{
			weapon_firing_rate = GamePlay.primary_firing_rate;
		}
		else 
		{
			weapon_firing_rate = GamePlay.secondary_firing_rate;
		}

		return weapon_firing_rate;
	}


	public  static void playCurrentWeaponFiringSound()
	{
		int my_weapon_selected = 0;
	
		if (GamePlay.selected_weapon_type ==  3)
		{
			my_weapon_selected = Equipment.primary_text_id;
		}
		else 
		{
			my_weapon_selected = Equipment.secondary_text_id;
		}
		
		// Grenade, rocket and default sounds are stopped before playing so they restart. The
		// machine gun and plasma sounds are not stopped and may overlap.
		switch(my_weapon_selected)
		{
			case 21:
				JumpinJason.machine_gun_sound.play(1);
				break;
				
			case 23:
				JumpinJason.heavy_machine_gun_sound.play(1);
				break;
				
			case 52:
			case 54:
				GamePlay.grenade_throw.stop();
				GamePlay.grenade_throw.play(1);
				break;

			case 59:

				GamePlay.rpg_firing.stop();
				GamePlay.rpg_firing.play(1);
				break;
				
			case 61:
				GamePlay.plasma_gun.play(1);
				break;
				
			default:
				JumpinJason.pistol_sound.stop();
				JumpinJason.pistol_sound.play(1);		
				break;
		}
		
	}	
	
	public  static int getCurrentWeaponType(int selected_weapon_type)
	{
		int weapon_type=0;
		int my_weapon_number;
	
		if (selected_weapon_type ==  3)
		{
			my_weapon_number = Equipment.primary_text_id;
		}
		else 
		{
			my_weapon_number = Equipment.secondary_text_id;
		}
		
		// Id 23 maps to the same type as 21, and unlisted ids map to 19.
		switch(my_weapon_number)
		{
			case 21:
				weapon_type = 21;
				break;
			
			case 23:
				weapon_type = 21;
				break;
				
			case 52:
				weapon_type = 52;
				break;

			case 54:
				weapon_type = 54;
				break;				
		
			case 59:
				weapon_type = 59;
				break;				
		
			case 61:
				weapon_type = 61;
				break;
		
			default:
				weapon_type = 19;
				break;
		}				
		
		return weapon_type;
	}
	
	public static void setExplosion1(float x1, float y1)
	{
    	int idx = JumpinJason.mWorld.getNumSpriteShapes();

		// Resets the slot's frame counter to 0 for the new explosion.
		current_image[idx] = 0;
   		
		// (x1, y1) is the lower-left corner, not the centre. With all scales and the aspect at 1
		// the box is 605 by 550.
		float explo_width = JumpinJason.screen_scale_x * 550 *1.1f/ JumpinJason.screen_aspect_y * player_scale;
		float explo_height = JumpinJason.screen_scale_y * 550 * player_scale;
		
		JumpinJason.mWorld.addSprite(x1, y1, x1+explo_width, y1+explo_height, 29);  
	}	


	
}
