package com.me.jumpinjason;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import java.lang.reflect.Array;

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
    static float cannon_x = 0,cannon_y = 0;
    static long start_fps_time = 0;
    static int total_frames = 0;
    static int total_fps = 0;
    /**
     * Each table is [stance][frame], 10 x 10. Any entry not filled in stays 0, so a frame read
     * before it is set has zero offset and size.
     */
    public static int [][]player_image_offset_x =  new int [MAX_PLAYER_STANCES][MAX_PLAYER_STANCE_IMAGES];
    public static int [][]player_image_offset_y =  new int [MAX_PLAYER_STANCES][MAX_PLAYER_STANCE_IMAGES];
    public static int [][]player_image_width =  new int [MAX_PLAYER_STANCES][MAX_PLAYER_STANCE_IMAGES];
    public static int [][]player_image_height =  new int [MAX_PLAYER_STANCES][MAX_PLAYER_STANCE_IMAGES];
    static long start_on_ground_time = 0;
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

    static Mesh mesh = null;

    static float player_shooting_angle = 0;
    static int last_player_direction;
    static float shot_rotation;

    
    /**
     * The counter starts at 0 and the array holds MAX_PLAYER_SHOTS entries. Indexing with the
     * counter once it reaches 100 throws ArrayIndexOutOfBoundsException. The same bound applies to
     * num_enemy_shots.
     */
    public static int num_player_shots = 0;
    public static int [] player_shot_idx = new int[MAX_PLAYER_SHOTS];
    public static int num_enemy_shots = 0;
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
    public static int [] rock_idx = new int[MAX_ROCK_OBJECTS];
    
    
    static float check_floor_y = 0;
    /**
     * Unset, this is 0, the same as any int field here.
     */
    static int on_moving_platform_direction; //left / right
    static int on_moving_platform_vertical = 0;
    static float moving_platform_move_x = 0;

    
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
    public static float [] rotation = new float [MAX_SPRITES];
    public static float [] angle = new float [MAX_SPRITES];
    public static float [] move_x = new float [MAX_SPRITES];
    public static float [] move_y = new float [MAX_SPRITES];
    public static float [] start_platform_pos = new float [MAX_SPRITES];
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
	public static int [] points = new int [MAX_SPRITES];
	public static float [] max_health = new float [MAX_SPRITES];
	
	public static boolean [] player_spotted = new boolean [MAX_SPRITES];
	public static boolean [] shot_blocked = new boolean[MAX_SPRITES];
	public static int [] enemy_who_fired_idx = new int[MAX_SPRITES];
	public static float [] damage = new float [MAX_SPRITES];
	
	public static int [] firing_stance = new int[MAX_SPRITES];
	public static int [] firing_weapon_type = new int[MAX_SPRITES];
	public static boolean [] firing_weapon = new boolean[MAX_SPRITES];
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
    
    public static float [] anim_speed = new float [MAX_ANIMATED_SPRITES];
    public static float [] anim_direction = new float [MAX_ANIMATED_SPRITES];
    public static int  [] anim_image_offset_x = new int[MAX_ANIMATED_SPRITES];
    public static int  [] anim_image_offset_y = new int[MAX_ANIMATED_SPRITES];
    public static int  [] anim_image_width = new int[MAX_ANIMATED_SPRITES];
    public static int  [] anim_image_height = new int[MAX_ANIMATED_SPRITES];    
    public static int  [] anim_hit_action = new int[MAX_ANIMATED_SPRITES];
    public static int  [] anim_type = new int[MAX_ANIMATED_SPRITES];
    public static int  num_animated_sprites = 0;
    
    public static float [] anim_color_red = new float [MAX_ANIMATED_SPRITES];
    public static float [] anim_color_green = new float [MAX_ANIMATED_SPRITES];
    public static float [] anim_color_blue = new float [MAX_ANIMATED_SPRITES];
    public static float [] anim_color_alpha = new float [MAX_ANIMATED_SPRITES];
    public static float [] anim_disp_red = new float [MAX_ANIMATED_SPRITES];
    public static float [] anim_disp_green = new float [MAX_ANIMATED_SPRITES];
    public static float [] anim_disp_blue = new float [MAX_ANIMATED_SPRITES];
    public static float [] anim_disp_alpha = new float [MAX_ANIMATED_SPRITES];
    public static long  [] anim_start_time = new long[MAX_ANIMATED_SPRITES];
    public static long  [] anim_millisec_life_time = new long[MAX_ANIMATED_SPRITES];
    
    public static boolean [] anim_actions_finished = new boolean[MAX_ANIMATED_SPRITES];
    /**
     * display_vertices has the same length as vertices, so one can be copied into the other index
     * for index.
     */
    static float vertices[] = new float[24];    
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
    static float move_x_amt;
    static boolean exit_door_open = false;
    static boolean moving_right = false, moving_left = false;
    static int objects_on_fire = 0;
    static int elevator_idx = 0;
    static float last_stance_x = 0;
    static long hit_flash_duration = 0;
}
