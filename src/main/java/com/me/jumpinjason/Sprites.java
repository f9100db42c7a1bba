package com.me.jumpinjason;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;

import java.util.Random;

/**
 * All sprite state is kept in static parallel arrays, so the whole game shares one copy. A sprite
 * is a slot number, and index i in each per-sprite array (xpos, ypos, health, current_image and so
 * on) describes the same sprite.
 */
public class Sprites {
	
	/**
	 * Type codes run from 0 to 61 with no gaps or repeats. A new type needs an unused value,
	 * because two types sharing a number cannot be told apart.
	 */
	public static final int SPRITE_TYPE_LETTERS = 0;
	public static final int SPRITE_TYPE_COIN = 1;
	public static final int SPRITE_TYPE_ELEVATOR = 2;
	public static final int SPRITE_TYPE_TRIGGER1 = 3;
	public static final int SPRITE_TYPE_BOX = 4; 
	public static final int SPRITE_TYPE_SMALL_BULLET = 5;
	public static final int SPRITE_TYPE_GRASSHOPPER = 6;
	public static final int SPRITE_TYPE_SNAKE = 7;
    public static final int SPRITE_TYPE_BEAR = 8;
	public static final int SPRITE_TYPE_PLAYER = 9;
	public static final int SPRITE_TYPE_STAR = 10;
	public static final int SPRITE_TYPE_NUMBERS = 11;
	public static final int SPRITE_TYPE_GIFTBOX_HEART = 12;
	public static final int SPRITE_TYPE_GIFTBOX_GUN = 13;
    public static final int SPRITE_TYPE_POWERUP_HEART = 14;
    public static final int SPRITE_TYPE_MOSQUITO = 15;
    public static final int SPRITE_TYPE_ICE_BLOCK = 16;
    public static final int SPRITE_TYPE_SMALL_ROCK = 17;
    public static final int SPRITE_TYPE_HORI_MOVE_PLATFORM_1 = 18;
    public static final int SPRITE_TYPE_VERT_MOVE_PLATFORM_1 = 19;
    public static final int SPRITE_TYPE_PORCUPINE = 20;
    public static final int SPRITE_TYPE_SPIDER = 21;
    public static final int SPRITE_TYPE_TREE_STUMP = 22;
    public static final int SPRITE_TYPE_SHOT_ICON = 23;
    public static final int SPRITE_TYPE_BUSTER_MOLE = 24;
    public static final int SPRITE_TYPE_MOLE_SHOT = 25;
    public static final int SPRITE_TYPE_SOLDIER = 26;
    public static final int SPRITE_TYPE_SMALL_ENEMY_BULLET = 27;
    public static final int SPRITE_TYPE_TEST_BLOCKED_SHOT = 28;
    public static final int SPRITE_TYPE_EXPLOSION_1 = 29;
    public static final int SPRITE_TYPE_START_GRENADE = 30;
    public static final int SPRITE_TYPE_GRENADE = 31;
    public static final int SPRITE_TYPE_GRASS_HOP_BLOWN_UP = 32;
    public static final int SPRITE_TYPE_SMALL_FIRE = 33;
    public static final int SPRITE_TYPE_SMOKE = 34;
    public static final int SPRITE_TYPE_SNAKE_BLOWN_UP = 35;
    public static final int SPRITE_TYPE_MOSQUITO_BLOWN_UP = 36;
    public static final int SPRITE_TYPE_PORCUPINE_BLOWN_UP = 37;
    public static final int SPRITE_TYPE_SPIDER_BLOWN_UP = 38;
    public static final int SPRITE_TYPE_SOLDIER_BLOWN_UP = 39;
    public static final int SPRITE_TYPE_MOLE_BLOWN_UP = 40;
    public static final int SPRITE_TYPE_BOX_BLOWN_UP = 41;
    public static final int SPRITE_TYPE_SPIKES = 42;
    public static final int SPRITE_TYPE_GORGON = 43;
    public static final int SPRITE_TYPE_GORGON_ATTACK = 44;
    public static final int SPRITE_TYPE_GORGON_BLOWN_UP = 45;
    public static final int SPRITE_TYPE_GORGON_TURNING = 46;
    public static final int SPRITE_TYPE_BEAR_ROAR = 47;
    public static final int SPRITE_TYPE_BEAR_JUMP = 48;
    public static final int SPRITE_TYPE_BEAR_THROW = 49;
    public static final int SPRITE_TYPE_BEAR_ATTACK = 50;
    public static final int SPRITE_TYPE_BEAR_DEATH = 51;
    public static final int SPRITE_TYPE_BACKGROUND_1 = 52;    
    public static final int SPRITE_TYPE_BEAR_RUN = 53;
    public static final int SPRITE_TYPE_ROCKET_GRENADE = 54;
    public static final int SPRITE_TYPE_PLASMA_SHOT = 55;
    public static final int SPRITE_TYPE_BEAR_BLOWN_UP = 56;
    public static final int SPRITE_TYPE_ICE_BLOCK_BLOWN_UP = 57;
    public static final int SPRITE_TYPE_GORGON_DEATH = 58;
    public static final int SPRITE_TYPE_GORGON_DEATH_GOO = 59;
    public static final int SPRITE_TYPE_PLAYER_DEATH = 60;
    public static final int SPRITE_TYPE_GEM = 61;


    

    
    /**
     * None of these three codes is 0, so 0 stays distinct from all of them.
     */
    public static final int OFF_THE_EDGE = 3;
    public static final int BUMPING_SPRITE = 1;
    public static final int BUMPING_WALL = 2;
    
    
    
    
    
    public static final int SPRITE_ACTION_ANIMATE_1 = 1;
    public static final int SPRITE_ACTION_ANIMATE_2 = 2;
    public static final int SPRITE_ACTION_ANIMATE_3 = 3;
    /**
     * These are set well above the animation steps 1 to 3. More animation steps can then be added
     * without colliding with them.
     */
    public static final int SPRITE_ACTION_COMPLETE_LEVEL = 98;
    public static final int SPRITE_ACTION_DELETE_SPRITE = 99;
    
    /**
     * This sizes every per-sprite array when the class loads, so valid slots are 0 to 199. Raising
     * it also grows each image table below by 20 entries per slot. For example, image_offset_x
     * holds 200 x 20 = 4000 ints.
     */
    public static final int MAX_SPRITES = 200;	
    public static final int MAX_REPLACE_SPRITES = 5;
    public static final int MAX_SPRITE_IMAGES = 20;
	public static final int MAX_PLAYER_STANCES = 10;
	public static final int MAX_PLAYER_STANCE_IMAGES = 10;
	/**
	 * Stance values index the first dimension of the player_image_* tables, so they must stay
	 * below MAX_PLAYER_STANCES (10). With no initializer, player_stance starts at 0, which is
	 * PLAYER_STANCE_WALKING.
	 */
	public static final int PLAYER_STANCE_WALKING = 0;
	public static final int PLAYER_STANCE_JUMP = 1;
	public static final int PLAYER_STANCE_SHOOTING = 2;
	public static final int PLAYER_STANCE_PISTOL = 3;
	public static final int PLAYER_STANCE_MACHINE_GUN = 4;
	public static final int PLAYER_STANCE_HEAVY_MACHINE_GUN = 5;
	public static final int PLAYER_STANCE_GRENADE_THROW = 6;
	public static final int PLAYER_STANCE_RPG = 7;
	public static final int PLAYER_STANCE_PLASMA_RIFLE = 8;

	public static final int MAX_BEAR_WALK_IMAGES = 10;
	public static final int MAX_BEAR_JUMP_IMAGES = 10;
	public static final int MAX_BEAR_RUN_IMAGES = 10;
	public static final int MAX_BEAR_ROAR_IMAGES = 6;
	public static final int MAX_BEAR_DEAD_IMAGES = 5;
	
	
	
	public static final int MAX_ROCK_OBJECTS = 20;
	public static final int MAX_ANIMATED_SPRITES = 2000;
	/**
	 * These values overlap SPRITE_TYPE_* numerically (0 is both SPRITE_TYPE_LETTERS and
	 * ANIM_SPRITE_TYPE_SPARKLERS). A stored number is therefore only meaningful if you know which
	 * set it came from.
	 */
	public static final int ANIM_SPRITE_TYPE_SPARKLERS = 0;
	public static final int ANIM_SPRITE_TYPE_LEVEL_COMPLETE = 1;
	public static final int ANIM_SPRITE_TYPE_CHALLENGE_STAR = 2;
	public static final int ANIM_SPRITE_TYPE_LEVEL_FAILED = 3;
	public static final int ANIM_SPRITE_TYPE_BULLET_HIT = 4;
	public static final int ANIM_SPRITE_TYPE_GRENADE_SMOKE = 5;
	public static final int ANIM_SPRITE_TYPE_SMALL_FIRE = 6;
	public static final int ANIM_SPRITE_TYPE_SMOKE = 7;
	public static final int ANIM_SPRITE_TYPE_SCORE = 8;
	public static final int ANIM_SPRITE_TYPE_HIGHSCORE_MEDAL = 9;	

	public static final int MAX_PLAYER_SHOTS = 100;
	public static final int MAX_ENEMY_SHOTS = 100;    
	public static final int MAX_ENEMY_LASER_SHOTS = 5;
	
    /**
     * Being static, these outlive any single screen. A libGDX ShapeRenderer or Mesh holds native
     * resources that are only released by dispose(). Until assigned, both are null.
     */
    static ShapeRenderer shape_renderer;
    static float last_x_pos, last_y_pos;
    static float player_x;
    static float player_y;
    /**
     * Fields given no initializer in this block still start at 0, false or null by Java default.
     * The explicit zeros change nothing.
     */
    static float player_move_amt = 0;
    static int player_image_idx;
    static int player_sprite_idx = 0;
    static int player_stance;
    static long player_move_time = 0;
    static boolean look_left_flag;
    // play states and coordinates
    static float cannon_x = 0,cannon_y = 0;
    static long start_fps_time = 0;
    static int total_frames = 0;
    static int total_fps = 0;
    /**
     * Each table is [stance][frame], 10 x 10. Any entry not filled in stays 0, so a frame read
     * before it is set has zero offset and size.
     */
    /**
     * Player frame rectangles, indexed [stance][frame]; init fills stances 0 to 8.
     */
    /**
     * Player image tables indexed [stance][image]. A weapon number is also used as a stance row.
     */
    public static int [][]player_image_offset_x =  new int [MAX_PLAYER_STANCES][MAX_PLAYER_STANCE_IMAGES];
    public static int [][]player_image_offset_y =  new int [MAX_PLAYER_STANCES][MAX_PLAYER_STANCE_IMAGES];
    public static int [][]player_image_width =  new int [MAX_PLAYER_STANCES][MAX_PLAYER_STANCE_IMAGES];
    public static int [][]player_image_height =  new int [MAX_PLAYER_STANCES][MAX_PLAYER_STANCE_IMAGES];
    static long start_on_ground_time = 0;
    /**
     * 0 means not touching a wall. Otherwise it holds the ms time of first contact in the current
     * airborne spell.
     */
    static long start_hit_wall_time = 0;
    static long last_jump_time = 0;
    static long bumping_object_start_timer = 0;
    static boolean jumping = false;
    static boolean falling = false;
    static boolean bumping_object = false;
    static int fire_count = 0;
    static long last_move_left_time = 0;
    static long last_move_right_time = 0;
    static long hit_player_time = 0;
    /**
     * Time of the last red-tint toggle, in ms.
     */
    static long hit_player_flash_time = 0;
    static boolean hit_player = false;   
    /**
     * initial_velocity_y and the other uninitialized floats start at 0.0f.
     */
    static float initial_velocity_y;
    static float green_float = 0.0f,red_float = 0.0f,blue_float = 0.0f;    
    static float beam_offset_x;
    static float beam_offset_y;

    static int fire_x = 0;
    static int fire_y = 0;
    static int fire_height;
    static int fire_width;
    static boolean fire_on = false;
    static float player_scale;

    // laser beam mesh and its vertex data
    static Mesh mesh = null;

    /**
     * Degrees. 180 is added when the player faces left.
     */
    static float player_shooting_angle = 0;
    // This is the last thing that the player was doing.  Used for determining stance when fire key is released.
    static int last_player_direction;
    static float shot_rotation;

    
    /**
     * The counter starts at 0 and the array holds MAX_PLAYER_SHOTS entries. Indexing with the
     * counter once it reaches 100 throws ArrayIndexOutOfBoundsException. The same bound applies to
     * num_enemy_shots.
     */
    // number of player bullets on screen
    public static int num_player_shots = 0;
    // index into SpriteAttributes for a shot
    public static int [] player_shot_idx = new int[MAX_PLAYER_SHOTS];
    // number of enemy bullets on screen
    public static int num_enemy_shots = 0;
    /**
     * Valid only up to num_enemy_shots, and rebuilt every frame.
     */
    public static int [] enemy_shot_idx = new int[MAX_ENEMY_SHOTS];
    /**
     * The four enemy_laser_* arrays are read together at one index for a laser's two end points.
     * None of them holds more than MAX_ENEMY_LASER_SHOTS (5) lasers.
     */
    public static int num_enemy_lasers = 0;
    public static float [] enemy_laser_x1 = new float[MAX_ENEMY_LASER_SHOTS];
    public static float [] enemy_laser_y1 = new float[MAX_ENEMY_LASER_SHOTS];
    public static float [] enemy_laser_x2 = new float[MAX_ENEMY_LASER_SHOTS];
    public static float [] enemy_laser_y2 = new float[MAX_ENEMY_LASER_SHOTS];

    /**
     * The replace_sprite_* arrays are parallel and each holds MAX_REPLACE_SPRITES (5) entries, so
     * this count has the same upper bound.
     */
    public static int num_replace_sprite = 0;
    /**
     * rock_idx has MAX_ROCK_OBJECTS (20) slots, which bounds this count.
     */
    public static int num_rocks = 0;
    /**
     * Valid only up to num_rocks, and rebuilt every frame.
     */
    public static int [] rock_idx = new int[MAX_ROCK_OBJECTS];
    
    
    static float check_floor_y = 0;
    /**
     * Unset, this is 0, the same as any int field here.
     */
    /**
     * Compared against 0 or 1 with the moving flags to slow the walk cycle.
     */
    static int on_moving_platform_direction; //left / right
    static int on_moving_platform_vertical = 0;
    static float moving_platform_move_x = 0;

    
    /**
     * Frame rectangles for other sprites, indexed [sprite index][frame]. init writes only the
     * sprite indices it names and leaves other rows untouched.
     */
    public static int [][] image_offset_x =  new int [MAX_SPRITES][MAX_SPRITE_IMAGES]; 
    public static int [][] image_offset_y =  new int [MAX_SPRITES][MAX_SPRITE_IMAGES];
    public static int [][] image_width = new int [MAX_SPRITES][MAX_SPRITE_IMAGES]; 
    public static int [][] image_height = new int [MAX_SPRITES][MAX_SPRITE_IMAGES];

	
    /**
     * Java zero-fills new arrays. An unused or never-initialized slot therefore reads as position
     * 0,0, size 0, health 0 and direction 0.
     */
    public static float [] xpos = new float [MAX_SPRITES];
	public static float [] ypos = new float [MAX_SPRITES];
	public static float [] width = new float [MAX_SPRITES];
	public static float [] height = new float [MAX_SPRITES];
    /**
     * Degrees, kept per sprite between frames.
     */
    public static float [] rotation = new float [MAX_SPRITES];
    /**
     * Rotation in degrees for shot sprites.
     */
    public static float [] angle = new float [MAX_SPRITES];
    public static float [] move_x = new float [MAX_SPRITES];
    public static float [] move_y = new float [MAX_SPRITES];
    public static float [] start_platform_pos = new float [MAX_SPRITES];
    /**
     * Degrees, stepped by 20 per frame while spinning.
     */
    static float spinning_player_rotation = 0.0f;    
	static float spinning_sprite_rotation = 0;
	
	/**
	 * These are single per-sprite values, not per-frame like image_offset_x, so a slot has only
	 * one adjustment that applies across all its frames.
	 */
	public static int [] image_offset_x_adj = new int [MAX_SPRITES];
	public static int [] image_offset_y_adj = new int [MAX_SPRITES];
	public static int [] image_width_adj = new int [MAX_SPRITES]; 
	public static int [] image_height_adj = new int [MAX_SPRITES];

	/**
	 * Per-sprite state, one entry per sprite slot; init resets slots 0 to 199.
	 */
	public static long [] start_move_time = new long [MAX_SPRITES];
	public static long [] start_move_time2 = new long [MAX_SPRITES];
	public static long [] start_move_time3 = new long [MAX_SPRITES];
	public static int [] start_image = new int [MAX_SPRITES];
	public static int [] current_action = new int [MAX_SPRITES];
	public static int [] current_action2 = new int [MAX_SPRITES];
	public static int [] current_action3 = new int [MAX_SPRITES];
	public static int [] current_image = new int [MAX_SPRITES];
	public static int [] current_image2 = new int [MAX_SPRITES];
	public static int [] direction = new int [MAX_SPRITES];
	
	public static float [] health = new float [MAX_SPRITES];
	/**
	 * boolean arrays start all false, so no sprite counts as hit, spotted or flashing until set.
	 */
	public static boolean [] been_hit = new boolean [MAX_SPRITES];
	// points awarded when killing sprite
	public static int [] points = new int [MAX_SPRITES];
	public static float [] max_health = new float [MAX_SPRITES];
	
	public static boolean [] player_spotted = new boolean [MAX_SPRITES];
	public static boolean [] shot_blocked = new boolean[MAX_SPRITES];
	public static int [] enemy_who_fired_idx = new int[MAX_SPRITES];
	public static float [] damage = new float [MAX_SPRITES];
	
	public static int [] firing_stance = new int[MAX_SPRITES];
	public static int [] firing_weapon_type = new int[MAX_SPRITES];
	public static boolean [] firing_weapon = new boolean[MAX_SPRITES];
	/**
	 * Degrees. Flipped by 180 when drawing an arm facing left.
	 */
	public static float [] firing_angle = new float [MAX_SPRITES];
	public static float [] shot_target_x = new float [MAX_SPRITES];
	public static float [] shot_target_y = new float [MAX_SPRITES];
	
	public static boolean [] hit_enemy = new boolean[MAX_SPRITES];
	public static boolean [] enemy_falling= new boolean[MAX_SPRITES];
	
	public static boolean [] enemy_flash_on = new boolean[MAX_SPRITES];
	public static long [] enemy_flash_time = new long[MAX_SPRITES];
	public static long [] enemy_flash_duration = new long[MAX_SPRITES];
	
	public static long [] enemy_flash_total_time = new long[MAX_SPRITES];
	public static long [] enemy_flash_total_duration = new long[MAX_SPRITES];
	/**
	 * Alpha from 0 to 1. Values below 1 draw the sprite translucent.
	 */
	public static float [] fade_away = new float[MAX_SPRITES];
    public static float [] platform_move_x_amt = new float[MAX_SPRITES];
	static long laser_hit_time = 0;
	static long laser_hit_msg_time = 0;
	
	public static int [] replace_sprite_idx = new int [MAX_REPLACE_SPRITES];
	public static int [] replace_sprite_type = new int [MAX_REPLACE_SPRITES];
	public static float [] replace_sprite_offset_x = new float [MAX_REPLACE_SPRITES];
	
    /**
     * Every anim_* array is indexed 0 to MAX_ANIMATED_SPRITES - 1. num_animated_sprites must stay
     * within that range before it is used as an index. Each float array here is 2000 x 4 = 8000
     * bytes.
     */
    public static float [] anim_center_x = new float [MAX_ANIMATED_SPRITES];
    public static float [] anim_center_y = new float [MAX_ANIMATED_SPRITES];
    public static float [] anim_center_z = new float [MAX_ANIMATED_SPRITES];
    public static float [] anim_width = new float [MAX_ANIMATED_SPRITES];
    public static float [] anim_height = new float [MAX_ANIMATED_SPRITES];
    
    // animated sprite speed
    public static float [] anim_speed = new float [MAX_ANIMATED_SPRITES];
    // animated sprite direction
    public static float [] anim_direction = new float [MAX_ANIMATED_SPRITES];
    public static int  [] anim_image_offset_x = new int[MAX_ANIMATED_SPRITES];
    public static int  [] anim_image_offset_y = new int[MAX_ANIMATED_SPRITES];
    public static int  [] anim_image_width = new int[MAX_ANIMATED_SPRITES];
    public static int  [] anim_image_height = new int[MAX_ANIMATED_SPRITES];    
    // points shown by a score popup
    public static int  [] anim_hit_action = new int[MAX_ANIMATED_SPRITES];
    public static int  [] anim_type = new int[MAX_ANIMATED_SPRITES];
    // number of animated sprites
    public static int  num_animated_sprites = 0;
    
    // red component of animated sprite color
    public static float [] anim_color_red = new float [MAX_ANIMATED_SPRITES];
    // green component of animated sprite color
    public static float [] anim_color_green = new float [MAX_ANIMATED_SPRITES];
    // blue component of animated sprite color
    public static float [] anim_color_blue = new float [MAX_ANIMATED_SPRITES];
    // alpha value of animated sprite
    public static float [] anim_color_alpha = new float [MAX_ANIMATED_SPRITES];
    /**
     * In makeFire and makeSmoke these are filled from anim_color_* divided by 255.
     */
    // red component of display animated sprite color
    public static float [] anim_disp_red = new float [MAX_ANIMATED_SPRITES];
    // green component of display animated sprite color
    public static float [] anim_disp_green = new float [MAX_ANIMATED_SPRITES];
    // blue component of display animated sprite color
    public static float [] anim_disp_blue = new float [MAX_ANIMATED_SPRITES];
    // alpha value of display animated sprite
    public static float [] anim_disp_alpha = new float [MAX_ANIMATED_SPRITES];
    // start time of animation
    public static long  [] anim_start_time = new long[MAX_ANIMATED_SPRITES];
    // how long animation lasts
    public static long  [] anim_millisec_life_time = new long[MAX_ANIMATED_SPRITES];
    
    public static boolean [] anim_actions_finished = new boolean[MAX_ANIMATED_SPRITES];
    /**
     * display_vertices has the same length as vertices, so one can be copied into the other index
     * for index.
     */
    static float vertices[] = new float[24];    
    /**
     * Holds the four beam vertices at a stride of 6 floats, so it needs at least 20 entries.
     */
    static float display_vertices[] = new float[24];
    static float [][] coin_d_new_x = new float[41][5];
    static float [][] coin_d_new_y = new float[41][5];
    static float [][] coin_d_new_z = new float[41][5];

    static long start_shot_time = 0;
    
    static boolean flash_player_on = false;
    static boolean grenade_exploding = false;
    static float rocket_grenade_angle = 0;
    static boolean stuck_on_wall = false;
    static boolean player_dead = false;
    // amount player moves on any given frame, regardless of keypresses
    static float move_x_amt;
    static boolean exit_door_open = false;
    static boolean moving_right = false, moving_left = false;
    static int objects_on_fire = 0;
    /**
     * -1 until an elevator shape (type 2) is found, then cached.
     */
    static int elevator_idx = 0;
    static float last_stance_x = 0;
    /**
     * Milliseconds the hit flash lasts after hit_player_time.
     */
    static long hit_flash_duration = 0;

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
		for (int i = 0; i < MAX_SPRITES; i++)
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
		player_stance = PLAYER_STANCE_WALKING;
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

		player_stance = PLAYER_STANCE_JUMP;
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

		player_stance = PLAYER_STANCE_SHOOTING;
        image_cnt = 0;
		xpos = 119;
		ypos = 110;
		player_image_offset_x[player_stance][image_cnt] = xpos;
		player_image_offset_y[player_stance][image_cnt] = ypos;
		player_image_width[player_stance][image_cnt] = 89;
		player_image_height[player_stance][image_cnt] = 74;	

		player_stance = PLAYER_STANCE_PISTOL;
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

		player_stance = PLAYER_STANCE_MACHINE_GUN;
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

		player_stance = PLAYER_STANCE_HEAVY_MACHINE_GUN;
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

		player_stance = PLAYER_STANCE_GRENADE_THROW;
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

		player_stance = PLAYER_STANCE_RPG;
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

		player_stance = PLAYER_STANCE_PLASMA_RIFLE;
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
		player_stance = PLAYER_STANCE_WALKING;
        // player_stance was left at 8 by the table above. The line before this sets it back to 0,
        // so init ends with stance 0.
        int sprite_idx = SPRITE_TYPE_SNAKE;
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
		sprite_idx = SPRITE_TYPE_GRASSHOPPER;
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

		sprite_idx = SPRITE_TYPE_ELEVATOR;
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

			sprite_idx = SPRITE_TYPE_GIFTBOX_HEART;
			image_offset_x[sprite_idx][0] = 330;
			image_offset_y[sprite_idx][0] = 360;
			image_width[sprite_idx][0] = 172;
			image_height[sprite_idx][0] = 150;
			image_offset_x[sprite_idx][1] = 2;
			image_offset_y[sprite_idx][1] = 366;
			image_width[sprite_idx][1] = 181;
			image_height[sprite_idx][1] = 96;

			sprite_idx = SPRITE_TYPE_MOSQUITO;
			image_offset_x[sprite_idx][0] = 170;
			image_offset_y[sprite_idx][0] = 139;
			image_width[sprite_idx][0] = 86;
			image_height[sprite_idx][0] = 63;
			image_offset_x[sprite_idx][1] = 263;
			image_offset_y[sprite_idx][1] = 159;
			image_width[sprite_idx][1] = 94;
			image_height[sprite_idx][1] = 14;

				sprite_idx = SPRITE_TYPE_PORCUPINE;
				image_offset_x[sprite_idx][0] = 1;
				image_offset_y[sprite_idx][0] = 2;
				image_width[sprite_idx][0] = 138;
				image_height[sprite_idx][0] = 115;
				image_offset_x[sprite_idx][1] = 155;
				image_offset_y[sprite_idx][1] = 1;
				image_width[sprite_idx][1] = 138;
				image_height[sprite_idx][1] = 115;
				
				sprite_idx = SPRITE_TYPE_SPIDER;
				image_offset_x[sprite_idx][0] = 0;
				image_offset_y[sprite_idx][0] = 1;
				image_width[sprite_idx][0] = 126;
				image_height[sprite_idx][0] = 127;
				image_offset_x[sprite_idx][1] = 129;
				image_offset_y[sprite_idx][1] = 1;
				image_width[sprite_idx][1] = 126;
				image_height[sprite_idx][1] = 127;
				
				sprite_idx = SPRITE_TYPE_BUSTER_MOLE;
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

				sprite_idx = SPRITE_TYPE_SOLDIER;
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
    			
    				sprite_idx = SPRITE_TYPE_START_GRENADE;
    				xpos = 266;
					ypos = 353;
					// Sprites 30 and 31 use the same rectangle.
					image_offset_x[sprite_idx][0] = xpos;
					image_offset_y[sprite_idx][0] = ypos; 
					image_width[sprite_idx][0] = 123;
					image_height[sprite_idx][0] = 143;	

						sprite_idx = SPRITE_TYPE_GRENADE;
						xpos = 266;
						ypos = 353;
						image_offset_x[sprite_idx][0] = xpos;
						image_offset_y[sprite_idx][0] = ypos; 
						image_width[sprite_idx][0] = 123;
						image_height[sprite_idx][0] = 143;		

				sprite_idx = SPRITE_TYPE_GRASS_HOP_BLOWN_UP;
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
				sprite_idx = SPRITE_TYPE_SNAKE_BLOWN_UP;
				image_offset_x[sprite_idx][image_cnt] = 421;
				image_offset_y[sprite_idx][image_cnt] = 7;
				image_width[sprite_idx][image_cnt] = 79;
				image_height[sprite_idx][image_cnt] = 44;														
				image_cnt = 0;
				sprite_idx = SPRITE_TYPE_MOSQUITO_BLOWN_UP;
				image_offset_x[sprite_idx][image_cnt] = 9;
				image_offset_y[sprite_idx][image_cnt] = 71;
				image_width[sprite_idx][image_cnt] = 133;
				image_height[sprite_idx][image_cnt] = 93;
	
		image_cnt = 0;
		sprite_idx = SPRITE_TYPE_PORCUPINE_BLOWN_UP;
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
		sprite_idx = SPRITE_TYPE_SPIDER_BLOWN_UP;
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
		sprite_idx = SPRITE_TYPE_SOLDIER_BLOWN_UP;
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
			sprite_idx = SPRITE_TYPE_MOLE_BLOWN_UP;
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
				sprite_idx = SPRITE_TYPE_BOX_BLOWN_UP;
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
		
		sprite_idx = SPRITE_TYPE_GORGON;
		// In these loops every frame of a sprite gets the same rectangle. The loop count decides
		// how many frame slots are filled (10 here) and must stay within the second dimension of
		// the image tables.
		for (int i = 0; i < GamePlay.MAX_GORGON_TEXTURES; i++)
		{
			image_offset_x[sprite_idx][i] = 28;
			image_offset_y[sprite_idx][i] = 60;
			image_width[sprite_idx][i] = 384;
			image_height[sprite_idx][i] = 196;
		}		

		sprite_idx = SPRITE_TYPE_GORGON_ATTACK;
		for (int i = 0; i < GamePlay.MAX_GORGON_ATTACK_TEXTURES; i++)
		{
			image_offset_x[sprite_idx][i] = 28;
			image_offset_y[sprite_idx][i] = 60;
			image_width[sprite_idx][i] = 481;
			image_height[sprite_idx][i] = 196;
		}		

		sprite_idx = SPRITE_TYPE_GORGON_TURNING;
		for (int i = 0; i < 10; i++)
		{
			image_offset_x[sprite_idx][i] = 28;
			image_offset_y[sprite_idx][i] = 60;
			image_width[sprite_idx][i] = 481;
			image_height[sprite_idx][i] = 196;
		}		

		sprite_idx = SPRITE_TYPE_GORGON_DEATH;
		for (int i = 0; i < GamePlay.MAX_GORGON_DEATH_TEXTURES; i++)
		{
			image_offset_x[sprite_idx][i] = 0;
			image_offset_y[sprite_idx][i] = 60;
			image_width[sprite_idx][i] = 500;
			image_height[sprite_idx][i] = 196;
		}

		sprite_idx = SPRITE_TYPE_GORGON_DEATH_GOO;
		for (int i = 0; i < GamePlay.MAX_GORGON_DEATH_GOO_TEXTURES; i++)
		{
			image_offset_x[sprite_idx][i] = 0;
			image_offset_y[sprite_idx][i] = 0;
			image_width[sprite_idx][i] = 256;
			image_height[sprite_idx][i] = 128;
		}				

		sprite_idx = SPRITE_TYPE_BEAR;
		for (int i = 0; i < MAX_BEAR_WALK_IMAGES; i++)
		{
			image_offset_x[sprite_idx][i] = 6;
			image_offset_y[sprite_idx][i] = 40;
			image_width[sprite_idx][i] = 248;
			image_height[sprite_idx][i] = 367;
		}		

		sprite_idx = SPRITE_TYPE_BEAR_ROAR;
		for (int i = 0; i < MAX_BEAR_ROAR_IMAGES; i++)
		{
			image_offset_x[sprite_idx][i] = 6;
			image_offset_y[sprite_idx][i] = 95;
			image_width[sprite_idx][i] = 248;
			image_height[sprite_idx][i] = 367;
		}		

		sprite_idx = SPRITE_TYPE_BEAR_JUMP;
		for (int i = 0; i < MAX_BEAR_JUMP_IMAGES; i++)
		{
			image_offset_x[sprite_idx][i] = 6;
			image_offset_y[sprite_idx][i] = 40;
			image_width[sprite_idx][i] = 248;
			image_height[sprite_idx][i] = 367;
		}

		sprite_idx = SPRITE_TYPE_BEAR_RUN;
		for (int i = 0; i < MAX_BEAR_RUN_IMAGES; i++)
		{
			image_offset_x[sprite_idx][i] = 6;
			image_offset_y[sprite_idx][i] = 40;
			image_width[sprite_idx][i] = 248;
			image_height[sprite_idx][i] = 367;
		}		

		sprite_idx = SPRITE_TYPE_BEAR_DEATH;
		for (int i = 0; i < MAX_BEAR_DEAD_IMAGES; i++)
		{
			image_offset_x[sprite_idx][i] = 0;
			image_offset_y[sprite_idx][i] = 10;
			image_width[sprite_idx][i] = 255;
			image_height[sprite_idx][i] = 397;
		}
		
		sprite_idx = SPRITE_TYPE_ROCKET_GRENADE;
		image_offset_x[sprite_idx][0] = 528;
		image_offset_y[sprite_idx][0] = 426;
		image_width[sprite_idx][0] = 130;
		image_height[sprite_idx][0] = 38;
			
			image_cnt = 0;
			sprite_idx = SPRITE_TYPE_PLAYER_DEATH;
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
				sprite_idx = SPRITE_TYPE_GEM;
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
		sprite_idx = SPRITE_TYPE_GORGON_BLOWN_UP;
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

		sprite_idx = SPRITE_TYPE_BEAR_BLOWN_UP;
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
		sprite_idx = SPRITE_TYPE_ICE_BLOCK_BLOWN_UP;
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
		sprite_idx = SPRITE_TYPE_EXPLOSION_1;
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

		sprite_idx = SPRITE_TYPE_SHOT_ICON;
		image_offset_x[sprite_idx][0] = 396;
		image_offset_y[sprite_idx][0] = 67;
		image_width[sprite_idx][0] = 116;
		image_height[sprite_idx][0] = 115;

		// Create the player sprite and centre the scroll position on it.
		float x1 = 0.0f * JumpinJason.total_rendering_scale;
		// x1 and y1 are scaled by total_rendering_scale. With that scale at 1 the player starts at
		// (0, 140).
		float y1 = 140.0f * JumpinJason.total_rendering_scale;
		int type = SPRITE_TYPE_PLAYER;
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


	public static void setScrollPosition(float x1,float y1)	{
		float scroll_x = JumpinJason.scroll_x;
		float scroll_y = JumpinJason.scroll_y;

		// Integer division: a width of 801 gives a centre of 400.
		float left_scroll_edge = Gdx.graphics.getWidth() / 2 - 200;
		float right_scroll_edge = Gdx.graphics.getWidth() / 2 - 200;
		float x2 = Gdx.graphics.getWidth() / 2 + x1 - scroll_x;
		// Keeps the target inside a vertical band 230 to 280 units (scaled) above the bottom edge;
		// for example, with screen_scale_y 1 and y2 = 300, scroll_y grows by 20.
		float y2 = Gdx.graphics.getHeight() / 2 + y1 - 260 * JumpinJason.screen_scale_y - scroll_y;

		if (x2 > right_scroll_edge)
			JumpinJason.scroll_x = JumpinJason.scroll_x + (x2 - right_scroll_edge);
		if (x2 < left_scroll_edge)
			JumpinJason.scroll_x = JumpinJason.scroll_x - (left_scroll_edge - x2);
		if (y2 > 280 * JumpinJason.screen_scale_y)
			JumpinJason.scroll_y = JumpinJason.scroll_y + (y2 - 280 * JumpinJason.screen_scale_y);
		if (y2 < 230 * JumpinJason.screen_scale_y)
			JumpinJason.scroll_y = JumpinJason.scroll_y - (230 * JumpinJason.screen_scale_y - y2);
		// This clamp runs after the band check, so at the bottom of the level the target can sit
		// below the band.
		if (JumpinJason.scroll_y < 0)
			JumpinJason.scroll_y = 0;
	}

	public static void ResetSpriteStartTimes() {
		long current_time = TimeUtils.millis();

		// Every start-time array must hold at least MAX_SPRITES entries.
		for (int i_reset = 0; i_reset < MAX_SPRITES; i_reset++) {       // initialize all spins
			start_move_time[i_reset] = current_time;
			start_move_time2[i_reset] = current_time;
			start_move_time3[i_reset] = current_time;
		}
	}

	public static void InitSpinningSprite() {
		// The flag makes this run only once. vertices and display_vertices need at least 24
		// floats, and the coin_d arrays need [40][4].
		if (!JumpinJason.spinning_sprite_initialized) {
			JumpinJason.spinning_sprite_initialized = true;
			mesh = new Mesh(true, 4, 4,
					new VertexAttribute(VertexAttributes.Usage.Position, 3, "a_position"),
					new VertexAttribute(VertexAttributes.Usage.ColorPacked, 4, "a_color"),
					new VertexAttribute(VertexAttributes.Usage.TextureCoordinates, 2,
							"a_texCoords"));

			float coin_scale_x = 0.5f;
			float coin_scale_y = 0.7f;
			//vertex 0
			vertices[0 * 6] = -0.1f * coin_scale_x;
			vertices[0 * 6 + 1] = -0.1f * coin_scale_y;
			vertices[0 * 6 + 2] = 0f;
			vertices[0 * 6 + 3] = Color.toFloatBits(255,255,255,255);
			vertices[0 * 6 + 4] = 0f;
			vertices[0 * 6 + 5] = 1f;
			//vertex 1
			vertices[1 * 6] = 0.1f * coin_scale_x;
			vertices[1 * 6 + 1] = -0.1f * coin_scale_y;
			vertices[1 * 6 + 2] = 0f;
			vertices[1 * 6 + 3] = Color.toFloatBits(255,255,255,255);
			vertices[1 * 6 + 4] = 1f;
			vertices[1 * 6 + 5] = 1f;
			//vertex 2
			vertices[2 * 6] = -0.1f * coin_scale_x;
			vertices[2 * 6 + 1] = 0.1f * coin_scale_y;
			vertices[2 * 6 + 2] = 0f;
			vertices[2 * 6 + 3] = Color.toFloatBits(255,255,255,255);
			vertices[2 * 6 + 4] = 0f;
			vertices[2 * 6 + 5] = 0f;
			//vertex 3
			vertices[3 * 6] = 0.1f * coin_scale_x;
			vertices[3 * 6 + 1] = 0.1f * coin_scale_y;
			vertices[3 * 6 + 2] = 0f;
			vertices[3 * 6 + 3] = Color.toFloatBits(255,255,255,255);
			vertices[3 * 6 + 4] = 1f;
			vertices[3 * 6 + 5] = 0f;

			for (int image = 0; image < 4; image++) {
				display_vertices[image * 6] = vertices[image * 6];
				display_vertices[image * 6 + 1] = vertices[image * 6 + 1];
				display_vertices[image * 6 + 2] = vertices[image * 6 + 2];
				display_vertices[image * 6 + 3] = vertices[image * 6 + 3];
				display_vertices[image * 6 + 4] = vertices[image * 6 + 4];
				display_vertices[image * 6 + 5] = vertices[image * 6 + 5];
			}

			mesh.setVertices(vertices);
			// Corners are ordered 0 to 3 bottom-left, bottom-right, top-left, top-right.
			mesh.setIndices(new short[]{0, 1, 2, 3});

			// precompute the corner positions for 40 rotation steps of 9 degrees each
			float spinning_rotation = 0;
			for (int i_rotation = 0; i_rotation < 40; i_rotation++) {
				float angle1 = 0;
				// Uses 6.28 for two pi. Forty 9 degree steps cover a full turn; step 10 gives 90
				// degrees, about 1.57 radians.
				float angle2 = 6.28f * (spinning_rotation / 360);
				for (int image = 0; image < 4; image++) {
					float temp_x = vertices[image * 6];
					float temp_y = vertices[image * 6 + 1];
					float temp_z = vertices[image * 6 + 2];
					float new_d_y = temp_y * MathUtils.sin(angle1) + temp_z * MathUtils.cos(angle1);
					float new_d_z = temp_y * MathUtils.cos(angle1) - temp_z * MathUtils.sin(angle1);
					float new_d_x = temp_x;

					coin_d_new_x[i_rotation][image] = new_d_x * MathUtils.cos(angle2) + new_d_y * MathUtils.sin(angle2);
					coin_d_new_y[i_rotation][image] = new_d_y * MathUtils.cos(angle2) - new_d_x * MathUtils.sin(angle2);
					coin_d_new_z[i_rotation][image] = new_d_z;
				}
				spinning_rotation = spinning_rotation + 9f;
			}

			spinning_sprite_rotation = 0;
		}
	}

	public static void initNumbers() {
		// Row 11 holds the digit images 0 to 9, each 32 by 39 at y 259, with uneven x spacing.
		int i = 11;
		int offset_y = 259;
		for (int i_width = 0; i_width < 10; i_width++) {
			image_offset_y[i][i_width] = offset_y;
			image_width[i][i_width] = 32;
			image_height[i][i_width] = 39;
		}

		image_offset_x[i][0] = 6;
		image_offset_x[i][1] = 41;
		image_offset_x[i][2] = 76;
		image_offset_x[i][3] = 116;
		image_offset_x[i][4] = 154;
		image_offset_x[i][5] = 191;
		image_offset_x[i][6] = 231;
		image_offset_x[i][7] = 270;
		image_offset_x[i][8] = 306;
		image_offset_x[i][9] = 342;
	}


	/**
	 * Advances one sprite by one call, chosen by its shape type. Intervals are measured in
	 * milliseconds against per-sprite timers, while fixed per-call steps such as ypos -= 7 depend
	 * on how often this is called. A current_action of SPRITE_ACTION_DELETE_SPRITE marks a sprite
	 * as finished in every branch here.
	 */
	public static void update(int idx) {

		int sprite_type = JumpinJason.mWorld.getSpriteShapeType(idx);

		// The time is read once, so every interval check in this call compares against the same
		// instant.
		long current_time = TimeUtils.millis();

		switch (sprite_type) {
		case SPRITE_TYPE_COIN:
			if (current_action[idx] == 1)
				current_action[idx] = SPRITE_ACTION_DELETE_SPRITE;
			break;
		case SPRITE_TYPE_ELEVATOR: // exit level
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
						JumpinJason.ProgramState = JumpinJason.PS_LEVEL_COMPLETE_INIT;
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
		case SPRITE_TYPE_SMALL_BULLET:
		case SPRITE_TYPE_SMALL_ENEMY_BULLET:
		case SPRITE_TYPE_PLASMA_SHOT:
			if (current_action[idx] == 1) {
				current_action[idx] = SPRITE_ACTION_DELETE_SPRITE;
			} else {
				if (current_time - start_move_time[idx] > 1000) {
					killSprite(idx);
				}
			}
			break;
		case SPRITE_TYPE_GRASSHOPPER:

			if (current_action[idx] == 1) { // jumping
				// The off-screen test runs before the move, so one more 7-unit step is taken after
				// the sprite passes the bottom edge.
				if (ypos[idx] < -(JumpinJason.screen_height / 2.0f)) { // off screen
					current_action[idx] = SPRITE_ACTION_DELETE_SPRITE;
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
		case SPRITE_TYPE_SNAKE:
			if (current_action[idx] == 1) {
				if (ypos[idx] < -(JumpinJason.screen_height / 2.0f)) { // off screen
					current_action[idx] = SPRITE_ACTION_DELETE_SPRITE;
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
		case SPRITE_TYPE_BEAR:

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
					scheduleReplaceSprite(idx, SPRITE_TYPE_BEAR_DEATH, sprite_offset_x);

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
					// OFF_THE_EDGE from checkReverseDirection never turns this sprite. It also
					// keeps running straight while a grenade explosion is playing.
					if (reverse_direction > 0
							&& reverse_direction != OFF_THE_EDGE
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
					scheduleReplaceSprite(idx, SPRITE_TYPE_BEAR_ROAR, sprite_offset_x);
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
					scheduleReplaceSprite(idx, SPRITE_TYPE_BEAR_JUMP, sprite_offset_x);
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
					scheduleReplaceSprite(idx, SPRITE_TYPE_BEAR_RUN, sprite_offset_x);
				}
			} // end !player_dead

			break;

		case SPRITE_TYPE_PLAYER:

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
					current_action[idx] = SPRITE_ACTION_DELETE_SPRITE;
					JumpinJason.ProgramState = JumpinJason.PS_LEVEL_FAILED_INIT;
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

				scheduleReplaceSprite(idx, SPRITE_TYPE_PLAYER_DEATH, sprite_offset_x);
				break;
			}

			break;

		case SPRITE_TYPE_STAR:
			if (current_action[idx] == 1) {
				current_action[idx] = SPRITE_ACTION_DELETE_SPRITE;
			}
			break;
		case SPRITE_TYPE_GIFTBOX_HEART:
			if (current_action[idx] == 1) {

				current_action[idx] = 2;
				start_move_time[idx] = current_time;

				// heart power-up sprite
				int type = SPRITE_TYPE_POWERUP_HEART;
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
		case SPRITE_TYPE_POWERUP_HEART:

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
				current_action[idx] = SPRITE_ACTION_DELETE_SPRITE;
			}

			break;
		case SPRITE_TYPE_MOSQUITO: {
			if (current_action[idx] == 1) {
				if (ypos[idx] < -(JumpinJason.screen_height / 2.0f)) { // off screen
					current_action[idx] = SPRITE_ACTION_DELETE_SPRITE;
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

		case SPRITE_TYPE_ICE_BLOCK:
			if (current_action[idx] == 1) {
				current_action[idx] = SPRITE_ACTION_DELETE_SPRITE;
			}
			break;
		case SPRITE_TYPE_SMALL_ROCK:
			if (current_action[idx] == 1) {
				current_action[idx] = SPRITE_ACTION_DELETE_SPRITE;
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
					current_action[idx] = SPRITE_ACTION_DELETE_SPRITE;
				}
			}
			break;

		case SPRITE_TYPE_HORI_MOVE_PLATFORM_1: // horizontal platform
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

		case SPRITE_TYPE_VERT_MOVE_PLATFORM_1: // vertical platform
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
		case SPRITE_TYPE_PORCUPINE:
			if (current_action[idx] == 1) {
				if (ypos[idx] < -(JumpinJason.screen_height / 2.0f)) { // off screen
					current_action[idx] = SPRITE_ACTION_DELETE_SPRITE;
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

		case SPRITE_TYPE_SPIDER:
			if (current_action[idx] == 1) {
				if (ypos[idx] < -(JumpinJason.screen_height / 2.0f)) { // off screen
					current_action[idx] = SPRITE_ACTION_DELETE_SPRITE;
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

		case SPRITE_TYPE_SHOT_ICON:
			if (current_action[idx] == 1) {
				current_action[idx] = SPRITE_ACTION_DELETE_SPRITE;
			}
			break;

		case SPRITE_TYPE_BUSTER_MOLE:
			if (!player_dead) {
				float x1 = JumpinJason.mWorld.getPositionX(player_sprite_idx);
				float y1 = JumpinJason.mWorld.getPositionY(player_sprite_idx);

				if (current_action[idx] == 1) {
					if (ypos[idx] < -(JumpinJason.screen_height / 2.0f)) { // off screen
						current_action[idx] = SPRITE_ACTION_DELETE_SPRITE;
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

		case SPRITE_TYPE_MOLE_SHOT:
			if (current_action[idx] == 1) {
				current_action[idx] = SPRITE_ACTION_DELETE_SPRITE;

			} else {
				if (current_time - start_move_time[idx] > 3000) {
					killSprite(idx);
				}
			}
			break;
		case SPRITE_TYPE_SOLDIER:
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
							current_action[idx] = SPRITE_ACTION_DELETE_SPRITE;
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

		case SPRITE_TYPE_EXPLOSION_1:
			if (current_time - start_move_time[idx] > 15) {
				// grenade_exploding is shared by all sprites. Types 8 and 53 read it to stop
				// reversing at edges while any explosion animation is playing, and it is cleared
				// only when this animation reaches frame 17.
				grenade_exploding = true;
				start_move_time[idx] = current_time;
				if (current_image[idx] < 17) {
					current_image[idx]++;
				} else {
					current_action[idx] = SPRITE_ACTION_DELETE_SPRITE; // explosion animation done
					grenade_exploding = false;
					makeGrenadeSmoke(xpos[idx], ypos[idx]);
					int idx2 = JumpinJason.mWorld.getNumSpriteShapes();

					start_move_time2[idx2] = TimeUtils.millis();
				}
			}
			break;

		case SPRITE_TYPE_START_GRENADE: {

			float edge_buff_x = 20;
			float offset_y = 0;
			if (current_action[idx] == 1) {

				current_action[idx] = SPRITE_ACTION_DELETE_SPRITE;

			} else {

				boolean fire_grenade_now = false;

				int reverse_direction = checkReverseDirection(idx,
						edge_buff_x, offset_y);
				// Any blocked or edge result except 3 detonates the grenade immediately, as do the
				// angle windows below.
				if (reverse_direction > 0
						&& reverse_direction != OFF_THE_EDGE) {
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

		case SPRITE_TYPE_GRENADE:
			if (current_action[idx] == 1) {
				current_action[idx] = SPRITE_ACTION_DELETE_SPRITE;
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

		case SPRITE_TYPE_GRASS_HOP_BLOWN_UP:
		case SPRITE_TYPE_SNAKE_BLOWN_UP:
		case SPRITE_TYPE_MOSQUITO_BLOWN_UP:
		case SPRITE_TYPE_PORCUPINE_BLOWN_UP:
		case SPRITE_TYPE_SPIDER_BLOWN_UP:
		case SPRITE_TYPE_SOLDIER_BLOWN_UP:
		case SPRITE_TYPE_MOLE_BLOWN_UP:
		case SPRITE_TYPE_BOX_BLOWN_UP:
		case SPRITE_TYPE_GORGON_BLOWN_UP:
		case SPRITE_TYPE_BEAR_BLOWN_UP:
		case SPRITE_TYPE_ICE_BLOCK_BLOWN_UP:
			if (current_action[idx] == 1) {
				// stop fire
				if (current_action2[idx] == 1) {
					objects_on_fire--;
				}
				current_action[idx] = SPRITE_ACTION_DELETE_SPRITE;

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

		case SPRITE_TYPE_SMALL_FIRE:
			if (current_action[idx] == 1) {
				current_action[idx] = SPRITE_ACTION_DELETE_SPRITE; // stop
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

		case SPRITE_TYPE_SMOKE:
			if (current_action[idx] == 1) {
				current_action[idx] = SPRITE_ACTION_DELETE_SPRITE;
			} else {
				if (current_time - start_move_time2[idx] > 5000) {
					killSprite(idx);
				}
			}
			break;

		case SPRITE_TYPE_GORGON:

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
					scheduleReplaceSprite(idx, SPRITE_TYPE_GORGON_TURNING, sprite_offset_x);
					break;
				}

				if (current_action2[idx] < 2 && player_spotted[idx]) {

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

								scheduleReplaceSprite(idx, SPRITE_TYPE_GORGON_TURNING,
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

						scheduleReplaceSprite(idx, SPRITE_TYPE_GORGON_TURNING,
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

								scheduleReplaceSprite(idx, SPRITE_TYPE_GORGON_TURNING,
										sprite_offset_x);
							} else {
								float sprite_offset_x = 45;

								scheduleReplaceSprite(idx, SPRITE_TYPE_GORGON_ATTACK,
										sprite_offset_x);
								GamePlay.gorgon_growl.play();
							}
						} else {
							if (direction[idx] != 1) {
								// turn around
								checkPlayerInTheWay(idx);

								float sprite_offset_x = 40;

								scheduleReplaceSprite(idx, SPRITE_TYPE_GORGON_TURNING,
										sprite_offset_x);
							} else {
								float sprite_offset_x = 45;

								scheduleReplaceSprite(idx, SPRITE_TYPE_GORGON_ATTACK,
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

		case SPRITE_TYPE_GORGON_ATTACK:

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
					scheduleReplaceSprite(idx, SPRITE_TYPE_GORGON_TURNING, sprite_offset_x);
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
						scheduleReplaceSprite(idx, SPRITE_TYPE_GORGON_TURNING, sprite_offset_x);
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
					scheduleReplaceSprite(idx, SPRITE_TYPE_GORGON, sprite_offset_x);
				}

			}

			break;

		case SPRITE_TYPE_GORGON_TURNING: // turning around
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
							scheduleReplaceSprite(idx, SPRITE_TYPE_GORGON_DEATH, sprite_offset_x);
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
					scheduleReplaceSprite(idx, SPRITE_TYPE_GORGON_ATTACK, sprite_offset_x);
					GamePlay.gorgon_growl.play();
				} else {
					float sprite_offset_x = -135;
					scheduleReplaceSprite(idx, SPRITE_TYPE_GORGON, sprite_offset_x);
				}
				been_hit[idx] = false;
			}
			break;

		case SPRITE_TYPE_BEAR_ROAR: {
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

				scheduleReplaceSprite(idx, SPRITE_TYPE_BEAR_DEATH, sprite_offset_x);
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
				scheduleReplaceSprite(idx, SPRITE_TYPE_BEAR, sprite_offset_x);
			}
			break;
		}

		case SPRITE_TYPE_BEAR_JUMP: {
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

				scheduleReplaceSprite(idx, SPRITE_TYPE_BEAR_DEATH, sprite_offset_x);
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
							scheduleReplaceSprite(idx, SPRITE_TYPE_BEAR, sprite_offset_x);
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

		case SPRITE_TYPE_BEAR_DEATH: {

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
					current_action[idx] = SPRITE_ACTION_DELETE_SPRITE;
				}
			}

			break;
		}

		case SPRITE_TYPE_BEAR_RUN:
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

					scheduleReplaceSprite(idx, SPRITE_TYPE_BEAR_DEATH, sprite_offset_x);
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
							&& reverse_direction != OFF_THE_EDGE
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
					scheduleReplaceSprite(idx, SPRITE_TYPE_BEAR, sprite_offset_x);
				}
			}
			break;

		case SPRITE_TYPE_ROCKET_GRENADE:
			if (current_action[idx] == 1) {
				current_action[idx] = SPRITE_ACTION_DELETE_SPRITE;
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

		case SPRITE_TYPE_GORGON_DEATH: {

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
							offset_y + img_height, SPRITE_TYPE_GORGON_DEATH_GOO);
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
					current_action[idx] = SPRITE_ACTION_DELETE_SPRITE;
				}
			}
			break;
		}

		case SPRITE_TYPE_GORGON_DEATH_GOO: {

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
				current_action[idx] = SPRITE_ACTION_DELETE_SPRITE;
			}
			break;
		}

		case SPRITE_TYPE_PLAYER_DEATH: { // dead player falling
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
				current_action[idx] = SPRITE_ACTION_DELETE_SPRITE;
				JumpinJason.ProgramState = JumpinJason.PS_LEVEL_FAILED_INIT;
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
					current_action[idx] = SPRITE_ACTION_DELETE_SPRITE;
					JumpinJason.ProgramState = JumpinJason.PS_LEVEL_FAILED_INIT;
				}
			}
			break;
		}

		case SPRITE_TYPE_GEM:
			if (current_action[idx] == 1) {
				current_action[idx] = SPRITE_ACTION_DELETE_SPRITE;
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


	/**
	 * Pushes the player away with force 45 when within 300 horizontally and 200 vertically, and
	 * starts the bump timer.
	 */
	public static void checkPlayerInTheWay(int i)
	{  	
    	float pos_x1 = JumpinJason.mWorld.getPositionX(player_sprite_idx);
    	float pos_y1 = JumpinJason.mWorld.getPositionY(player_sprite_idx);
    	// Also refreshes the cached position of sprite i.
    	xpos[i] = JumpinJason.mWorld.getPositionX(i);
    	ypos[i] = JumpinJason.mWorld.getPositionY(i);
    	float y_amt;
    	
    	if (pos_y1 > ypos[i])
    		y_amt = pos_y1 - ypos[i];
    	else
    		y_amt = ypos[i] - pos_y1;
   		
    	if (y_amt > 200)
    		return;
    	
    	if (pos_x1 > xpos[i])
    	{
    		float x_amt = pos_x1 - xpos[i];
    		if (x_amt < 300)
    		{
    			bumping_object = true;
    			bumping_object_start_timer = TimeUtils.millis();
    			JumpinJason.mWorld.applyHorizontalForce(player_sprite_idx, 45);
    		}
    	}
    	else
    	{
    		float x_amt = xpos[i] - pos_x1;
    		if (x_amt < 300)
    		{
    			bumping_object = true;
    			bumping_object_start_timer = TimeUtils.millis();
    			JumpinJason.mWorld.applyHorizontalForce(player_sprite_idx, -45);
    		}
    	}
	}

	/**
	 * Once player_spotted[i] is set, returns true without refreshing positions; this method never
	 * sets it itself.
	 */
	public static boolean checkPlayerSpotted(int i, float pos_x1, float pos_y1)
	{  	
		if (player_spotted[i])
			return true;
		
    	xpos[i] = JumpinJason.mWorld.getPositionX(i);
    	ypos[i] = JumpinJason.mWorld.getPositionY(i);
    	float x_amt;
    	float y_amt;
    	
    	if (pos_x1 > xpos[i])
    		x_amt = pos_x1 - xpos[i];
    	else
       		x_amt = xpos[i] - pos_x1;
    	
    	if (pos_y1 > ypos[i])
    		y_amt = pos_y1 - ypos[i];
    	else
    		y_amt = ypos[i] - pos_y1;
    	
    	// Spotted only inside a box under 800 wide and 500 high each way, both bounds strict.
    	if ((y_amt < 500) && (x_amt < 800))
    		return true;
    		
    	return false;
	}

	/**
	 * Returns 0 to keep walking (standing on a sprite or a platform), BUMPING_SPRITE if another
	 * sprite blocks the front edge, BUMPING_WALL if a static shape blocks it, OFF_THE_EDGE if no
	 * platform is under the front edge.
	 */
	public static int checkReverseDirection(int i, float edge_buffer, float offset_y)
	{  	   	
		float xc;
		float yc;
		
		if (!JumpinJason.mWorld.hasPhysicsBody(i))
		{
			// Without a physics body, the sprite's own position is used, shifted down by offset_y.
			xc = getPositionX(i);
        	yc = getPositionY(i) - offset_y;
		}
		else 
		{ 
			xc = JumpinJason.mWorld.getPositionX(i);
			yc = JumpinJason.mWorld.getPositionY(i);
		}
		
		float height = JumpinJason.mWorld.getSpriteHeight(i);
		float width = JumpinJason.mWorld.getSpriteWidth(i);
		
    	float pos_x, pos_y1, pos_y2;
    	if (direction[i] == 0)
    		pos_x = xc - (width/2.0f);
    	else
    		pos_x = xc + (width/2.0f);
    	// Flips world y into screen-down y: screen_height 480, yc 100, height 40 gives head 120
    	// and feet 160.
    	pos_y1 = -yc - (height/2.0f) + JumpinJason.screen_height/2.0f; // y1 is the head
    	pos_y2 = -yc + (height/2.0f) + JumpinJason.screen_height/2.0f; // y2 is the feets
    	    	
    	// check sprite collision, then platform collision
    	float plat_x1, plat_x2, plat_y1, plat_y2;
    	int num_static_shapes = JumpinJason.mWorld.getNumStaticShapes();
    	boolean platform_beneath = false;
    	
    	int num_sprite_shapes = JumpinJason.mWorld.getNumSpriteShapes();
    	// Sprites are checked before platforms, so standing on another sprite returns 0 before any
    	// wall is considered.
    	for (int j=0; j<num_sprite_shapes; j++)
    	{
    		int stype = JumpinJason.mWorld.getSpriteShapeType(j);
    		if (j==i)
    			continue;
    		// The player's own shape never blocks or supports.
    		if (stype == SPRITE_TYPE_PLAYER)
    			continue;
    		float half_height = JumpinJason.mWorld.getSpriteHeight(j)/2.0f;
    		float half_width = JumpinJason.mWorld.getSpriteWidth(j)/2.0f;
    		plat_x1 = JumpinJason.mWorld.getPositionX(j) - half_width;
    		plat_x2 = JumpinJason.mWorld.getPositionX(j) + half_width;
    		yc = JumpinJason.mWorld.getPositionY(j);
    		plat_y1 = -yc - half_height + JumpinJason.screen_height/2.0f; // y1 is the head
    		plat_y2 = -yc + half_height + JumpinJason.screen_height/2.0f; // y2 is the feets
    		
	   		// Feet within 50 of the other sprite's top, and inside its edges less edge_buffer,
	   		// count as standing on it.
	   		if ((pos_x > (plat_x1+edge_buffer)) && (pos_x < (plat_x2-edge_buffer)))
	   			if ((pos_y2 > (plat_y1-50)) && (pos_y2 <= (plat_y1+50)))
    				return 0;
	   		if (direction[i] == 0) // going left
	   		{
	   			// The side test against sprites uses a fixed reach of 20, not edge_buffer.
	   			if ((pos_x <= (plat_x2+20)) && (pos_x >= plat_x1))
	   			{
	   				if ((pos_y1 > plat_y1) && (pos_y1 <= plat_y2))
	   					return BUMPING_SPRITE;
	   				if ((pos_y2 > plat_y1) && (pos_y2 <= plat_y2))
	   					return BUMPING_SPRITE;
	   			}
	   		}
	   		else // going right
	   		{
	   			if ((pos_x >= (plat_x1-20)) && (pos_x <= plat_x2))
	   			{
	   				if ((pos_y1 > plat_y1) && (pos_y1 <= plat_y2))
	   					return BUMPING_SPRITE;
	   				if ((pos_y2 > plat_y1) && (pos_y2 <= plat_y2))
	   					return BUMPING_SPRITE;
	   			}
	   		}
    	}
    	
    	for (int j=0; j<num_static_shapes; j++)
    	{
    		plat_x1 = JumpinJason.mWorld.getStaticShapesX1(j);
    		plat_x2 = JumpinJason.mWorld.getStaticShapesX2(j);
    		// Skips static shapes that are more than edge_buffer beyond the front edge on either
    		// side.
    		if ((pos_x > (plat_x2+edge_buffer)) || (pos_x < (plat_x1-edge_buffer)))
    			continue;
    		// Y1 and Y2 are swapped on purpose, so after the flip plat_y1 is the top in
    		// screen-down y.
    		plat_y2 = JumpinJason.mWorld.getStaticShapesY1(j);
   			plat_y1 = JumpinJason.mWorld.getStaticShapesY2(j);
    		plat_y1 =(-plat_y1 + JumpinJason.screen_height/2.0f);
    		plat_y2 =(-plat_y2 + JumpinJason.screen_height/2.0f);
    		
	   		// Unlike the sprite loop, a platform underneath only sets a flag, so a wall found
	   		// later still returns 2.
	   		if ((pos_x > (plat_x1+edge_buffer)) && (pos_x < (plat_x2-edge_buffer)))
	   			if ((pos_y2 > (plat_y1-50)) && (pos_y2 <= (plat_y1+50)))
    				platform_beneath = true;
	   		if (direction[i] == 0) // going left
	   		{
	   			if ((pos_x <= (plat_x2+edge_buffer)) && (pos_x >= plat_x1))
	   			{
	   				if ((pos_y1 > plat_y1) && (pos_y1 <= plat_y2))
	   					return BUMPING_WALL;
	   				if ((pos_y2 > plat_y1) && (pos_y2 <= plat_y2))
	   					return BUMPING_WALL;
	   			}
	   		}
	   		else // going right
	   		{
	   			if ((pos_x >= (plat_x1-edge_buffer)) && (pos_x <= plat_x2))
	   			{
	   				if ((pos_y1 > plat_y1) && (pos_y1 <= plat_y2))
	   					return BUMPING_WALL;
	   				if ((pos_y2 > plat_y1) && (pos_y2 <= plat_y2))
	   					return BUMPING_WALL;
	   			}
	   		}
    	}
	   	
    	if (!platform_beneath)
    		return OFF_THE_EDGE;
    	return 0;
	}

	public static void scheduleReplaceSprite(int sprite_idx, int new_sprite_type, float offset_x)
	{
		// Holds at most five entries (0 to 4), so the replace arrays need length 5 or more; later
		// requests are dropped.
		if (num_replace_sprite > 4)
			return;
        replace_sprite_idx[num_replace_sprite] = sprite_idx;
		replace_sprite_type[num_replace_sprite] = new_sprite_type;
		replace_sprite_offset_x[num_replace_sprite] = offset_x;
		num_replace_sprite++;
	}
	
	/**
	 * Does not clear the queue; the caller owns resetting num_replace_sprite, or entries are
	 * replayed.
	 */
	public static void checkReplaceSprites()
	{
		long current_time = TimeUtils.millis();
		for (int i=0; i<num_replace_sprite; i++)
		{
			int sprite_idx = replace_sprite_idx[i];
			// The state is copied into the slot that equals the current sprite count, so addSprite
			// must append the new sprite at exactly that index.
			int new_sprite_idx = JumpinJason.mWorld.getNumSpriteShapes(); 
			start_move_time[new_sprite_idx] = current_time;
			start_move_time2[new_sprite_idx] = current_time;
			direction[new_sprite_idx] = direction[sprite_idx];
            been_hit[new_sprite_idx] = been_hit[sprite_idx];
            player_spotted[new_sprite_idx] = player_spotted[sprite_idx];
            current_image[new_sprite_idx] = 0;
            current_action[new_sprite_idx] = current_action[sprite_idx];
            current_action2[new_sprite_idx] = 0;
            current_action3[new_sprite_idx] = current_action3[sprite_idx];
    		float img_height = JumpinJason.mWorld.getSpriteHeight(sprite_idx);
    		float img_width = JumpinJason.mWorld.getSpriteWidth(sprite_idx);
    		float x2;
    		// The offset is scaled and mirrored by facing: offset 10, scale 1.5, facing left gives
    		// x2 = xpos - 15.
    		if (direction[sprite_idx] == 0)
    			x2 = xpos[sprite_idx] - (replace_sprite_offset_x[i] * JumpinJason.screen_scale_x);
    		else
    			x2 = xpos[sprite_idx] + (replace_sprite_offset_x[i] * JumpinJason.screen_scale_x);
    		// Uses the cached xpos/ypos of the old sprite, so they must be current; the new box is
    		// centred on x2 and spans img_height down from ypos.
    		JumpinJason.mWorld.addSprite(x2 - img_width/2.0f, ypos[sprite_idx], x2 + img_width/2.0f, ypos[sprite_idx] - img_height, replace_sprite_type[i]);
            health[new_sprite_idx] = health[sprite_idx];
            max_health[new_sprite_idx] = max_health[sprite_idx];
			
			JumpinJason.mWorld.destroyBody(sprite_idx);
			// SPRITE_ACTION_DELETE_SPRITE marks the old slot as replaced after its body is gone.
			current_action[sprite_idx] = SPRITE_ACTION_DELETE_SPRITE;
		}
		
	}
	    
    /**
     * Cuts each beam at its nearest hit, static shape or player box; the player is hit only if no
     * platform edge is closer.
     */
    public static void checkEnemyLaserHit(int idx)
	{
    	if (num_enemy_lasers <= 0)
    		return;
    	
    	boolean player_hit = false;
    	for (int i=0; i<num_enemy_lasers; i++)
    	{
	    	float pos_x1 = enemy_laser_x1[i];
	    	float pos_x2 = enemy_laser_x2[i];
	    	float pos_y1 = enemy_laser_y1[i];
	    	float pos_y2 = enemy_laser_y2[i];
	    	
	    	// check platform collision
	    	float plat_x1, plat_x2, plat_y1, plat_y2;
	    	int num_static_shapes = JumpinJason.mWorld.getNumStaticShapes();
	    	boolean intersect; 
	        // Reset for each laser so one beam's hit does not shorten the next.
	        float min_dist = 100000000000000.0f;
	        float dist;
	        // Holds the offset of the last laser handled when the loop ends.
	        beam_offset_x = 0.03f;
	        beam_offset_y = 0.0f;
	        for (int j=0; j<num_static_shapes; j++)
	    	{
	    		plat_x1 = JumpinJason.mWorld.getStaticShapesX1(j);
	    		plat_x2 = JumpinJason.mWorld.getStaticShapesX2(j);
	    		if ((pos_x1 < plat_x1) && (pos_x2 < plat_x1))
	    			continue;
	    		if ((pos_x1 > plat_x2) && (pos_x2 > plat_x2))
	    			continue;
	    		plat_y2 = JumpinJason.mWorld.getStaticShapesY1(j);
	   			plat_y1 = JumpinJason.mWorld.getStaticShapesY2(j);
	    		
	    		// Only faces that face the beam's start are tested; each is a thin segment widened
	    		// by 2 so corner hits still register.
	    		if (plat_y1 < pos_y1) // top
	    		{
	    			intersect = Utils.LineIntersection(pos_x1, pos_y1, pos_x2, pos_y2, plat_x1-2, plat_y1, plat_x2+2, plat_y1 - 0.1f);
	    			if (intersect)
	    			{
	    				// Squared distances are only compared, so no square root is needed.
	    				dist = Utils.getDistanceToPointNoSqrt(pos_x1, pos_y1, Utils.intersection_x, Utils.intersection_y);
	    				if (dist < min_dist)
	    				{
	    					min_dist = dist;
	    					beam_offset_x = 0.02f;
	    			        beam_offset_y = 0.0f;
	    					enemy_laser_x2[i] = Utils.intersection_x;
	    					enemy_laser_y2[i] = Utils.intersection_y;
	    				}
	    			}
	    		}
	    		if (plat_y2 > pos_y1) // bottom
	    		{
	    			intersect = Utils.LineIntersection(pos_x1, pos_y1, pos_x2, pos_y2, plat_x1-2, plat_y2, plat_x2+2, plat_y2 + 0.1f);
	    			if (intersect)
	    			{
	    				dist = Utils.getDistanceToPointNoSqrt(pos_x1, pos_y1, Utils.intersection_x, Utils.intersection_y);
	    				if (dist < min_dist)
	    				{
	    					min_dist = dist;
	    					beam_offset_x = 0.02f;
	    			        beam_offset_y = 0.0f;
	    					enemy_laser_x2[i] = Utils.intersection_x;
	    					enemy_laser_y2[i] = Utils.intersection_y;
	    				}
	    			}
	    		}
	    		if (plat_x1 > pos_x1) // left
	    		{
	    			intersect = Utils.LineIntersection(pos_x1, pos_y1, pos_x2, pos_y2, plat_x1, plat_y1+2, plat_x1 + 0.1f, plat_y2-2);
	    			if (intersect)
	    			{
	    				dist = Utils.getDistanceToPointNoSqrt(pos_x1, pos_y1, Utils.intersection_x, Utils.intersection_y);
	    				if (dist < min_dist)
	    				{
	    					min_dist = dist;
	    					beam_offset_x = 0.0f;
	    			        beam_offset_y = 0.03f;
	    					enemy_laser_x2[i] = Utils.intersection_x;
	    					enemy_laser_y2[i] = Utils.intersection_y;
	    				}
	    			}
	    		}
	    		if (plat_x2 < pos_x1) // right
	    		{
	    			intersect = Utils.LineIntersection(pos_x1, pos_y1, pos_x2, pos_y2, plat_x2, plat_y1+2, plat_x2 - 0.1f, plat_y2-2);
	    			if (intersect)
	    			{
	    				dist = Utils.getDistanceToPointNoSqrt(pos_x1, pos_y1, Utils.intersection_x, Utils.intersection_y);
	    				if (dist < min_dist)
	    				{
	    					min_dist = dist;
	    					beam_offset_x = 0.0f;
	    			        beam_offset_y = 0.03f;
	    					enemy_laser_x2[i] = Utils.intersection_x;
	    					enemy_laser_y2[i] = Utils.intersection_y;
	    				}
	    			}
	    		}
	    	}

	    	// check player sprite collision
	    	float xc = JumpinJason.mWorld.getPositionX(player_sprite_idx);
	    	float yc = JumpinJason.mWorld.getPositionY(player_sprite_idx);
	    	float sheight = JumpinJason.mWorld.getSpriteHeight(player_sprite_idx);
	    	float swidth = JumpinJason.mWorld.getSpriteWidth(player_sprite_idx);
    		plat_x1 = xc - (swidth/2.0f);
    		plat_x2 = xc + (swidth/2.0f);
    		// Here y grows upward, so plat_y1 is the top of the player box.
    		plat_y1 = yc + (sheight/2.0f);
    		plat_y2 = yc - (sheight/2.0f);
	    	
	   		if (plat_y1 < pos_y1) // top
    		{
    			intersect = Utils.LineIntersection(pos_x1, pos_y1, pos_x2, pos_y2, plat_x1-2, plat_y1, plat_x2+2, plat_y1 - 0.1f);
    			if (intersect)
    			{
    				dist = Utils.getDistanceToPointNoSqrt(pos_x1, pos_y1, Utils.intersection_x, Utils.intersection_y);
    				if (dist < min_dist)
    				{
    					min_dist = dist;
    					beam_offset_x = 0.02f;
    			        beam_offset_y = 0.0f;
    					player_hit = true;
    					enemy_laser_x2[i] = Utils.intersection_x;
    					enemy_laser_y2[i] = Utils.intersection_y;
    				}
    			}
    		}
    		if (plat_y2 > pos_y1) // bottom
    		{
    			intersect = Utils.LineIntersection(pos_x1, pos_y1, pos_x2, pos_y2, plat_x1-2, plat_y2, plat_x2+2, plat_y2 + 0.1f);
    			if (intersect)
    			{
    				dist = Utils.getDistanceToPointNoSqrt(pos_x1, pos_y1, Utils.intersection_x, Utils.intersection_y);
    				if (dist < min_dist)
    				{
    					min_dist = dist;
    					beam_offset_x = 0.02f;
    			        beam_offset_y = 0.0f;
    					player_hit = true;
    					enemy_laser_x2[i] = Utils.intersection_x;
    					enemy_laser_y2[i] = Utils.intersection_y;
    				}
    			}
    		}
    		if (plat_x1 > pos_x1) // left
    		{
    			intersect = Utils.LineIntersection(pos_x1, pos_y1, pos_x2, pos_y2, plat_x1, plat_y1+2, plat_x1 + 0.1f, plat_y2-2);
    			if (intersect)
    			{
    				dist = Utils.getDistanceToPointNoSqrt(pos_x1, pos_y1, Utils.intersection_x, Utils.intersection_y);
    				if (dist < min_dist)
    				{
    					min_dist = dist;
    					beam_offset_x = 0.0f;
    			        beam_offset_y = 0.03f;
    					player_hit = true;
    					enemy_laser_x2[i] = Utils.intersection_x;
    					enemy_laser_y2[i] = Utils.intersection_y;
    				}
    			}
    		}
    		if (plat_x2 < pos_x1) // right
    		{
    			intersect = Utils.LineIntersection(pos_x1, pos_y1, pos_x2, pos_y2, plat_x2, plat_y1+2, plat_x2 - 0.1f, plat_y2-2);
    			if (intersect)
    			{
    				dist = Utils.getDistanceToPointNoSqrt(pos_x1, pos_y1, Utils.intersection_x, Utils.intersection_y);
    				if (dist < min_dist)
    				{
    					min_dist = dist;
    					beam_offset_x = 0.0f;
    			        beam_offset_y = 0.03f;
						player_hit = true;
    					enemy_laser_x2[i] = Utils.intersection_x;
    					enemy_laser_y2[i] = Utils.intersection_y;
    				}
    			}
    		}
    	}

        if (player_hit && !player_dead)
        {
        	long current_time = TimeUtils.millis();
        	// Damage is applied at most once per 200 ms however many beams touch the player; idx
        	// picks the firing enemy's damage.
        	if (current_time - laser_hit_time > 200)
        	{
        		laser_hit_time = current_time;
    			health[player_sprite_idx] -= damage[idx];
    			// Sound and hit value show at most once per 700 ms; the shown value is damage
    			// times 2, so damage 7.5 shows 15.
    			if (current_time - laser_hit_msg_time > 700)
    			{
    				laser_hit_msg_time = current_time;
                    JumpinJason.player_hit1_sound.stop();
                    JumpinJason.player_hit1_sound.play(1.0f);
    	        	showScoreValueForPlayerHit(player_sprite_idx, (int)(damage[idx] * 2.0f));
    			}
                if (health[player_sprite_idx] <= 0.0f)
                {
                	// Clamped to 0 before the player is killed so health is never shown negative.
                	health[player_sprite_idx] = 0.0f;
                	killPlayerSpriteSpecial(player_sprite_idx);
                	spinning_player_rotation = 0.0f;
                    GamePlay.level_failed_sound.play(1.0f);
                }
        	}
        }    	
	}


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
					// This is the y that stands the falling dead player (type 60, which is drawn
					// from y + height / 2 upwards) on the platform. For example, Y2 = 120 and
					// height = 40 give 100. If several platforms match, the last one wins.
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
			case SPRITE_TYPE_BOX:
			case SPRITE_TYPE_GRASSHOPPER:
			case SPRITE_TYPE_SNAKE:
			case SPRITE_TYPE_BEAR:
			case SPRITE_TYPE_MOSQUITO:
			case SPRITE_TYPE_ICE_BLOCK:
			case SPRITE_TYPE_PORCUPINE:
			case SPRITE_TYPE_SPIDER:
			case SPRITE_TYPE_BUSTER_MOLE:
			case SPRITE_TYPE_SOLDIER:
			case SPRITE_TYPE_GORGON:
			case SPRITE_TYPE_GORGON_ATTACK:
			case SPRITE_TYPE_GORGON_TURNING:
			case SPRITE_TYPE_BEAR_ROAR:
			case SPRITE_TYPE_BEAR_JUMP:
			case SPRITE_TYPE_BEAR_RUN:
				// SPRITE_ACTION_DELETE_SPRITE marks a sprite that has already been destroyed
				if (!isAnimationAction(j) && current_action[j] != SPRITE_ACTION_DELETE_SPRITE) {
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
							// hit_x/hit_y. Setting SPRITE_ACTION_DELETE_SPRITE afterwards stops the
							// sprite being hit again.
							blowUpObject(j, sprite_type, hit_x, hit_y, grenade);

							switch (sprite_type) {
							case SPRITE_TYPE_BEAR:
							case SPRITE_TYPE_BEAR_ROAR:
							case SPRITE_TYPE_BEAR_JUMP:
							case SPRITE_TYPE_BEAR_RUN:
								GamePlay.bear_roar1.stop();
								GamePlay.bear_growl1.stop();
								break;
							case SPRITE_TYPE_GORGON:
							case SPRITE_TYPE_GORGON_ATTACK:
							case SPRITE_TYPE_GORGON_TURNING:
								GamePlay.enemy_laser.stop();
								break;
							}

							JumpinJason.mWorld.destroyBody(j);
							current_action[j] = SPRITE_ACTION_DELETE_SPRITE;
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
		if (sprite_type != SPRITE_TYPE_BOX) {
			showScoreValueForHit(j);
		}

		switch (sprite_type) {
		case SPRITE_TYPE_GORGON:
			img_type = SPRITE_TYPE_GORGON_BLOWN_UP;
			max_pieces = 5;
			break;
		case SPRITE_TYPE_GORGON_ATTACK:
			img_type = SPRITE_TYPE_GORGON_BLOWN_UP;
			max_pieces = 5;
			break;
		case SPRITE_TYPE_GORGON_TURNING:
			img_type = SPRITE_TYPE_GORGON_BLOWN_UP;
			max_pieces = 5;
			break;

		case SPRITE_TYPE_SNAKE:

			img_type = SPRITE_TYPE_SNAKE_BLOWN_UP;
			max_pieces = 1;
			break;

		case SPRITE_TYPE_BEAR_ROAR:
		case SPRITE_TYPE_BEAR_JUMP:
		case SPRITE_TYPE_BEAR:
		case SPRITE_TYPE_BEAR_RUN:

			img_type = SPRITE_TYPE_BEAR_BLOWN_UP;
			max_pieces = 5;
			break;
		case SPRITE_TYPE_ICE_BLOCK:

			img_type = SPRITE_TYPE_ICE_BLOCK_BLOWN_UP;
			max_pieces = 4;
			break;
		case SPRITE_TYPE_PORCUPINE:

			img_type = SPRITE_TYPE_PORCUPINE_BLOWN_UP;
			max_pieces = 3;
			break;
		case SPRITE_TYPE_SPIDER:

			img_type = SPRITE_TYPE_SPIDER_BLOWN_UP;
			max_pieces = 3;
			break;
		case SPRITE_TYPE_MOSQUITO:

			img_type = SPRITE_TYPE_MOSQUITO_BLOWN_UP;
			max_pieces = 1;
			break;
		case SPRITE_TYPE_BOX:

			img_type = SPRITE_TYPE_BOX_BLOWN_UP;
			max_pieces = 4;
			break;
		case SPRITE_TYPE_BUSTER_MOLE:

			img_type = SPRITE_TYPE_MOLE_BLOWN_UP;
			max_pieces = 5;
			break;
		case SPRITE_TYPE_SOLDIER:

			img_type = SPRITE_TYPE_SOLDIER_BLOWN_UP;
			max_pieces = 5;
			break;
		default:

			img_type = SPRITE_TYPE_GRASS_HOP_BLOWN_UP;
			max_pieces = 5;
			break;
		}

		float offset_x, offset_y, scale;
		if (sprite_type == SPRITE_TYPE_BOX) {
			offset_x = -50;
			offset_y = 50;
			scale = 0.7f;
		} else if (sprite_type == SPRITE_TYPE_ICE_BLOCK) {
			offset_x = -50;
			offset_y = 50;
			scale = 0.7f;
		} else if (sprite_type == SPRITE_TYPE_MOSQUITO) {
			offset_x = -50;
			offset_y = 50;
			scale = 0.5f;
		} else if (sprite_type == SPRITE_TYPE_PORCUPINE) {
			offset_x = -50;
			offset_y = 50;
			scale = 0.8f;
		} else if (sprite_type == SPRITE_TYPE_SPIDER) {
			offset_x = -50;
			offset_y = 50;
			scale = 0.7f;
		} else if (sprite_type == SPRITE_TYPE_SNAKE) {
			offset_x = -50;
			offset_y = 50;
			scale = 0.7f;
		} else if (sprite_type == SPRITE_TYPE_BUSTER_MOLE) {
			offset_x = -50;
			offset_y = 50;
			scale = 1.0f;
		} else if (sprite_type == SPRITE_TYPE_SOLDIER) {
			offset_x = -50;
			offset_y = 50;
			scale = 1.0f;
		} else if (sprite_type == SPRITE_TYPE_BEAR || sprite_type == SPRITE_TYPE_BEAR_ROAR || sprite_type == SPRITE_TYPE_BEAR_JUMP || sprite_type == SPRITE_TYPE_BEAR_RUN) {
			offset_x = -50;
			offset_y = 50;
			scale = 1.1f;
		} else if (sprite_type == SPRITE_TYPE_GORGON || sprite_type == SPRITE_TYPE_GORGON_ATTACK || sprite_type == SPRITE_TYPE_GORGON_TURNING) {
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
		case SPRITE_TYPE_BEAR:
		case SPRITE_TYPE_BEAR_ROAR:
		case SPRITE_TYPE_BEAR_JUMP:
		case SPRITE_TYPE_BEAR_RUN:
			force = 410;
			break;
		case SPRITE_TYPE_SNAKE:
			force = 35;
			break;
		case SPRITE_TYPE_GORGON:
		case SPRITE_TYPE_GORGON_ATTACK:
		case SPRITE_TYPE_GORGON_TURNING:
			force = 380;
			break;
		case SPRITE_TYPE_SOLDIER:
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
					case SPRITE_TYPE_GRASSHOPPER:
					case SPRITE_TYPE_SNAKE:
					case SPRITE_TYPE_MOSQUITO:
					case SPRITE_TYPE_SPIDER:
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
					case SPRITE_TYPE_BEAR:
					case SPRITE_TYPE_PORCUPINE:
					case SPRITE_TYPE_SMALL_FIRE:
					case SPRITE_TYPE_GORGON:
					case SPRITE_TYPE_GORGON_ATTACK:
					case SPRITE_TYPE_GORGON_TURNING:
					case SPRITE_TYPE_BEAR_ROAR:
					case SPRITE_TYPE_BEAR_JUMP:
					case SPRITE_TYPE_BEAR_RUN:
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
					
					case SPRITE_TYPE_COIN:
						GamePlay.coins++;
						JumpinJason.coin_sound.stop();
						JumpinJason.coin_sound.play(1);
						showScoreValueForHit(object_hit);
						killSprite(object_hit);
						makeSparklers(JumpinJason.mWorld.getPositionX(object_hit), JumpinJason.mWorld.getPositionY(object_hit));
						break;
					
					case SPRITE_TYPE_GEM:
						GamePlay.gems++;
						JumpinJason.coin_sound.stop();
						JumpinJason.coin_sound.play(1);
						showScoreValueForHit(object_hit);
						killSprite(object_hit);
						makeSparklers(JumpinJason.mWorld.getPositionX(object_hit), JumpinJason.mWorld.getPositionY(object_hit));
						break;
					
					case SPRITE_TYPE_STAR:
						GamePlay.stars++;
						GamePlay.pickup_star.stop();
						GamePlay.pickup_star.play(1);
						showScoreValueForHit(object_hit);
						killSprite(object_hit);
						makeSparklers(JumpinJason.mWorld.getPositionX(object_hit), JumpinJason.mWorld.getPositionY(object_hit));
						break;
					
					case SPRITE_TYPE_GIFTBOX_HEART:
						JumpinJason.mWorld.applyVerticalForce(player_sprite_idx, 0);
						current_action[object_hit] = 1;
						xpos[object_hit] = JumpinJason.mWorld.getPositionX(object_hit);
						ypos[object_hit] = JumpinJason.mWorld.getPositionY(object_hit);
						GamePlay.giftbox_bump.play(1);
						break;
					
					case SPRITE_TYPE_POWERUP_HEART:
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
					
					case SPRITE_TYPE_HORI_MOVE_PLATFORM_1:
						moving_platform_move_x = platform_move_x_amt[object_hit];
						on_moving_platform_direction = direction[object_hit];
						break;
					
					case SPRITE_TYPE_VERT_MOVE_PLATFORM_1:
						on_moving_platform_vertical = direction[object_hit];
						break;
					
					case SPRITE_TYPE_ELEVATOR:
						current_action[object_hit] = 2;
						break;
					
					case SPRITE_TYPE_TRIGGER1:
						if(elevator_idx > -1)
						{
							// This triggers the elevator at elevator_idx, not the sprite touched.
							// -1 means there is no elevator.
							current_action[elevator_idx] = 3;
						}
						break;
					
					case SPRITE_TYPE_SHOT_ICON:
						// Ammo goes to the first slot that holds neither grenades nor the RPG. If both
						// slots hold them, no ammo is added, but the pickup is still used up.
						if((Equipment.primary_text_id != Equipment.GRENADE_TEXT_3) &&
							(Equipment.primary_text_id != Equipment.GRENADE_TEXT_10) &&
							(Equipment.primary_text_id != Equipment.RPG_TEXT))
						{
							GamePlay.primary_ammo += 15;
						}
						else if((Equipment.secondary_text_id != Equipment.GRENADE_TEXT_3) &&
							(Equipment.secondary_text_id != Equipment.GRENADE_TEXT_10) &&
							(Equipment.secondary_text_id != Equipment.RPG_TEXT))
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
				case SPRITE_TYPE_COIN:
				case SPRITE_TYPE_GRASSHOPPER:
				case SPRITE_TYPE_SNAKE:
				case SPRITE_TYPE_BEAR:
				case SPRITE_TYPE_STAR:
				case SPRITE_TYPE_GIFTBOX_HEART:
				case SPRITE_TYPE_MOSQUITO:
				case SPRITE_TYPE_PORCUPINE:
				case SPRITE_TYPE_SPIDER:
				case SPRITE_TYPE_SHOT_ICON:
				case SPRITE_TYPE_BUSTER_MOLE:
				case SPRITE_TYPE_SMALL_FIRE:
				case SPRITE_TYPE_GORGON:
				case SPRITE_TYPE_GORGON_ATTACK:
				case SPRITE_TYPE_GORGON_TURNING:
				case SPRITE_TYPE_BEAR_ROAR:
				case SPRITE_TYPE_BEAR_JUMP:
				case SPRITE_TYPE_BEAR_RUN:
				case SPRITE_TYPE_GEM:
					// While one of these sprites is in its animation action it cannot be touched.
					if(isAnimationAction(i))
					{
						continue;
					}
					break;
					
				case SPRITE_TYPE_ELEVATOR:
				case SPRITE_TYPE_TRIGGER1:
				case SPRITE_TYPE_POWERUP_HEART:
				case SPRITE_TYPE_HORI_MOVE_PLATFORM_1:
				case SPRITE_TYPE_VERT_MOVE_PLATFORM_1:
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
			
			if(y2 < pl_pos_y1 - 1)
			{	// no collision
				continue;
			}
			
			// An elevator overlap is held back so that any other overlapping sprite wins. If several
			// elevators overlap, the last one in the loop is returned.
			if(sprite_type != SPRITE_TYPE_ELEVATOR)		// do this later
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
					case SPRITE_TYPE_GRASSHOPPER:
					case SPRITE_TYPE_SNAKE:
					case SPRITE_TYPE_MOSQUITO:
					case SPRITE_TYPE_ICE_BLOCK:
					case SPRITE_TYPE_PORCUPINE:
					case SPRITE_TYPE_SPIDER:
					case SPRITE_TYPE_GORGON:
					case SPRITE_TYPE_GORGON_ATTACK:
					case SPRITE_TYPE_GORGON_TURNING:
						// A shot from weapon type 59 explodes through blowUpGrenade instead of
						// dealing damage directly.
						if(getCurrentWeaponType(firing_weapon_type[player_shot_idx[i]]) == Equipment.RPG_TEXT)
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
							if((health[object_hit] <= 0) || (sprite_type == SPRITE_TYPE_ICE_BLOCK))
							{
								if(sprite_type != SPRITE_TYPE_ICE_BLOCK)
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
						
					case SPRITE_TYPE_BEAR:
					case SPRITE_TYPE_BUSTER_MOLE:
					case SPRITE_TYPE_SOLDIER:
					case SPRITE_TYPE_BEAR_ROAR:
					case SPRITE_TYPE_BEAR_JUMP:
					case SPRITE_TYPE_BEAR_RUN:
						if(getCurrentWeaponType(firing_weapon_type[player_shot_idx[i]]) == Equipment.RPG_TEXT)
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
				if(getCurrentWeaponType(firing_weapon_type[player_shot_idx[i]]) == Equipment.RPG_TEXT)
				{	// isn't a hit - blows up on impact (see if enemy is in blast radius later)
					GamePlay.rpg_firing.stop();
					blowUpGrenade(i);
					continue;
				}
				JumpinJason.wall_hit_richochet_sound.stop();
				JumpinJason.wall_hit_richochet_sound.play(0.7f);
				killSprite(player_shot_idx[i]);
				current_action[player_shot_idx[i]] = SPRITE_ACTION_DELETE_SPRITE;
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
					case SPRITE_TYPE_GRASSHOPPER:
					case SPRITE_TYPE_SNAKE:
					case SPRITE_TYPE_MOSQUITO:
					case SPRITE_TYPE_PORCUPINE:
					case SPRITE_TYPE_SPIDER:
					case SPRITE_TYPE_BUSTER_MOLE:
					case SPRITE_TYPE_GORGON:
					case SPRITE_TYPE_GORGON_ATTACK:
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
		current_action[player_shot_idx[idx]] = SPRITE_ACTION_DELETE_SPRITE;
	}

   /**
    * Checks each enemy shot that has stopped moving. If it stopped close to the player it damages
    * the player; otherwise it counts as blocked by a wall.
    */
   public static void checkEnemyShotHits()
   {
	  float x1, y1, pos_x1, pos_y1, pos_x2, pos_y2;
	  float width, height;
	  float shot_width = 0F;
	  Vector2 velocity;

	  // Nothing is checked once the player is dead. That flag is only read here, so shots later in
	  // the same loop are still checked after a kill.
	  if(!player_dead)
	  {
		 x1 = JumpinJason.mWorld.getPositionX(player_sprite_idx);
		 y1 = JumpinJason.mWorld.getPositionY(player_sprite_idx);

		 height = JumpinJason.mWorld.getSpriteHeight(player_sprite_idx);
		 width = JumpinJason.mWorld.getSpriteWidth(player_sprite_idx);

		 // Player bounds padded by 5 on each side. Y is flipped into screen space (screen_y =
		 // screen_height/2 - y).
		 pos_x1 = x1 - width/2F - 5F;
		 pos_x2 = x1 + width/2F + 5F;
		 pos_y1 = -y1 - height/2F + JumpinJason.screen_height/2F - 5F;
		 pos_y2 = -y1 + height/2F + JumpinJason.screen_height/2F + 5F;

		 boolean wall_hit;
		 for(int i = 0; i < num_enemy_shots; i++)
		 {
			velocity = JumpinJason.mWorld.getLinearVelocity(enemy_shot_idx[i]);
			wall_hit = false;
			shot_width = 0F;
			// For angles in [270, 90) the shot counts as stopped once velocity.x rises above -10.
			// For other angles it stops once velocity.x falls below 10.
			if(angle[enemy_shot_idx[i]] >= 270F || angle[enemy_shot_idx[i]] < 90F)
			{
			   if(velocity.x > -10F)
			   {
				  wall_hit = true;
				  shot_width = -JumpinJason.mWorld.getSpriteWidth(enemy_shot_idx[i])/2F;
			   }
			}
			else
			{
			   if(velocity.x < 10F)
			   {
				 wall_hit = true;
				 shot_width = JumpinJason.mWorld.getSpriteWidth(enemy_shot_idx[i])/2F;
			   }
			}

			// The vertical test runs after the horizontal one, so when both fire, its shot_width
			// sign wins.
			if(angle[enemy_shot_idx[i]] > 0F && angle[enemy_shot_idx[i]] <= 180F)
			{
			   if(velocity.y > 10F)
			   {
				  wall_hit = true;
				  shot_width = -JumpinJason.mWorld.getSpriteWidth(enemy_shot_idx[i])/2F;
			   }
			}
			else
			{
			   if(velocity.y < -10F)
			   {
				  wall_hit = true;
				  shot_width = JumpinJason.mWorld.getSpriteWidth(enemy_shot_idx[i])/2F;
			   }
			}

			// Only the shot's centre point is tested against the player box. It must lie within
			// that box plus 25 more (30 in total) on each side.
			if(wall_hit)
			{
			   x1 = JumpinJason.mWorld.getPositionX(enemy_shot_idx[i]);
			   y1 = JumpinJason.mWorld.getPositionY(enemy_shot_idx[i]);
			   height = JumpinJason.mWorld.getSpriteHeight(enemy_shot_idx[i]);
			   width = JumpinJason.mWorld.getSpriteWidth(enemy_shot_idx[i]);

			   float shot_x = x1;
			   float shot_y = -y1 + JumpinJason.screen_height/2F;

			   if(shot_x >= pos_x1 - 25F && shot_x <= pos_x2 + 25F &&
				  shot_y >= pos_y1 - 25F && shot_y <= pos_y2 + 25F)
			   {
				  // Stopping before play restarts the sound instead of layering overlapping
				  // copies.
				  JumpinJason.enemy_shot_hit_sound.stop();
				  JumpinJason.enemy_shot_hit_sound.play(0.7F);
				  JumpinJason.player_hit1_sound.stop();
				  JumpinJason.player_hit1_sound.play(1.0F);
				  makeBigBulletHit(JumpinJason.mWorld.getPositionX(enemy_shot_idx[i]), JumpinJason.mWorld.getPositionY(enemy_shot_idx[i]));
				  killSprite(enemy_shot_idx[i]);
				  // Damage comes from the enemy that fired this shot, found through
				  // enemy_who_fired_idx.
				  health[player_sprite_idx] -= damage[enemy_who_fired_idx[enemy_shot_idx[i]]];
				  // The score shown is twice the damage, truncated; for example, damage 7.5 shows
				  // 15.
				  showScoreValueForPlayerHit(player_sprite_idx, (int)(damage[enemy_who_fired_idx[enemy_shot_idx[i]]]*2F));
				  // Health is clamped at 0. The shot's angle is copied to the player so the death
				  // animation follows the hit direction.
				  if(health[player_sprite_idx] <= 0F)
				  {
					 health[player_sprite_idx] = 0F;
					 angle[player_sprite_idx] = angle[enemy_shot_idx[i]];
					 killPlayerSpriteSpecial(player_sprite_idx);
					 spinning_player_rotation = 0F;
					 GamePlay.level_failed_sound.play(1.0F);
				  }
				  long current_time = TimeUtils.millis();
				  hit_player = true;
				  hit_player_time = current_time;
				  hit_player_flash_time = current_time;
				  // Start a 300 ms on/off flash of the player.
				  hit_flash_duration = 300L;
				  flash_player_on = true;
			   }
			   else
			   {
				  // Marks the firing enemy as blocked. shot_width moves the impact effect half the
				  // shot's width along the axis that stopped it.
				  shot_blocked[enemy_who_fired_idx[enemy_shot_idx[i]]] = true;
				  JumpinJason.wall_hit_richochet_sound.stop();
				  JumpinJason.wall_hit_richochet_sound.play(0.7F);
				  killSprite(enemy_shot_idx[i]);
				  makeBulletHit(JumpinJason.mWorld.getPositionX(enemy_shot_idx[i]) + shot_width, JumpinJason.mWorld.getPositionY(enemy_shot_idx[i]));
			   }
			}
		 }
	  }
   }

   /**
    * Returns the index of the first shot-stopping sprite whose box overlaps the shot's box padded
    * by 10, or -1 if none does.
    */
   public static int checkShotCollision(int shot_idx)
   {
	  float height, width;
	  float x1, y1, pos_x1, pos_x2, pos_y1, pos_y2;
	  float pl_pos_x1, pl_pos_x2, pl_pos_y1, pl_pos_y2;
	  int sprite_hit_idx;

	  if(JumpinJason.mWorld.hasPhysicsBody(shot_idx))
	  {
		 x1 = JumpinJason.mWorld.getPositionX(shot_idx);
		 y1 = JumpinJason.mWorld.getPositionY(shot_idx);
	  }
	  else
	  {
		 x1 = getPositionX(shot_idx);
		 y1 = getPositionY(shot_idx);
	  }
	  height = JumpinJason.mWorld.getSpriteHeight(shot_idx);
	  width = JumpinJason.mWorld.getSpriteWidth(shot_idx);

	  pl_pos_x1 = x1 - width/2F - 10F;
	  pl_pos_x2 = x1 + width/2F + 10F;
	  pl_pos_y1 = -y1 - height/2F + JumpinJason.screen_height/2F - 10F;
	  pl_pos_y2 = -y1 + height/2F + JumpinJason.screen_height/2F + 10F;

	  int num_sprite_shapes = JumpinJason.mWorld.getNumSpriteShapes();
	  for(int i = 0; i < num_sprite_shapes; i++)
	  {
		 sprite_hit_idx = -1;
		 int sprite_type = JumpinJason.mWorld.getSpriteShapeType(i);
		 // sprite types that can stop a shot
		 switch(sprite_type)
		 {
			case SPRITE_TYPE_GRASSHOPPER:
			case SPRITE_TYPE_SNAKE:
			case SPRITE_TYPE_BEAR:
			case SPRITE_TYPE_MOSQUITO:
			case SPRITE_TYPE_ICE_BLOCK:
			case SPRITE_TYPE_PORCUPINE:
			case SPRITE_TYPE_SPIDER:
			case SPRITE_TYPE_BUSTER_MOLE:
			case SPRITE_TYPE_SOLDIER:
			case SPRITE_TYPE_GORGON:
			case SPRITE_TYPE_GORGON_ATTACK:
			case SPRITE_TYPE_GORGON_TURNING:
			case SPRITE_TYPE_BEAR_ROAR:
			case SPRITE_TYPE_BEAR_JUMP:
			case SPRITE_TYPE_BEAR_RUN:
			   // Sprites already in an animation action (any action > 0) no longer stop shots.
			   if(!isAnimationAction(i))
			   {
				  height = JumpinJason.mWorld.getSpriteHeight(i);
				  width = JumpinJason.mWorld.getSpriteWidth(i);

				  // Sprites with a physics body report their live position; others use the cached
				  // xpos/ypos.
				  if(JumpinJason.mWorld.hasPhysicsBody(i))
				  {
					 x1 = JumpinJason.mWorld.getPositionX(i);
					 y1 = JumpinJason.mWorld.getPositionY(i);
				  }
				  else
				  {
					 x1 = getPositionX(i);
					 y1 = getPositionY(i);
				  }

				  pos_x1 = x1 - width/2F;
				  pos_x2 = x1 + width/2F;

				  // The boxes overlap unless the sprite lies wholly right or wholly left of the
				  // shot box. The same test is used for y below.
				  if(!(pos_x1 > pl_pos_x2 && pos_x2 > pl_pos_x2) &&
					 !(pos_x1 < pl_pos_x1 && pos_x2 < pl_pos_x1))
				  {
					 pos_y1 = -y1 - height/2F + JumpinJason.screen_height/2F;
					 pos_y2 = -y1 + height/2F + JumpinJason.screen_height/2F;

					 if(!(pos_y1 > pl_pos_y2 && pos_y2 > pl_pos_y2) &&
						!(pos_y1 < pl_pos_y1 && pos_y2 < pl_pos_y1))
					 {
						sprite_hit_idx = i;
						return(sprite_hit_idx);
					 }
				  }
			   }
			   break;
		 }
	  }

      return(-1);
   }

   /**
    * Marks the sprite with action 1 and caches its position before the body is destroyed, so
    * getPositionX/Y keep returning where it died.
    */
   public static void killSprite(int idx)
   {
      current_action[idx] = 1;
	  // store current physics sprite position since no longer onscreen physics sprite
	  if (JumpinJason.mWorld.hasPhysicsBody(idx))
	  {
		 xpos[idx] = JumpinJason.mWorld.getPositionX(idx);
		 ypos[idx] = JumpinJason.mWorld.getPositionY(idx);
	  }
	  else
	  {
		 xpos[idx] = getPositionX(idx);
		 ypos[idx] = getPositionY(idx);
	  }
	  JumpinJason.mWorld.destroyBody(idx);
   }

   /**
    * Same as killSprite, but uses action 3 and sets player_dead, which stops checkEnemyShotHits.
    */
   public static void killPlayerSpriteSpecial(int idx)
   {
	  player_dead = true;
	  current_action[idx] = 3;
	  // store current physics sprite position since no longer onscreen physics sprite
	  if (JumpinJason.mWorld.hasPhysicsBody(idx))
	  {
		 xpos[idx] = JumpinJason.mWorld.getPositionX(idx);
		 ypos[idx] = JumpinJason.mWorld.getPositionY(idx);
	  }
	  else
	  {
		 xpos[idx] = getPositionX(idx);
		 ypos[idx] = getPositionY(idx);
	  }
	  JumpinJason.mWorld.destroyBody(idx);
   }

   public static float getPositionX(int idx)
   {
      return(xpos[idx]);
   }

   public static float getPositionY(int idx)
   {
      return(ypos[idx]);
   }

   public static void setPositionX(int idx, float x)
   {
      xpos[idx] = x;
   }

   public static void setPositionY(int idx, float y)
   {
      ypos[idx] = y;
   }

   public static float getWidth(int idx)
   {
      return(width[idx]);
   }

   public static int getImageWidth(int idx)
   {
      return(image_width_adj[idx]);
   }

   public static int getImageOffsetX(int idx)
   {
      return(image_offset_x_adj[idx]);
   }

   public static boolean isAnimationAction(int idx)
   {
	  return(current_action[idx] > 0);
   }

   /**
    * Removes every sprite marked 98 (body destroyed first) or SPRITE_ACTION_DELETE_SPRITE (list
    * entry only). Always returns false.
    */
   public static boolean checkDeleteSprite()
   {
      boolean found_one = true;

      // The scan restarts after each deletion because deleteSprite shifts later indices down. The
      // final pass deletes nothing, so player_sprite_idx ends on the current index.
      while(found_one)
      {
         found_one = false;

         int num_sprite_shapes = JumpinJason.mWorld.getNumSpriteShapes();
         for(int i = 0; i < num_sprite_shapes; i++)
         {
        	int sprite_type = JumpinJason.mWorld.getSpriteShapeType(i);
        	// type 9 is the player sprite; its index shifts as sprites are deleted
        	if(sprite_type == SPRITE_TYPE_PLAYER)
            {
        	   player_sprite_idx = i;
            }
            if(current_action[i] == 98)
            {
               JumpinJason.mWorld.destroyBody(i);
               deleteSprite(i);
               found_one = true;
               break;
            }
            else if(current_action[i] == SPRITE_ACTION_DELETE_SPRITE)
            {
               deleteSprite(i);
               found_one = true;
               break;
            }
         }
      }

	  return(false);
   }

   /**
    * Must run before deletePhysicsSprite, because num_sprite_shapes has to still include the
    * deleted sprite. Slots idx+1..n-1 move down one place and the last slot keeps stale values.
    */
   public static void deleteSprite(int idx)
   {
      int num_sprite_shapes = JumpinJason.mWorld.getNumSpriteShapes();
      // Guards an empty list so the loop bound never goes negative.
      if(num_sprite_shapes > 0) num_sprite_shapes--;
      // Keeps elevator_idx pointing at the same sprite after the shift.
      if (elevator_idx > idx) elevator_idx--;
      for (int i = idx; i < num_sprite_shapes; i++)
      {
         xpos[i] = xpos[i+1];
         ypos[i] = ypos[i+1];
         start_move_time[i] = start_move_time[i+1];
         start_move_time2[i] = start_move_time2[i+1];
         start_move_time3[i] = start_move_time3[i+1];
         current_action[i] = current_action[i+1];
         current_action2[i] = current_action2[i+1];
         current_action3[i] = current_action3[i+1];
         start_image[i] = start_image[i+1];
         current_image[i] = current_image[i+1];
         current_image2[i] = current_image2[i+1];
         direction[i] = direction[i+1];
         // Shooter references above idx are decremented so each shot still names the same enemy at
         // its new index.
         if (enemy_who_fired_idx[i+1] > idx) enemy_who_fired_idx[i+1]--;
         enemy_who_fired_idx[i] = enemy_who_fired_idx[i+1];
         shot_blocked[i] = shot_blocked[i+1];
         been_hit[i] = been_hit[i+1];
         width[i] = width[i+1];
         height[i] = height[i+1];
         rotation[i] = rotation[i+1];
         angle[i] = angle[i+1];
         health[i] = health[i+1];
         max_health[i] = max_health[i+1];
         player_spotted[i] = player_spotted[i+1];
         damage[i] = damage[i+1];
         firing_weapon[i] = firing_weapon[i+1];
         firing_angle[i] = firing_angle[i+1];
         firing_stance[i] = firing_stance[i+1];
         firing_weapon_type[i] = firing_weapon_type[i+1];
         shot_target_x[i] = shot_target_x[i+1];
         shot_target_y[i] = shot_target_y[i+1];
         hit_enemy[i] = hit_enemy[i+1];
         enemy_falling[i] = enemy_falling[i+1];
         enemy_flash_on[i] = enemy_flash_on[i+1];
         enemy_flash_time[i] = enemy_flash_time[i+1];
         enemy_flash_duration[i] = enemy_flash_duration[i+1];
         enemy_flash_total_time[i] = enemy_flash_total_time[i+1];
         enemy_flash_total_duration[i] = enemy_flash_total_duration[i+1];
         fade_away[i] = fade_away[i+1];
         platform_move_x_amt[i] = platform_move_x_amt[i+1];
         move_x[i] = move_x[i+1];
         move_y[i] = move_y[i+1];
         image_offset_x_adj[i] = image_offset_x_adj[i+1];
         image_offset_y_adj[i] = image_offset_y_adj[i+1];
         image_width_adj[i] = image_width_adj[i+1];
         image_height_adj[i] = image_height_adj[i+1];
         points[i] = points[i+1];
         start_platform_pos[i] = start_platform_pos[i+1];
      }
      JumpinJason.mWorld.deletePhysicsSprite(idx);
   }

   /**
    * While hit_enemy is set, the flash toggles every enemy_flash_duration ms. Once
    * enemy_flash_total_duration has passed since enemy_flash_total_time, it is forced off and
    * ends.
    */
   public static void checkFlashDamage(int idx)
   {
      long current_time;

      if(hit_enemy[idx])
      {
         current_time = TimeUtils.millis();

         if((current_time - enemy_flash_time[idx]) > enemy_flash_duration[idx])
         {
            enemy_flash_time[idx] = current_time;
            if(enemy_flash_on[idx])
            {
               enemy_flash_on[idx] = false;
            }
            else
            {
               enemy_flash_on[idx] = true;
            }

            // The total time is only checked on a toggle tick, so the flash can run up to one
            // extra period.
            if((current_time - enemy_flash_total_time[idx]) > enemy_flash_total_duration[idx])
            {
               enemy_flash_on[idx] = false;
               hit_enemy[idx] = false;
            }
         }
      }
   }

   /**
    * Tints from (226,182,5) at full health to (255,0,0) at zero health. At half health the factor
    * is 0.5, giving (240.5, 91, 2.5). max_health must be non-zero.
    */
   public static void setFlashColor(int idx)
   {
      float r, g, b;
      float health_factor = ((max_health[idx] - health[idx])/max_health[idx]);

      float r_adj_color = 29F * health_factor;
      float g_adj_color = -182F * health_factor;
      float b_adj_color = -5F * health_factor;

      r = 226F + r_adj_color;
      g = 182F + g_adj_color;
      b = 5F + b_adj_color;
      // 226, 182, 5

      JumpinJason.batch.setColor(r/255F, g/255F, b/255F, 1F);
   }

   public static int getCurrentImage(int idx)
   {
      return(current_image[idx]);
   }

   public static int getDirection(int idx)
   {
      return(direction[idx]);
   }

        /**
         * Static-only renderer. Per-sprite arrays are indexed by world sprite-shape index, the image
         * tables by [sprite_type][image], and the player image tables by [stance][image]. All drawing goes
         * through JumpinJason.batch, so it must be called while that batch is drawing.
         */

        // updates every sprite shape in the world and draws it according to its shape type
        public static void displaySprites(){
            // These counters restart each frame. The index lists below are rebuilt from index 0,
            // and entries past the counts are left over from earlier frames.
            num_player_shots=0;
            num_enemy_shots=0;
            num_enemy_lasers=0;
            num_rocks=0;
            num_replace_sprite=0;
            stuck_on_wall=false;

            // see if we need to reset frames per second accumulator
            long current_time=TimeUtils.millis();
            // Once more than 1000 ms have passed, the frames counted in that window become
            // total_fps. Example: 61 frames counted when 1003 ms have passed gives total_fps 61.
            if((current_time-start_fps_time)>1000L){
                start_fps_time=current_time;
                total_fps=total_frames;
                total_frames=0;
            }
            total_frames++;

            Vector2 velocity;

            // A dead player has no body to query, so a zero velocity is used. Any wall handling
            // then records zero as the initial vertical velocity.
            if(player_dead==false)
                velocity=JumpinJason.mWorld.getLinearVelocity(player_sprite_idx);
            else
                velocity=new Vector2(0,0);
            
            // how many sprites shapes are currently occupying the world?
            int num_sprite_shapes=JumpinJason.mWorld.getNumSpriteShapes();
            
            float scroll_x=JumpinJason.scroll_x;
            float scroll_y=JumpinJason.scroll_y;

            int i;
            // The elevator index is looked up only while it is -1. The first shape of type 2 found
            // is cached and never searched for again. With no elevator in the world, the search
            // repeats every frame.
            if(elevator_idx==-1){
                // look through all sprite shapes to find elevator type
                for(i=0;i<num_sprite_shapes;i++){
                    if(JumpinJason.mWorld.getSpriteShapeType(i)==SPRITE_TYPE_ELEVATOR){
                        elevator_idx=i;
                        break;
                    }
                }
            }

            // The elevator is clipped only when both edges are more than one screen width left of
            // the screen or beyond twice the screen width. Example: with screen_width 800, it is
            // skipped when both edges are below -800 or both above 1600.
            boolean clipped=false;
            if(elevator_idx>-1){
                int sprite_type=JumpinJason.mWorld.getSpriteShapeType(elevator_idx);
                int sprite_idx=elevator_idx;
                
                float sprite_x=JumpinJason.mWorld.getPositionX(sprite_idx);
                float sprite_y=JumpinJason.mWorld.getPositionY(sprite_idx);
                
                float width=JumpinJason.mWorld.getSpriteWidth(sprite_idx);
                float height=JumpinJason.mWorld.getSpriteHeight(sprite_idx);
                   
                float xpos1=sprite_x-scroll_x+JumpinJason.screen_width/2.0f;
                float ypos1=-sprite_y+JumpinJason.screen_height/2.0f;
                
                // Screen-space edges of the elevator. y is flipped, so ypos2 lies below ypos1.
                float xpos2=xpos1+width;
                float ypos2=ypos1-height;
                
                // clip the elevator when it is more than a screen width off either side
                if((xpos1<-JumpinJason.screen_width && xpos2<-JumpinJason.screen_width)
                || (xpos1>JumpinJason.screen_width*2.0f && xpos2>JumpinJason.screen_width*2.0f))
                    clipped=true;
                   
                if(clipped==false){

                    // The elevator is updated and drawn before the main loop so every other sprite
                    // draws over it. Type 2 has no case in the switch below, so it is not handled
                    // twice.
                    update(sprite_idx);
                   
                    int image_idx=getCurrentImage(sprite_idx);
                        
                    float x1=JumpinJason.mWorld.getPositionX(sprite_idx)-scroll_x-width/2.0f;
                        
                    // Drawn one unit taller than the body height.
                    float y1=JumpinJason.mWorld.getPositionY(sprite_idx)-scroll_y-height/2.0f;

                    // draw this shape
                    JumpinJason.batch.draw(JumpinJason.sprites1_texture,x1,y1,width,1.0f+height,image_offset_x[sprite_type][image_idx],image_offset_y[sprite_type][image_idx],
                               image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],false,false);
                    // Normally the doors are drawn here, under the other sprites. In action 3 they
                    // are drawn after the loop instead, so they cover everything else.
                    if(current_action[sprite_idx]!=3)
                        displayElevatorDoors();
                }
            }

            for(i=0;i<num_sprite_shapes;i++){
                float height=JumpinJason.mWorld.getSpriteHeight(i);
                float width=JumpinJason.mWorld.getSpriteWidth(i);
                float half_width=width/2.0f;
                float half_height=height/2.0f;
                int sprite_type=JumpinJason.mWorld.getSpriteShapeType(i);
                // Types without a case here, including the elevator type 2, are neither updated
                // nor drawn in this loop.
                switch(sprite_type){
                    // These types are updated every frame but never drawn.
                    case SPRITE_TYPE_COIN:
                    case SPRITE_TYPE_SMOKE:
                        update(i);
                        break;
                    case SPRITE_TYPE_BOX:
                        {
                        float x1=JumpinJason.mWorld.getPositionX(i)-scroll_x-half_width;
                        float y1=JumpinJason.mWorld.getPositionY(i)-scroll_y-half_height;

                        if(clipObject(x1,y1,width,height)==false){
                            // Physics angle in radians converted to degrees for drawing (180/pi =
                            // 57.295776).
                            float sprite_rotation=JumpinJason.mWorld.getSpriteAngle(i)*MathUtils.radiansToDegrees;
                            float originx=half_width;
                            float originy=half_height;
                            
                            JumpinJason.batch.draw(JumpinJason.wood_texture,x1,y1,originx,originy,width,height,1.0f,1.0f,sprite_rotation,0,0,
                                           JumpinJason.wood_texture.getWidth(),JumpinJason.wood_texture.getHeight(),false,false);
                        }
                        }
                        break;
                    case SPRITE_TYPE_SMALL_BULLET:
                    case SPRITE_TYPE_PLASMA_SHOT:
                        update(i);
                        // A shot whose action is SPRITE_ACTION_DELETE_SPRITE is still updated but
                        // is neither drawn nor added to player_shot_idx.
                        if(current_action[i]!=SPRITE_ACTION_DELETE_SPRITE){
                            // new bullet shot
                            float x1=JumpinJason.mWorld.getPositionX(i);
                            float y1=JumpinJason.mWorld.getPositionY(i);
                            // player_shot_idx must have room for every live player shot. Types 5,
                            // 55 and 54 all add to the same list.
                            player_shot_idx[num_player_shots]=i;
                            num_player_shots++;
                            x1=x1-scroll_x-half_width;
                            y1=y1-scroll_y-half_height;
                            
                            // draw this shape
                            float sprite_rotation=angle[i];
                            float originx=half_width;
                            float originy=half_height;
                            if(sprite_type==SPRITE_TYPE_PLASMA_SHOT)
                                JumpinJason.batch.draw(JumpinJason.plasma_shot,x1-width/2,y1-height/2,originx,originy,
                                               width,height,1.0f,1.0f,sprite_rotation,0,0,
                                               JumpinJason.bullet_texture.getWidth(),JumpinJason.bullet_texture.getHeight(),
                                               false,false);
                            else
                                JumpinJason.batch.draw(JumpinJason.bullet_texture,x1-width/2,y1-height/2,originx,originy,
                                               width,height,1.0f,1.0f,sprite_rotation,0,0,
                                               JumpinJason.bullet_texture.getWidth(),JumpinJason.bullet_texture.getHeight(),
                                               false,false);
                        }
                        break;
                    case SPRITE_TYPE_GRASSHOPPER:
                        {
                        update(i);
                        float x1,y1;
                        // While an animation action runs, the sprite's own animated position is
                        // used instead of the physics body position.
                        if(isAnimationAction(i)){
                            x1=getPositionX(i)-scroll_x-width/2;
                            y1=getPositionY(i)-scroll_y-height/2;
                        }else{
                            x1=JumpinJason.mWorld.getPositionX(i)-scroll_x-width/2;
                            y1=JumpinJason.mWorld.getPositionY(i)-scroll_y-height/2;
                        }
                        
                        if(clipObject(x1,y1,width,height)==false){
                            int image_idx=getCurrentImage(i);
                            boolean right_flag=false;
                            // Direction 1 sets the horizontal flip. current_action 1 draws the
                            // sprite upside down.
                            if(getDirection(i)==1)
                                right_flag=true;
                            boolean upside_down_flag=false;
                            if(current_action[i]==1)
                                upside_down_flag=true;
                            
                            // draw this shape
                            JumpinJason.batch.draw(JumpinJason.sprites1_texture,x1,y1,width,height,image_offset_x[sprite_type][image_idx],
                                            image_offset_y[sprite_type][image_idx],
                                            image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],
                                            right_flag,upside_down_flag);
                        }
                        }
                        break;
                    case SPRITE_TYPE_SNAKE:
                        {
                        update(i);
                        // Drawn 1.3 times wider and 1.6 times taller than the body, still centred
                        // on it.
                        width*=1.3f;
                        height*=1.6f;
                        float x1,y1;
                        if(isAnimationAction(i)){
                            x1=getPositionX(i)-scroll_x-width/2;
                            y1=getPositionY(i)-scroll_y-height/2;
                        }else{
                            x1=JumpinJason.mWorld.getPositionX(i)-scroll_x-width/2;
                            y1=JumpinJason.mWorld.getPositionY(i)-scroll_y-height/2;
                        }
                        
                        if(clipObject(x1,y1,width,height)==false){
                            int image_idx=getCurrentImage(i);
                            boolean right_flag=false;
                            if(getDirection(i)==1)
                                right_flag=true;
                            boolean upside_down_flag=false;
                            if(current_action[i]==1)
                                upside_down_flag=true;
                            
                            // draw this shape
                            JumpinJason.batch.draw(JumpinJason.sprites1_texture,x1,y1,width,height,image_offset_x[sprite_type][image_idx],
                                            image_offset_y[sprite_type][image_idx],
                                            image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],
                                            right_flag,upside_down_flag);
                        }
                        }
                        break;
                    case SPRITE_TYPE_BEAR:
                    case SPRITE_TYPE_BEAR_ROAR:
                    case SPRITE_TYPE_BEAR_JUMP:
                    case SPRITE_TYPE_BEAR_DEATH:
                    case SPRITE_TYPE_BEAR_RUN:
                        {
                        update(i);
                        // Bear draw size is 1.7 times the body width, corrected for screen aspect,
                        // and 1.5 times the height. Example: width 100 with screen_scale_x 1 and
                        // screen_aspect_y 1 gives ww 170.
                        float ww=1.7f*JumpinJason.screen_scale_x*width/JumpinJason.screen_aspect_y;
                        float hh=height*(1.5f*JumpinJason.screen_scale_y);
                        half_width=ww/2;
                        half_height=hh/2;
                        float x1,y1;
                        if(isAnimationAction(i)){
                            x1=getPositionX(i)-scroll_x-half_width;
                            y1=getPositionY(i)-scroll_y-half_height;
                        }else{
                            x1=JumpinJason.mWorld.getPositionX(i)-scroll_x-half_width;
                            // The drawn height hh is larger than the body height, so the
                            // (hh-height)/2 term keeps the image's bottom edge on the body's
                            // bottom. Example: height 100, hh 150 gives y1 = pos-75+25 = pos-50,
                            // the body's bottom. The animated branch has no such term and centres
                            // the image instead.
                            y1=JumpinJason.mWorld.getPositionY(i)-scroll_y-half_height+((hh-height)/2);
                        }

                        if(clipObject(x1,y1,ww,hh)==false){
                            int image_idx=getCurrentImage(i);
                            
                            Texture tmp_texture;
                            switch(sprite_type){
                                case SPRITE_TYPE_BEAR_ROAR:
                                    tmp_texture=GamePlay.bear_roar_texture[image_idx];
                                    // Every bear texture except the dead one forces rotation to 0.
                                    // The dead bear keeps rotation[i] from earlier frames.
                                    rotation[i]=0;
                                    break;
                                case SPRITE_TYPE_BEAR_JUMP:
                                    tmp_texture=GamePlay.bear_jump_texture[image_idx];
                                    rotation[i]=0;
                                    break;
                                case SPRITE_TYPE_BEAR_DEATH:
                                    tmp_texture=GamePlay.bear_dead_texture[image_idx];
                                    break;
                                case SPRITE_TYPE_BEAR_RUN:
                                    tmp_texture=GamePlay.bear_run_texture[image_idx];
                                    rotation[i]=0;
                                    break;
                                default:
                                    tmp_texture=GamePlay.bear_walk_texture[image_idx];
                                    rotation[i]=0;
                                    break;
                            }
                            boolean right_flag=false;
                            if(getDirection(i)==1)
                                right_flag=true;
                            boolean upside_down_flag=false;
                            float originx=ww/2;
                            float originy=hh/2;
                            float sprite_rotation=rotation[i];
                            
                            // flash damage?
                            checkFlashDamage(i);
                            
                            // Batch color stays set until changed. Any draw that fades or flashes
                            // must reset it to white afterwards, as done below, or later sprites
                            // inherit the tint.
                            if(fade_away[i]<1){
                                JumpinJason.batch.setColor(1,1,1,fade_away[i]);
                            }
           
                            if(enemy_flash_on[i])
                                setFlashColor(i);
                            
                            // draw this shape
                            JumpinJason.batch.draw(tmp_texture,x1,y1,originx,originy,ww,hh,1.0f,1.0f,
                                              sprite_rotation,image_offset_x[sprite_type][image_idx],
                                              image_offset_y[sprite_type][image_idx],
                                              image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],right_flag,upside_down_flag);
                            
                            // A single reset covers both the fade and the flash tint.
                            if(enemy_flash_on[i]||fade_away[i]<1)
                                JumpinJason.batch.setColor(1,1,1,1);
                        }
                        }
                        break;
                    case SPRITE_TYPE_PLAYER:
                        {
                        // The player is drawn wider than the body depending on pose. When firing
                        // it is 2.72 times as wide and 1.1 times as tall, on the ground 1.6 times
                        // as wide, and in the air 1.7 times as wide.
                        if(firing_stance[i]>0){
                            width*=2.72f;
                            height*=1.1f;
                        }else if(!jumping&&!falling){
                            width*=1.6f;
                        }else{
                            width*=1.7f;
                        }
                        float x1=JumpinJason.mWorld.getPositionX(i);
                        float y1=JumpinJason.mWorld.getPositionY(i);
                        player_x=x1-width/2;
                        player_y=y1-height/2;
                        
                        // saved off for use with player bullet before they are rotated
                        cannon_x=x1;
                        // cannon_y equals the body centre y, because player_y was taken half a
                        // height below it.
                        cannon_y=player_y+height/2;
                        
                        // spinning animation
                        if(isAnimationAction(i)){
                            update(i);
                            player_stance=1;
                            player_image_idx=1;
                            player_x=getPositionX(i)-width/2;
                            player_y=getPositionY(i)-height/2;
                            float sprite_rotation=spinning_player_rotation;
                            // Spin advances 20 degrees per frame. The angle is read before it is
                            // advanced, and the reset happens only once it passes 360. So 360 is
                            // drawn once and a full turn takes 19 frames.
                            spinning_player_rotation+=20;
                            if(spinning_player_rotation>360)
                                spinning_player_rotation=0;
                            float originx=width/2;
                            float originy=height/2;
                            JumpinJason.batch.draw(JumpinJason.player_anim_texture,player_x-scroll_x,player_y-scroll_y,
                               originx,originy,width,height,1.0f,1.0f,
                               sprite_rotation,player_image_offset_x[player_stance][player_image_idx],
                               player_image_offset_y[player_stance][player_image_idx],
                               player_image_width[player_stance][player_image_idx],
                               player_image_height[player_stance][player_image_idx],
                               false,false);
                            // The spinning branch leaves the case here. Death check, walk
                            // animation, wall handling, scroll update, arm and weapon drawing and
                            // the last_x_pos/last_y_pos update are all skipped while spinning.
                            break;
                        }
                        
                        // The player is killed once the body's lower-left corner is two sprite
                        // heights below the bottom of the screen. Example: screen_height 480 and
                        // height 100 kill below -440. The rest of this case still runs for this
                        // frame.
                        if(player_y<-((JumpinJason.screen_height/2)+(2*height))){
                            killSprite(i);
                            spinning_player_rotation=0;
                            GamePlay.level_failed_sound.play(1.0f);
                        }
                        
                        // move_x_amt is the absolute horizontal distance since the walk frame last
                        // advanced, not the distance moved this frame.
                        move_x_amt=last_stance_x-x1;
                        
                        if(move_x_amt<0)
                            move_x_amt=-move_x_amt;
                        
                        // A walk frame advances after 25 units of travel. Walking against the
                        // platform's direction (direction 0 while moving left, 1 while moving
                        // right) needs 40 units, which slows the leg cycle to match.
                        float walk_anim_amt=25;
                        if((on_moving_platform_direction==0&&moving_left)
                        ||(on_moving_platform_direction==1&&moving_right))
                            walk_anim_amt=40;
                        
                        // test to see whether to cycle walk animation
                        if(move_x_amt>walk_anim_amt&&(moving_right||moving_left)){
                           // Walk frames cycle 0..6. Frame 6 wraps to 0, so there are seven frames
                           // per cycle.
                           if(player_image_idx<6)
                               player_image_idx++;
                           else
                               player_image_idx=0;
                           last_stance_x=x1;
                        }
                        
                        // reset standing stance
                        if(moving_right==false&&moving_left==false){
                            // Frame 4 is the standing pose whenever no direction flag is set. This
                            // overrides the walk frame chosen above.
                            player_image_idx=4;
                        }
                        
                        // In the air, stance 1 is used, with frame 0 while jumping and frame 1
                        // while falling. This replaces the walk or stand frame chosen above.
                        if(jumping||falling){
                            player_stance=1;
                            if(jumping)
                               player_image_idx=0;
                            else
                               player_image_idx=1;
                            
                            // test to see if stuck on wall
                            if(last_x_pos-x1==0){
                                if(moving_right||moving_left)
                                    stuck_on_wall=true;
                                // start_hit_wall_time is zero only until the first frame of wall
                                // contact. It goes back to zero only when the player is neither
                                // jumping nor falling. Sliding off a wall and back on in mid-air
                                // keeps ramping from the first contact.
                                if(start_hit_wall_time==0)
                                    start_hit_wall_time=current_time;
                                
                                // ramp up gravity while stuck on the wall, for at most 3 seconds
                                float gravity_sec=(current_time-start_hit_wall_time)/1000f;
                                if(gravity_sec>3) gravity_sec=3;
                                
                                // if jumping up 90% velocity else current velocity
                                float used_velocity;
                                // Going up, only 90% of the velocity captured before hitting the
                                // wall is used. Falling or zero velocity is used as is.
                                if(initial_velocity_y>0)
                                    used_velocity=initial_velocity_y*0.9f;
                                else
                                    used_velocity=initial_velocity_y;
                                    
                                // Vertical force while pressed against a wall. gravity_sec grows
                                // with wall time and is capped at 3. Example: rising with
                                // initial_velocity_y=10 gives used_velocity=9. After 1 s,
                                // gravity_force=-12+9=-3 and +3 is applied. At the 3 s cap,
                                // gravity_force=-36+9=-27 and +27 is applied.
                                float gravity_force=-gravity_sec*12.0f+used_velocity;
                                
                                // While jumping, the force is applied once for each held direction
                                // flag, so both flags at once apply it twice. While falling it is
                                // applied at most once per frame.
                                if(jumping){
                                    if(moving_right)
                                        JumpinJason.mWorld.applyVerticalForce(player_sprite_idx,-gravity_force);

                                    if(moving_left)
                                        JumpinJason.mWorld.applyVerticalForce(player_sprite_idx,-gravity_force);
                                }
                                else{
                                    if(moving_right||moving_left)
                                        JumpinJason.mWorld.applyVerticalForce(player_sprite_idx,-gravity_force);
                                }
                                
                            }else{
                                // While x is still changing, the current vertical velocity is
                                // recorded. The wall ramp then starts from the velocity of the
                                // last frame before contact. When the player is dead this is zero,
                                // because velocity was set to (0,0) above.
                                initial_velocity_y=velocity.y;
                            }
                            
                        }else{
                            player_stance=0;
                            // On the ground the wall timer resets, so the next wall contact ramps
                            // gravity from zero.
                            start_hit_wall_time=0;
                        }
                        
                        // The firing stance replaces the ground stance only. While airborne,
                        // stance 1 is kept even when firing.
                        if(firing_stance[i]>0&&player_stance!=1){
                            player_stance=2;
                            player_image_idx=0;
                        }
                        
                        // get position of screen in relation to jason
                        setScrollPosition(x1,y1);
                        
                        if(hit_player){
                            // While hit, the red tint toggles every 150 ms. Example: 1 s of
                            // hit_flash_duration gives about six toggles.
                            if((current_time-hit_player_flash_time)>150){
                                hit_player_flash_time=current_time;
                                if(flash_player_on)
                                    flash_player_on=false;
                                else
                                    flash_player_on=true;
                            }
                            if(flash_player_on)
                                JumpinJason.batch.setColor(1,0,0,1);
                            // The flash stops once hit_flash_duration ms have passed since
                            // hit_player_time.
                            if((current_time-hit_player_time)>hit_flash_duration)
                                hit_player=false;
                        }
                        
                        JumpinJason.batch.draw(JumpinJason.player_anim_texture,player_x-scroll_x,player_y-scroll_y,width,height,
                                        player_image_offset_x[player_stance][player_image_idx],
                                        player_image_offset_y[player_stance][player_image_idx],
                                        player_image_width[player_stance][player_image_idx],
                                        player_image_height[player_stance][player_image_idx],
                                        look_left_flag,false);
                        // The red tint is applied through the batch color, which persists, so it
                        // is set back to white right after the body is drawn.
                        if(flash_player_on)
                            JumpinJason.batch.setColor(1,1,1,1);
                        
                        // now draw the weapon and the arm that is holding it
                        int image_idx=1;
                        // Base arm size is 90x45 and gun size 100x50, in source units, scaled by
                        // screen and player_scale. At scale 1 and aspect 1 they are 90x45 and
                        // 100x50.
                        float player_arm_width=90*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y;
                        float player_arm_height=45*JumpinJason.screen_scale_y*player_scale;
                        
                        float gun_width=100*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y;
                        float gun_height=50*JumpinJason.screen_scale_y*player_scale;
                        
                        int weapon_select=getCurrentWeaponImage();
                        boolean render_weapon=true;
                        boolean firing_directly=false;
                        if(firing_weapon[i])
                            firing_directly=true;
                        
                        // Weapon 7 keeps its firing pose while its firing-rate interval since the
                        // last shot has not passed, or when it has no ammo left.
                        if(weapon_select==7&&((current_time-start_shot_time)<getCurrentWeaponFiringRate()||getCurrentWeaponAmmo()<1))
                            firing_directly=true;
                        // Under the same conditions, weapon 6 is not drawn at all. The arm is
                        // still drawn.
                        if(weapon_select==6&&((current_time-start_shot_time)<getCurrentWeaponFiringRate()||getCurrentWeaponAmmo()<1))
                            render_weapon=false;
                        if(firing_directly)
                            image_idx=2;
                        
                        // this is the shoulder attachment point
                        float arm_angle,arm_x1,arm_y1;
                        // Facing right, the shoulder point depends on the walk frame so the arm
                        // follows the body's bob.
                        if(look_left_flag==false){
                            arm_angle=player_shooting_angle;
                            switch(player_image_idx){
                                case 1:
                                    arm_x1=player_x+(23*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    arm_y1=player_y+(44*JumpinJason.screen_scale_y*player_scale);
                                    break;
                                case 2:
                                    arm_x1=player_x+(32*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    arm_y1=player_y+(40*JumpinJason.screen_scale_y*player_scale);
                                    break;
                                case 3:
                                    arm_x1=player_x+(30*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    arm_y1=player_y+(43*JumpinJason.screen_scale_y*player_scale);
                                    break;
                                case 4:
                                    arm_x1=player_x+(22*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    arm_y1=player_y+(45*JumpinJason.screen_scale_y*player_scale);
                                    break;
                                case 5:
                                    arm_x1=player_x+(26*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    arm_y1=player_y+(44*JumpinJason.screen_scale_y*player_scale);
                                    break;
                                case 6:
                                    arm_x1=player_x+(25*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    arm_y1=player_y+(45*JumpinJason.screen_scale_y*player_scale);
                                    break;
                                case 7:
                                    arm_x1=player_x+(22*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    arm_y1=player_y+(43*JumpinJason.screen_scale_y*player_scale);
                                    break;
                                default:
                                    if(firing_directly){
                                        arm_x1=player_x+(23*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                        arm_y1=player_y+(45*JumpinJason.screen_scale_y*player_scale);
                                    }else{
                                        arm_x1=player_x+(23*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                        arm_y1=player_y+(45*JumpinJason.screen_scale_y*player_scale);
                                    }
                                    break;
                            }
                        }else{
                            // Facing left, the arm is turned 180 degrees so it points back through
                            // the flipped image.
                            arm_angle=180+player_shooting_angle;
                            switch(player_image_idx){
                                case 1:
                                    if(firing_directly){
                                        arm_x1=player_x-(15*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                        arm_y1=player_y+(44*JumpinJason.screen_scale_y*player_scale);
                                    }else{
                                        arm_x1=player_x-(15*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                        arm_y1=player_y+(45*JumpinJason.screen_scale_y*player_scale);
                                    }
                                    break;
                                case 2:
                                    if(firing_directly){
                                        arm_x1=player_x-(19*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                        arm_y1=player_y+(41*JumpinJason.screen_scale_y*player_scale);
                                    }else{
                                        arm_x1=player_x-(21*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                        arm_y1=player_y+(41*JumpinJason.screen_scale_y*player_scale);
                                    }
                                    break;
                                case 3:
                                    if(firing_directly){
                                        arm_x1=player_x-(19*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                        arm_y1=player_y+(42*JumpinJason.screen_scale_y*player_scale);
                                    }else{
                                        arm_x1=player_x-(20*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                        arm_y1=player_y+(42*JumpinJason.screen_scale_y*player_scale);
                                    }
                                    break;
                                case 4:
                                    if(firing_directly){
                                        arm_x1=player_x-(15*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                        arm_y1=player_y+(45*JumpinJason.screen_scale_y*player_scale);
                                    }else{
                                        arm_x1=player_x-(15*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                        arm_y1=player_y+(45*JumpinJason.screen_scale_y*player_scale);
                                    }
                                    break;
                                case 5:
                                    if(firing_directly){
                                        arm_x1=player_x-(15*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                        arm_y1=player_y+(44*JumpinJason.screen_scale_y*player_scale);
                                    }else{
                                        arm_x1=player_x-(17*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                        arm_y1=player_y+(44*JumpinJason.screen_scale_y*player_scale);
                                    }
                                    break;
                                case 6:
                                    if(firing_directly){
                                        arm_x1=player_x-(15*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                        arm_y1=player_y+(44*JumpinJason.screen_scale_y*player_scale);
                                    }else{
                                        arm_x1=player_x-(17*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                        arm_y1=player_y+(45*JumpinJason.screen_scale_y*player_scale);
                                    }
                                    break;
                                case 7:
                                    if(firing_directly){
                                        arm_x1=player_x-(15*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                        arm_y1=player_y+(44*JumpinJason.screen_scale_y*player_scale);
                                    }else{
                                        arm_x1=player_x-(15*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                        arm_y1=player_y+(45*JumpinJason.screen_scale_y*player_scale);
                                    }
                                    break;
                                default:
                                    if(firing_directly){
                                        arm_x1=player_x-(15*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                        arm_y1=player_y+(44*JumpinJason.screen_scale_y*player_scale);
                                    }else{
                                        arm_x1=player_x-(15*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                        arm_y1=player_y+(45*JumpinJason.screen_scale_y*player_scale);
                                    }
                                    break;
                            }
                        }
                        
                        // In the air, these shoulder points replace the walk-frame ones chosen
                        // above.
                        if(player_stance==1){
                            if(player_image_idx==0){
                                if(look_left_flag==false){
                                    arm_x1=player_x+(44*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    arm_y1=player_y+(44*JumpinJason.screen_scale_y*player_scale);
                                }else if(firing_directly){
                                    arm_x1=player_x-(30*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    arm_y1=player_y+(44*JumpinJason.screen_scale_y*player_scale);
                                }else{
                                    arm_x1=player_x-(30*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    arm_y1=player_y+(44*JumpinJason.screen_scale_y*player_scale);
                                }
                            }else{
                                if(look_left_flag==false){
                                    arm_x1=player_x+(20*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    arm_y1=player_y+(44*JumpinJason.screen_scale_y*player_scale);
                                }else if(firing_directly){
                                    arm_x1=player_x-(5*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    arm_y1=player_y+(43*JumpinJason.screen_scale_y*player_scale);
                                }else{
                                    arm_x1=player_x-(5*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    arm_y1=player_y+(43*JumpinJason.screen_scale_y*player_scale);
                                }
                            }
                            
                        }
                        
                        // The ground firing pose sets the last shoulder point and switches
                        // player_stance to the weapon row for the draws below.
                        if(firing_stance[i]>0&&player_stance!=1){
                            player_stance=weapon_select;
                            if(firing_directly){
                                if(look_left_flag==false){
                                    arm_x1=player_x+(50*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    arm_y1=player_y+(42*JumpinJason.screen_scale_y*player_scale);
                                }else{
                                    arm_x1=player_x+(30*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    arm_y1=player_y+(44*JumpinJason.screen_scale_y*player_scale);
                                }
                            }else{
                                if(look_left_flag==false){
                                    arm_x1=player_x+(50*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    arm_y1=player_y+(43*JumpinJason.screen_scale_y*player_scale);
                                }else{
                                    arm_x1=player_x+(30*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    arm_y1=player_y+(45*JumpinJason.screen_scale_y*player_scale);
                                }
                            }
                        }
                        
                        float weapon_y1=arm_y1;
                        // weapon_angle is copied here, before any per-weapon adjustment, so the
                        // later -45/+45 changes to arm_angle for weapon 7 turn only the arm. The
                        // gun keeps the unadjusted shooting angle. Move this copy below the switch
                        // and the gun turns with the arm.
                        float weapon_angle=arm_angle;
                        float originx,originy,gun_originx,gun_originy,weapon_x1;
                        if(firing_directly){
                            // Pivot points are authored in source pixels and rescaled into drawn
                            // units. Example: a 172-pixel-wide arm image drawn 90 units wide puts
                            // the 86-pixel pivot at 45 units.
                            originx=player_arm_width*(86.0f/player_image_width[weapon_select][image_idx]);
                            // The height ratio here is always 1, so originy is 0.8 of the drawn
                            // arm height, e.g. 36 for a 45-unit arm.
                            originy=1.0f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                            gun_originx=originx;
                            gun_originy=originy;
                            
                            switch(weapon_select){
                                case 3:
                                    gun_width*=0.6f;
                                    gun_height*=0.55f;
                                    if(look_left_flag){
                                        originx=player_arm_width*(125.0f/player_image_width[weapon_select][image_idx]);
                                        originy=(player_image_height[weapon_select][image_idx]-7.0f)/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                                        gun_originx=player_arm_width*(0.78f*player_image_width[weapon_select][image_idx]/player_image_width[weapon_select][image_idx]);
                                        gun_originy=player_arm_height*(0.7f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]);
                                        weapon_x1=arm_x1-(10*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    }else{
                                        originx=player_arm_width*(50.0f/player_image_width[weapon_select][image_idx]);
                                        originy=(player_image_height[weapon_select][image_idx]-7.0f)/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                                        gun_originx=player_arm_width*(-0.12f*player_image_width[weapon_select][image_idx]/player_image_width[weapon_select][image_idx]);
                                        gun_originy=player_arm_height*(0.7f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]);
                                        weapon_x1=arm_x1+(40*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    }
                                    break;
                                case 4:
                                    gun_width*=1.3f;
                                    if(look_left_flag){
                                        originx=player_arm_width*(250.0f/player_image_width[weapon_select][image_idx]);
                                        originy=1.0f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                                        gun_originx=player_arm_width*(1.1f*player_image_width[weapon_select][image_idx]/player_image_width[weapon_select][image_idx]);
                                        gun_originy=player_arm_height*(0.7f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]);
                                        weapon_x1=arm_x1-(40*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    }else{
                                        // Facing right with weapon 4 keeps the pivots set before
                                        // the switch (86-pixel arm pivot, same for the gun). Only
                                        // weapon_x1 is set here.
                                        weapon_x1=arm_x1;
                                    }
                                    break;
                                case 5:
                                    gun_width*=1.5f;
                                    if(look_left_flag){
                                        originx=player_arm_width*(250.0f/player_image_width[weapon_select][image_idx]);
                                        originy=1.0f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                                        gun_originx=player_arm_width*(460.0f/player_image_width[weapon_select][image_idx]);
                                        gun_originy=player_arm_height*(0.7f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]);
                                        weapon_x1=arm_x1-(55*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    }else{
                                        originx=player_arm_width*(86.0f/player_image_width[weapon_select][image_idx]);
                                        originy=1.0f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                                        weapon_x1=arm_x1;
                                    }
                                    break;
                                case 6:
                                    gun_width*=0.4f;
                                    gun_height*=0.6f;
                                    if(look_left_flag){
                                        originx=player_arm_width*(66.0f/player_image_width[weapon_select][image_idx]);
                                        // Both operands are ints, so this is integer division,
                                        // which is 1 for any non-zero image height. originy is
                                        // again 0.8 of the arm height.
                                        originy=player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                                        gun_originx=player_arm_width*(0.6f*player_image_width[weapon_select][image_idx]/player_image_width[weapon_select][image_idx]);
                                        gun_originy=player_arm_height*(0.75f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]);
                                        weapon_x1=arm_x1+(12*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    }else{
                                        originx=player_arm_width*(26.0f/player_image_width[weapon_select][image_idx]);
                                        originy=player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                                        gun_originx=player_arm_width*(-0.12f*player_image_width[weapon_select][image_idx]/player_image_width[weapon_select][image_idx]);
                                        gun_originy=player_arm_height*(0.75f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]);
                                        weapon_x1=arm_x1+(38*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    }
                                    break;
                                case 7:
                                    gun_width*=0.87f;
                                    gun_height*=1.0f;
                                    if(look_left_flag){
                                        originx=player_arm_width*(140.0f/player_image_width[weapon_select][image_idx]);
                                        // The 0.95 factor puts this pivot at 0.95*0.8 = 0.76 of
                                        // the arm height instead of 0.8.
                                        originy=0.95f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                                        gun_originx=player_arm_width*(0.57f*player_image_width[weapon_select][image_idx]/player_image_width[weapon_select][image_idx]);
                                        gun_originy=player_arm_height*(0.42f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]);
                                        weapon_x1=arm_x1+(14*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                        weapon_y1=arm_y1+(16*JumpinJason.screen_scale_y*player_scale);
                                        arm_angle-=45;
                                    }else{
                                        originx=player_arm_width*(55.0f/player_image_width[weapon_select][image_idx]);
                                        originy=1.0f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                                        gun_originx=player_arm_width*(0.4f*player_image_width[weapon_select][image_idx]/player_image_width[weapon_select][image_idx]);
                                        gun_originy=player_arm_height*(0.42f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]);
                                        weapon_x1=arm_x1-(11*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                        weapon_y1=arm_y1+(16*JumpinJason.screen_scale_y*player_scale);
                                        arm_angle+=45;
                                    }
                                    break;
                                case 8:
                                    gun_width*=1.0f;
                                    gun_height*=0.9f;
                                    if(look_left_flag){
                                        originx=player_arm_width*(210.0f/player_image_width[weapon_select][image_idx]);
                                        originy=1.0f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                                        gun_originx=player_arm_width*(230.0f/player_image_width[weapon_select][image_idx]);
                                        gun_originy=player_arm_height*(0.8f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]);
                                        weapon_x1=arm_x1-(11*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    }else{
                                        originx=player_arm_width*(80.0f/player_image_width[weapon_select][image_idx]);
                                        originy=1.0f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                                        gun_originx=player_arm_width*(0.3f*player_image_width[weapon_select][image_idx]/player_image_width[weapon_select][image_idx]);
                                        gun_originy=player_arm_height*(0.9f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]);
                                        weapon_x1=arm_x1-(1*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    }
                                    break;
                                default:
                                    gun_width*=1.5f;
                                    if(look_left_flag){
                                        gun_originx=player_arm_width*(460.0f/player_image_width[weapon_select][image_idx]);
                                        gun_originy=player_arm_height*(0.7f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]);
                                        weapon_x1=arm_x1-(55*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    }else{
                                        weapon_x1=arm_x1;
                                    }
                                    break;
                            }
                        }else{
                            // Pivot defaults for the idle arm. The weapon cases below override
                            // some or all of them. The default weapon case keeps weapon_x1 from
                            // here and replaces all four pivots.
                            originx=player_arm_width*(63.0f/player_image_width[weapon_select][image_idx]);
                            originy=1.0f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                            gun_originx=originx;
                            gun_originy=originy;
                            weapon_x1=arm_x1-(11*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                            switch(weapon_select){
                                case 3:
                                    gun_width*=0.35f;
                                    gun_height*=0.55f;
                                    if(look_left_flag){
                                        originx=player_arm_width*(77.0f/player_image_width[weapon_select][image_idx]);
                                        originy=(player_image_height[weapon_select][image_idx]-7.0f)/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                                        gun_originx=player_arm_width*(0.55f*player_image_width[weapon_select][image_idx]/player_image_width[weapon_select][image_idx]);
                                        gun_originy=player_arm_height*(0.7f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]);
                                        weapon_x1=arm_x1+(17*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    }else{
                                        originx=player_arm_width*(30.0f/player_image_width[weapon_select][image_idx]);
                                        originy=(player_image_height[weapon_select][image_idx]-7.0f)/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                                        gun_originx=player_arm_width*(-0.12f*player_image_width[weapon_select][image_idx]/player_image_width[weapon_select][image_idx]);
                                        gun_originy=player_arm_height*(0.7f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]);
                                        weapon_x1=arm_x1+(40*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    }
                                    break;
                                case 4:
                                    gun_width*=1.0f;
                                    if(look_left_flag){
                                        originx=player_arm_width*(0.7f*player_image_width[weapon_select][image_idx]/player_image_width[weapon_select][image_idx]);
                                        originy=(player_image_height[weapon_select][image_idx]-7.0f)/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                                        gun_originx=player_arm_width*(0.8f*player_image_width[weapon_select][image_idx]/player_image_width[weapon_select][image_idx]);
                                        gun_originy=player_arm_height*(0.7f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]);
                                        weapon_x1=arm_x1-(11*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    }else{
                                        originx=player_arm_width*(70.0f/player_image_width[weapon_select][image_idx]);
                                        originy=1.0f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                                        weapon_x1=arm_x1+(1*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    }
                                    break;
                                case 5:
                                    gun_width*=1.0f;
                                    if(look_left_flag){
                                        originx=player_arm_width*(160.0f/player_image_width[weapon_select][image_idx]);
                                        originy=(player_image_height[weapon_select][image_idx]-7.0f)/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                                        gun_originx=player_arm_width*(180.0f/player_image_width[weapon_select][image_idx]);
                                        gun_originy=player_arm_height*(0.7f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]);
                                        weapon_x1=arm_x1-(11*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    }else{
                                        gun_originx=player_arm_width*(0.3f*player_image_width[weapon_select][image_idx]/player_image_width[weapon_select][image_idx]);
                                        gun_originy=player_arm_height*(0.7f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]);
                                        weapon_x1=arm_x1-(1*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    }
                                    break;
                                case 6:
                                    gun_width*=0.4f;
                                    gun_height*=0.6f;
                                    if(look_left_flag){
                                        originx=player_arm_width*(66.0f/player_image_width[weapon_select][image_idx]);
                                        originy=player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                                        gun_originx=player_arm_width*(0.6f*player_image_width[weapon_select][image_idx]/player_image_width[weapon_select][image_idx]);
                                        gun_originy=player_arm_height*(0.75f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]);
                                        weapon_x1=arm_x1+(12*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    }else{
                                        originx=player_arm_width*(26.0f/player_image_width[weapon_select][image_idx]);
                                        originy=player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                                        gun_originx=player_arm_width*(-0.12f*player_image_width[weapon_select][image_idx]/player_image_width[weapon_select][image_idx]);
                                        gun_originy=player_arm_height*(0.75f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]);
                                        weapon_x1=arm_x1+(38*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    }
                                    break;
                                case 7:
                                    gun_width*=1.15f;
                                    gun_height*=1.0f;
                                    if(look_left_flag){
                                        originx=player_arm_width*(190.0f/player_image_width[weapon_select][image_idx]);
                                        originy=0.95f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                                        gun_originx=player_arm_width*(0.85f*player_image_width[weapon_select][image_idx]/player_image_width[weapon_select][image_idx]);
                                        gun_originy=player_arm_height*(0.42f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]);
                                        weapon_x1=arm_x1-(13*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                        weapon_y1=arm_y1+(16*JumpinJason.screen_scale_y*player_scale);
                                        arm_angle-=45;
                                    }else{
                                        originx=player_arm_width*(75.0f/player_image_width[weapon_select][image_idx]);
                                        originy=1.0f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                                        gun_originx=player_arm_width*(0.4f*player_image_width[weapon_select][image_idx]/player_image_width[weapon_select][image_idx]);
                                        gun_originy=player_arm_height*(0.42f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]);
                                        weapon_x1=arm_x1-(11*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                        weapon_y1=arm_y1+(16*JumpinJason.screen_scale_y*player_scale);
                                        arm_angle+=45;
                                    }
                                    break;
                                case 8:
                                    gun_width*=1.0f;
                                    gun_height*=0.9f;
                                    if(look_left_flag){
                                        originx=player_arm_width*(210.0f/player_image_width[weapon_select][image_idx]);
                                        originy=1.0f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                                        gun_originx=player_arm_width*(230.0f/player_image_width[weapon_select][image_idx]);
                                        gun_originy=player_arm_height*(0.8f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]);
                                        weapon_x1=arm_x1-(11*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    }else{
                                        originx=player_arm_width*(80.0f/player_image_width[weapon_select][image_idx]);
                                        originy=1.0f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                                        gun_originx=player_arm_width*(0.3f*player_image_width[weapon_select][image_idx]/player_image_width[weapon_select][image_idx]);
                                        gun_originy=player_arm_height*(0.9f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]);
                                        weapon_x1=arm_x1-(1*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    }
                                    break;
                                default:
                                    gun_width*=1.0f;
                                    originx=player_arm_width*(160.0f/player_image_width[weapon_select][image_idx]);
                                    originy=(player_image_height[weapon_select][image_idx]-7.0f)/player_image_height[weapon_select][image_idx]*player_arm_height*0.8f;
                                    gun_originx=player_arm_width*(460.0f/player_image_width[weapon_select][image_idx]);
                                    gun_originy=player_arm_height*(0.7f*player_image_height[weapon_select][image_idx]/player_image_height[weapon_select][image_idx]);
                                    break;
                            }
                        }
                        
                        // render gun
                        player_stance=weapon_select;
                        
                        // player_stance is switched to the weapon row before these draws. Both the
                        // gun (image 1 or 2) and the shoulder (image 0) are read from that
                        // weapon's row of the player image tables. The gun is drawn first, so the
                        // arm overlaps it.
                        if(render_weapon)
                            JumpinJason.batch.draw(GamePlay.equipment3,weapon_x1-scroll_x,weapon_y1-scroll_y,gun_originx,gun_originy,gun_width,gun_height,1.0f,1.0f,weapon_angle,
                                      player_image_offset_x[player_stance][image_idx],
                                      player_image_offset_y[player_stance][image_idx],
                                      player_image_width[player_stance][image_idx],
                                      player_image_height[player_stance][image_idx],
                                      look_left_flag,false);
                
                        image_idx=0;   // jason shoulder
                        JumpinJason.batch.draw(JumpinJason.player_anim_texture,arm_x1-scroll_x,arm_y1-scroll_y,originx,originy,player_arm_width,
                                      player_arm_height,1.0f,1.0f,
                                      arm_angle,player_image_offset_x[player_stance][image_idx],
                                      player_image_offset_y[player_stance][image_idx],
                                      player_image_width[player_stance][image_idx],
                                      player_image_height[player_stance][image_idx],
                                      look_left_flag,false);
                        
                        // Stored for the wall test on the next frame. The spinning branch never
                        // reaches here.
                        last_x_pos=x1;
                        last_y_pos=y1;
                        }
                        break;
                    case SPRITE_TYPE_STAR:
                        {
                        update(i);
                        float x1=JumpinJason.mWorld.getPositionX(i)-scroll_x-half_width;
                        float y1=JumpinJason.mWorld.getPositionY(i)-scroll_y-half_height;

                        if(clipObject(x1,y1,width,height)==false){
                            float sprite_rotation=0;
                            float originx=half_width;
                            float originy=half_height;
                            JumpinJason.batch.draw(JumpinJason.big_star,x1-width/2,y1-height/2,originx,originy,width,height,1.0f,1.0f,sprite_rotation,0,0,
                                           JumpinJason.big_star.getWidth(),JumpinJason.big_star.getHeight(),false,false);
                        }
                        }
                        break;
                    case SPRITE_TYPE_GIFTBOX_HEART:
                        {
                        update(i);
                        float ww=width*JumpinJason.screen_scale_x;
                        float hh=0.9f*height*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
                        float x1=JumpinJason.mWorld.getPositionX(i)-scroll_x;
                        float y1=JumpinJason.mWorld.getPositionY(i)-scroll_y;
                        
                        // A gift box that is animating is always drawn, even off-screen. Otherwise
                        // it is skipped when outside the screen.
                        if(!isAnimationAction(i)&&clipObject(x1-ww/2,y1-hh/2,ww,hh))
                            break;
                        
                        int image_idx=0;
                        JumpinJason.batch.draw(JumpinJason.sprites2_texture,x1-ww/2,y1-hh/2,ww,hh,image_offset_x[sprite_type][image_idx],
                                          image_offset_y[sprite_type][image_idx],
                                          image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],
                                          false,false);

                        // The bow follows the animated position while animating. The box itself
                        // above is always drawn at the body position.
                        if(isAnimationAction(i))
                        {
                            // animating gift box
                            x1=getPositionX(i)-scroll_x-(width/2);
                            y1=getPositionY(i)-scroll_y-(height/2);
                        }
                        
                        // bow if gift box is closed
                        if(current_action[i]<3){
                            // The bow is drawn only while current_action is below 3. It is 5%
                            // wider and half as tall as the box.
                            image_idx=1;
                            x1+=(1*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                            y1+=(10*JumpinJason.screen_scale_y*player_scale);

                            ww=(float)(ww*1.05);
                            hh=(float)(hh*0.5);

                            JumpinJason.batch.draw(JumpinJason.sprites2_texture,x1-ww/2,y1-hh/2,ww,hh,image_offset_x[sprite_type][image_idx],image_offset_y[sprite_type][image_idx],
                                          image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],
                                          false,false);
                        }
                        }
                        break;
                    case SPRITE_TYPE_POWERUP_HEART:
                        {
                        update(i);
                        
                        // The heart is scaled by 1.2 and by the screen scale. The height is also
                        // multiplied by screen_aspect_y.
                        width=1.2f*width*JumpinJason.screen_scale_x;
                        height=1.2f*height*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;

                        float x1=JumpinJason.mWorld.getPositionX(i)-scroll_x-(width/2);
                        float y1=JumpinJason.mWorld.getPositionY(i)-scroll_y-(height/2);

                        if(clipObject(x1,y1,width,height)==false){
                            float sprite_rotation=0;
                            float originx=width/2;
                            float originy=height/2;
                            
                            JumpinJason.batch.draw(JumpinJason.heart_texture,x1,y1,originx,originy,width,height,1.0f,1.0f,sprite_rotation,0,0,
                                           JumpinJason.heart_texture.getWidth(),JumpinJason.heart_texture.getHeight(),false,false);
                        }
                        }
                        break;
                    case SPRITE_TYPE_MOSQUITO:
                        {
                        update(i);
                        
                        float x1=getPositionX(i)-scroll_x-(width/2);
                        float y1=getPositionY(i)-scroll_y-(height/2);
                        
                        if(clipObject(x1,y1,width,height)==false){
                            int image_idx=getCurrentImage(i);
                            
                            boolean right_flag=false;
                            if(getDirection(i)==1)
                                right_flag=true;
                            boolean upside_down_flag=false;
                            if(current_action[i]==1)
                                upside_down_flag=true;

                            // draw this shape
                            JumpinJason.batch.draw(JumpinJason.sprites1_texture,x1,y1,width,height,image_offset_x[sprite_type][image_idx],
                                            image_offset_y[sprite_type][image_idx],
                                            image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],
                                            right_flag,upside_down_flag);
                            
                            // now draw this hornet's wings. the wings beat 10 degrees per frame
                            
                            image_idx=1;  // hornet wing image among sprites
                            
                            x1+=(width/2);  // want the wings to flap from the center of the bee
                            y1+=(height/2);
                            
                            float ww=width;    // how long is the wing?
                            float hh=20.0f;    // how thick is the wing?
                            float originx=0;
                            float originy=hh/2;
                            
                            // Upside down, the angle is not stepped, so the wing stays at whatever
                            // rotation[i] last held. rotation[i] is kept per sprite between
                            // frames, so each hornet flaps on its own phase.
                            if(upside_down_flag==false){
                                if(right_flag){
                                    // Facing right, the wing angle steps 10 degrees per frame from
                                    // 135 and snaps back once it reaches 180. The drawn sequence
                                    // is 145,155,165,175,185,135,... Facing left it runs
                                    // 10,20,30,40,50,0,...
                                    if(rotation[i]>=180||rotation[i]<135)
                                        rotation[i]=135;
                                     else
                                        rotation[i]+=10;
                                }else{
                                    if(rotation[i]>=45)
                                        rotation[i]=0;
                                     else
                                        rotation[i]+=10;
                                }
                            }
                            
                            JumpinJason.batch.draw(JumpinJason.sprites1_texture,x1,y1,originx,originy,ww,hh,1.0f,1.0f,rotation[i],image_offset_x[sprite_type][image_idx],
                                            image_offset_y[sprite_type][image_idx],
                                            image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],
                                            right_flag,false);
                        }
                        }
                        break;
                    case SPRITE_TYPE_ICE_BLOCK:
                        {
                        update(i);

                        float x1=JumpinJason.mWorld.getPositionX(i)-scroll_x-(half_width);
                        float y1=JumpinJason.mWorld.getPositionY(i)-scroll_y-(half_height);
                        
                        if(clipObject(x1,y1,width,height)==false){
                            float sprite_rotation=JumpinJason.mWorld.getSpriteAngle(i)*MathUtils.radiansToDegrees;
                            float originx=half_width;
                            float originy=half_height;
                            JumpinJason.batch.draw(GamePlay.ice_block_texture,x1,y1,originx,originy,width,height,1.0f,1.0f,sprite_rotation,0,0,
                                           GamePlay.ice_block_texture.getWidth(),GamePlay.ice_block_texture.getHeight(),false,false);
                        }
                        }
                        break;
                    case SPRITE_TYPE_SMALL_ROCK:
                        {
                        // store index of rock to check if player can knock off rock or not
                        update(i);
                        // Every rock is listed, even an off-screen one, because the list is filled
                        // before the clip test.
                        rock_idx[num_rocks]=i;
                        num_rocks++;
                        width*=1.1f;
                        // Rocks are 10% larger and stretched vertically by screen_aspect_y.
                        height=1.1f*height*JumpinJason.screen_aspect_y;
                        float x1=JumpinJason.mWorld.getPositionX(i)-scroll_x-(width/2);
                        float y1=JumpinJason.mWorld.getPositionY(i)-scroll_y-(height/2);

                        if(clipObject(x1,y1,width,height)==false){
                            float sprite_rotation=JumpinJason.mWorld.getSpriteAngle(i)*MathUtils.radiansToDegrees;
                            float originx=width/2;
                            float originy=height/2;
                            
                            if(fade_away[i]<1){
                                JumpinJason.batch.setColor(1,1,1,fade_away[i]);
                            }

                            JumpinJason.batch.draw(GamePlay.rock_texture,x1,y1,originx,originy,width,height,1.0f,1.0f,sprite_rotation,0,0,
                                           GamePlay.rock_texture.getWidth(),GamePlay.rock_texture.getHeight(),false,false);
                            
                            if(fade_away[i]<1){
                                JumpinJason.batch.setColor(1,1,1,1);
                            }
                        }
                        }
                        break;
                    case SPRITE_TYPE_HORI_MOVE_PLATFORM_1:
                    case SPRITE_TYPE_VERT_MOVE_PLATFORM_1:
                        {
                        update(i);

                        float x1=JumpinJason.mWorld.getPositionX(i)-scroll_x-(half_width);
                        float y1=JumpinJason.mWorld.getPositionY(i)-scroll_y-(half_height);

                        if(clipObject(x1,y1,width,height)==false){
                            float sprite_rotation=JumpinJason.mWorld.getSpriteAngle(i)*MathUtils.radiansToDegrees;
                            float originx=half_width;
                            float originy=half_height;
                            
                            JumpinJason.batch.draw(JumpinJason.wood_texture,x1,y1,originx,originy,width,height,1.0f,1.0f,sprite_rotation,0,0,
                                           JumpinJason.wood_texture.getWidth(),JumpinJason.wood_texture.getHeight(),false,false);
                        }
                        }
                        break;
                    case SPRITE_TYPE_PORCUPINE:
                        {
                        update(i);
                        
                        width*=1.1f;
                        height*=1.1f;

                        float x1,y1;
                        if(isAnimationAction(i)){
                            x1=getPositionX(i)-scroll_x-(width/2);
                            y1=getPositionY(i)-scroll_y-(height/2);
                        }else{
                            x1=JumpinJason.mWorld.getPositionX(i)-scroll_x-(width/2);
                            y1=JumpinJason.mWorld.getPositionY(i)-scroll_y-(height/2);
                        }

                        if(clipObject(x1,y1,width,height)==false){
                            int image_idx=getCurrentImage(i);
                            
                            boolean right_flag=false;
                            if(getDirection(i)==1)
                                right_flag=true;
                            boolean upside_down_flag=false;
                            if(current_action[i]==1)
                                upside_down_flag=true;
                            
                            // flash damage?
                            checkFlashDamage(i);
                            if(enemy_flash_on[i])
                                setFlashColor(i);

                            // draw this shape
                            JumpinJason.batch.draw(GamePlay.porcupine_texture,x1,y1,width,height,image_offset_x[sprite_type][image_idx],
                                            image_offset_y[sprite_type][image_idx],
                                            image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],
                                            right_flag,upside_down_flag);
                            
                            if(enemy_flash_on[i])
                                JumpinJason.batch.setColor(1,1,1,1);
                        }
                        }
                        break;
                    case SPRITE_TYPE_SPIDER:
                        {
                        update(i);
                        int image_idx=getCurrentImage(i);
                        
                        float x1=getPositionX(i)-scroll_x-(half_width);
                        float y1=getPositionY(i)-scroll_y-(half_height);

                        if(clipObject(x1,y1,width,height)==false){
                            float sprite_rotation=JumpinJason.mWorld.getSpriteAngle(i)*MathUtils.radiansToDegrees;

                            // Top anchor of the spider's thread in screen units, taken from the
                            // physics body rather than the animated position.
                            float spider_orig_y=(JumpinJason.mWorld.getPositionY(i)+height)-scroll_y;
                            
                            float originx=half_width;
                            float originy=half_height;
                            
                            JumpinJason.batch.draw(GamePlay.spider_texture,x1,y1,originx,originy,width,height,1.0f,1.0f,sprite_rotation,image_offset_x[sprite_type][image_idx],
                                           image_offset_y[sprite_type][image_idx],
                                           image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],false,false);
                            
                            // draw thread
                            float thread_width=12;
                            // Thread length is the physics y plus height, minus the animated y.
                            // When the two positions match, the thread is exactly one sprite
                            // height long. If the animated spider drops 50 units below its body,
                            // the thread grows by 50.
                            float thread_height=spider_orig_y-(y1+half_height);
                            x1=(width/2)+x1-7;
                            // The thread starts at the spider's top edge. y1 is reassigned only
                            // after thread_height has used its old value, so these two lines must
                            // stay in this order.
                            y1=y1+height;
                            JumpinJason.batch.draw(GamePlay.spider_thread_texture,x1,y1,originx,originy,thread_width,
                                            thread_height,1.0f,1.0f,sprite_rotation,0,0,
                                            GamePlay.spider_thread_texture.getWidth(),GamePlay.spider_thread_texture.getHeight(),
                                            false,false);
                        }
                        }
                        break;
                    case SPRITE_TYPE_TREE_STUMP:
                        {
                        update(i);
                        
                        float x1=JumpinJason.mWorld.getPositionX(i)-scroll_x-(half_width);
                        float y1=JumpinJason.mWorld.getPositionY(i)-scroll_y-(half_height);

                        if(clipObject(x1,y1,width,height)==false){
                            float sprite_rotation=JumpinJason.mWorld.getSpriteAngle(i)*MathUtils.radiansToDegrees;
                            float originx=half_width;
                            float originy=half_height;
                            
                            JumpinJason.batch.draw(GamePlay.tree_stump_texture,x1,y1,originx,originy,width,height,1.0f,1.0f,sprite_rotation,0,0,
                                           GamePlay.tree_stump_texture.getWidth(),GamePlay.tree_stump_texture.getHeight(),false,false);
                        }
                        }
                        break;
                    case SPRITE_TYPE_SHOT_ICON:
                        {
                        int image_idx=0;
                        update(i);
                        
                        float x1=JumpinJason.mWorld.getPositionX(i)-scroll_x-(half_width);
                        float y1=JumpinJason.mWorld.getPositionY(i)-scroll_y-(half_height);
                        
                        if(clipObject(x1,y1,width,height)==false){
                            float sprite_rotation=JumpinJason.mWorld.getSpriteAngle(i)*MathUtils.radiansToDegrees;
                            JumpinJason.batch.draw(JumpinJason.sprites1_texture,x1,y1,width,height,
                                          image_offset_x[sprite_type][image_idx],
                                          image_offset_y[sprite_type][image_idx],
                                          image_width[sprite_type][image_idx],
                                          image_height[sprite_type][image_idx],
                                          false,false);
                        }
                        }
                        break;
                    case SPRITE_TYPE_BUSTER_MOLE:
                        {
                        update(i);
                        
                        width*=1.0f;
                        height*=1.2f;
                        
                        float x1=getPositionX(i)-scroll_x-(width/2);
                        float y1=getPositionY(i)-scroll_y-(height/2);

                        if(clipObject(x1,y1,width,height)==false){
                            int image_idx=getCurrentImage(i);
                            
                            boolean right_flag=false;
                            // For this type, direction 0 sets the horizontal flip. Types 6, 7, 8,
                            // 15 and 60 flip on direction 1 instead.
                            if(getDirection(i)==0)
                                right_flag=true;
                            boolean upside_down_flag=false;
                            if(current_action[i]==1)
                                upside_down_flag=true;
                            
                            // flash damage?
                            checkFlashDamage(i);
                            if(enemy_flash_on[i])
                                setFlashColor(i);

                            // draw this shape
                            JumpinJason.batch.draw(GamePlay.mole_texture,x1,y1,width,height,image_offset_x[sprite_type][image_idx],
                                            image_offset_y[sprite_type][image_idx],
                                            image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],
                                            right_flag,upside_down_flag);
                            
                            if(enemy_flash_on[i])
                                JumpinJason.batch.setColor(1,1,1,1);
                        }
                        }
                        break;
                    case SPRITE_TYPE_MOLE_SHOT:
                        update(i);
                        if(current_action[i]!=SPRITE_ACTION_DELETE_SPRITE){
                            float x1=JumpinJason.mWorld.getPositionX(i);
                            float y1=JumpinJason.mWorld.getPositionY(i);
                            
                            // make sure we have a trail for this shot
                            makeMoleShotTrail(x1,y1);
                            // Mole shots are not drawn here. They get a trail at their body
                            // position and are counted in enemy_shot_idx like other enemy bullets.
                            enemy_shot_idx[num_enemy_shots]=i;
                            num_enemy_shots++;
                        }
                        break;
                    case SPRITE_TYPE_SOLDIER:
                        {
                        update(i);
                        
                        float x1,y1;
                        if(isAnimationAction(i)){
                            x1=getPositionX(i)-scroll_x-width/2;
                            y1=getPositionY(i)-scroll_y-height/2;
                        }else{
                            x1=JumpinJason.mWorld.getPositionX(i)-scroll_x-width/2;
                            y1=JumpinJason.mWorld.getPositionY(i)-scroll_y-height/2;
                        }
                        
                        if(clipObject(x1,y1,width,height)==false){
                            int image_idx=getCurrentImage(i);
                            boolean right_flag=false;
                            if(getDirection(i)==0)
                                right_flag=true;
                            boolean upside_down_flag=false;
                            if(current_action[i]==1)
                                upside_down_flag=true;
                            
                            // flash damage?
                            checkFlashDamage(i);
                            if(enemy_flash_on[i])
                                setFlashColor(i);
                            
                            // draw this shape
                            JumpinJason.batch.draw(JumpinJason.soldier,x1,y1,
                                            width,height,image_offset_x[sprite_type][image_idx],
                                            image_offset_y[sprite_type][image_idx],
                                            image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],
                                            right_flag,upside_down_flag);

                            if(enemy_flash_on[i])
                                JumpinJason.batch.setColor(1,1,1,1);
                            
                            // The aiming arm is drawn separately only on frame 8 while not firing.
                            // It is a third of the body height, and its pivot is near the shoulder
                            // end on whichever side is facing.
                            if(image_idx==8&&firing_weapon[i]==false){
                                // arm pointing in the firing angle
                                image_idx=11;
                                float ww=width;
                                float hh=height/3;
                                float arm_angle=firing_angle[i];
                                float originx,originy,x2,y2;
                                if(right_flag==false){
                                    originx=ww*(0.1f*JumpinJason.screen_scale_x);
                                    originy=hh/2;
                                    x2=width/2+x1-(20*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    y2=height/2+y1-(5*JumpinJason.screen_scale_y*player_scale);
                                    // An arm facing left is turned by 180 degrees and kept within
                                    // 0..360. Example: 200 becomes 20 and 30 becomes 210.
                                    if(firing_angle[i]>=180)
                                        arm_angle=firing_angle[i]-180;
                                    else
                                        arm_angle=firing_angle[i]+180;
                                }else{
                                    x2=width/2+x1-(60*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    y2=height/2+y1-(10*JumpinJason.screen_scale_y*player_scale);
                                    originx=ww*(0.9f*JumpinJason.screen_scale_x);
                                    originy=hh/2;
                                }
                                if(enemy_flash_on[i])
                                    setFlashColor(i);
                                JumpinJason.batch.draw(JumpinJason.soldier,x2,y2,
                                      originx,originy,ww,hh,1.0f,1.0f,
                                      arm_angle,image_offset_x[sprite_type][image_idx],
                                        image_offset_y[sprite_type][image_idx],
                                        image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],
                                        right_flag,false);
                                if(enemy_flash_on[i])
                                    JumpinJason.batch.setColor(1,1,1,1);
                            }
                            // The firing arm is 60 units wider than the body and half its height.
                            // It is offset further back when facing right, so the gun extends past
                            // the body.
                            if(firing_weapon[i])
                            {
                                // arm with the firing gun
                                image_idx=12;
                                float ww=width+60;
                                float hh=height/2;
                                float arm_angle=firing_angle[i];
                                float originx,originy,x2,y2;
                                if(right_flag==false){
                                    originx=ww*(0.05f*JumpinJason.screen_scale_x);
                                    originy=hh/2;
                                    x2=width/2+x1-(20*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    y2=height/2+y1-(10*JumpinJason.screen_scale_y*player_scale);
                                    if(firing_angle[i]>=180)
                                        arm_angle=firing_angle[i]-180;
                                    else
                                        arm_angle=firing_angle[i]+180;
                                }else{
                                    x2=width/2+x1-(140*JumpinJason.screen_scale_x*player_scale/JumpinJason.screen_aspect_y);
                                    y2=height/2+y1-(10*JumpinJason.screen_scale_y*player_scale);
                                    originx=ww*(0.95f*JumpinJason.screen_scale_x);
                                    originy=hh/2;
                                }
                                if(enemy_flash_on[i])
                                    setFlashColor(i);
                                JumpinJason.batch.draw(JumpinJason.soldier,x2,y2,
                                      originx,originy,ww,hh,1.0f,1.0f,
                                      arm_angle,image_offset_x[sprite_type][image_idx],
                                        image_offset_y[sprite_type][image_idx],
                                        image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],
                                        right_flag,false);
                                if(enemy_flash_on[i])
                                    JumpinJason.batch.setColor(1,1,1,1);
                            }
                        }
                        }
                        break;
                    case SPRITE_TYPE_SMALL_ENEMY_BULLET:
                        update(i);
                        if(current_action[i]!=SPRITE_ACTION_DELETE_SPRITE){
                            // new bullet shot
                            float x1=JumpinJason.mWorld.getPositionX(i);
                            float y1=JumpinJason.mWorld.getPositionY(i);
                            enemy_shot_idx[num_enemy_shots]=i;
                            num_enemy_shots++;
                            x1=x1-scroll_x-half_width;
                            y1=y1-scroll_y-half_height;
                            
                            // draw this shape
                            float sprite_rotation=JumpinJason.mWorld.getSpriteAngle(i)*MathUtils.radiansToDegrees;
                            float originx=half_width;
                            float originy=half_height;
                            JumpinJason.batch.draw(JumpinJason.bullet_texture,x1-width/2,y1-height/2,originx,originy,
                                           width,height,1.0f,1.0f,sprite_rotation,0,0,
                                           JumpinJason.bullet_texture.getWidth(),JumpinJason.bullet_texture.getHeight(),
                                           false,false);
                        }
                        break;
                    case SPRITE_TYPE_EXPLOSION_1:
                        {
                        update(i);
                        int image_idx=getCurrentImage(i);
                        // The explosion grows with its frame, at (image_idx+1)/9 of the body size.
                        // Frame 0 is 1/9 and frame 8 is full size. The clip test below uses the
                        // full width and height, not the grown size.
                        float explo_width=(image_idx+1.0f)/9.0f*width;
                        float explo_height=(image_idx+1.0f)/9.0f*height;
                        
                        float x1=getPositionX(i)-scroll_x-(explo_width/2);
                        float y1=getPositionY(i)-scroll_y-(explo_height/2);
                        
                        if(clipObject(x1,y1,width,height)==false){
                            // draw this shape
                            JumpinJason.batch.draw(JumpinJason.explosion1,x1,y1,explo_width,explo_height,image_offset_x[sprite_type][image_idx],
                                        image_offset_y[sprite_type][image_idx],
                                        image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],false,false);
                        }
                        }
                        break;
                    case SPRITE_TYPE_START_GRENADE:
                        update(i);
                        if(current_action[i]!=SPRITE_ACTION_DELETE_SPRITE){
                            float x1=getPositionX(i)-scroll_x-(width/2);
                            float y1=getPositionY(i)-scroll_y-(height/2);
                            int image_idx=0;
                            float sprite_rotation=angle[i];
                            float originx=half_width;
                            float originy=half_height;
                            JumpinJason.batch.draw(GamePlay.equipment3,x1,y1,originx,originy,width,height,1.0f,1.0f,sprite_rotation,
                                              image_offset_x[sprite_type][image_idx],
                                              image_offset_y[sprite_type][image_idx],
                                                image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],
                                                false,false);
                        }
                        break;
                    case SPRITE_TYPE_GRENADE:
                        update(i);
                        if(current_action[i]!=SPRITE_ACTION_DELETE_SPRITE){
                            float x1=JumpinJason.mWorld.getPositionX(i)-scroll_x-(width/2);
                            float y1=JumpinJason.mWorld.getPositionY(i)-scroll_y-(height/2);
                            int image_idx=0;
                            float sprite_rotation=JumpinJason.mWorld.getSpriteAngle(i)*MathUtils.radiansToDegrees;
                            float originx=half_width;
                            float originy=half_height;
                            JumpinJason.batch.draw(GamePlay.equipment3,x1,y1,originx,originy,width,height,1.0f,1.0f,sprite_rotation,
                                              image_offset_x[sprite_type][image_idx],
                                              image_offset_y[sprite_type][image_idx],
                                                image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],
                                                false,false);
                        }
                        break;
                    case SPRITE_TYPE_GRASS_HOP_BLOWN_UP:
                    case SPRITE_TYPE_SNAKE_BLOWN_UP:
                    case SPRITE_TYPE_MOSQUITO_BLOWN_UP:
                    case SPRITE_TYPE_PORCUPINE_BLOWN_UP:
                    case SPRITE_TYPE_SPIDER_BLOWN_UP:
                    case SPRITE_TYPE_SOLDIER_BLOWN_UP:
                    case SPRITE_TYPE_MOLE_BLOWN_UP:
                    case SPRITE_TYPE_BOX_BLOWN_UP:
                    case SPRITE_TYPE_GORGON_BLOWN_UP:
                    case SPRITE_TYPE_BEAR_BLOWN_UP:
                    case SPRITE_TYPE_ICE_BLOCK_BLOWN_UP:
                        update(i);
                        if(current_action[i]!=SPRITE_ACTION_DELETE_SPRITE){
                            // draw this shape
                            float x1=JumpinJason.mWorld.getPositionX(i)-scroll_x-(width/2);
                            float y1=JumpinJason.mWorld.getPositionY(i)-scroll_y-(height/2);
                            // Blown-up pieces always show their start_image and do not animate.
                            int image_idx=start_image[i];
                            float sprite_rotation=JumpinJason.mWorld.getSpriteAngle(i)*MathUtils.radiansToDegrees;
                            float originx=half_width;
                            float originy=half_height;
                            if(fade_away[i]<1){
                                JumpinJason.batch.setColor(1,1,1,fade_away[i]);
                            }
                            
                            JumpinJason.batch.draw(GamePlay.sprite1_blown_up,x1,y1,originx,originy,width,height,1.0f,1.0f,
                                                       sprite_rotation,image_offset_x[sprite_type][image_idx],
                                                       image_offset_y[sprite_type][image_idx],
                                                         image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],
                                                         false,false);
                            // The flame is drawn only while current_action2 is 1. width and height
                            // are overwritten for this iteration only, since they are read again
                            // from the world at the top of the next one.
                            if(current_action2[i]==1){
                                // burning: draw a flame over it with additive blending
                                image_idx=current_image2[i];
                                width=60*JumpinJason.screen_scale_x;
                                height=90*JumpinJason.screen_scale_y;
                                half_width=(width/2);
                                // half_height is set to the full height, so with the +70 offset
                                // the flame's bottom sits 20 scaled units below the centre (90
                                // tall, 70 raised).
                                half_height=height;
                
                                x1=getPositionX(i)-scroll_x-(half_width);
                                y1=getPositionY(i)-scroll_y-(half_height)+(70*JumpinJason.screen_scale_y);

                                // Additive blending (source alpha, one) makes the flame brighten
                                // what lies under it. The blend function stays set on the batch
                                // until changed, so the standard alpha blend must be restored
                                // right after. Otherwise every later sprite this frame would also
                                // draw additively.
                                JumpinJason.batch.setBlendFunction(GL20.GL_SRC_ALPHA,GL20.GL_ONE);
                                JumpinJason.batch.draw(GamePlay.fire_texture[image_idx],x1,y1,width,height,0,0,
                                                      GamePlay.fire_texture[image_idx].getWidth(),GamePlay.fire_texture[image_idx].getHeight(),
                                                      false,false);
                                JumpinJason.batch.setBlendFunction(GL20.GL_SRC_ALPHA,GL20.GL_ONE_MINUS_SRC_ALPHA);
                            }
                            if(fade_away[i]<1){
                                JumpinJason.batch.setColor(1,1,1,1);
                            }
                        }
                        break;
                    case SPRITE_TYPE_SMALL_FIRE:
                        {
                        update(i);
                        int image_idx=getCurrentImage(i);
                        float x1=getPositionX(i)-scroll_x-(half_width);
                        float y1=getPositionY(i)-scroll_y-(half_height);

                        if(clipObject(x1,y1,width,height)==false){
                            float sprite_rotation=0;
                            float originx=half_width;
                            float originy=half_height;
                            // The flame is drawn 1.6 times as tall as the body, but the clip test
                            // uses the unscaled height.
                            JumpinJason.batch.draw(GamePlay.fire_texture[image_idx],x1,y1,originx,originy,width,height*1.6f,1.0f,1.0f,
                                               sprite_rotation,0,0,
                                                  GamePlay.fire_texture[image_idx].getWidth(),GamePlay.fire_texture[image_idx].getHeight(),
                                                  false,false);
                        }
                        }
                        break;
                    case SPRITE_TYPE_GORGON:
                    case SPRITE_TYPE_GORGON_DEATH:
                    case SPRITE_TYPE_GORGON_DEATH_GOO:
                        {
                        update(i);
                        int image_idx=getCurrentImage(i);
                        float tmp_height=height;
                        // The death types 58 and 59 are drawn at 2.0 times the width instead of
                        // 1.8, both corrected for aspect. The height is 1.6 times for all three.
                        if(sprite_type!=SPRITE_TYPE_GORGON_DEATH&&sprite_type!=SPRITE_TYPE_GORGON_DEATH_GOO){
                            width=1.8f*JumpinJason.screen_scale_x*width/JumpinJason.screen_aspect_y;
                            height*=1.6f*JumpinJason.screen_scale_y;
                        }else{
                            width=2.0f*JumpinJason.screen_scale_x*width/JumpinJason.screen_aspect_y;
                            height*=1.6f*JumpinJason.screen_scale_y;
                        }
                        float x1,y1;
                        if(sprite_type!=SPRITE_TYPE_GORGON_DEATH&&sprite_type!=SPRITE_TYPE_GORGON_DEATH_GOO){
                            if(isAnimationAction(i)){
                                x1=getPositionX(i)-scroll_x-width/2;
                                // Same bottom anchoring as the bear.
                                // -height/2+(height-tmp_height)/2 reduces to -tmp_height/2, so the
                                // enlarged gorgon grows upward from the body's bottom edge.
                                y1=getPositionY(i)-scroll_y-height/2+(height-tmp_height)/2;
                            }else{
                                x1=JumpinJason.mWorld.getPositionX(i)-scroll_x-width/2;
                                y1=JumpinJason.mWorld.getPositionY(i)-scroll_y-height/2+(height-tmp_height)/2;
                            }
                        }else if(sprite_type==SPRITE_TYPE_GORGON_DEATH){
                            x1=getPositionX(i)-scroll_x-width/2;
                            y1=getPositionY(i)-scroll_y;
                            // Death frame 7 is lowered by 12 scaled units. Type 58 is placed with
                            // its bottom edge at the body centre, not centred on it.
                            if(image_idx==7)
                                y1-=12*JumpinJason.screen_scale_y;
                        }else{
                            x1=getPositionX(i)-scroll_x-width/2;
                            // The goo is placed 36 scaled units below the body centre.
                            y1=getPositionY(i)-scroll_y-36*JumpinJason.screen_scale_y;
                        }
                        
                        if(clipObject(x1,y1,width,height)==false){
                            boolean right_flag=false;
                            if(getDirection(i)==0)
                                right_flag=true;
                            float originx=width/2;
                            float originy=height/2;
                            float sprite_rotation=0;
                            Texture tmp_texture;
                            switch(sprite_type){
                                case SPRITE_TYPE_GORGON_DEATH:
                                    tmp_texture=GamePlay.gorgon_death_texture[image_idx];
                                    rotation[i]=0;
                                    break;
                                case SPRITE_TYPE_GORGON_DEATH_GOO:
                                    tmp_texture=GamePlay.gorgon_death_goo_texture[image_idx];
                                    rotation[i]=0;
                                    break;
                                default:
                                    tmp_texture=GamePlay.gorgon_texture[image_idx];
                                    rotation[i]=0;
                                    break;
                            }
                            
                            // flash damage?
                            checkFlashDamage(i);
                            if(fade_away[i]<1){
                                JumpinJason.batch.setColor(1,1,1,fade_away[i]);
                            }
                            if(enemy_flash_on[i])
                                setFlashColor(i);
                            
                            // draw this shape
                            JumpinJason.batch.draw(tmp_texture,x1,y1,originx,originy,width,height,1.0f,1.0f,
                                    sprite_rotation,image_offset_x[sprite_type][image_idx],
                                    image_offset_y[sprite_type][image_idx],
                                    image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],
                                    right_flag,false);
                            
                            if(enemy_flash_on[i]||fade_away[i]<1)
                                JumpinJason.batch.setColor(1,1,1,1);
                        }
                        }
                        break;
                    case SPRITE_TYPE_GORGON_ATTACK:
                        {
                        update(i);
                        float tmp_height=height;
                        width=1.8f*JumpinJason.screen_scale_x*width/JumpinJason.screen_aspect_y;
                        height*=1.6f*JumpinJason.screen_scale_y;
                        width*=1.3f;
                        float x1,y1;
                        if(isAnimationAction(i)){
                            x1=getPositionX(i)-scroll_x-width/2;
                            y1=getPositionY(i)-scroll_y-height/2+(height-tmp_height)/2;
                        }else{
                            x1=JumpinJason.mWorld.getPositionX(i)-scroll_x-width/2;
                            y1=JumpinJason.mWorld.getPositionY(i)-scroll_y-height/2+(height-tmp_height)/2;
                        }
                        
                        if(clipObject(x1,y1,width,height)==false){
                            int image_idx=getCurrentImage(i);
                            boolean right_flag=false;
                            if(getDirection(i)==0)
                                right_flag=true;
                            boolean upside_down_flag=false;
                            float originx=width/2;
                            float originy=height/2;
                            float sprite_rotation=0;
                            
                            // flash damage?
                            checkFlashDamage(i);
                            if(enemy_flash_on[i])
                                setFlashColor(i);
                            
                            // draw this shape
                            JumpinJason.batch.draw(GamePlay.gorgon_attack_texture[image_idx],x1,y1,originx,originy,
                                    width,height,1.0f,1.0f,sprite_rotation,image_offset_x[sprite_type][image_idx],
                                    image_offset_y[sprite_type][image_idx],
                                    image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],
                                    right_flag,upside_down_flag);
                            
                            if(enemy_flash_on[i])
                                JumpinJason.batch.setColor(1,1,1,1);
                        }
                        }
                        break;
                    case SPRITE_TYPE_GORGON_TURNING:
                        {
                        update(i);
                        float tmp_height=height;
                        width=1.8f*JumpinJason.screen_scale_x*width/JumpinJason.screen_aspect_y;
                        height*=1.6f*JumpinJason.screen_scale_y;
                        width*=1.3f;
                        float x1,y1;
                        if(isAnimationAction(i)){
                            x1=getPositionX(i)-scroll_x-width/2;
                            y1=getPositionY(i)-scroll_y-height/2+(height-tmp_height)/2;
                        }else{
                            x1=JumpinJason.mWorld.getPositionX(i)-scroll_x-width/2;
                            y1=JumpinJason.mWorld.getPositionY(i)-scroll_y-height/2+(height-tmp_height)/2;
                        }
                        
                        // While current_action2 is above 0, the turning gorgon is shifted 85
                        // scaled units: right for direction 0, left otherwise.
                        if(current_action2[i]>0){
                            if(getDirection(i)==0)
                                x1+=85*JumpinJason.screen_scale_x;
                            else
                                x1-=85*JumpinJason.screen_scale_x;
                        }
                        
                        if(clipObject(x1,y1,width,height)==false){
                            int image_idx=getCurrentImage(i);
                            boolean right_flag=false;
                            if(getDirection(i)==0)
                                right_flag=true;
                            boolean upside_down_flag=false;
                            float originx=width/2;
                            float originy=height/2;
                            float sprite_rotation=0;
                            
                            // flash damage?
                            checkFlashDamage(i);
                            if(enemy_flash_on[i])
                                setFlashColor(i);
                            
                            // draw this shape
                            JumpinJason.batch.draw(GamePlay.gorgon_turning_texture[image_idx],x1,y1,originx,originy,
                                    width,height,1.0f,1.0f,sprite_rotation,image_offset_x[sprite_type][image_idx],
                                    image_offset_y[sprite_type][image_idx],
                                    image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],
                                    right_flag,upside_down_flag);
                            
                            if(enemy_flash_on[i])
                                JumpinJason.batch.setColor(1,1,1,1);
                        }
                        }
                        break;
                    case SPRITE_TYPE_ROCKET_GRENADE:
                        update(i);
                        if(current_action[i]!=SPRITE_ACTION_DELETE_SPRITE){
                            // new player shot
                            float x1=JumpinJason.mWorld.getPositionX(i);
                            float y1=JumpinJason.mWorld.getPositionY(i);
                            player_shot_idx[num_player_shots]=i;
                            num_player_shots++;
                            x1=x1-scroll_x-half_width;
                            y1=y1-scroll_y-half_height;
                            int image_idx=0;
                            float sprite_rotation=angle[i];
                            float originx=half_width;
                            float originy=half_height;
                            JumpinJason.batch.draw(GamePlay.equipment3,x1,y1,originx,originy,width,height,1.0f,1.0f,sprite_rotation,
                                              image_offset_x[sprite_type][image_idx],
                                              image_offset_y[sprite_type][image_idx],
                                                image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],
                                                false,false);
                        }
                        break;
                    case SPRITE_TYPE_PLAYER_DEATH:
                        {
                        update(i);
                        int image_idx=getCurrentImage(i);
                        float ww=2.8f*JumpinJason.screen_scale_x*width/JumpinJason.screen_aspect_y;
                        float hh=height*(1.6f*JumpinJason.screen_scale_y);
                        half_height=hh/2;
                        float x1=getPositionX(i)-scroll_x-width/2;
                        // The pivot is the full ww,hh corner rather than the centre, and y1 is
                        // raised by half the drawn height.
                        float y1=getPositionY(i)-scroll_y+half_height+(height-hh)/2;
                        
                        if(clipObject(x1,y1,ww,hh)==false){
                            float sprite_rotation=0;
                            float originx=ww;
                            float originy=hh;
                            boolean right_flag=false;
                            if(getDirection(i)==1)
                                right_flag=true;
                            if(fade_away[i]<1){
                                JumpinJason.batch.setColor(1,1,1,fade_away[i]);
                            }
                            JumpinJason.batch.draw(JumpinJason.player_anim_texture,x1,y1,originx,originy,ww,
                                    hh,1.0f,1.0f,sprite_rotation,image_offset_x[sprite_type][image_idx],
                                    image_offset_y[sprite_type][image_idx],
                                    image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],
                                    right_flag,false);
                            if(fade_away[i]<1){
                                JumpinJason.batch.setColor(1,1,1,1);
                            }
                        }
                        }
                        break;
                    case SPRITE_TYPE_GEM:
                        {
                        update(i);
                        int image_idx=getCurrentImage(i);
                        float x1=getPositionX(i)-scroll_x-(half_width);
                        float y1=getPositionY(i)-scroll_y-(half_height);

                        if(clipObject(x1,y1,width,height)==false){
                            float sprite_rotation=0;
                            float originx=half_width;
                            float originy=half_height;
                            JumpinJason.batch.draw(GamePlay.all_gems,x1,y1,originx,originy,width,height,1.0f,1.0f,
                                    sprite_rotation,image_offset_x[sprite_type][image_idx],
                                    image_offset_y[sprite_type][image_idx],
                                    image_width[sprite_type][image_idx],image_height[sprite_type][image_idx],
                                    false,false);
                        }
                        }
                        break;
                    default:
                        break;
                }
            }

            // draw the elevator doors on top of the other sprites while the elevator is in action 3
            if(elevator_idx>-1&&clipped==false&&current_action[elevator_idx]==3){
                // clipped still holds this frame's elevator result, so a clipped elevator gets no
                // doors either way.
                displayElevatorDoors();
            }
        }



 /**
  * x1 and y1 are relative to the screen centre. The result is true only when the rectangle is
  * entirely off screen, so a rectangle touching an edge is kept. For example, with an 800-wide
  * screen, x1 = 450 gives 850 and is clipped.
  */
 public static boolean clipObject(float x1, float y1, float width, float height)
 {
  // check if image is off the screen
  float xpos1 = x1 + JumpinJason.half_screen_width;
  if (xpos1 > JumpinJason.screen_width) return true;

  float ypos1 = y1 + JumpinJason.half_screen_height;
  float xpos2 = xpos1 + width;
  float ypos2 = ypos1 + height;

  if (xpos2 < 0 || ypos2 < 0 || ypos1 > JumpinJason.screen_height) return true;

  return false;
 }
 
 /**
  * The left door uses the elevator's current image region. The right door always uses region
  * [2][1], mirrored horizontally.
  */
 public static void displayElevatorDoors()
 {
  float x1, y1, door_width, door_height, sprite_width, sprite_height;
  int image_offset_x, image_width;

  int sprite_idx = 2;
  int image_idx = 1;

  int i = elevator_idx;

  sprite_width = JumpinJason.mWorld.getSpriteWidth(i);
  sprite_height = JumpinJason.mWorld.getSpriteHeight(i);
  x1 = JumpinJason.mWorld.getPositionX(i) - JumpinJason.scroll_x - sprite_width / 2.0f;
  y1 = JumpinJason.mWorld.getPositionY(i) - JumpinJason.scroll_y - sprite_height / 2.0f;

  // Scales the door by the current frame's width relative to the reference frame. For example,
  // width 100 with image widths 30 and 60 gives 100 × 0.33 × 0.5 = 16.5.
  door_width = sprite_width * 0.33f * ((float) getImageWidth(i) / Sprites.image_width[sprite_idx][image_idx]);
  door_height = sprite_height * 0.82f;
   
  image_offset_x = Sprites.getImageOffsetX(i);
  image_width = Sprites.getImageWidth(i);

  // draw left door
  x1 += sprite_width * 0.145f;
  JumpinJason.batch.draw(JumpinJason.sprites1_texture, x1, y1, door_width, door_height, image_offset_x, image_offset_y[sprite_idx][image_idx], image_width, image_height[sprite_idx][image_idx], false, false);
  
  // draw right door
  x1 = JumpinJason.mWorld.getPositionX(i) - JumpinJason.scroll_x + sprite_width / 2.0f;
  // The right door's right edge sits 23.6% of the sprite's width in from the sprite's right edge.
  x1 -= sprite_width * 0.236f;
  x1 -= door_width;
  JumpinJason.batch.draw(JumpinJason.sprites1_texture, x1, y1, door_width, door_height, Sprites.image_offset_x[sprite_idx][image_idx], image_offset_y[sprite_idx][image_idx], Sprites.image_width[sprite_idx][image_idx], image_height[sprite_idx][image_idx], true, false);
 }

 public static void playerMovement()
 {
  long current_time = TimeUtils.millis();
  float check_jump_velocity, check_fall_velocity;

  if (player_dead) return;

  Vector2 velocity = JumpinJason.mWorld.getLinearVelocity(player_sprite_idx);
  check_jump_velocity = 3.0f;
  check_fall_velocity = -1.0f;
  // These values reset both flags every frame and raise the thresholds. The platform's own
  // vertical speed then does not register as a jump (0) or a fall (1).
  if (on_moving_platform_vertical == 0)
  {
   jumping = false;
   falling = false;
   check_jump_velocity = 11.1f;
  }
  if (on_moving_platform_vertical == 1)
  {
   falling = false;
   jumping = false;
   check_fall_velocity = -11.1f;
  }
   
  if (velocity.y > check_jump_velocity) jumping = true;
  if (velocity.y <= check_fall_velocity) { jumping = false; falling = true; }
  // The "still" band is asymmetric, (-0.001, 0.0001]. Landing is not detected while stuck on a
  // wall.
  if (velocity.y <= 0.0001f && velocity.y > -0.001f && falling && stuck_on_wall ==  false) { jumping = false; falling = false; }

  // if you are not moving vertically then sometimes the falling variable is still set to true
  // make a check to see if you on the ground for more than 1000 milliseconds then jumping and falling are false
  if (velocity.y <= 0.0001f && velocity.y > -0.001f)
  {
   // 0 means the timer is unset. Any vertical motion restarts it, so only 1000 ms of unbroken
   // stillness clears the flags.
   if (start_on_ground_time == 0) start_on_ground_time = current_time;
   if (current_time - start_on_ground_time > 1000)
   {
    jumping = false;
    falling = false;
   }
  }
  else start_on_ground_time = current_time;
  
  moving_left = false;
  moving_right = false;

  // Cleared every frame, so firing_weapon is true only on the frame a shot leaves.
  firing_weapon[player_sprite_idx] = false;
  firing_stance[player_sprite_idx] = 0;

  // set image angle, some guns don't go all the way down so add an extra firing angle 
  if (Input.touch_left) 
  {
   if (getCurrentWeaponImage() == 6)
   {
    if (last_player_direction == 1)
    {
     if (player_shooting_angle < 90 && player_shooting_angle > 0) 
      player_shooting_angle = 180.0f - player_shooting_angle;
     else
      player_shooting_angle = 90.0f - (player_shooting_angle - 90.0f);
    }
   }
   else
   {
    if (player_shooting_angle < 90 && player_shooting_angle >= 0) player_shooting_angle = 180.0f - player_shooting_angle;
    else if (player_shooting_angle > -90 && player_shooting_angle <= 0) player_shooting_angle = -90.0f + (-90.0f - player_shooting_angle);
   }
  }
  // The reverse mirror, e.g. 150 → 30 and -150 → -30.
  if (Input.touch_right) 
  {
   if (getCurrentWeaponImage() == 6)
   {
    if (last_player_direction == 0)
    {
     if (player_shooting_angle > 90 && player_shooting_angle <= 180) 
      player_shooting_angle = 90.0f - (player_shooting_angle - 90.0f);
     else
      player_shooting_angle = 180.0f - player_shooting_angle;
    }
   }
   else
   {
    if (player_shooting_angle > 90 && player_shooting_angle <= 180) player_shooting_angle = 90.0f - (player_shooting_angle - 90.0f);
    else if (player_shooting_angle < -90) player_shooting_angle = -90.0f + (-player_shooting_angle - 90.0f);
   }
  }

  if (Input.touch_screen)
  {
   float x1, y1, x2, y2;

   y1 = GamePlay.button_y1[GamePlay.PLAY_BUTTON_SHOT] + GamePlay.button_height[GamePlay.PLAY_BUTTON_SHOT] / 2.0f;
   y2 = GamePlay.button_y1[GamePlay.PLAY_AIMING_METER] + GamePlay.button_height[GamePlay.PLAY_AIMING_METER] / 2.0f;

   if (look_left_flag)
   {
    // Half of button 15's height maps to 90 degrees. With a height of 100 and an offset of 25, the
    // angle is 45, or 135 when facing left.
    player_shooting_angle = (y1 - y2) / (GamePlay.button_height[GamePlay.PLAY_AIMING_METER] / 2.0f) * 90.0f;
    if (player_shooting_angle < 0.0f) player_shooting_angle = -180 + (-player_shooting_angle);
    else player_shooting_angle = 180 - player_shooting_angle;
   }
   else
    player_shooting_angle = (y1 - y2) / (GamePlay.button_height[GamePlay.PLAY_AIMING_METER] / 2.0f) * 90.0f;
 
   // get acceleration from the movement bar
   x1 = GamePlay.button_x1[GamePlay.PLAY_BUTTON_RETICLE] + GamePlay.button_width[GamePlay.PLAY_BUTTON_RETICLE] / 2.0f;
   y1 = GamePlay.button_y1[GamePlay.PLAY_BUTTON_RETICLE] + GamePlay.button_height[GamePlay.PLAY_BUTTON_RETICLE] / 2.0f;
   x2 = GamePlay.button_x1[GamePlay.PLAY_BUTTON_MOVE] + GamePlay.button_width[GamePlay.PLAY_BUTTON_MOVE] / 2.0f;
   y2 = GamePlay.button_y1[GamePlay.PLAY_BUTTON_MOVE] + GamePlay.button_height[GamePlay.PLAY_BUTTON_MOVE] / 2.0f;

   // The speed ramps from 10 to 20 over 800 ms of holding, e.g. 400 ms gives 15.
   if (Utils.getDistanceToPoint(x1, y1, x2, y2) > 0.0f) player_move_amt = 10 + 10 * ((current_time - player_move_time) / 800.0f); 
   else player_move_time = current_time;

   if (player_move_amt > 20.0f) player_move_amt = 20.0f;
   if (player_move_amt < 10.0f) player_move_amt = 0.0f;

   // weapon image 6 measures its angle shifted by 90 degrees
   if (getCurrentWeaponImage() == 6)
   {
    if (look_left_flag == false)
    {
     player_shooting_angle += 90.0f;
     if (player_shooting_angle > 360) player_shooting_angle = (float) (player_shooting_angle - 360.0);
    }
    else
    {
     player_shooting_angle -= 90.0f;
     if (player_shooting_angle < 0) player_shooting_angle = (float) (player_shooting_angle + 360.0);
    }
   }
  }
  else
  {
   player_move_amt = 20.0f;
 
   if (look_left_flag == false)
   {
    // normalize angle
    if (getCurrentWeaponImage() == 6) 
    {
     if (player_shooting_angle < 0.0f) player_shooting_angle = 0.0f;
    }

    // Steps are 2 degrees per frame. Other weapons stop at -90..90 and weapon 6 at 0..180.
    if (Input.touch_down)
    {
     if (getCurrentWeaponImage() == 6) 
     {
      if (player_shooting_angle >= 2.0f) player_shooting_angle -= 2.0f;
     }
     else
     {
      if (player_shooting_angle >= -88.0f) player_shooting_angle -= 2.0f;
     }
    }
    if (Input.touch_up)
    {
     if (getCurrentWeaponImage() == 6) 
     {
      if (player_shooting_angle <= 178) player_shooting_angle += 2.0f;
     }
     else
     {
      if (player_shooting_angle <= 88) player_shooting_angle += 2.0f;
     }
    }
   }
   else
   {
    // normalize angle
    if (getCurrentWeaponImage() == 6) 
    {
     if (player_shooting_angle < -90.0f) player_shooting_angle = 180.0f;
    }

    if (Input.touch_down)
    {
     if (getCurrentWeaponImage() == 6) 
     {
      if (player_shooting_angle <= 178.0f) player_shooting_angle += 2.0f;
     }
     else
     {
      // Only angles on the left half move. Passing 180 wraps to the negative side, e.g. 182 →
      // -178.
      if (player_shooting_angle < -90 || player_shooting_angle > 90) player_shooting_angle += 2.0f;
      if (player_shooting_angle > 180.0f) player_shooting_angle = -360.0f+player_shooting_angle;
     } 
    }
    if (Input.touch_up)
    {
     if (getCurrentWeaponImage() == 6) 
     {
      if (player_shooting_angle >= 2.0f) player_shooting_angle -= 2.0f;
     }
     else
     {
      if (player_shooting_angle < -90 || player_shooting_angle > 90) player_shooting_angle -= 2.0f;
      if (player_shooting_angle < -180.0f) player_shooting_angle = 180.0f - (-player_shooting_angle - 180.0f);
     } 
    }
   }

  }

  // get acceleration from the movement bar
  float x1 = GamePlay.button_x1[GamePlay.PLAY_BUTTON_RETICLE] + GamePlay.button_width[GamePlay.PLAY_BUTTON_RETICLE] / 2.0f;

  // The sign of the bar's horizontal offset picks the direction. Left and right can both run in
  // one frame, and then last_player_direction ends as 1.
  float move_bar_offset_x = 0.0f;
  if (Input.touch_move) move_bar_offset_x = GamePlay.button_x1[GamePlay.PLAY_BUTTON_MOVE] + GamePlay.button_width[GamePlay.PLAY_BUTTON_MOVE] / 2.0f - x1;

  if (Input.touch_left || move_bar_offset_x < 0.0f) 
  {
   movePlayer(0);
   last_player_direction = 0;
  }
  if (Input.touch_right || move_bar_offset_x > 0.0f) 
  {
   movePlayer(1);
   last_player_direction = 1;
  }

  if (Input.touch_shot && getCurrentWeaponAmmo() > 0)
  {
   // if not moving and standing on the ground assume aiming 
   if (Input.touch_right == false && Input.touch_left == false && falling == false && jumping == false && Input.touch_move == false) 
    firing_stance[player_sprite_idx] = 1;
 
   long weapon_firing_rate = getCurrentWeaponFiringRate();
   
   if (current_time - start_shot_time > weapon_firing_rate)
   {
    reduceCurrentWeaponAmmo();

    start_shot_time = current_time;
    // The shape count read before firePlayerWeapon runs.
    int idx = JumpinJason.mWorld.getNumSpriteShapes();
    start_move_time[idx] = current_time;

    firing_weapon[player_sprite_idx] = true;
    angle[player_sprite_idx] = player_shooting_angle;
    firePlayerWeapon(player_sprite_idx);
   }
  }

  if (Input.touch_jump)
  {
   // Jumps need the player to be neither jumping nor falling, on top of the 500 ms gate in
   // movePlayer.
   if (jumping == false && falling == false)
   {
	  JumpinJason.player_jump1_sound.stop();
	  JumpinJason.player_jump1_sound.play(1);
	  movePlayer(2);
   }
  }
 }

 /**
  * 0 moves left, 1 moves right and 2 jumps; any other value does nothing. The local move_x_amt
  * hides the static field of the same name, so that field is never changed here.
  */
 public static void movePlayer(int move_type)
 {
  long current_time = TimeUtils.millis();
  float move_x_amt;
  switch(move_type)
  {
   case 0:
    moving_left = true;
    look_left_flag = true;

    // Force is applied at most every 20 ms, and never while bumping_object is set.
    if (current_time - last_move_left_time > 20 && bumping_object == false)
    {
     move_x_amt = -player_move_amt;

     last_move_left_time = current_time;

     // Platform drift is only added when the platform moves the same way as the player.
     if (on_moving_platform_direction == 0) move_x_amt += moving_platform_move_x;

     JumpinJason.mWorld.applyHorizontalForce(player_sprite_idx, move_x_amt);
    } 
    // The 1000 ms bump timeout is only checked while a move is requested.
    if (bumping_object)
    {
     if (current_time - bumping_object_start_timer > 1000)
      bumping_object = false;
    }
    break;
   case 1:
    moving_right = true;
    look_left_flag = false;

    if (current_time - last_move_right_time > 20 && bumping_object == false)
    {
     move_x_amt = player_move_amt;

     if (on_moving_platform_direction == 1) move_x_amt += moving_platform_move_x;

     last_move_right_time = current_time;

     JumpinJason.mWorld.applyHorizontalForce(player_sprite_idx, move_x_amt);
    }
    if (bumping_object)
    {
     if (current_time - bumping_object_start_timer > 1000)
      bumping_object = false;
    }
    break;
   case 2:
      // A jump is allowed at most every 500 ms. The base force is -30, becoming -39 when
      // on_moving_platform_vertical is 0 and -21 when it is 1.
      if (current_time - last_jump_time > 500)
      {
       move_x_amt = -30.0f;
       if (on_moving_platform_vertical == 0) move_x_amt -= 9.0f; 
       if (on_moving_platform_vertical == 1) move_x_amt += 9.0f;
 
       last_jump_time = current_time;

       JumpinJason.mWorld.applyVerticalForce(player_sprite_idx, move_x_amt);
      }
      break;
  }
 }

 // use the advanced method of modifying the GL10 and setting vertices so we can rotate around any axis
 public static void displayRotatingSprites()
 {
  float x, y, scale, cur_rotation;
  int num_sprite_shapes, i, j;
  
  // Both matrices are set to identity, so the vertex positions written below are already in -1..1
  // screen coordinates.
  Gdx.gl10.glMatrixMode(GL10.GL_PROJECTION);
  Gdx.gl10.glLoadIdentity();

  Gdx.gl10.glMatrixMode(GL10.GL_MODELVIEW);
  Gdx.gl10.glLoadIdentity();

  Gdx.graphics.getGL10().glEnable(GL10.GL_TEXTURE_2D);

  JumpinJason.gold_coin_texture.bind();

  Gdx.gl10.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
  Gdx.gl10.glEnable(GL10.GL_BLEND);
 
  // calculate rotation
  spinning_sprite_rotation += 9.0f;
  if (spinning_sprite_rotation >= 360) spinning_sprite_rotation = 0.0f;
  // The rotation steps 0, 9, … 351 and then wraps to 0, so the frame index runs 0..39. The
  // coin_d_new tables must therefore hold 40 rows of 4 vertices each.
  cur_rotation = spinning_sprite_rotation / 9.0f;
  
  num_sprite_shapes = JumpinJason.mWorld.getNumSpriteShapes();
 
  // display sprites that use the advanced method of modifying the GL10 and setting vertices so we can rotate around any axis
  for (i = 0; i < num_sprite_shapes; i++)
  {
   if (JumpinJason.mWorld.getSpriteShapeType(i) == SPRITE_TYPE_COIN)
   {
    x = JumpinJason.mWorld.getPositionX(i) - JumpinJason.scroll_x;
    y = JumpinJason.mWorld.getPositionY(i) - JumpinJason.scroll_y; 
    // Culling is horizontal only and lopsided: it keeps x from -half a screen to two screens right
    // of the scroll origin.
    if (x < -JumpinJason.screen_width / 2.0f || x > JumpinJason.screen_width * 2.0f) continue;
           
    scale = JumpinJason.mWorld.getSpriteWidth(i) / 50.0f; 
    // Converts pixel offsets from the screen centre to -1..1. For example, x = 200 on an 800-wide
    // screen becomes 0.5.
    x /= (JumpinJason.screen_width / 2.0f);
    y /= (JumpinJason.screen_height / 2.0f);
    for (j = 0; j < 4; j++)
    {
     // Each vertex is 6 floats, and only the first three (position) are rewritten here. The
     // model's x is negated, its z becomes screen y, and its negated y becomes depth.
     display_vertices[j*6+0] = -coin_d_new_x[(int) cur_rotation][j] * scale + x;
     display_vertices[j*6+1] = coin_d_new_z[(int) cur_rotation][j] * scale + y;
     display_vertices[j*6+2] = -coin_d_new_y[(int) cur_rotation][j];
    }
  
    mesh.setVertices(display_vertices);
    mesh.render(GL10.GL_TRIANGLE_STRIP, 0, 4);
   }
  }
 }

 /**
  * Entries are dropped once the count passes 1998. Only position, size, type, hit action and the
  * finished flag are written. The image, colour and timing arrays keep whatever that slot held
  * before.
  */
 public static void addAnimatedSprite(float x, float y, float z, float width, float height, int type)
 {
  if (num_animated_sprites <= 1998)
  {
   anim_center_x[num_animated_sprites] = x;
   anim_center_y[num_animated_sprites] = y;
   anim_center_z[num_animated_sprites] = z;
   anim_width[num_animated_sprites] = width;
   anim_height[num_animated_sprites] = height;
   anim_hit_action[num_animated_sprites] = 0; // do not hit anything
   anim_actions_finished[num_animated_sprites] = false;
   anim_type[num_animated_sprites] = type;
   num_animated_sprites++;
  }
 }
 
 public static void setAnimatedSpriteImageAttrs(int idx, int offset_x, int offset_y, int width, int height, float speed)
 {
  anim_image_offset_x[idx] = offset_x;
  anim_image_offset_y[idx] = offset_y;
  anim_image_width[idx] = width;
  anim_image_height[idx] = height;
  anim_speed[idx] = speed;
 }

 public static int getNumAnimatedSprites()
 {
  return num_animated_sprites;
 }

 public static int getAnimatedHitAction(int idx)
 {
  return anim_hit_action[idx];
 }

 /**
  * Shifts every later entry down one slot, so order is kept and each index above idx drops by one.
  * A caller walking the list must re-check the same idx after a delete. The count is decremented
  * first, so the copy reads at most the old last entry.
  */
 public static void deleteAnimatedSprite(int idx)
 {
  if (num_animated_sprites > 0) num_animated_sprites--;
  // The star index points into this list, so it moves with the shift.
  if (GamePlay.last_star_idx > idx) GamePlay.last_star_idx--; // keep the star index aligned after the shift
  
  for (int i = idx; i < num_animated_sprites; i++)
  {
   anim_center_x[i] = anim_center_x[i+1];
   anim_center_y[i] = anim_center_y[i+1];
   anim_center_z[i] = anim_center_z[i+1];
   anim_width[i] = anim_width[i+1];
   anim_height[i] = anim_height[i+1];
   anim_hit_action[i] = anim_hit_action[i+1];
   anim_actions_finished[i] = anim_actions_finished[i+1];
   anim_type[i] = anim_type[i+1];
   anim_speed[i] = anim_speed[i+1];
   anim_direction[i] = anim_direction[i+1];
   anim_start_time[i] = anim_start_time[i+1];
   anim_millisec_life_time[i] = anim_millisec_life_time[i+1];
   anim_image_offset_x[i] = anim_image_offset_x[i+1];
   anim_image_offset_y[i] = anim_image_offset_y[i+1];
   anim_image_width[i] = anim_image_width[i+1];
   anim_image_height[i] = anim_image_height[i+1];
   anim_color_red[i] = anim_color_red[i+1];
   anim_color_green[i] = anim_color_green[i+1];
   anim_color_blue[i] = anim_color_blue[i+1];
   anim_color_alpha[i] = anim_color_alpha[i+1];
   anim_disp_red[i] = anim_disp_red[i+1];
   anim_disp_green[i] = anim_disp_green[i+1];
   anim_disp_blue[i] = anim_disp_blue[i+1];
   anim_disp_alpha[i] = anim_disp_alpha[i+1];
  }
 }

    // Particle and spark effects: fire, smoke, grenade smoke, sparklers, mole shot trails, bullet
    // hits and the score popup.

    /**
     * This adds 20 fire sparks around (x, y), so each call takes 20 sprite slots.
     */
    public static void makeFire(float x, float y) {
        Random rand = new java.util.Random();

        final float scale = 0.5f;

        for(int i  = 0; i < 20; i++) {
            // Each spark picks one of three image regions with equal odds.
            int random_val = rand.nextInt(3) + 1;
            switch(random_val) {
                case 1:
                    setAnimatedSpriteImageAttrs(num_animated_sprites, 6, 4, 150, 165, 0);
                    break;
                case 2:
                    setAnimatedSpriteImageAttrs(num_animated_sprites, 184, 5, 145, 179, 0);
                    break;
                case 3:
                case 4:
                    setAnimatedSpriteImageAttrs(num_animated_sprites, 7, 206, 173, 126, 0);
                    break;
            }
            anim_speed[num_animated_sprites] = 3.0f * scale;

            float initial_speed = rand.nextInt(5) + 1;
            // random_val 0..14 gives 90..104 and 15..29 gives 90..76, so the direction spans
            // 76..104. After the +90 it spans 166..194. For example, 20 gives 90 - 5 = 85, then
            // 175.
            random_val = rand.nextInt(30);
            if(random_val < 15){
                anim_direction[num_animated_sprites] = 90 + random_val;
            }
            else{
                anim_direction[num_animated_sprites] = 90 - (random_val - 15);
            }
            anim_direction[num_animated_sprites] += 90;
            if (anim_direction[num_animated_sprites] > 360) {
                anim_direction[num_animated_sprites] -= 360;
            }

            // This spreads sparks from x - 25 to x + 24.5 in steps of 0.5, and from y to y + 9.5.
            float spark_x = x - (50.0f * scale) + (rand.nextInt(100) * scale);
            float spark_y = y + (rand.nextInt(20) * scale);

            // sparks further from the centre die sooner
            float x_dist = spark_x - x;
            if(x_dist < 0) {
                x_dist = -x_dist;
            }
            // This maps a horizontal offset of 0..25 to a base life of 600..0 ms. A spark 12.5
            // units off centre gets 600 - 600 * 0.5 = 300 ms. The random 0..199 ms is added next.
            // The offset never exceeds 25, so the base never goes negative.
            x_dist = 600.0f - (600.0f * (x_dist /(50.0f * scale)));

            float size = 1.0f;
            float life_time = x_dist + rand.nextInt(200);
            life_time *=size;

            final long current_time = TimeUtils.millis();
            anim_start_time[num_animated_sprites] = current_time;
            anim_millisec_life_time[num_animated_sprites] = (long)life_time;

            anim_color_red[num_animated_sprites] = 217.0f; // 0 - 255
            anim_color_green[num_animated_sprites] = 54.0f; // 0 - 255
            anim_color_blue[num_animated_sprites] = 0.0f; // 0 - 255

            anim_color_alpha[num_animated_sprites] = 255.0f; // 0 - 255

            // Fire keeps its color on a 0-255 scale and stores a 0.0-1.0 copy for display. For
            // example, 217 becomes about 0.85.
            anim_disp_red[num_animated_sprites] = anim_color_red[num_animated_sprites] / 255.0f; // 0.0 - 1.0
            anim_disp_green[num_animated_sprites] = anim_color_green[num_animated_sprites] / 255.0f;
            anim_disp_blue[num_animated_sprites] = anim_color_blue[num_animated_sprites] / 255.0f;
            anim_disp_alpha[num_animated_sprites] = 1.0f;

            // All per-sprite arrays above are written at index num_animated_sprites, so this call
            // must come after them. The same order holds in every method here.
            addAnimatedSprite(spark_x, spark_y, -1000.0f, 22.0f*scale, 22.0f*scale, ANIM_SPRITE_TYPE_SMALL_FIRE);
        }
    }

    /**
     * This adds 6 faint white smoke puffs spread from x - 25 to x + 24.5 at height y.
     */
    public static void makeSmoke(float x, float y) {
        Random rand = new java.util.Random();

        final float scale = 0.5f;
        for(int i  = 0; i < 6; i++) {
            anim_speed[num_animated_sprites] = 1.0f * scale;

            float initial_speed = rand.nextInt(5) + 1;
            // random_val 0..59 gives 60..120, so after the +90 the direction spans 150..210.
            int random_val = rand.nextInt(60);
            if(random_val < 30){
                anim_direction[num_animated_sprites] = 90 + random_val;
            }
            else{
                anim_direction[num_animated_sprites] = 90 - (random_val - 30);
            }
            anim_direction[num_animated_sprites] += 90;
            if (anim_direction[num_animated_sprites] > 360) {
                anim_direction[num_animated_sprites] -= 360;
            }

            float spark_x = x - (50.0f * scale) + (rand.nextInt(100) * scale);
            float spark_y = y;
            // Every puff lives 4400 ms, wherever it starts.
            float x_dist = 4000.0f;
            float life_time = x_dist + 400.0f;

            final long current_time = TimeUtils.millis();
            anim_start_time[num_animated_sprites] = current_time;
            anim_millisec_life_time[num_animated_sprites] = (long)life_time;

            anim_color_red[num_animated_sprites] = 255.0f; // 0 - 255
            anim_color_green[num_animated_sprites] = 255.0f; // 0 - 255
            anim_color_blue[num_animated_sprites] = 255.0f; // 0 - 255
            // Once divided by 255 below, 40 becomes an alpha of about 0.16.
            anim_color_alpha[num_animated_sprites] = 40.0f; // 0 - 255

            anim_disp_red[num_animated_sprites] = anim_color_red[num_animated_sprites] / 255.0f; // 0.0 - 1.0
            anim_disp_green[num_animated_sprites] = anim_color_green[num_animated_sprites] / 255.0f;
            anim_disp_blue[num_animated_sprites] = anim_color_blue[num_animated_sprites] / 255.0f;
            anim_disp_alpha[num_animated_sprites] = anim_color_alpha[num_animated_sprites] / 255.0f;

            addAnimatedSprite(spark_x, spark_y, -1000.0f, 50*scale, 50*scale, ANIM_SPRITE_TYPE_SMOKE);
        }
    }

    /**
     * This adds 3 large white puffs near (x, y) with a 1000 ms life.
     */
    public static void makeGrenadeSmoke(float x, float y) {
        Random rand = new java.util.Random();

        // All three puffs share one timestamp, so they start together and all expire after 1000
        // ms.
        final long current_time = TimeUtils.millis();

        for(int i  = 0; i < 3; i++) {
            float spark_x = x;
            float spark_y = y;

            anim_speed[num_animated_sprites] = 1.0f;

            float initial_speed = rand.nextInt(5) + 1;
            int random_val = rand.nextInt(360);

            anim_direction[num_animated_sprites] = random_val;
            anim_start_time[num_animated_sprites] = current_time;
            anim_millisec_life_time[num_animated_sprites] = 1000;


                // direction in degrees to radians
                float r_angle = 6.28f * (anim_direction[num_animated_sprites] / 360.0f);
                // 6.28 approximates 2 * pi. Direction 0 shifts the sprite initial_speed units
                // toward -y and 90 shifts it toward +x, so each puff starts 1..5 units from (x,
                // y).
                spark_x = spark_x + MathUtils.sin(r_angle) * initial_speed;
                spark_y = spark_y - MathUtils.cos(r_angle) * initial_speed;


            anim_color_red[num_animated_sprites] = 255.0f;
            anim_color_green[num_animated_sprites] = 255.0f;
            anim_color_blue[num_animated_sprites] = 255.0f;
            anim_color_alpha[num_animated_sprites] = 255.0f; // 0 - 255

            anim_disp_red[num_animated_sprites] = 1.0f;
            anim_disp_green[num_animated_sprites] = 1.0f;
            anim_disp_blue[num_animated_sprites] = 1.0f;
            anim_disp_alpha[num_animated_sprites] = 1.0f;

            addAnimatedSprite(spark_x, spark_y, -1000.0f, 200.0f, 200.0f, ANIM_SPRITE_TYPE_GRENADE_SMOKE);
        }
    }

    /**
     * This adds 100 gold sparks in two bursts: 20 close to (x, y) and 80 further out.
     */
    public static void makeSparklers(float x, float y) {
        Random rand = new java.util.Random();
        // Both bursts share one start time. The inner 20 sparks last 200 ms each, and the outer 80
        // last 100..1099 ms each.
        final long current_time = TimeUtils.millis();
        for(int i  = 0; i < 20; i++) {
            float spark_x = x;
            float spark_y = y;
            anim_speed[num_animated_sprites] = 2.5f;

            float initial_speed = rand.nextInt(5) + 1;
            int random_val = rand.nextInt(360);
            anim_direction[num_animated_sprites] = random_val;
            anim_start_time[num_animated_sprites] = current_time;
            anim_millisec_life_time[num_animated_sprites] = 200;


                float r_angle = 6.28f * (anim_direction[num_animated_sprites] / 360.0f);
                spark_x = spark_x + MathUtils.sin(r_angle) * initial_speed;
                spark_y = spark_y - MathUtils.cos(r_angle) * initial_speed;


            anim_color_red[num_animated_sprites] = 239.0f;
            anim_color_green[num_animated_sprites] = 188.0f;
            anim_color_blue[num_animated_sprites] = 0.0f;

            anim_disp_red[num_animated_sprites] = anim_color_red[num_animated_sprites];
            anim_disp_green[num_animated_sprites] = anim_color_green[num_animated_sprites];
            anim_disp_blue[num_animated_sprites] = anim_color_blue[num_animated_sprites];

            addAnimatedSprite(spark_x, spark_y, -1000.0f, 30.0f, 30.0f, 4);
        }


        for(int i  = 0; i < 80; i++) {
            float spark_x = x;
            float spark_y = y;
            anim_speed[num_animated_sprites] = 2.5f;

            // nextInt(20) + 1 + 5 places outer sparks 6..25 units from the centre, beyond the
            // inner burst's 1..5.
            float initial_speed = rand.nextInt(20) + 1;
            initial_speed += 5;
            int random_val = rand.nextInt(360);
            anim_direction[num_animated_sprites] = random_val;
            anim_start_time[num_animated_sprites] = current_time;
            anim_millisec_life_time[num_animated_sprites] = 100 +rand.nextInt(1000);


                float r_angle = 6.28f * (anim_direction[num_animated_sprites] / 360.0f);
                spark_x = spark_x + MathUtils.sin(r_angle) * initial_speed;
                spark_y = spark_y - MathUtils.cos(r_angle) * initial_speed;


            anim_color_red[num_animated_sprites] = 239.0f;
            anim_color_green[num_animated_sprites] = 188.0f;
            anim_color_blue[num_animated_sprites] = 0.0f;

            anim_disp_red[num_animated_sprites] = anim_color_red[num_animated_sprites];
            anim_disp_green[num_animated_sprites] = anim_color_green[num_animated_sprites];
            anim_disp_blue[num_animated_sprites] = anim_color_blue[num_animated_sprites];

            addAnimatedSprite(spark_x, spark_y, -1000.0f, 30.0f, 30.0f, 4);
        }

    }

    /**
     * This adds 3 short-lived colored puffs close to (x, y).
     */
    public static void makeMoleShotTrail(float x, float y) {
        Random rand = new java.util.Random();
        final long current_time = TimeUtils.millis();
        for(int i  = 0; i < 3; i++) {
            float spark_x = x;
            float spark_y = y;
            anim_speed[num_animated_sprites] = 0.0f;

            // Each puff lands 1..10 units from (x, y) in a random direction and lasts 300 ms.
            float initial_speed = rand.nextInt(10) + 1;
            int random_val = rand.nextInt(360);
            anim_direction[num_animated_sprites] = random_val;
            anim_start_time[num_animated_sprites] = current_time;
            anim_millisec_life_time[num_animated_sprites] = 300;


            float r_angle = 6.28f * (anim_direction[num_animated_sprites] / 360.0f);
            spark_x = spark_x + MathUtils.sin(r_angle) * initial_speed;
            spark_y = spark_y - MathUtils.cos(r_angle) * initial_speed;


            anim_color_red[num_animated_sprites] = 0x18;
            anim_color_green[num_animated_sprites] = 0x04;
            anim_color_blue[num_animated_sprites] = 0xd0;

            anim_disp_red[num_animated_sprites] = anim_color_red[num_animated_sprites];
            anim_disp_green[num_animated_sprites] = anim_color_green[num_animated_sprites];
            anim_disp_blue[num_animated_sprites] = anim_color_blue[num_animated_sprites];

            addAnimatedSprite(spark_x, spark_y, -1000.0f, 30.0f, 30.0f, 4);
        }
    }

    /**
     * This adds 50 sprites from one timestamp: 10 small sparks 1..3 units out for 200 ms, then two
     * rings of 20 placed 16..35 units out for 300 ms. The last ring uses 80-unit sprites.
     */
    public static void makeBigBulletHit(float x, float y) {
        Random rand = new java.util.Random();
        final long current_time = TimeUtils.millis();
        for(int i  = 0; i < 10; i++) {
            float spark_x = x;
            float spark_y = y;
            int random_val = rand.nextInt(3) + 1;
            float initial_speed = random_val;
            anim_speed[num_animated_sprites] = 0.0f;

            random_val = rand.nextInt(360);
            anim_direction[num_animated_sprites] = random_val;
            anim_start_time[num_animated_sprites] = current_time;
            anim_millisec_life_time[num_animated_sprites] = 200;


            float r_angle = 6.28f * (anim_direction[num_animated_sprites] / 360.0f);
            spark_x = spark_x + MathUtils.sin(r_angle) * initial_speed;
            spark_y = spark_y - MathUtils.cos(r_angle) * initial_speed;


            anim_color_red[num_animated_sprites] = 0xFB;
            anim_color_green[num_animated_sprites] = 0xFB;
            anim_color_blue[num_animated_sprites] = 0xFB;

            anim_disp_red[num_animated_sprites] = anim_color_red[num_animated_sprites];
            anim_disp_green[num_animated_sprites] = anim_color_green[num_animated_sprites];
            anim_disp_blue[num_animated_sprites] = anim_color_blue[num_animated_sprites];

            addAnimatedSprite(spark_x, spark_y, -1000.0f, 20.0f, 20.0f, 4);
        }


        for(int i  = 0; i < 20; i++) {
            float spark_x = x;
            float spark_y = y;
            int random_val = rand.nextInt(20) + 1;
            // nextInt(20) + 1 is 1..20, so the ring sits 16..35 units from (x, y).
            float initial_speed = random_val + 15;
            anim_speed[num_animated_sprites] = 6.0f;

            random_val = rand.nextInt(360);
            anim_direction[num_animated_sprites] = random_val;
            anim_start_time[num_animated_sprites] = current_time;
            anim_millisec_life_time[num_animated_sprites] = 300;


            float r_angle = 6.28f * (anim_direction[num_animated_sprites] / 360.0f);
            spark_x = spark_x + MathUtils.sin(r_angle) * initial_speed;
            spark_y = spark_y - MathUtils.cos(r_angle) * initial_speed;


            anim_color_red[num_animated_sprites] = 255.0f;
            anim_color_green[num_animated_sprites] = 224.0f;
            anim_color_blue[num_animated_sprites] = 0.0f;

            anim_disp_red[num_animated_sprites] = anim_color_red[num_animated_sprites];
            anim_disp_green[num_animated_sprites] = anim_color_green[num_animated_sprites];
            anim_disp_blue[num_animated_sprites] = anim_color_blue[num_animated_sprites];

            addAnimatedSprite(spark_x, spark_y, -1000.0f, 20.0f, 20.0f, 4);
        }


        for(int i  = 0; i < 20; i++) {
            float spark_x = x;
            float spark_y = y;
            int random_val = rand.nextInt(20) + 1;
            float initial_speed = random_val + 15;
            anim_speed[num_animated_sprites] = 7.0f;

            random_val = rand.nextInt(360);
            anim_direction[num_animated_sprites] = random_val;
            anim_start_time[num_animated_sprites] = current_time;
            anim_millisec_life_time[num_animated_sprites] = 300;


            float r_angle = 6.28f * (anim_direction[num_animated_sprites] / 360.0f);
            spark_x = spark_x + MathUtils.sin(r_angle) * initial_speed;
            spark_y = spark_y - MathUtils.cos(r_angle) * initial_speed;


            anim_color_red[num_animated_sprites] = 226f;
            anim_color_green[num_animated_sprites] = 53f;
            anim_color_blue[num_animated_sprites] = 29f;

            anim_disp_red[num_animated_sprites] = anim_color_red[num_animated_sprites];
            anim_disp_green[num_animated_sprites] = anim_color_green[num_animated_sprites];
            anim_disp_blue[num_animated_sprites] = anim_color_blue[num_animated_sprites];

            addAnimatedSprite(spark_x, spark_y, -1000.0f, 80.0f, 80.0f, 4);
        }

    }

    /**
     * This adds 13 sprites: 3 flashes at (x, y) for 80 ms and 10 sparks 1..3 units out for 90 ms.
     */
    public static void makeBulletHit(float x, float y) {
        Random rand = new java.util.Random();
        final long current_time = TimeUtils.millis();
        for(int i  = 0; i < 3; i++) {
            float spark_x = x;
            float spark_y = y;
            // With zero speed the trig below leaves every flash exactly at (x, y). The random
            // direction is still stored.
            float initial_speed = 0.0f;
            anim_speed[num_animated_sprites] = 0.0f;

            int random_val = rand.nextInt(360);
            anim_direction[num_animated_sprites] = random_val;
            anim_start_time[num_animated_sprites] = current_time;
            anim_millisec_life_time[num_animated_sprites] = 80;


            float r_angle = 6.28f * (anim_direction[num_animated_sprites] / 360.0f);
            spark_x = spark_x + MathUtils.sin(r_angle) * initial_speed;
            spark_y = spark_y - MathUtils.cos(r_angle) * initial_speed;


            anim_color_red[num_animated_sprites] = 0xFB;
            anim_color_green[num_animated_sprites] = 0xFB;
            anim_color_blue[num_animated_sprites] = 0xFB;

            anim_disp_red[num_animated_sprites] = anim_color_red[num_animated_sprites];
            anim_disp_green[num_animated_sprites] = anim_color_green[num_animated_sprites];
            anim_disp_blue[num_animated_sprites] = anim_color_blue[num_animated_sprites];

            addAnimatedSprite(spark_x, spark_y, -1000.0f, 10.0f, 10.0f, 4);
        }


        for(int i  = 0; i < 10; i++) {
            float spark_x = x;
            float spark_y = y;
            // nextInt(3) + 1 gives an offset of 1..3 units.
            int random_val = rand.nextInt(3) + 1;
            float initial_speed = random_val;
            anim_speed[num_animated_sprites] = 6.0f;

            random_val = rand.nextInt(360);
            anim_direction[num_animated_sprites] = random_val;
            anim_start_time[num_animated_sprites] = current_time;
            anim_millisec_life_time[num_animated_sprites] = 90;


            float r_angle = 6.28f * (anim_direction[num_animated_sprites] / 360.0f);
            spark_x = spark_x + MathUtils.sin(r_angle) * initial_speed;
            spark_y = spark_y - MathUtils.cos(r_angle) * initial_speed;


            anim_color_red[num_animated_sprites] = 255.0f;
            anim_color_green[num_animated_sprites] = 224.0f;
            anim_color_blue[num_animated_sprites] = 0.0f;

            anim_disp_red[num_animated_sprites] = anim_color_red[num_animated_sprites];
            anim_disp_green[num_animated_sprites] = anim_color_green[num_animated_sprites];
            anim_disp_blue[num_animated_sprites] = anim_color_blue[num_animated_sprites];

            addAnimatedSprite(spark_x, spark_y, -1000.0f, 30.0f, 30.0f, 4);
        }

    }

    /**
     * This credits the points of sprite idx and shows them in a 1500 ms popup at that sprite's
     * position.
     */
    public static void showScoreValueForHit(int idx) {
        float x, y;
        final long current_time = TimeUtils.millis();
        // Sprites with a physics body are placed from the world. All others are placed from this
        // class's position arrays.
        if(JumpinJason.mWorld.hasPhysicsBody(idx)) {
            x = JumpinJason.mWorld.getPositionX(idx);
            y = JumpinJason.mWorld.getPositionY(idx);
        }
        else {
            x  = getPositionX(idx);
            y  = getPositionY(idx);

        }

        // The score is credited on every call, so two calls for the same idx count the points
        // twice. idx must be a valid index into points and the position data.
        GamePlay.score += points[idx];

        // These slots are filled before addAnimatedSprite so that they belong to the popup sprite
        // it adds.
        anim_speed[num_animated_sprites] = 1.0f;
        anim_start_time[num_animated_sprites] = current_time;
        anim_millisec_life_time[num_animated_sprites] = 1500;

        anim_color_alpha[num_animated_sprites] = 255.0f; // 0 - 255
        anim_disp_red[num_animated_sprites] = 0.8f;
        anim_disp_green[num_animated_sprites] = 1.0f;
        anim_disp_blue[num_animated_sprites] = 0.8f;
        anim_disp_alpha[num_animated_sprites] = 1.0f;
        addAnimatedSprite(x, y, -1000.0f, 30.0f,30.0f, ANIM_SPRITE_TYPE_SCORE);
        // the sprite just added holds the points to display
        anim_hit_action[num_animated_sprites-1] = points[idx];
    }


	/**
	 * Adds a rising score number of type ANIM_SPRITE_TYPE_SCORE at the hit sprite and takes
	 * point_value off the score, never letting it go below 0.
	 */
	public static void showScoreValueForPlayerHit(int id, int point_value){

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
				-1000, 30, 30, ANIM_SPRITE_TYPE_SCORE);		
		// For ANIM_SPRITE_TYPE_SCORE, anim_hit_action holds the number to draw, not an action flag.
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
			case ANIM_SPRITE_TYPE_LEVEL_COMPLETE:
			case ANIM_SPRITE_TYPE_LEVEL_FAILED:

				last_anim_type = anim_type[i];

				JumpinJason.batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
				JumpinJason.batch.setColor(1, 1, 1, 1);
				JumpinJason.batch.draw(JumpinJason.sprites2_texture, actualx-sprite_width /2, actualy-sprite_height/2, sprite_width, sprite_height, 
						anim_image_offset_x[i], anim_image_offset_y[i], anim_image_width[i], anim_image_height[i], false, false);  	
				break;

			case ANIM_SPRITE_TYPE_CHALLENGE_STAR: // shrink to final size, then sparkle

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

			case ANIM_SPRITE_TYPE_BULLET_HIT: 	// sparklers  																												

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

			case ANIM_SPRITE_TYPE_GRENADE_SMOKE: 	// fading smoke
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

			case ANIM_SPRITE_TYPE_SMALL_FIRE: 	// fading fire, additive blending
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

			case ANIM_SPRITE_TYPE_SMOKE: 	// smoke, drawn only while alive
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

			case ANIM_SPRITE_TYPE_SCORE:		// numbers
				if(last_anim_type != anim_type[i]){
					last_anim_type = anim_type[i];			
					JumpinJason.batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
				}	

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

			case ANIM_SPRITE_TYPE_HIGHSCORE_MEDAL: // equipment image shrink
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

		case Equipment.GRENADE_TEXT_3:
		case Equipment.GRENADE_TEXT_10:
			firePlayerStartGrenade(i);
			break;
		case Equipment.RPG_TEXT:
			firePlayerRocketGrenade(i);
			break;
		case Equipment.PLASMA_RIFLE_TEXT:
			firePlayerPlasmaRifle(i);
			break;

		default: // will default to bullets
			firePlayerBulletWeapon(i);
			break;
		}

	}

	public static void firePlayerBulletWeapon(int i){


		int projectile = SPRITE_TYPE_SMALL_BULLET;  

		playCurrentWeaponFiringSound(); 

		float target_shot_force_x;     
		float target_shot_force_y;  
		float x, y, force_amt;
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

		force_amt = 300;
		target_shot_force_x = force_amt * JumpinJason.screen_scale_x * MathUtils.sin(r_angle);  // + x to the right   
		target_shot_force_y = force_amt * JumpinJason.screen_scale_y * MathUtils.cos(r_angle);  //  + y lowers at the bottom of the screen  		

		current_time = TimeUtils.millis();
		start_move_time[ball_idx] = current_time; 
		// The spawn box is 20x20 around the projected muzzle point.
		JumpinJason.mWorld.addSprite(x-10, y-10, x+10, y+10, projectile);
		JumpinJason.mWorld.shootBall(ball_idx, target_shot_force_x, target_shot_force_y); 

	}

	public static void firePlayerPlasmaRifle(int idx) 
	{
		float project_amt = 15;

		int ball_idx;
		int type;

		type = SPRITE_TYPE_PLASMA_SHOT;
  		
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

   		float r_angle = 6.28f * (tmp_angle/360.0f);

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

		type = SPRITE_TYPE_ROCKET_GRENADE;
  		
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

   		float r_angle = 6.28f * (tmp_angle/360.0f);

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
	  
			type = SPRITE_TYPE_START_GRENADE;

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
	   		float r_angle = 6.28f * (tmp_angle/360.0f);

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

		int type = SPRITE_TYPE_GRENADE;
    
		ball_idx = JumpinJason.mWorld.getNumSpriteShapes();
   	
   		angle[ball_idx] = angle[idx];
   		// Unlike the other shots, no 90 is added here and the start point is the given (x, y). No
   		// firing sound is played.
   		float tmp_angle = angle[ball_idx];
   		firing_weapon_type[ball_idx] = GamePlay.selected_weapon_type;

   		float r_angle = 6.28f * (tmp_angle/360.0f);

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

   	 	type = SPRITE_TYPE_SMALL_ENEMY_BULLET;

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

   	 	type = SPRITE_TYPE_MOLE_SHOT;

		ball_idx = JumpinJason.mWorld.getNumSpriteShapes();

		JumpinJason.pistol_sound.stop();
		JumpinJason.pistol_sound.play(1);
		

		float cannon_center_x = src_x;
		float cannon_center_y = src_y;

		angle[ball_idx] = Utils.getAngle(src_x, src_y, target_x, target_y); 
		angle[ball_idx] = angle[ball_idx] + 180;  
		
		float tmp_angle = angle[ball_idx] + 90;
		if (tmp_angle > 360.0f) { tmp_angle = tmp_angle - 360.0f; }

		float r_angle = 6.28f * (tmp_angle/360.0f);
 
		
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
		  display_vertices[0]=new_x;
		  display_vertices[1]=new_y + 0.03f;
		  display_vertices[6]=new_target_x-tmp_beam_offset_x;
		  display_vertices[7]=beam_offset_y+new_target_y;
		  display_vertices[12]=new_x;
		  display_vertices[13]=new_y - 0.03f;
		  display_vertices[18]=new_target_x+tmp_beam_offset_x;
		  display_vertices[19]=new_target_y-beam_offset_y;
		  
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
		case SPRITE_TYPE_COIN:
		case SPRITE_TYPE_POWERUP_HEART:
		case SPRITE_TYPE_SHOT_ICON:
			points[idx] = 50;
			break;
		case SPRITE_TYPE_GRASSHOPPER:
			max_health[idx] = 20;
			// Sprites start at full health.
			health[idx] = max_health[idx];
			damage[idx] = 5;
			points[idx] = 100;
			break;
		case SPRITE_TYPE_SNAKE:
			max_health[idx] = 10;
			health[idx] = max_health[idx];
			damage[idx] = 7;
			points[idx] = 75;
			break;
		case SPRITE_TYPE_BEAR:
			max_health[idx] = 1500;
			health[idx] = max_health[idx];
			damage[idx] = 30;
			points[idx] = 750;
			break;
		case SPRITE_TYPE_PLAYER:
			max_health[idx] = 100;
			health[idx] = max_health[idx];
			damage[idx] = 10;
			points[idx] = 50;
			break;
		case SPRITE_TYPE_STAR:
			points[idx] = 500;
			break;
		case SPRITE_TYPE_MOSQUITO:
			max_health[idx] = 20;
			health[idx] = max_health[idx];
			damage[idx] = 7;
			points[idx] = 100;
			break;
		case SPRITE_TYPE_PORCUPINE:
			max_health[idx] = 20;
			health[idx] = max_health[idx];
			damage[idx] = 10;
			points[idx] = 75;
			break;
		case SPRITE_TYPE_SPIDER:
			max_health[idx] = 10;
			health[idx] = max_health[idx];
			damage[idx] = 5;
			points[idx] = 50;
			break;
		case SPRITE_TYPE_BUSTER_MOLE:
			max_health[idx] = 500;
			health[idx] = max_health[idx];
			damage[idx] = 15;
			points[idx] = 200;
			break;
		case SPRITE_TYPE_SOLDIER:
			max_health[idx] = 100;
			health[idx] = max_health[idx];
			damage[idx] = 10;
			points[idx] = 250;
			break;
		case SPRITE_TYPE_SMALL_FIRE:
			damage[idx] = 40;
			break;
		case SPRITE_TYPE_GORGON:
		case SPRITE_TYPE_GORGON_TURNING:
			max_health[idx] = 1000;
			health[idx] = max_health[idx];
			damage[idx] = 8;
			points[idx] = 500;
			break;			
		case SPRITE_TYPE_GORGON_ATTACK:
			max_health[idx] = 1000;
			health[idx] = max_health[idx];
			damage[idx] = 20;
			points[idx] = 500;
			break;
		case SPRITE_TYPE_GEM:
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
		
		// Both grenade packs share the grenade stance, and any unlisted id falls back to the
		// pistol's.
		switch(my_weapon_selected)
		{
			case Equipment.MACHINE_GUN_TEXT:
				weapon_select = PLAYER_STANCE_MACHINE_GUN;
				break;
				
			case Equipment.HEAVY_MACHINE_GUN_TEXT:
				weapon_select = PLAYER_STANCE_HEAVY_MACHINE_GUN;
				break;
				
			case Equipment.GRENADE_TEXT_3:
			case Equipment.GRENADE_TEXT_10:
				weapon_select = PLAYER_STANCE_GRENADE_THROW;
				break;
			
			case Equipment.RPG_TEXT:
				weapon_select = PLAYER_STANCE_RPG;
				break;
				
			case Equipment.PLASMA_RIFLE_TEXT:
				weapon_select = PLAYER_STANCE_PLASMA_RIFLE;
				break;
			default:
				weapon_select = PLAYER_STANCE_PISTOL;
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
			case Equipment.MACHINE_GUN_TEXT:
				JumpinJason.machine_gun_sound.play(1);
				break;
				
			case Equipment.HEAVY_MACHINE_GUN_TEXT:
				JumpinJason.heavy_machine_gun_sound.play(1);
				break;
				
			case Equipment.GRENADE_TEXT_3:
			case Equipment.GRENADE_TEXT_10:
				GamePlay.grenade_throw.stop();
				GamePlay.grenade_throw.play(1);
				break;

			case Equipment.RPG_TEXT:

				GamePlay.rpg_firing.stop();
				GamePlay.rpg_firing.play(1);
				break;
				
			case Equipment.PLASMA_RIFLE_TEXT:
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
		
		// The heavy machine gun maps to the same type as the machine gun, and unlisted ids map to
		// the pistol.
		switch(my_weapon_number)
		{
			case Equipment.MACHINE_GUN_TEXT:
				weapon_type = Equipment.MACHINE_GUN_TEXT;
				break;
			
			case Equipment.HEAVY_MACHINE_GUN_TEXT:
				weapon_type = Equipment.MACHINE_GUN_TEXT;
				break;
				
			case Equipment.GRENADE_TEXT_3:
				weapon_type = Equipment.GRENADE_TEXT_3;
				break;

			case Equipment.GRENADE_TEXT_10:
				weapon_type = Equipment.GRENADE_TEXT_10;
				break;				
		
			case Equipment.RPG_TEXT:
				weapon_type = Equipment.RPG_TEXT;
				break;				
		
			case Equipment.PLASMA_RIFLE_TEXT:
				weapon_type = Equipment.PLASMA_RIFLE_TEXT;
				break;
		
			default:
				weapon_type = Equipment.PISTOL_TEXT;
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
		
		JumpinJason.mWorld.addSprite(x1, y1, x1+explo_width, y1+explo_height, SPRITE_TYPE_EXPLOSION_1);  
	}	


	
}
