package com.me.jumpinjason;

import com.badlogic.gdx.utils.TimeUtils;

/**
 * Shared static state for the player and the other sprites, plus the frame-rectangle tables
 * (offset, width, height) for each sprite and player stance.
 */
public class Sprites
{
	static public int num_animated_sprites;
	static float red_float;
	static float green_float;
	static float blue_float;

	static long start_fps_time;
	static int total_frames;
	static int total_fps;

	/**
	 * Player frame rectangles, indexed [stance][frame]; init fills stances 0 to 8.
	 */
	static public int[][] player_image_offset_x;
	static public int[][] player_image_offset_y;
	static public int[][] player_image_width;
	static public int[][] player_image_height;
	/**
	 * Frame rectangles for other sprites, indexed [sprite index][frame]. init writes only the
	 * sprite indices it names and leaves other rows untouched.
	 */
	static public int[][] image_offset_x;
	static public int[][] image_offset_y;
	static public int[][] image_width;
	static public int[][] image_height;

	static float player_x;
	static float player_y;
	static float player_scale;
	static int player_sprite_idx;
	static int player_image_idx;
	static float player_shooting_angle;
	static boolean player_dead;
	static boolean jumping;
	static boolean falling;

	static boolean fire_on;
	static int fire_count;
	static int player_stance;
	static boolean grenade_exploding;
	// This is the last thing that the player was doing.  Used for determining stance when fire key is released.
	static int last_player_direction;

	static public int num_rocks;

	/**
	 * Per-sprite state, one entry per sprite slot; init resets slots 0 to 199.
	 */
	static public long[] start_move_time;
	static public long[] start_move_time2;
	static public long[] start_move_time3;
	static public int[] start_image;
	static public int[] current_action;
	static public int[] current_action2;
	static public int[] current_action3;
	static public int[] current_image;
	static public int[] current_image2;
	static public int[] direction;
	static public float[] rotation;
	static public float[] move_x;
	static public float[] move_y;
	static public boolean[] been_hit;
	static public boolean[] player_spotted;
	static public boolean[] shot_blocked;
	static public int[] firing_stance;
	static public boolean[] firing_weapon;
	static public boolean[] hit_enemy;
	static public boolean[] enemy_falling;
	static public boolean[] enemy_flash_on;
	static public long[] enemy_flash_time;
	static public long[] enemy_flash_duration;
	static public long[] enemy_flash_total_time;
	static public long[] enemy_flash_total_duration;

	static public float[] fade_away;

	static public float[] platform_move_x_amt;

	static public int num_enemy_shots;
	static public int num_player_shots;

	static long start_hit_wall_time;
	static boolean hit_player;
	static boolean bumping_object;
	static boolean exit_door_open;
	static int elevator_idx;
	static boolean look_left_flag;
	
	
	/**
	 * Resets all per-sprite and player state and fills the frame-rectangle tables. It writes into
	 * arrays it does not allocate. The per-sprite arrays need at least 200 entries. The player
	 * tables need at least 9 stances by 8 frames. The image tables need at least 62 sprite rows,
	 * with room for 16 frames in sprite 29 and 13 in sprite 26. Each run also adds one sprite to
	 * JumpinJason.mWorld.
	 */
	public static void init()
	{
		num_animated_sprites = 0;

		red_float = 0.9372549f;
		green_float = 0.7372549f;
		blue_float = 0.36862746f;
		
		// Taken once, so every slot gets the same start time and the three move timers of each
		// sprite begin in step.
		long current_time = TimeUtils.millis();
		for (int i = 0; i < 200; i++)
		{
			start_move_time[i] = current_time;
			start_move_time2[i] = current_time;
			start_move_time3[i] = current_time;
			// start_image starts at -1, unlike the other fields, which keeps an unset value apart
			// from frame 0.
			start_image[i] = -1;
			current_image[i] = 0;
			current_image2[i] = 0;
			direction[i] = 0;
			current_action[i] = 0;
			current_action2[i] = 0;
			current_action3[i] = 0;
			rotation[i] = 0.0f;
			move_x[i] = 0.0f; 
			move_y[i] = 0.0f;
			player_spotted[i] = false;
			shot_blocked[i] = false;
			firing_weapon[i] = false;
			firing_stance[i] = 0;
			been_hit[i] = false;
			hit_enemy[i] = false;
			enemy_falling[i] = false;
			enemy_flash_on[i] = false;
			enemy_flash_time[i] = 0;
			// The flash timers start at 0 while their durations start at 200 and 300, so every
			// slot has a duration before any flash begins.
			enemy_flash_duration[i] = 200;
			enemy_flash_total_time[i] = 0;
			enemy_flash_total_duration[i] = 300;
			
			fade_away[i] = 1.0f;
			
			platform_move_x_amt[i] = 0.0f;
		}
		
		// Runs after the reset loop. If it writes into the per-sprite arrays, calling it before
		// the loop would have those values cleared.
		InitSpinningSprite();
		
		/*----------------------------------------------------------------------------
			PLAYER
		  ----------------------------------------------------------------------------*/
		
		start_fps_time = 0;
		total_fps = 0;
		total_frames = 0;
		
		player_shooting_angle = 0.0f; 
		player_image_idx = 0;
		
		player_x = -100.0f;
		player_y = 0.0f;
		player_dead = false;
		fire_on = false;
		fire_count = 1;
		jumping = false;
		falling = false;
		look_left_flag = false;
		hit_player = false;
		exit_door_open = false;
		// -1 cannot be an array index, so it stays distinct from slot 0.
		elevator_idx = -1;
		start_hit_wall_time = 0;

  		num_enemy_shots = 0;
  		num_player_shots = 0;
		num_rocks = 0;
		grenade_exploding = false;
		bumping_object = false;

        last_player_direction = 1;

		// Source rectangles of the player frames, per stance.
		player_stance = 0;
        int image_cnt = 0;
		int xpos = 2, ypos = 21;
		// Stance 0 has 8 frames, all 51 x 74 at y = 21. The x steps are uneven (52, 60, 54, 57,
		// 60, 70, 64), so each offset is given rather than computed.
		player_image_offset_x[player_stance][image_cnt] = xpos;
		player_image_offset_y[player_stance][image_cnt] = ypos;
		player_image_width[player_stance][image_cnt] = 51;
		player_image_height[player_stance][image_cnt] = 74;
		image_cnt++;		
		xpos = 54;
		player_image_offset_x[player_stance][image_cnt] = xpos;
		player_image_offset_y[player_stance][image_cnt] = ypos;
		player_image_width[player_stance][image_cnt] = 51;
		player_image_height[player_stance][image_cnt] = 74;
		image_cnt++;
		xpos = 114;
		player_image_offset_x[player_stance][image_cnt] = xpos;
		player_image_offset_y[player_stance][image_cnt] = ypos;
		player_image_width[player_stance][image_cnt] = 51;
		player_image_height[player_stance][image_cnt] = 74;
		image_cnt++;
		xpos = 168;
		player_image_offset_x[player_stance][image_cnt] = xpos;
		player_image_offset_y[player_stance][image_cnt] = ypos;
		player_image_width[player_stance][image_cnt] = 51;
		player_image_height[player_stance][image_cnt] = 74;
		image_cnt++;
		xpos = 225;
		player_image_offset_x[player_stance][image_cnt] = xpos;
		player_image_offset_y[player_stance][image_cnt] = ypos;
		player_image_width[player_stance][image_cnt] = 51;
		player_image_height[player_stance][image_cnt] = 74;
		image_cnt++;
		xpos = 285;
		player_image_offset_x[player_stance][image_cnt] = xpos;
		player_image_offset_y[player_stance][image_cnt] = ypos;
		player_image_width[player_stance][image_cnt] = 51;
		player_image_height[player_stance][image_cnt] = 74;
		image_cnt++;
		xpos = 355;
		player_image_offset_x[player_stance][image_cnt] = xpos;
		player_image_offset_y[player_stance][image_cnt] = ypos;
		player_image_width[player_stance][image_cnt] = 51;
		player_image_height[player_stance][image_cnt] = 74;	
		image_cnt++;
		xpos = 419;
		player_image_offset_x[player_stance][image_cnt] = xpos;
		player_image_offset_y[player_stance][image_cnt] = ypos;
		player_image_width[player_stance][image_cnt] = 51;
		player_image_height[player_stance][image_cnt] = 74;

		player_stance = 1;
        image_cnt = 0;
		xpos = 2;
		ypos = 110;
		// Stance 1 has two frames on the row at y = 110. Stance 2 has one frame on the same row,
		// starting at x = 119.
		player_image_offset_x[player_stance][image_cnt] = xpos;
		player_image_offset_y[player_stance][image_cnt] = ypos;
		player_image_width[player_stance][image_cnt] = 56;
		player_image_height[player_stance][image_cnt] = 74;
		image_cnt++;
		xpos = 66;
		player_image_offset_x[player_stance][image_cnt] = xpos;
		player_image_offset_y[player_stance][image_cnt] = ypos;
		player_image_width[player_stance][image_cnt] = 57;
		player_image_height[player_stance][image_cnt] = 74;		

		player_stance = 2;
        image_cnt = 0;
		xpos = 119;
		ypos = 110;
		player_image_offset_x[player_stance][image_cnt] = xpos;
		player_image_offset_y[player_stance][image_cnt] = ypos;
		player_image_width[player_stance][image_cnt] = 89;
		player_image_height[player_stance][image_cnt] = 74;	

		player_stance = 3;
        image_cnt = 0;
		xpos = 192;
		ypos = 393;
		// Stances 3 to 8 all share frame 0, the 51 x 31 rectangle at (192, 393). Only frames 1 and
		// 2 differ between them.
		player_image_offset_x[player_stance][image_cnt] = xpos;
		player_image_offset_y[player_stance][image_cnt] = ypos;
		player_image_width[player_stance][image_cnt] = 51;
		player_image_height[player_stance][image_cnt] = 31;		
		image_cnt = 1;
		xpos = 384;
		ypos = 96;
		// In stances 3 to 8, frames 1 and 2 share the same corner and height and differ at most in
		// width. Here the widths are 107 and 178, in stance 7 they are 270 and 194, and in stances
		// 6 and 8 they are equal.
		player_image_offset_x[player_stance][image_cnt] = xpos;
		player_image_offset_y[player_stance][image_cnt] = ypos;
		player_image_width[player_stance][image_cnt] = 107;
		player_image_height[player_stance][image_cnt] = 70;	
		image_cnt = 2;
		xpos = 384;
		ypos = 96;
		player_image_offset_x[player_stance][image_cnt] = xpos;
		player_image_offset_y[player_stance][image_cnt] = ypos;
		player_image_width[player_stance][image_cnt] = 178;
		player_image_height[player_stance][image_cnt] = 73;	

		player_stance = 4;
        image_cnt = 0;
		xpos = 192;
		ypos = 393;
		player_image_offset_x[player_stance][image_cnt] = xpos;
		player_image_offset_y[player_stance][image_cnt] = ypos;
		player_image_width[player_stance][image_cnt] = 51;
		player_image_height[player_stance][image_cnt] = 31;		
		image_cnt = 1;
		xpos = 640;
		ypos = 190;
		player_image_offset_x[player_stance][image_cnt] = xpos;
		player_image_offset_y[player_stance][image_cnt] = ypos;
		player_image_width[player_stance][image_cnt] = 270;
		player_image_height[player_stance][image_cnt] = 130;	
		image_cnt = 2;
		xpos = 640;
		ypos = 190;
		player_image_offset_x[player_stance][image_cnt] = xpos;
		player_image_offset_y[player_stance][image_cnt] = ypos;
		player_image_width[player_stance][image_cnt] = 365;
		player_image_height[player_stance][image_cnt] = 130;	

		player_stance = 5;
        image_cnt = 0;
		xpos = 192;
		ypos = 393;
		player_image_offset_x[player_stance][image_cnt] = xpos;
		player_image_offset_y[player_stance][image_cnt] = ypos;
		player_image_width[player_stance][image_cnt] = 51;
		player_image_height[player_stance][image_cnt] = 31;		
		image_cnt = 1;
		xpos = 655;
		ypos = 10;
		player_image_offset_x[player_stance][image_cnt] = xpos;
		player_image_offset_y[player_stance][image_cnt] = ypos;
		player_image_width[player_stance][image_cnt] = 225;
		player_image_height[player_stance][image_cnt] = 164;	
		image_cnt = 2;
		xpos = 655;
		ypos = 10;
		player_image_offset_x[player_stance][image_cnt] = xpos;
		player_image_offset_y[player_stance][image_cnt] = ypos;
		player_image_width[player_stance][image_cnt] = 355;
		player_image_height[player_stance][image_cnt] = 164;	

		player_stance = 6;
        image_cnt = 0;
		xpos = 192;
		ypos = 393;
		player_image_offset_x[player_stance][image_cnt] = xpos;
		player_image_offset_y[player_stance][image_cnt] = ypos;
		player_image_width[player_stance][image_cnt] = 51;
		player_image_height[player_stance][image_cnt] = 31;		
		image_cnt = 1;
		xpos = 394;
		ypos = 383;
		player_image_offset_x[player_stance][image_cnt] = xpos;
		player_image_offset_y[player_stance][image_cnt] = ypos;
		player_image_width[player_stance][image_cnt] = 90;
		player_image_height[player_stance][image_cnt] = 79;	
		image_cnt = 2;
		xpos = 394;
		ypos = 383;
		player_image_offset_x[player_stance][image_cnt] = xpos;
		player_image_offset_y[player_stance][image_cnt] = ypos;
		player_image_width[player_stance][image_cnt] = 90;
		player_image_height[player_stance][image_cnt] = 79;	

		player_stance = 7;
        image_cnt = 0;
		xpos = 192;
		ypos = 393;
		player_image_offset_x[player_stance][image_cnt] = xpos;
		player_image_offset_y[player_stance][image_cnt] = ypos;
		player_image_width[player_stance][image_cnt] = 51;
		player_image_height[player_stance][image_cnt] = 31;		
		image_cnt = 1;
		xpos = 655;
		ypos = 413;
		player_image_offset_x[player_stance][image_cnt] = xpos;
		player_image_offset_y[player_stance][image_cnt] = ypos;
		player_image_width[player_stance][image_cnt] = 270;
		player_image_height[player_stance][image_cnt] = 81;	
		image_cnt = 2;
		xpos = 655;
		ypos = 413;
		player_image_offset_x[player_stance][image_cnt] = xpos;
		player_image_offset_y[player_stance][image_cnt] = ypos;
		player_image_width[player_stance][image_cnt] = 194;
		player_image_height[player_stance][image_cnt] = 81;	

		player_stance = 8;
        image_cnt = 0;
		xpos = 192;
		ypos = 393;
		player_image_offset_x[player_stance][image_cnt] = xpos;
		player_image_offset_y[player_stance][image_cnt] = ypos;
		player_image_width[player_stance][image_cnt] = 51;
		player_image_height[player_stance][image_cnt] = 31;		
		image_cnt = 1;
		xpos = 292;
		ypos = 237;
		player_image_offset_x[player_stance][image_cnt] = xpos;
		player_image_offset_y[player_stance][image_cnt] = ypos;
		player_image_width[player_stance][image_cnt] = 294;
		player_image_height[player_stance][image_cnt] = 104;	
		image_cnt = 2;
		xpos = 292;
		ypos = 237;
		player_image_offset_x[player_stance][image_cnt] = xpos;
		player_image_offset_y[player_stance][image_cnt] = ypos;
		player_image_width[player_stance][image_cnt] = 294;
		player_image_height[player_stance][image_cnt] = 104;	
		
		/*----------------------------------------------------------------------------
			SPRITE SHEET DIMENSIONS
		  ----------------------------------------------------------------------------*/
		player_stance = 0;
        // player_stance was left at 8 by the table above. The line before this sets it back to 0,
        // so init ends with stance 0.
        int sprite_idx = 7;
		xpos = 6;
		ypos = 16;
        for (int i = 0; i < 5; i++)
		{
			// Five 90 x 50 frames on one row with a 5-pixel gap, at x = 6, 101, 196, 291, 386.
			image_offset_x[sprite_idx][i] = xpos;
			image_offset_y[sprite_idx][i] = ypos;
			image_width[sprite_idx][i] = 90;
			image_height[sprite_idx][i] = 50;
			
			xpos += 95;
		}
		sprite_idx = 6;
        xpos = 2;
		ypos = 116;
        // Runs once, filling frame 0 only.
        for (int i = 0; i < 1; i++)
		{
			image_offset_x[sprite_idx][i] = xpos;
			image_offset_y[sprite_idx][i] = ypos;
			image_width[sprite_idx][i] = 124;
			image_height[sprite_idx][i] = 120;
			
			xpos += 95;
		}

		sprite_idx = 2;
		xpos = 6;
		ypos = 335;
		image_offset_x[sprite_idx][0] = xpos;
		image_offset_y[sprite_idx][0] = ypos;
		image_width[sprite_idx][0] = 122;
		image_height[sprite_idx][0] = 119;
		// Frame 1 starts 14 pixels right of frame 0 and 2 pixels higher: x = 6 + 122 + 14 = 142, y
		// = 333.
		xpos += image_width[sprite_idx][0] + 14;
		ypos -= 2;
		image_offset_x[sprite_idx][1] = xpos;
		image_offset_y[sprite_idx][1] = ypos;
		image_width[sprite_idx][1] = 38;
		image_height[sprite_idx][1] = 98;

			sprite_idx = 12;
			image_offset_x[sprite_idx][0] = 330;
			image_offset_y[sprite_idx][0] = 360;
			image_width[sprite_idx][0] = 172;
			image_height[sprite_idx][0] = 150;
			image_offset_x[sprite_idx][1] = 2;
			image_offset_y[sprite_idx][1] = 366;
			image_width[sprite_idx][1] = 181;
			image_height[sprite_idx][1] = 96;

			sprite_idx = 15;
			image_offset_x[sprite_idx][0] = 170;
			image_offset_y[sprite_idx][0] = 139;
			image_width[sprite_idx][0] = 86;
			image_height[sprite_idx][0] = 63;
			image_offset_x[sprite_idx][1] = 263;
			image_offset_y[sprite_idx][1] = 159;
			image_width[sprite_idx][1] = 94;
			image_height[sprite_idx][1] = 14;

				sprite_idx = 20;
				image_offset_x[sprite_idx][0] = 1;
				image_offset_y[sprite_idx][0] = 2;
				image_width[sprite_idx][0] = 138;
				image_height[sprite_idx][0] = 115;
				image_offset_x[sprite_idx][1] = 155;
				image_offset_y[sprite_idx][1] = 1;
				image_width[sprite_idx][1] = 138;
				image_height[sprite_idx][1] = 115;
				
				sprite_idx = 21;
				image_offset_x[sprite_idx][0] = 0;
				image_offset_y[sprite_idx][0] = 1;
				image_width[sprite_idx][0] = 126;
				image_height[sprite_idx][0] = 127;
				image_offset_x[sprite_idx][1] = 129;
				image_offset_y[sprite_idx][1] = 1;
				image_width[sprite_idx][1] = 126;
				image_height[sprite_idx][1] = 127;
				
				sprite_idx = 24;
				xpos = 3;
				ypos = 5;
				// Eight 191 x 246 frames: three on the row at y = 5, three at y = 245, and two
				// more at y = 0 with x = 598 and 774.
				image_offset_x[sprite_idx][0] = xpos;
				image_offset_y[sprite_idx][0] = ypos;
				image_width[sprite_idx][0] = 191;
				image_height[sprite_idx][0] = 246;
				xpos = 205;
				image_offset_x[sprite_idx][1] = xpos;
				image_offset_y[sprite_idx][1] = ypos;
				image_width[sprite_idx][1] = 191;
				image_height[sprite_idx][1] = 246;				
				xpos = 408;
				image_offset_x[sprite_idx][2] = xpos;
				image_offset_y[sprite_idx][2] = ypos;
				image_width[sprite_idx][2] = 191;
				image_height[sprite_idx][2] = 246;				
				xpos = 3;
				ypos = 245;
				image_offset_x[sprite_idx][3] = xpos;
				image_offset_y[sprite_idx][3] = ypos;
				image_width[sprite_idx][3] = 191;
				image_height[sprite_idx][3] = 246;
				xpos = 205;
				image_offset_x[sprite_idx][4] = xpos;
				image_offset_y[sprite_idx][4] = ypos;
				image_width[sprite_idx][4] = 191;
				image_height[sprite_idx][4] = 246;
				xpos = 408;
				image_offset_x[sprite_idx][5] = xpos;
				image_offset_y[sprite_idx][5] = ypos;
				image_width[sprite_idx][5] = 191;
				image_height[sprite_idx][5] = 246;				
				xpos = 598;
				ypos = 0;
				image_offset_x[sprite_idx][6] = xpos;
				image_offset_y[sprite_idx][6] = ypos;
				image_width[sprite_idx][6] = 191;
				image_height[sprite_idx][6] = 246;
				xpos = 774;
				image_offset_x[sprite_idx][7] = xpos;
				image_offset_y[sprite_idx][7] = ypos;
				image_width[sprite_idx][7] = 191;
				image_height[sprite_idx][7] = 246;				

				sprite_idx = 26;
				image_cnt = 0;
    			xpos = 2;
    			ypos = 1;
    			// Sprite 26 fills 13 frames (0 to 12). Seven 65 x 83 frames sit on the row at y =
    			// 1 and four on the row at y = 86, followed by two single frames further down.
    			image_offset_x[sprite_idx][image_cnt] = xpos;
    			image_offset_y[sprite_idx][image_cnt] = ypos; 
    			image_width[sprite_idx][image_cnt] = 65;
    			image_height[sprite_idx][image_cnt] = 83;
    			image_cnt++;
    			xpos = 67;
    			ypos = 1;
    			image_offset_x[sprite_idx][image_cnt] = xpos;
    			image_offset_y[sprite_idx][image_cnt] = ypos; 
    			image_width[sprite_idx][image_cnt] = 65;
    			image_height[sprite_idx][image_cnt] = 83;
    			image_cnt++;
    			xpos = 134;
    			ypos = 1;
    			image_offset_x[sprite_idx][image_cnt] = xpos;
    			image_offset_y[sprite_idx][image_cnt] = ypos; 
    			image_width[sprite_idx][image_cnt] = 65;
    			image_height[sprite_idx][image_cnt] = 83;
    			image_cnt++;
    			xpos = 205;
    			ypos = 1;
    			image_offset_x[sprite_idx][image_cnt] = xpos;
    			image_offset_y[sprite_idx][image_cnt] = ypos; 
    			image_width[sprite_idx][image_cnt] = 65;
    			image_height[sprite_idx][image_cnt] = 83;
    			image_cnt++;
    			xpos = 276;
    			ypos = 1;
    			image_offset_x[sprite_idx][image_cnt] = xpos;
    			image_offset_y[sprite_idx][image_cnt] = ypos; 
    			image_width[sprite_idx][image_cnt] = 65;
    			image_height[sprite_idx][image_cnt] = 83;
    			image_cnt++;
    			xpos = 344;
    			ypos = 1;
    			image_offset_x[sprite_idx][image_cnt] = xpos;
    			image_offset_y[sprite_idx][image_cnt] = ypos; 
    			image_width[sprite_idx][image_cnt] = 65;
    			image_height[sprite_idx][image_cnt] = 83;
    			image_cnt++;
    			xpos = 415;
    			ypos = 1;
    			image_offset_x[sprite_idx][image_cnt] = xpos;
    			image_offset_y[sprite_idx][image_cnt] = ypos; 
    			image_width[sprite_idx][image_cnt] = 65;
    			image_height[sprite_idx][image_cnt] = 83;
    			
    			image_cnt++;
    			xpos = 1;
    			ypos = 86;
    			image_offset_x[sprite_idx][image_cnt] = xpos;
    			image_offset_y[sprite_idx][image_cnt] = ypos; 
    			image_width[sprite_idx][image_cnt] = 76;
    			image_height[sprite_idx][image_cnt] = 83;
    			image_cnt++;
    			xpos = 90;
    			ypos = 86;
    			image_offset_x[sprite_idx][image_cnt] = xpos;
    			image_offset_y[sprite_idx][image_cnt] = ypos; 
    			image_width[sprite_idx][image_cnt] = 65;
    			image_height[sprite_idx][image_cnt] = 83;
    			
    			image_cnt++;
    			xpos = 94;
    			ypos = 86;
    			image_offset_x[sprite_idx][image_cnt] = xpos;
    			image_offset_y[sprite_idx][image_cnt] = ypos; 
    			image_width[sprite_idx][image_cnt] = 65;
    			image_height[sprite_idx][image_cnt] = 83;
    			image_cnt++;
    			xpos = 94;
    			ypos = 86;
    			image_offset_x[sprite_idx][image_cnt] = xpos;
    			image_offset_y[sprite_idx][image_cnt] = ypos; 
    			image_width[sprite_idx][image_cnt] = 65;
    			image_height[sprite_idx][image_cnt] = 83;
    			
    			image_cnt++;
    			xpos = 379;
    			ypos = 136;
    			image_offset_x[sprite_idx][image_cnt] = xpos;
    			image_offset_y[sprite_idx][image_cnt] = ypos; 
    			image_width[sprite_idx][image_cnt] = 63;
    			image_height[sprite_idx][image_cnt] = 24;

    			image_cnt++;
    			xpos = 345;
    			ypos = 188;
    			image_offset_x[sprite_idx][image_cnt] = xpos;
    			image_offset_y[sprite_idx][image_cnt] = ypos; 
    			image_width[sprite_idx][image_cnt] = 123;
    			image_height[sprite_idx][image_cnt] = 35;		
    			
    				sprite_idx = 30;
    				xpos = 266;
					ypos = 353;
					// Sprites 30 and 31 use the same rectangle.
					image_offset_x[sprite_idx][0] = xpos;
					image_offset_y[sprite_idx][0] = ypos; 
					image_width[sprite_idx][0] = 123;
					image_height[sprite_idx][0] = 143;	

						sprite_idx = 31;
						xpos = 266;
						ypos = 353;
						image_offset_x[sprite_idx][0] = xpos;
						image_offset_y[sprite_idx][0] = ypos; 
						image_width[sprite_idx][0] = 123;
						image_height[sprite_idx][0] = 143;		

				sprite_idx = 32;
				image_cnt = 0;
				image_offset_x[sprite_idx][image_cnt] = 3;
				image_offset_y[sprite_idx][image_cnt] = 3;
				image_width[sprite_idx][image_cnt] = 45;
				image_height[sprite_idx][image_cnt] = 61;	
				image_cnt++;
				image_offset_x[sprite_idx][image_cnt] = 58;
				image_offset_y[sprite_idx][image_cnt] = 25;
				image_width[sprite_idx][image_cnt] = 38;
				image_height[sprite_idx][image_cnt] = 38;			
				image_cnt++;
				image_offset_x[sprite_idx][image_cnt] = 102;
				image_offset_y[sprite_idx][image_cnt] = 25;
				image_width[sprite_idx][image_cnt] = 32;
				image_height[sprite_idx][image_cnt] = 40;
				image_cnt++;
				image_offset_x[sprite_idx][image_cnt] = 137;
				image_offset_y[sprite_idx][image_cnt] = 29;
				image_width[sprite_idx][image_cnt] = 37;
				image_height[sprite_idx][image_cnt] = 37;
				image_cnt++;
				image_offset_x[sprite_idx][image_cnt] = 180;
				image_offset_y[sprite_idx][image_cnt] = 6;
				image_width[sprite_idx][image_cnt] = 50;
				image_height[sprite_idx][image_cnt] = 61;			

				image_cnt = 0;
				sprite_idx = 35;
				image_offset_x[sprite_idx][image_cnt] = 421;
				image_offset_y[sprite_idx][image_cnt] = 7;
				image_width[sprite_idx][image_cnt] = 79;
				image_height[sprite_idx][image_cnt] = 44;														
				image_cnt = 0;
				sprite_idx = 36;
				image_offset_x[sprite_idx][image_cnt] = 9;
				image_offset_y[sprite_idx][image_cnt] = 71;
				image_width[sprite_idx][image_cnt] = 133;
				image_height[sprite_idx][image_cnt] = 93;
	
		image_cnt = 0;
		sprite_idx = 37;
		image_offset_x[sprite_idx][image_cnt] = 253;
		image_offset_y[sprite_idx][image_cnt] = 11;
		image_width[sprite_idx][image_cnt] = 32;
		image_height[sprite_idx][image_cnt] = 38;		
		image_cnt++;
		image_offset_x[sprite_idx][image_cnt] = 295;
		image_offset_y[sprite_idx][image_cnt] = 15;
		image_width[sprite_idx][image_cnt] = 42;
		image_height[sprite_idx][image_cnt] = 32;									
		image_cnt++;
		image_offset_x[sprite_idx][image_cnt] = 340;
		image_offset_y[sprite_idx][image_cnt] = 16;
		image_width[sprite_idx][image_cnt] = 57;
		image_height[sprite_idx][image_cnt] = 32;									

		image_cnt = 0;
		sprite_idx = 38;
		image_offset_x[sprite_idx][image_cnt] = 256;
		image_offset_y[sprite_idx][image_cnt] = 67;
		image_width[sprite_idx][image_cnt] = 31;
		image_height[sprite_idx][image_cnt] = 30;		
		image_cnt++;
		image_offset_x[sprite_idx][image_cnt] = 298;
		image_offset_y[sprite_idx][image_cnt] = 66;
		image_width[sprite_idx][image_cnt] = 27;
		image_height[sprite_idx][image_cnt] = 41;									
		image_cnt++;
		image_offset_x[sprite_idx][image_cnt] = 358;
		image_offset_y[sprite_idx][image_cnt] = 58;
		image_width[sprite_idx][image_cnt] = 31;
		image_height[sprite_idx][image_cnt] = 41;									

		image_cnt = 0;
		sprite_idx = 39;
		xpos = 174;
		ypos = 130;
		// Each x is derived from the previous frame's x and width plus a gap, so changing one
		// width shifts every later frame. This gives x = 174, 215, 247, 297, 331 and y = 130, 132,
		// 131, 137, 134.
		image_offset_x[sprite_idx][image_cnt] = xpos;
		image_offset_y[sprite_idx][image_cnt] = ypos;
		image_width[sprite_idx][image_cnt] = 33;
		image_height[sprite_idx][image_cnt] = 33;		
		image_cnt++;
		xpos += image_width[sprite_idx][image_cnt-1]+8;
		image_offset_x[sprite_idx][image_cnt] = xpos;
		image_offset_y[sprite_idx][image_cnt] = ypos+2;
		image_width[sprite_idx][image_cnt] = 17;
		image_height[sprite_idx][image_cnt] = 32;									
		image_cnt++;
		xpos += image_width[sprite_idx][image_cnt-1]+15;
		image_offset_x[sprite_idx][image_cnt] = xpos;
		image_offset_y[sprite_idx][image_cnt] = ypos+1;
		image_width[sprite_idx][image_cnt] = 31;
		image_height[sprite_idx][image_cnt] = 34;									
		image_cnt++;
		xpos += image_width[sprite_idx][image_cnt-1]+19;
		image_offset_x[sprite_idx][image_cnt] = xpos;
		image_offset_y[sprite_idx][image_cnt] = ypos+7;
		image_width[sprite_idx][image_cnt] = 25;
		image_height[sprite_idx][image_cnt] = 29;									
		image_cnt++;
		xpos += image_width[sprite_idx][image_cnt-1]+9;
		image_offset_x[sprite_idx][image_cnt] = xpos;
		image_offset_y[sprite_idx][image_cnt] = ypos+4;
		image_width[sprite_idx][image_cnt] = 17;
		image_height[sprite_idx][image_cnt] = 29;	
		
			image_cnt = 0;
			sprite_idx = 40;
			xpos = 433;
			ypos = 59;
			image_offset_x[sprite_idx][image_cnt] = xpos;
			image_offset_y[sprite_idx][image_cnt] = ypos;
			image_width[sprite_idx][image_cnt] = 58;
			image_height[sprite_idx][image_cnt] = 60;		
			image_cnt++;
			xpos = 378;
			ypos = 123;
			image_offset_x[sprite_idx][image_cnt] = xpos;
			image_offset_y[sprite_idx][image_cnt] = ypos;
			image_width[sprite_idx][image_cnt] = 56;
			image_height[sprite_idx][image_cnt] = 55;									
			image_cnt++;
			xpos = 450;
			ypos = 124;
			image_offset_x[sprite_idx][image_cnt] = xpos;
			image_offset_y[sprite_idx][image_cnt] = ypos;
			image_width[sprite_idx][image_cnt] = 55;
			image_height[sprite_idx][image_cnt] = 54;									
			image_cnt++;
			xpos = 370;
			ypos = 190;
			image_offset_x[sprite_idx][image_cnt] = xpos;
			image_offset_y[sprite_idx][image_cnt] = ypos;
			image_width[sprite_idx][image_cnt] = 63;
			image_height[sprite_idx][image_cnt] = 37;									
			image_cnt++;
			xpos = 452;
			ypos = 191;
			image_offset_x[sprite_idx][image_cnt] = xpos;
			image_offset_y[sprite_idx][image_cnt] = ypos;
			image_width[sprite_idx][image_cnt] = 30;
			image_height[sprite_idx][image_cnt] = 32;
				
				image_cnt = 0;
				sprite_idx = 41;
				xpos = 161;
				ypos = 187;
				image_offset_x[sprite_idx][image_cnt] = xpos;
				image_offset_y[sprite_idx][image_cnt] = ypos;
				image_width[sprite_idx][image_cnt] = 29;
				image_height[sprite_idx][image_cnt] = 29;		
				image_cnt++;
				xpos = 198;
				ypos = 186;
				image_offset_x[sprite_idx][image_cnt] = xpos;
				image_offset_y[sprite_idx][image_cnt] = ypos;
				image_width[sprite_idx][image_cnt] = 26;
				image_height[sprite_idx][image_cnt] = 42;									
				image_cnt++;
				xpos = 230;
				ypos = 188;
				image_offset_x[sprite_idx][image_cnt] = xpos;
				image_offset_y[sprite_idx][image_cnt] = ypos;
				image_width[sprite_idx][image_cnt] = 34;
				image_height[sprite_idx][image_cnt] = 30;									
				image_cnt++;
				xpos = 270;
				ypos = 188;
				image_offset_x[sprite_idx][image_cnt] = xpos;
				image_offset_y[sprite_idx][image_cnt] = ypos;
				image_width[sprite_idx][image_cnt] = 31;
				image_height[sprite_idx][image_cnt] = 30;
		
		sprite_idx = 43;
		// In these loops every frame of a sprite gets the same rectangle. The loop count decides
		// how many frame slots are filled (10 here) and must stay within the second dimension of
		// the image tables.
		for (int i = 0; i < 10; i++)
		{
			image_offset_x[sprite_idx][i] = 28;
			image_offset_y[sprite_idx][i] = 60;
			image_width[sprite_idx][i] = 384;
			image_height[sprite_idx][i] = 196;
		}		

		sprite_idx = 44;
		for (int i = 0; i < 7; i++)
		{
			image_offset_x[sprite_idx][i] = 28;
			image_offset_y[sprite_idx][i] = 60;
			image_width[sprite_idx][i] = 481;
			image_height[sprite_idx][i] = 196;
		}		

		sprite_idx = 46;
		for (int i = 0; i < 10; i++)
		{
			image_offset_x[sprite_idx][i] = 28;
			image_offset_y[sprite_idx][i] = 60;
			image_width[sprite_idx][i] = 481;
			image_height[sprite_idx][i] = 196;
		}		

		sprite_idx = 58;
		for (int i = 0; i < 8; i++)
		{
			image_offset_x[sprite_idx][i] = 0;
			image_offset_y[sprite_idx][i] = 60;
			image_width[sprite_idx][i] = 500;
			image_height[sprite_idx][i] = 196;
		}

		sprite_idx = 59;
		for (int i = 0; i < 8; i++)
		{
			image_offset_x[sprite_idx][i] = 0;
			image_offset_y[sprite_idx][i] = 0;
			image_width[sprite_idx][i] = 256;
			image_height[sprite_idx][i] = 128;
		}				

		sprite_idx = 8;
		for (int i = 0; i < 10; i++)
		{
			image_offset_x[sprite_idx][i] = 6;
			image_offset_y[sprite_idx][i] = 40;
			image_width[sprite_idx][i] = 248;
			image_height[sprite_idx][i] = 367;
		}		

		sprite_idx = 47;
		for (int i = 0; i < 6; i++)
		{
			image_offset_x[sprite_idx][i] = 6;
			image_offset_y[sprite_idx][i] = 95;
			image_width[sprite_idx][i] = 248;
			image_height[sprite_idx][i] = 367;
		}		

		sprite_idx = 48;
		for (int i = 0; i < 10; i++)
		{
			image_offset_x[sprite_idx][i] = 6;
			image_offset_y[sprite_idx][i] = 40;
			image_width[sprite_idx][i] = 248;
			image_height[sprite_idx][i] = 367;
		}

		sprite_idx = 53;
		for (int i = 0; i < 10; i++)
		{
			image_offset_x[sprite_idx][i] = 6;
			image_offset_y[sprite_idx][i] = 40;
			image_width[sprite_idx][i] = 248;
			image_height[sprite_idx][i] = 367;
		}		

		sprite_idx = 51;
		for (int i = 0; i < 5; i++)
		{
			image_offset_x[sprite_idx][i] = 0;
			image_offset_y[sprite_idx][i] = 10;
			image_width[sprite_idx][i] = 255;
			image_height[sprite_idx][i] = 397;
		}
		
		sprite_idx = 54;
		image_offset_x[sprite_idx][0] = 528;
		image_offset_y[sprite_idx][0] = 426;
		image_width[sprite_idx][0] = 130;
		image_height[sprite_idx][0] = 38;
			
			image_cnt = 0;
			sprite_idx = 60;
			image_offset_x[sprite_idx][image_cnt] = 2;
			image_offset_y[sprite_idx][image_cnt] = 195;
			image_width[sprite_idx][image_cnt] = 78;
			image_height[sprite_idx][image_cnt] = 61;		
			image_cnt++;
			image_offset_x[sprite_idx][image_cnt] = 84;
			image_offset_y[sprite_idx][image_cnt] = 195;
			image_width[sprite_idx][image_cnt] = 78;
			image_height[sprite_idx][image_cnt] = 61;									
			image_cnt++;
			image_offset_x[sprite_idx][image_cnt] = 174;
			image_offset_y[sprite_idx][image_cnt] = 195;
			image_width[sprite_idx][image_cnt] = 78;
			image_height[sprite_idx][image_cnt] = 61;									
			image_cnt++;
			image_offset_x[sprite_idx][image_cnt] = 259;
			image_offset_y[sprite_idx][image_cnt] = 195;
			image_width[sprite_idx][image_cnt] = 78;
			image_height[sprite_idx][image_cnt] = 61;									
			image_cnt++;
			image_offset_x[sprite_idx][image_cnt] = 352;
			image_offset_y[sprite_idx][image_cnt] = 195;
			image_width[sprite_idx][image_cnt] = 78;
			image_height[sprite_idx][image_cnt] = 61;									
			image_cnt++;
			image_offset_x[sprite_idx][image_cnt] = 2;
			image_offset_y[sprite_idx][image_cnt] = 266;
			image_width[sprite_idx][image_cnt] = 78;
			image_height[sprite_idx][image_cnt] = 61;		

				image_cnt = 0;
				sprite_idx = 61;
				image_offset_x[sprite_idx][image_cnt] = 11;
				image_offset_y[sprite_idx][image_cnt] = 6;
				image_width[sprite_idx][image_cnt] = 125;
				image_height[sprite_idx][image_cnt] = 117;		
				image_cnt++;
				image_offset_x[sprite_idx][image_cnt] = 137;
				image_offset_y[sprite_idx][image_cnt] = 6;
				image_width[sprite_idx][image_cnt] = 125;
				image_height[sprite_idx][image_cnt] = 117;										
				image_cnt++;
				image_offset_x[sprite_idx][image_cnt] = 262;
				image_offset_y[sprite_idx][image_cnt] = 6;
				image_width[sprite_idx][image_cnt] = 125;
				image_height[sprite_idx][image_cnt] = 117;										
				image_cnt++;
				image_offset_x[sprite_idx][image_cnt] = 383;
				image_offset_y[sprite_idx][image_cnt] = 6;
				image_width[sprite_idx][image_cnt] = 125;
				image_height[sprite_idx][image_cnt] = 117;										
				image_cnt++;
				image_offset_x[sprite_idx][image_cnt] = 501;
				image_offset_y[sprite_idx][image_cnt] = 6;
				image_width[sprite_idx][image_cnt] = 125;
				image_height[sprite_idx][image_cnt] = 117;										
				image_cnt++;
				image_offset_x[sprite_idx][image_cnt] = 618;
				image_offset_y[sprite_idx][image_cnt] = 6;
				image_width[sprite_idx][image_cnt] = 125;
				image_height[sprite_idx][image_cnt] = 117;										
				image_cnt++;
				image_offset_x[sprite_idx][image_cnt] = 735;
				image_offset_y[sprite_idx][image_cnt] = 6;
				image_width[sprite_idx][image_cnt] = 125;
				image_height[sprite_idx][image_cnt] = 117;										
				image_cnt++;
				image_offset_x[sprite_idx][image_cnt] = 853;
				image_offset_y[sprite_idx][image_cnt] = 6;
				image_width[sprite_idx][image_cnt] = 125;
				image_height[sprite_idx][image_cnt] = 117;										
				image_cnt++;
				image_offset_x[sprite_idx][image_cnt] = 10;
				image_offset_y[sprite_idx][image_cnt] = 129;
				image_width[sprite_idx][image_cnt] = 125;
				image_height[sprite_idx][image_cnt] = 117;										
				image_cnt++;
				image_offset_x[sprite_idx][image_cnt] = 152;
				image_offset_y[sprite_idx][image_cnt] = 129;
				image_width[sprite_idx][image_cnt] = 125;
				image_height[sprite_idx][image_cnt] = 117;
			
		/*----------------------------------------------------------------------------
			ENEMIES
		  ----------------------------------------------------------------------------*/
		image_cnt = 0;
		sprite_idx = 45;
		image_offset_x[sprite_idx][image_cnt] = 14;
		image_offset_y[sprite_idx][image_cnt] = 235;
		image_width[sprite_idx][image_cnt] = 49;
		image_height[sprite_idx][image_cnt] = 37;	
		image_cnt++;
		image_offset_x[sprite_idx][image_cnt] = 2;
		image_offset_y[sprite_idx][image_cnt] = 300;
		image_width[sprite_idx][image_cnt] = 76;
		image_height[sprite_idx][image_cnt] = 56;
		image_cnt++;
		image_offset_x[sprite_idx][image_cnt] = 74;
		image_offset_y[sprite_idx][image_cnt] = 237;
		image_width[sprite_idx][image_cnt] = 41;
		image_height[sprite_idx][image_cnt] = 61;
		
		image_cnt++;
		image_offset_x[sprite_idx][image_cnt] = 129;
		image_offset_y[sprite_idx][image_cnt] = 233;
		image_width[sprite_idx][image_cnt] = 88;
		image_height[sprite_idx][image_cnt] = 28;
		image_cnt++;
		image_offset_x[sprite_idx][image_cnt] = 143;
		image_offset_y[sprite_idx][image_cnt] = 283;
		image_width[sprite_idx][image_cnt] = 50;
		image_height[sprite_idx][image_cnt] = 56;

		sprite_idx = 56;
		image_cnt = 0;
		image_offset_x[sprite_idx][image_cnt] = 240;
		image_offset_y[sprite_idx][image_cnt] = 236;
		image_width[sprite_idx][image_cnt] = 58;
		image_height[sprite_idx][image_cnt] = 55;	
		image_cnt++;
		image_offset_x[sprite_idx][image_cnt] = 309;
		image_offset_y[sprite_idx][image_cnt] = 232;
		image_width[sprite_idx][image_cnt] = 86;
		image_height[sprite_idx][image_cnt] = 57;
		image_cnt++;
		image_offset_x[sprite_idx][image_cnt] = 279;
		image_offset_y[sprite_idx][image_cnt] = 296;
		image_width[sprite_idx][image_cnt] = 75;
		image_height[sprite_idx][image_cnt] = 71;
		image_cnt++;
		image_offset_x[sprite_idx][image_cnt] = 410;
		image_offset_y[sprite_idx][image_cnt] = 251;
		image_width[sprite_idx][image_cnt] = 65;
		image_height[sprite_idx][image_cnt] = 68;
		image_cnt++;
		image_offset_x[sprite_idx][image_cnt] = 210;
		image_offset_y[sprite_idx][image_cnt] = 299;
		image_width[sprite_idx][image_cnt] = 58;
		image_height[sprite_idx][image_cnt] = 56;
		
		image_cnt = 0;
		sprite_idx = 57;
		image_offset_x[sprite_idx][image_cnt] = 14;
		image_offset_y[sprite_idx][image_cnt] = 365;
		image_width[sprite_idx][image_cnt] = 34;
		image_height[sprite_idx][image_cnt] = 41;	
		image_cnt++;
		image_offset_x[sprite_idx][image_cnt] = 55;
		image_offset_y[sprite_idx][image_cnt] = 364;
		image_width[sprite_idx][image_cnt] = 42;
		image_height[sprite_idx][image_cnt] = 40;
		image_cnt++;
		image_offset_x[sprite_idx][image_cnt] = 16;
		image_offset_y[sprite_idx][image_cnt] = 408;
		image_width[sprite_idx][image_cnt] = 33;
		image_height[sprite_idx][image_cnt] = 39;
		image_cnt++;
		image_offset_x[sprite_idx][image_cnt] = 55;
		image_offset_y[sprite_idx][image_cnt] = 407;
		image_width[sprite_idx][image_cnt] = 44;
		image_height[sprite_idx][image_cnt] = 39;
		
		// 4 x 4 grid of frames.
		image_cnt = 0;
		sprite_idx = 29;
		ypos = 0;
		// Row-major 4 x 4 grid: frame n sits at x = 128 * (n % 4), y = 104 * (n / 4). Frames are
		// 100 high, which leaves 4 pixels between rows. Frame 15 is at (384, 312).
		for (int i = 0; i < 4; i++)
		{
			xpos = 0;
			for (int j = 0; j < 4; j++)
			{
				image_offset_x[sprite_idx][image_cnt] = xpos;
				image_offset_y[sprite_idx][image_cnt] = ypos;
				image_width[sprite_idx][image_cnt] = 128;
				image_height[sprite_idx][image_cnt] = 100;		
				image_cnt++;
				xpos += 128;
			}
			ypos += 104;
		}	

		sprite_idx = 23;
		image_offset_x[sprite_idx][0] = 396;
		image_offset_y[sprite_idx][0] = 67;
		image_width[sprite_idx][0] = 116;
		image_height[sprite_idx][0] = 115;

		// Create the player sprite and centre the scroll position on it.
		float x1 = 0.0f * JumpinJason.total_rendering_scale;
		// x1 and y1 are scaled by total_rendering_scale. With that scale at 1 the player starts at
		// (0, 140).
		float y1 = 140.0f * JumpinJason.total_rendering_scale;
		int type = 9;
		player_scale = 1.71f * JumpinJason.total_rendering_scale;
		// Read before addSprite, so it holds the shape count from before the player is added. It
		// matches the player's slot only while addSprite places the new shape at the end.
		player_sprite_idx = JumpinJason.mWorld.getNumSpriteShapes();
		// player_scale already includes total_rendering_scale. With every screen scale and aspect
		// at 1 and total_rendering_scale 1, width = 80 * 0.77 * 1.71 = 105.336 and height = 160 *
		// 0.7 * 1.71 = 191.52. Width is divided by screen_aspect_y while height is not, so the two
		// respond differently to the aspect.
		float player_width = 80*JumpinJason.screen_scale_x*0.77f/JumpinJason.screen_aspect_y*player_scale;
		float player_height = 160*JumpinJason.screen_scale_y*0.7f*player_scale;
		JumpinJason.mWorld.addSprite(x1, y1, x1 + player_width, y1 + player_height, type);
		// Scroll is zeroed before setScrollPosition, so it starts from the origin rather than from
		// a value left by an earlier run.
		JumpinJason.scroll_x = 0.0f;
		JumpinJason.scroll_y = 0.0f;
		// The position is read back from the world instead of reusing x1 and y1, so the scroll
		// follows where the world actually placed the sprite.
		x1 = JumpinJason.mWorld.getPositionX(player_sprite_idx);
		y1 = JumpinJason.mWorld.getPositionY(player_sprite_idx);
		setScrollPosition(x1, y1);
	}

}
