/*
 * Drives most of the game's screens through static state and groups of per-screen methods. Each
 * screen has an init method that loads its textures, sounds or music, lays out its buttons and
 * sets JumpinJason.ProgramState to the screen's running state. A process method, called once per
 * frame, draws the screen and watches the back key, and most screens have a free method that
 * disposes what init loaded. Gameplay runs through init, process and freeGamePlay, and the level
 * complete, level failed, pause, help, story, title, logo, settings, credits, ad and loading
 * screens follow the same pattern. All layout lives in the shared button_* arrays, whose slot
 * indices overlap between screens, so each init must rewrite every slot it draws. Screens shown
 * over play capture the frame buffer into region as a backdrop.
 */
package com.me.jumpinjason;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.TimeUtils;

/**
 * Every asset and every piece of state is a static field, so any method can see what another
 * screen's init loaded; the class keeps no instance state.
 */
public class GamePlay
{	
	/**
	 * Slot indices into the button_* layout arrays for the gameplay HUD and the menu screens. The
	 * values are not unique across screens: 3 is both PLAY_BUTTON_PAUSE and
	 * LEVEL_COMPLETE_BACKGROUND, 4 is both PLAYER_HEALTH_METER and RESUME_BUTTON, and 6 is both
	 * STATUS_SCORE_ICON and PAUSE_LABEL. Opening a menu therefore overwrites HUD geometry, and
	 * setDisplayButtonPositions rewrites the HUD slots before the HUD is drawn again.
	 */
	public static final int PLAYER_HEALTH_METER = 4;
	public static final int BOSS_HEALTH_METER = 9;
	public static final int BOSS_HEALTH_BAR = 10;
	public static final int STATUS_COIN_ICON = 5;
	public static final int STATUS_SCORE_ICON = 6;
	public static final int STATUS_SHOT_ICON = 8;
	public static final int MAX_PLAY_BUTTONS = 35;
	public static final int PLAY_BUTTON_MOVE_LEFT = 0;
	public static final int PLAY_BUTTON_MOVE_RIGHT = 1;
	public static final int PLAY_BUTTON_JUMP = 2;
	public static final int PLAY_BUTTON_PAUSE = 3;
	public static final int PLAY_BUTTON_SHOT = 7;
	public static final int PLAY_BUTTON_MOVE = 11;
	public static final int PLAY_BUTTON_RETICLE = 12;
	public static final int PLAY_WEAPON_SELECT = 13;
	public static final int PLAY_SHOW_AMMO = 14;
	public static final int PLAY_AIMING_METER = 15;
	public static final int PLAY_BUTTON_AIMING = 16;
	public static final int HELP_SCREEN_BACK_BUTTON = 17;
	public static final int STORY_PICTURE = 18;
	public static final int STORY_TEXT_SCENE_1 = 19;
	public static final int STORY_TEXT_SCENE_2 = 20;
	public static final int STORY_TEXT_SCENE_3 = 21;
	public static final int SETTINGS_WINDOW = 22;
	public static final int SETTINGS_BACK_BUTTON = 23;
	public static final int GPGS_ENABLE_BUTTON = 24;
	public static final int GPGS_SIGN_IN_BUTTON = 25;
	public static final int GPGS_SIGN_OUT_BUTTON = 26;
	public static final int GPGS_SETTINGS_AREA = 27;
	public static final int SETTINGS_WINDOW_LABEL = 28;
	public static final int STATUS_STAR_ICON = 29;
	public static final int LOADING_SCREEN_ICON = 30;
	/**
	 * MAX_PLATFORM_TOPS sizes the plat_top_img_* arrays. The MAX_*_TEXTURES counts bound the
	 * frame-loading loops in init, loadGorgonImages and initStoryMode and also the matching
	 * dispose loops, so changing a count changes how many numbered files are read and how many are
	 * freed.
	 */
	public static final int MAX_PLATFORM_TOPS = 10;
	public static final int PLATFORM_TOP_SANDY_ROCK = 0;
	public static final int MAX_FIRE_TEXTURES = 150;
	public static final int MAX_GORGON_TEXTURES = 10;
	public static final int MAX_GORGON_ATTACK_TEXTURES = 7;
	public static final int MAX_GORGON_TURNING_TEXTURES = 7;
	public static final int MAX_GORGON_DEATH_TEXTURES = 8;
	public static final int MAX_GORGON_DEATH_GOO_TEXTURES = 8;
	public static final int MAX_STORY_TEXTURES = 3;
	public static final int MAX_BEAR_WALK_TEXTURES = 10;
	public static final int MAX_BEAR_ROAR_TEXTURES = 6;
	public static final int MAX_BEAR_JUMP_TEXTURES = 10;
	public static final int MAX_BEAR_RUN_TEXTURES = 10;
	public static final int MAX_BEAR_DEAD_TEXTURES = 5;
		
	/**
	 * Slots for the end-of-level, pause, title, credits, play-mode and ad screens. They reuse low
	 * indices that the HUD also uses (0, 1 and 2, for example). This works only because each
	 * screen's init writes the geometry it draws before that screen's process method reads it.
	 */
	public static final int NEXT_LEVEL_BUTTON = 2;
	public static final int OLD_GAME_ACHIEVEMENTS_EARNED = 2;
	public static final int OLD_GAME_TOTAL_AWARD = 3;
	public static final int OLD_GAME_CREDITS_LABEL = 1;
	public static final int OLD_GAME_CREDITS_WINDOW = 0;
	public static final int OLD_GAME_AWARD_COINS = 6;
	public static final int OLD_GAME_HIGHEST_RANK = 4;
	public static final int OLD_GAME_BACK_BUTTON = 5;
	public static final int PLAY_MODE_KIDS_BUTTON = 0;
	public static final int PLAY_MODE_ADULTS_BUTTON = 1;
	public static final int PLAY_MODE_BACKGROUND = 2;
	
	public static final int PLAY_MODE_TEXT = 3;
	public static final int FULLSCREEN_ADS_CLOSE_BUTTON = 0;
	
	public static final int PAUSE_LABEL = 6;
	public static final int RESUME_BUTTON = 4;
	public static final int HELP_BUTTON = 5;
	public static final int REPLAY_LEVEL_BUTTON = 1;
	public static final int SELECT_LEVELS_BUTTON = 0;
	public static final int TITLE_SCREEN_PLAY_BUTTON = 0;
	public static final int TITLE_SCREEN_SETTINGS_BUTTON = 2;
	public static final int TITLE_SCREEN_ACHIEVEMENTS_BUTTON = 3;
	public static final int TITLE_SCREEN_LEADERBOARD_BUTTON = 4;
	public static final int TITLE_SCREEN_STORY_BUTTON = 1;

	public static final int LEVEL_COMPLETE_BACKGROUND = 3;
	public static final int LEVEL_COMPLETE_HIGHSCORE = 7;
	public static final int LEVEL_COMPLETE_SCORE = 8;

	
		
	/**
	 * Parallel layout arrays indexed by slot constants. button_x1 and button_y1 hold the
	 * bottom-left corner and button_width and button_height the size, in batch coordinates where
	 * (0,0) is the centre of the screen, since the left edge is written as -screen_width/2. Widths
	 * scale by screen_scale_x, and most heights scale by screen_scale_y times screen_aspect_y. The
	 * size of 35 covers the highest slot used, 30.
	 */
	public static float [] button_x1 = new float [MAX_PLAY_BUTTONS];
	public static float [] button_y1 = new float [MAX_PLAY_BUTTONS];
	public static float [] button_width = new float [MAX_PLAY_BUTTONS];
	public static float [] button_height = new float [MAX_PLAY_BUTTONS];
	/**
	 * Source rectangle, in texels, for slots drawn from a shared sheet such as sprites1_texture,
	 * sprites2_texture or labels_buttons. These are passed to SpriteBatch.draw as srcX, srcY,
	 * srcWidth and srcHeight. Slots drawn from a whole texture leave them unset.
	 */
	public static int [] button_img_off_x = new int [MAX_PLAY_BUTTONS];
	public static int [] button_img_off_y = new int [MAX_PLAY_BUTTONS];
	public static int [] button_img_width = new int [MAX_PLAY_BUTTONS];
	public static int [] button_img_height = new int [MAX_PLAY_BUTTONS];
	/**
	 * Source rectangles for platform-top images, one entry per PLATFORM_TOP_* index; init fills
	 * only the PLATFORM_TOP_SANDY_ROCK entry.
	 */
	public static int [] plat_top_img_off_x = new int [MAX_PLATFORM_TOPS];
	public static int [] plat_top_img_off_y = new int [MAX_PLATFORM_TOPS];
	public static int [] plat_top_img_width = new int [MAX_PLATFORM_TOPS];
	public static int [] plat_top_img_height = new int [MAX_PLATFORM_TOPS];
	
	/**
	 * Frame sets loaded from numbered files. fire_texture is loaded by init on every level, and
	 * the gorgon sets only on levels 2 to 5 through loadGorgonImages. freeGamePlay disposes each
	 * set under the same level test that was used to load it.
	 */
	public static Texture fire_texture [] = new Texture [MAX_FIRE_TEXTURES];
	public static Texture gorgon_texture [] = new Texture [MAX_GORGON_TEXTURES];
	public static Texture gorgon_attack_texture [] = new Texture [MAX_GORGON_ATTACK_TEXTURES];
	public static Texture gorgon_turning_texture [] = new Texture [MAX_GORGON_TURNING_TEXTURES];
	public static Texture gorgon_death_texture [] = new Texture [MAX_GORGON_DEATH_TEXTURES];
	public static Texture gorgon_death_goo_texture [] = new Texture [MAX_GORGON_DEATH_GOO_TEXTURES];
	public static Texture rock_texture;
	public static Texture ice_block_texture;
	public static Texture plat_top_texture; 
	public static Texture porcupine_texture; 
	public static Texture spider_texture; 
	public static Texture tree_stump_texture; 
	public static Texture spider_thread_texture; 
	public static Texture wall_texture;
	public static Texture close_button_texture;
	public static Texture mole_texture;
	public static Texture sprite1_blown_up;
	public static Texture smoke1;
	public static Texture fire;
	public static Texture laser;
	public static Texture back_button;
	public static Texture equipment_texture;
	public static Texture equipment2;
	public static Texture equipment3;
	public static Texture all_gems;
	public static int gems;
	/**
	 * Holds the frame buffer captured when the level complete, level failed, pause, settings,
	 * credits or loading screen starts. Those screens draw it, dimmed, as their backdrop on
	 * screens wider than 800. Each capture disposes the texture of the one before.
	 */
	public static TextureRegion region;
	
	/**
	 * Sound effects. Most are created in init on every level and disposed in freeGamePlay.
	 * bear_roar1, bear_growl1 and bear_dead exist only on level 5. gold_medal_slam is created by
	 * init on level 5 and by initLevelComplete on other levels, and each of those paths disposes
	 * it under the matching level test. score_count belongs to the level complete screen.
	 */
	public static Sound level_failed_sound;
	public static Sound pickup_star;
	public static Sound star_falling;
	public static Sound drum1;
	public static Sound star_fall_magic1;
	public static Sound bear_roar1;
	public static Sound bear_growl1;
	public static Sound bear_dead;
	public static Sound giftbox_bump;
	public static Sound heart_found;
	public static Sound explosion1;
	public static Sound enemy_laser;
	public static Sound gorgon_growl;
	public static Sound grenade_throw;
	public static Sound plasma_gun;
	public static Sound rpg_firing;
	public static Sound gorgon_death;
	public static Sound gorgon_scream;
	public static Sound player_dead_sound;
	public static Sound player_hit_sound;
	public static Sound level_complete_sound;
	public static Sound gold_medal_slam;
	public static Sound score_count;
	
	/**
	 * Logo screen state. first_time_company_display delays the start of the timers until the first
	 * processed frame. The three times and cloud_synch_check_delay drive the sign-in polling
	 * window in processCompanyScreen.
	 */
	public static boolean first_time_company_display;
	public static boolean cloud_synch_enabled;
	public static long company_screen_start_time;
	public static long start_time_cloud_synch;
	public static long cloud_synch_check_delay;
	public static long cloud_synch_total_wait_time;
	/**
	 * Level complete sequence state. level_complete_action is the current step of the state
	 * machine in processLevelComplete, from -1 to 13. level_complete_start_time is the reference
	 * time of a waiting step, last_star_idx is the animated sprite whose landing is awaited,
	 * count_up_score is the score shown while it counts up, and old_highscore is the best score
	 * before this run.
	 */
	public static boolean level_complete_show_buttons;
	public static int level_complete_action;
	public static int last_star_idx;
	public static long level_complete_start_time;
	public static int count_up_score;
	public static int old_highscore;
	/**
	 * Full-screen ad state: start_ad makes showFullAd run once, 200 ms after ad_start_time.
	 */
	public static boolean start_ad;
	public static long ad_start_time;
	/**
	 * Pause menu slide state. pause_menu_y is the total distance the menu travels,
	 * pause_menu_y_inc is the distance per frame (one fifteenth of the total), and
	 * pause_menu_move_cnt counts the frames taken.
	 */
	public static float pause_menu_y;
	public static float pause_menu_y_inc;
	public static int pause_menu_move_cnt;
	
	public static int play_mode;
	/**
	 * Copies of the weapon stats, read from Equipment at level start for the equipped primary and
	 * secondary weapons.
	 */
	public static int primary_damage;
	public static int secondary_damage;
	public static int primary_firing_rate;
	public static int secondary_firing_rate;
	public static int primary_ammo;
	public static int secondary_ammo;
	public static int score;
	public static int coins;
	public static int stars;
	/**
	 * This class assigns only 3 (primary) and 7 (secondary) to this field.
	 */
	public static int selected_weapon_type; 
	public static int oldGameCreditAwardGold;
	public static int oldGameCreditAchievements;
	/**
	 * freeHelpScreen compares this field with JumpinJason.PS_GAMEPLAY to decide whether to redraw
	 * the backdrop; this class only reads it.
	 */
	public static int last_screen_up; 
	/**
	 * Time of the last setBackButtonTimer call; checkBackButtonTimer measures the one-second
	 * back-key lockout from this time.
	 */
	public static long backButtonTimer;
	/**
	 * Set when the title screen starts; the switch to the old game credits waits 200 ms past this
	 * time.
	 */
	public static long checkOldGameCredits_time;
	/**
	 * Story state. story_image_cnt picks scene 0, 1 or 2, and story_disp_alpha is the current
	 * fade. story_action is the phase (0 fade in, 1 hold, 2 fade out), and story_start_time is
	 * when that phase began.
	 */
	public static int story_image_cnt;
	public static float story_disp_alpha;	
	public static int story_action;
	public static long story_start_time;
	public static Texture title_screen_texture;
	public static Texture play_button_texture;
	public static Texture story_button_texture;
	public static Texture settings_button_texture;
	public static Texture achievements_button_texture;
	public static Texture leaderboard_button_texture;
		
	public static Texture help_screen_texture;
	public static Texture story_scene [] = new Texture [MAX_STORY_TEXTURES];
	public static Texture story_background;
	public static Texture story_text;
	public static Texture level_select_back;
	public static Texture ranks;
	public static Texture loading;
	public static Texture labels_buttons;
	/**
	 * Time of the last weapon toggle; process ignores further toggles for 200 ms after it.
	 */
	public static long weapon_select_time;
		
	public static Music story_music;	
	
	public static Texture bear_walk_texture [] = new Texture [MAX_BEAR_WALK_TEXTURES];
	public static Texture bear_roar_texture [] = new Texture [MAX_BEAR_ROAR_TEXTURES];
	public static Texture bear_jump_texture [] = new Texture [MAX_BEAR_JUMP_TEXTURES];
	public static Texture bear_run_texture [] = new Texture [MAX_BEAR_RUN_TEXTURES];
	public static Texture bear_dead_texture [] = new Texture [MAX_BEAR_DEAD_TEXTURES];
	public static Texture moving_background_1;
	/**
	 * Settings sign-in polling: while settingSigningIn is true, processSettings checks game
	 * services at most once every 100 ms, measured from checkSettingSignIn_time.
	 */
	public static long checkSettingSignIn_time;
	public static boolean settingSigningIn;
	
	/**
	 * The current level's looping track. init replaces it on each level, and freeGamePlay disposes
	 * it.
	 */
	public static Music music;
	
	public static Texture background_texture;

	public static Texture logo_texture;
   
	/**
	 * Loads everything one level needs and starts it. The order is: HUD layout, shared textures,
	 * then the background, wall, platform top, enemy frames and music chosen by the 1-based level
	 * number, then the common sounds, the weapon stats and finally the level file. Only when the
	 * level file loads do the sprites start, the title music stop and the state move to
	 * PS_GAMEPLAY, or to an ad.
	 */
	public static void init()
	{
		setDisplayButtonPositions();
		
		// Source rectangle of the sandy rock platform top, in texels: x 13, y 462, 428 wide and 50
		// tall.
		plat_top_img_off_x [PLATFORM_TOP_SANDY_ROCK] = 13;
		plat_top_img_off_y [PLATFORM_TOP_SANDY_ROCK] = 462;
		plat_top_img_width [PLATFORM_TOP_SANDY_ROCK] = 428;
		plat_top_img_height [PLATFORM_TOP_SANDY_ROCK] = 50;
		rock_texture = new Texture( Gdx.files.internal("data/rock.png") );
		ice_block_texture = new Texture( Gdx.files.internal("data/ice_block.png") );
		porcupine_texture = new Texture( Gdx.files.internal("data/porcupine.png") );
		spider_texture = new Texture( Gdx.files.internal("data/spider.png") );
		tree_stump_texture = new Texture( Gdx.files.internal("data/stump.png") );
		spider_thread_texture = new Texture( Gdx.files.internal("data/spider_thread.png") );		
		close_button_texture = new Texture( Gdx.files.internal("data/close_icon.png") );
		mole_texture = new Texture( Gdx.files.internal("data/mole1.png") );
		sprite1_blown_up = new Texture( Gdx.files.internal("data/sprites1_blown_up.png") );
		smoke1 = new Texture( Gdx.files.internal("data/smoke1.png") );
		fire = new Texture( Gdx.files.internal("data/fire.png") );
		laser = new Texture( Gdx.files.internal("data/laser.png") );
		equipment_texture = new Texture( Gdx.files.internal("data/equip.png") );
		// Linear filtering smooths these textures when they are drawn at a different size; the
		// textures loaded above keep the default filter.
		equipment_texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		equipment3 = new Texture( Gdx.files.internal("data/equipment3.png") );
		equipment3.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		all_gems = new Texture( Gdx.files.internal("data/all_gems.png") );
		all_gems.setFilter(TextureFilter.Linear, TextureFilter.Linear);		
		
		JumpinJason.mWorld.first_gorgon = true;
		// Loads 150 fire frames named test1.png to test150.png; i starts at 0, so file i+1 goes
		// into slot i.
		for (int i=0; i<MAX_FIRE_TEXTURES; i++)
		{
			String filename = "test" + (i+1) + ".png";
			fire_texture[i] = new Texture(Gdx.files.internal("data/"+filename));
		}			
		// LevelSelect.current_level is 0-based, while the switch and the level file name use the
		// 1-based number, so index 0 loads level 1 through the default branch. Any number outside
		// 2 to 5 also takes the default branch, and freeGamePlay matches this by freeing no gorgon
		// or bear assets for such numbers.
		int current_level = LevelSelect.current_level + 1;		
		switch (current_level)
		{
			case 2:
				background_texture = new Texture( Gdx.files.internal("data/back2.png") );
				wall_texture = new Texture( Gdx.files.internal("data/rockwall_1.png") );
				wall_texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
				// Repeat wrap lets the wall and platform-top draws in process use texture
				// coordinates above 1, so the image tiles across long shapes.
				wall_texture.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
		    	loadGorgonImages();
				plat_top_texture = new Texture( Gdx.files.internal("data/top_rock3.png") );
				plat_top_texture.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
				music = Gdx.audio.newMusic(Gdx.files.internal("data/song2.mp3"));
				break;
			
			case 3:
				background_texture = new Texture( Gdx.files.internal("data/back3.png") );
				wall_texture = new Texture( Gdx.files.internal("data/rocks2.png") );
				wall_texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
				wall_texture.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
				plat_top_texture = new Texture( Gdx.files.internal("data/top_rock1.png") );
				plat_top_texture.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
				music = Gdx.audio.newMusic(Gdx.files.internal("data/song3.mp3"));
		    	loadGorgonImages();
				break;
			
			case 4:
				background_texture = new Texture( Gdx.files.internal("data/back4.png") );
				wall_texture = new Texture( Gdx.files.internal("data/rockwall_1.png") );
				wall_texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
				wall_texture.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
		    	loadGorgonImages();
				plat_top_texture = new Texture( Gdx.files.internal("data/top_rock2.png") );
				plat_top_texture.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
				music = Gdx.audio.newMusic(Gdx.files.internal("data/song4.mp3"));
				break;
			
			case 5:
				// Level 5 adds a moving background, five bear frame sets, the bear sounds and
				// gold_medal_slam on top of the gorgon frames.
				JumpinJason.mWorld.first_bear = true;
				background_texture = new Texture( Gdx.files.internal("data/back5.png") );
				moving_background_1 = new Texture( Gdx.files.internal("data/background1.png") );
				wall_texture = new Texture( Gdx.files.internal("data/texture1.png") );
				wall_texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
				wall_texture.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);

				// Names are built with a 000 prefix, so i = 3 gives data/bear_walk0003.png; frames
				// 0 to 9 are read.
				for (int i=0; i<MAX_BEAR_WALK_TEXTURES; i++)
				{
					String filename_num;
					if (i >= 10)
					{
						filename_num = "00";			
					}
					else
					{
						filename_num = "000";						
					}
					String filename = "bear_walk" + filename_num + i + ".png";
					bear_walk_texture[i] = new Texture(Gdx.files.internal("data/"+filename));
				}
				// Roar frames use the same naming scheme, from bear_roar0000.png to
				// bear_roar0005.png.
				for (int i=0; i<MAX_BEAR_ROAR_TEXTURES; i++)
				{
					String filename_num = "000";
					String filename = "bear_roar" + filename_num + i + ".png";
					bear_roar_texture[i] = new Texture(Gdx.files.internal("data/"+filename));
				}
				for (int i=0; i<MAX_BEAR_JUMP_TEXTURES; i++)
				{
					String filename_num;
					if (i >= 10)
					{
						filename_num = "00";			
					}
					else
					{
						filename_num = "000";						
					}
					String filename = "bear_jump" + filename_num + i + ".png";
					bear_jump_texture[i] = new Texture(Gdx.files.internal("data/"+filename));
				}
				for (int i=0; i<MAX_BEAR_RUN_TEXTURES; i++)
				{
					String filename_num;
					if (i >= 10)
					{
						filename_num = "00";			
					}
					else
					{
						filename_num = "000";						
					}
					String filename = "bear_run" + filename_num + i + ".png";
					bear_run_texture[i] = new Texture(Gdx.files.internal("data/"+filename));
				}				
				// Dead frames are bear_dead0000.png to bear_dead0004.png.
				for (int i=0; i<MAX_BEAR_DEAD_TEXTURES; i++)
				{
					String filename_num = "000";
					String filename = "bear_dead" + filename_num + i + ".png";
					bear_dead_texture[i] = new Texture(Gdx.files.internal("data/"+filename));
				}
		    	loadGorgonImages();
				plat_top_texture = new Texture( Gdx.files.internal("data/top_rock4.png") );
				plat_top_texture.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
				music = Gdx.audio.newMusic(Gdx.files.internal("data/song5.mp3"));
				bear_roar1 = Gdx.audio.newSound(Gdx.files.internal("data/bear_roar1.mp3"));
				bear_growl1 = Gdx.audio.newSound(Gdx.files.internal("data/bear_growl1.mp3"));
				bear_dead = Gdx.audio.newSound(Gdx.files.internal("data/bear_dead.mp3"));
				// Loaded here for level 5 and freed by freeGamePlay; initLevelComplete does not
				// load its own copy on this level.
				gold_medal_slam = Gdx.audio.newSound(Gdx.files.internal("data/metal_door_slam.mp3"));
				break;
			
			// Level 1, and any number other than 2 to 5, loads no gorgon or bear frames and no
			// moving background.
			default:
				background_texture = new Texture( Gdx.files.internal("data/back1.png") );
				wall_texture = new Texture( Gdx.files.internal("data/stonewall2.png") );
				wall_texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
				wall_texture.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
				plat_top_texture = new Texture( Gdx.files.internal("data/top_rock3.png") );
				plat_top_texture.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
				music = Gdx.audio.newMusic(Gdx.files.internal("data/song1.mp3"));
				break;
		}
		
		// These sounds are loaded on every level, and freeGamePlay disposes each of them.
		level_failed_sound = Gdx.audio.newSound(Gdx.files.internal("data/level_failed.mp3"));
		pickup_star = Gdx.audio.newSound(Gdx.files.internal("data/pickup_star.mp3"));
		// level_complete_sound, star_falling, drum1 and star_fall_magic1 are played by
		// processLevelComplete after play ends, so they must still be loaded while that screen
		// runs.
		level_complete_sound = Gdx.audio.newSound(Gdx.files.internal("data/level_complete_music3.mp3"));
		star_falling = Gdx.audio.newSound(Gdx.files.internal("data/star_falling1.mp3"));
		drum1 = Gdx.audio.newSound(Gdx.files.internal("data/drum1.mp3"));
		star_fall_magic1 = Gdx.audio.newSound(Gdx.files.internal("data/star_fall_magic1.mp3"));
		giftbox_bump = Gdx.audio.newSound(Gdx.files.internal("data/giftbox_bump.mp3"));
		heart_found = Gdx.audio.newSound(Gdx.files.internal("data/heart_found.mp3"));
		explosion1 = Gdx.audio.newSound(Gdx.files.internal("data/explosion1.mp3"));
		enemy_laser = Gdx.audio.newSound(Gdx.files.internal("data/laser1.wav"));
		gorgon_growl = Gdx.audio.newSound(Gdx.files.internal("data/creature1_growl.wav"));
		grenade_throw = Gdx.audio.newSound(Gdx.files.internal("data/grenade_throw.mp3"));
		plasma_gun = Gdx.audio.newSound(Gdx.files.internal("data/plasma_gun2.mp3"));
		rpg_firing = Gdx.audio.newSound(Gdx.files.internal("data/rpg_firing.mp3"));
		gorgon_death = Gdx.audio.newSound(Gdx.files.internal("data/gorgon_dead.mp3"));
		gorgon_scream = Gdx.audio.newSound(Gdx.files.internal("data/creature1_scream.mp3"));
		player_dead_sound = Gdx.audio.newSound(Gdx.files.internal("data/player_dead.mp3"));
		player_hit_sound = Gdx.audio.newSound(Gdx.files.internal("data/player_hit.mp3"));
		// The score restarts at zero on each level; coins and stars are not reset here.
		score = 0;
		
		// Ammo, damage and firing rate come from Equipment for the weapons equipped at this
		// moment. process later reads secondary_ammo to decide whether the secondary weapon may be
		// selected.
		primary_ammo = Equipment.getWeaponAmmo(Equipment.primary_text_id);
		secondary_ammo = Equipment.getWeaponAmmo(Equipment.secondary_text_id);
		primary_damage = Equipment.getWeaponDamage(Equipment.primary_text_id);
		secondary_damage = Equipment.getWeaponDamage(Equipment.secondary_text_id);
		primary_firing_rate = Equipment.getWeaponFiringRate(Equipment.primary_text_id);
		secondary_firing_rate = Equipment.getWeaponFiringRate(Equipment.secondary_text_id);
		selected_weapon_type = 3;		// primary weapon
		// Cleared before the level file is read, so the moving background count starts from zero.
		JumpinJason.mWorld.num_moving_backgrnds = 0;

		/// load static shapes for level
		Platform plat = new Platform();
		LevelSelect.checkLevelStats();
		// Level index 2 gives level 3 and the file data/levelTxt3.lvl; loadRecords reports whether
		// the file could be read.
		String filename = "data/levelTxt" + current_level + ".lvl";
		boolean file_exists = plat.loadRecords(filename);
		// If the level file cannot be loaded, Sprites.init is skipped and no music starts. The
		// program goes to PS_LEVEL_SELECT_INIT while still holding the textures loaded above.
		if (file_exists == false)
		{
			JumpinJason.player_hit1_sound.play(1);
			JumpinJason.ProgramState = JumpinJason.PS_LEVEL_SELECT_INIT;
		}
		else
		{
			Sprites.init();
			setBackButtonTimer();
			// Catching the back key keeps the platform from acting on it, so process can turn a
			// held back key into the pause menu.
			Gdx.input.setCatchBackKey(true);
			// The title music is stopped only when the flag says it is playing, and the flag is
			// cleared so that initTitleScreen starts the music again later.
			if (JumpinJason.title_music_playing == true)
			{
				JumpinJason.title_music_playing = false;
				JumpinJason.title_music.stop();			
			}	
			// Set before startLevelMusic and the ad check, so PS_FULL_SCREEN_AD_INIT below replaces
			// PS_GAMEPLAY when an ad has been received.
			JumpinJason.ProgramState = JumpinJason.PS_GAMEPLAY;		// play game
			startLevelMusic();			
			// When the external handler reports that an ad has been received, the full-screen ad
			// is shown first; with no handler, play starts at once.
			if (JumpinJason.ExternalHandler != null)
			{
				if (JumpinJason.ExternalHandler.checkAdReceived() == true)
				{
					JumpinJason.ProgramState = JumpinJason.PS_FULL_SCREEN_AD_INIT;					
				}
			}
		}
	}

	/**
	 * Loads five gorgon frame sets from files numbered from 1: ten idle frames (gorgon1.png to
	 * gorgon10.png), seven attack, seven turning, eight death and eight death-goo frames. init
	 * calls this for levels 2 to 5, and freeGamePlay frees the sets under the same level test.
	 */
	public static void loadGorgonImages()
	{
		for (int i=0; i<MAX_GORGON_TEXTURES; i++)
		{
			String filename = "gorgon" + (i+1) + ".png";
			gorgon_texture[i] = new Texture(Gdx.files.internal("data/"+filename));
		}			
		
		for (int i=0; i<MAX_GORGON_ATTACK_TEXTURES; i++)
		{
			String filename = "gorgon_attack" + (i+1) + ".png";
			gorgon_attack_texture[i] = new Texture(Gdx.files.internal("data/"+filename));
		}			
		
		for (int i=0; i<MAX_GORGON_TURNING_TEXTURES; i++)
		{
			String filename = "gorgon_turn" + (i+1) + ".png";
			gorgon_turning_texture[i] = new Texture(Gdx.files.internal("data/"+filename));
		}			

		for (int i=0; i<MAX_GORGON_DEATH_TEXTURES; i++)
		{
			String filename = "gorgon_dead" + (i+1) + ".png";
			gorgon_death_texture[i] = new Texture(Gdx.files.internal("data/"+filename));
		}			
		
		for (int i=0; i<MAX_GORGON_DEATH_GOO_TEXTURES; i++)
		{
			String filename = "gorgon_dead_goo" + (i+1) + ".png";
			gorgon_death_goo_texture[i] = new Texture(Gdx.files.internal("data/"+filename));
		}						
	}
	
	/**
	 * Plays the level track looped at half volume; init must have created music for the current
	 * level first.
	 */
	public static void startLevelMusic()
	{
		music.setVolume(0.5f);
		music.setLooping(true);
		music.play();			
	}
	
	/**
	 * Lays out the gameplay HUD and touch controls from the current screen size and scale factors.
	 * Controls anchored to the bottom corners use plus or minus screen_width/2 and
	 * -screen_height/2, while the top row uses fixed scaled offsets from the centre. This must run
	 * again whenever another screen has reused these slots.
	 */
	public static void setDisplayButtonPositions()
	{	
		// The reticle sits at the bottom left, 40 scaled units in from the left edge and 50 up
		// from the bottom, and is 190 wide by 120 tall.
		button_x1[PLAY_BUTTON_RETICLE] = -JumpinJason.screen_width/2 + 40*JumpinJason.screen_scale_x;
		button_y1[PLAY_BUTTON_RETICLE] = -JumpinJason.screen_height/2 +50*JumpinJason.screen_scale_y;	
		button_width[PLAY_BUTTON_RETICLE] = 190*JumpinJason.screen_scale_x;
		button_height[PLAY_BUTTON_RETICLE] = 120*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;		
		button_img_off_x[PLAY_BUTTON_RETICLE] = 7;
		button_img_off_y[PLAY_BUTTON_RETICLE] = 22;
		button_img_width[PLAY_BUTTON_RETICLE] = 304;
		button_img_height[PLAY_BUTTON_RETICLE] = 196;
	
		button_width[PLAY_BUTTON_MOVE] = 100*JumpinJason.screen_scale_x;
		button_height[PLAY_BUTTON_MOVE] = 100*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		// Centres the move knob on the reticle: x1 = reticle x1 + (190 - 100)/2 scaled units,
		// which puts it 45*screen_scale_x in from the reticle's left edge, and y is centred the
		// same way. process repeats the x line on each frame the knob is not touched.
		button_x1[PLAY_BUTTON_MOVE] = button_x1[PLAY_BUTTON_RETICLE] - button_width[PLAY_BUTTON_MOVE]/2 + button_width[PLAY_BUTTON_RETICLE]/2;
		button_y1[PLAY_BUTTON_MOVE] = button_y1[PLAY_BUTTON_RETICLE] - button_height[PLAY_BUTTON_MOVE]/2 + button_height[PLAY_BUTTON_RETICLE]/2;
		button_img_off_x[PLAY_BUTTON_MOVE] = 194;
		button_img_off_y[PLAY_BUTTON_MOVE] = 244;
		button_img_width[PLAY_BUTTON_MOVE] = 162;
		button_img_height[PLAY_BUTTON_MOVE] = 156;
							
		// The jump button's left edge is 170 scaled units from the right edge of the screen, and
		// the button is 120 wide, which leaves a 50-unit margin.
		button_x1[PLAY_BUTTON_JUMP] = JumpinJason.screen_width/2 - 170*JumpinJason.screen_scale_x;
		button_y1[PLAY_BUTTON_JUMP] = -JumpinJason.screen_height/2 + 50*JumpinJason.screen_scale_y;	
		button_width[PLAY_BUTTON_JUMP] = 120*JumpinJason.screen_scale_x;
		button_height[PLAY_BUTTON_JUMP] = 120*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		button_img_off_x[PLAY_BUTTON_JUMP] = 301;
		button_img_off_y[PLAY_BUTTON_JUMP] = 311;
		button_img_width[PLAY_BUTTON_JUMP] = 202;
		button_img_height[PLAY_BUTTON_JUMP] = 190;
							
		button_x1[PLAY_BUTTON_SHOT] = JumpinJason.screen_width/2 - 120*JumpinJason.screen_scale_x;
		button_y1[PLAY_BUTTON_SHOT] = -JumpinJason.screen_height/2 + 280*JumpinJason.screen_scale_y;	
		button_width[PLAY_BUTTON_SHOT] = 110*JumpinJason.screen_scale_x;
		button_height[PLAY_BUTTON_SHOT] = 110*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;	
		button_img_off_x[PLAY_BUTTON_SHOT] = 194;
		button_img_off_y[PLAY_BUTTON_SHOT] = 244;
		button_img_width[PLAY_BUTTON_SHOT] = 162;
		button_img_height[PLAY_BUTTON_SHOT] = 156;
							
		// The pause button sits at fixed scaled offsets from the centre, at the top left. It is
		// drawn from the whole pause texture, so it has no source rectangle.
		button_x1[PLAY_BUTTON_PAUSE] = -490*JumpinJason.screen_scale_x;
		button_y1[PLAY_BUTTON_PAUSE] = 300*JumpinJason.screen_scale_y;
		button_width[PLAY_BUTTON_PAUSE] = 60*JumpinJason.screen_scale_x;
		button_height[PLAY_BUTTON_PAUSE] = 60*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		
		// The top status row places the score label, coin icon, star icon, shot icon and health
		// meter along x from -410 to 70 scaled units, at y between 317 and 323.
		button_x1[STATUS_COIN_ICON] = -210*JumpinJason.screen_scale_x;
		button_y1[STATUS_COIN_ICON] = 317*JumpinJason.screen_scale_y;
		button_width[STATUS_COIN_ICON] = 35*JumpinJason.screen_scale_x;
		button_height[STATUS_COIN_ICON] = 35*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		
		button_x1[STATUS_SCORE_ICON] = -410*JumpinJason.screen_scale_x;
		button_y1[STATUS_SCORE_ICON] = 323*JumpinJason.screen_scale_y;
		button_width[STATUS_SCORE_ICON] = 80*JumpinJason.screen_scale_x;
		button_height[STATUS_SCORE_ICON] = 25*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;		
		button_img_off_x[STATUS_SCORE_ICON] = 1;
		button_img_off_y[STATUS_SCORE_ICON] = 456;
		button_img_width[STATUS_SCORE_ICON] = 218;
		button_img_height[STATUS_SCORE_ICON] = 56;
		
		button_x1[STATUS_SHOT_ICON] = 0*JumpinJason.screen_scale_x;
		button_y1[STATUS_SHOT_ICON] = 317*JumpinJason.screen_scale_y;
		button_width[STATUS_SHOT_ICON] = 40*JumpinJason.screen_scale_x;
		button_height[STATUS_SHOT_ICON] = 40*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		
		button_width[PLAYER_HEALTH_METER] = 140*JumpinJason.screen_scale_x;
		button_height[PLAYER_HEALTH_METER] = 25*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		button_x1[PLAYER_HEALTH_METER] = 70*JumpinJason.screen_scale_x;
		button_y1[PLAYER_HEALTH_METER] = 323*JumpinJason.screen_scale_y;		
		button_img_off_x[PLAYER_HEALTH_METER] = 297;
		button_img_off_y[PLAYER_HEALTH_METER] = 211;
		button_img_width[PLAYER_HEALTH_METER] = 151;
		button_img_height[PLAYER_HEALTH_METER] = 35;
				
		button_width[STATUS_STAR_ICON] = 33*JumpinJason.screen_scale_x;
		button_height[STATUS_STAR_ICON] = 32*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		button_x1[STATUS_STAR_ICON] = -50*JumpinJason.screen_scale_x;
		button_y1[STATUS_STAR_ICON] = 319*JumpinJason.screen_scale_y;

		// The boss meter is centred horizontally by x1 = -width/2, so at a width of
		// 160*screen_scale_x it spans -80 to 80 scaled units, at y 250, below the status row.
		button_width[BOSS_HEALTH_METER] = 160*JumpinJason.screen_scale_x;
		button_height[BOSS_HEALTH_METER] = 60*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		button_x1[BOSS_HEALTH_METER] = -button_width[BOSS_HEALTH_METER]/2;
		button_y1[BOSS_HEALTH_METER] = 250*JumpinJason.screen_scale_y;		
		button_img_off_x[BOSS_HEALTH_METER] = 281;
		button_img_off_y[BOSS_HEALTH_METER] = 179;
		button_img_width[BOSS_HEALTH_METER] = 183;
		button_img_height[BOSS_HEALTH_METER] = 67;
		
		// BOSS_HEALTH_BAR holds only a source rectangle; showBossHealth and showPlayerHealth work
		// out its on-screen size from the meter they fill.
		button_img_off_x[BOSS_HEALTH_BAR] = 473;
		button_img_off_y[BOSS_HEALTH_BAR] = 217;
		button_img_width[BOSS_HEALTH_BAR] = 24;
		button_img_height[BOSS_HEALTH_BAR] = 20;

		// The weapon select frame sits at the top right, and displayStatusIcons draws the equipped
		// weapon image centred in it.
		button_x1[PLAY_WEAPON_SELECT] = 380*JumpinJason.screen_scale_x;
		button_y1[PLAY_WEAPON_SELECT] = 305*JumpinJason.screen_scale_y;	
		button_width[PLAY_WEAPON_SELECT] = 100*JumpinJason.screen_scale_x;
		button_height[PLAY_WEAPON_SELECT] = 60*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;	
		button_img_off_x[PLAY_WEAPON_SELECT] = 13;
		button_img_off_y[PLAY_WEAPON_SELECT] = 255;
		button_img_width[PLAY_WEAPON_SELECT] = 135;
		button_img_height[PLAY_WEAPON_SELECT] = 63;

		button_x1[PLAY_SHOW_AMMO] = 270*JumpinJason.screen_scale_x;
		button_y1[PLAY_SHOW_AMMO] = 322*JumpinJason.screen_scale_y;
		button_width[PLAY_SHOW_AMMO] = 30*JumpinJason.screen_scale_x;
		button_height[PLAY_SHOW_AMMO] = 30*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		button_img_off_x[PLAY_SHOW_AMMO] = 396;
		button_img_off_y[PLAY_SHOW_AMMO] = 67;
		button_img_width[PLAY_SHOW_AMMO] = 116;
		button_img_height[PLAY_SHOW_AMMO] = 115;

		// The aiming meter takes the shot button's first position, 120 scaled units in from the
		// right edge and 280 up; the shot button is then centred on the meter.
		button_x1[PLAY_AIMING_METER] = JumpinJason.screen_width/2 - 120*JumpinJason.screen_scale_x;
		button_y1[PLAY_AIMING_METER] = -JumpinJason.screen_height/2 + 280*JumpinJason.screen_scale_y;	
		button_width[PLAY_AIMING_METER] = 30*JumpinJason.screen_scale_x;
		button_height[PLAY_AIMING_METER] = 200*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;	
		button_img_off_x[PLAY_AIMING_METER] = 352;
		button_img_off_y[PLAY_AIMING_METER] = 206;
		button_img_width[PLAY_AIMING_METER] = 70;
		button_img_height[PLAY_AIMING_METER] = 261;
		
		// The shot button is resized to 100 and recentred on the aiming meter, and these values
		// replace the ones set above. x1 = meter x1 + 15 - 50 and y1 = meter y1 + 100 - 50, all in
		// scaled units, with the heights also multiplied by screen_aspect_y.
		button_width[PLAY_BUTTON_SHOT] = 100*JumpinJason.screen_scale_x;
		button_height[PLAY_BUTTON_SHOT] = 100*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		button_x1[PLAY_BUTTON_SHOT] = button_x1[PLAY_AIMING_METER] + button_width[PLAY_AIMING_METER]/2 - button_width[PLAY_BUTTON_SHOT]/2;
		button_y1[PLAY_BUTTON_SHOT] = button_y1[PLAY_AIMING_METER] + button_height[PLAY_AIMING_METER]/2 - button_height[PLAY_BUTTON_SHOT]/2;
		button_img_off_x[PLAY_BUTTON_SHOT] = 194;
		button_img_off_y[PLAY_BUTTON_SHOT] = 244;
		button_img_width[PLAY_BUTTON_SHOT] = 162;
		button_img_height[PLAY_BUTTON_SHOT] = 156;
							
		// The aiming button sits right of the meter: x1 = meter x1 + 30 + 80 - 50, which is 60
		// scaled units right of the meter's left edge. The 50 subtracted here is half the shot
		// button's width. The aiming button is centred vertically on the meter.
		button_width[PLAY_BUTTON_AIMING] = 50*JumpinJason.screen_scale_x; 
		button_height[PLAY_BUTTON_AIMING] = 50*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		button_x1[PLAY_BUTTON_AIMING] = button_x1[PLAY_AIMING_METER] + button_width[PLAY_AIMING_METER] + 80*JumpinJason.screen_scale_x - button_width[PLAY_BUTTON_SHOT]/2;
		button_y1[PLAY_BUTTON_AIMING] = button_y1[PLAY_AIMING_METER] + button_height[PLAY_AIMING_METER]/2 - button_height[PLAY_BUTTON_AIMING]/2;
		button_img_off_x[PLAY_BUTTON_AIMING] = 220;
		button_img_off_y[PLAY_BUTTON_AIMING] = 425;
		button_img_width[PLAY_BUTTON_AIMING] = 88;
		button_img_height[PLAY_BUTTON_AIMING] = 80;
	}
	
	/**
	 * One frame of play. While the back key is held, nothing is updated or drawn. Once more than a
	 * second has passed since setBackButtonTimer, the program goes to PS_PAUSE_MENU_INIT.
	 */
	public static void process()
	{
		// Read once per frame and used for the 200 ms weapon-toggle debounce.
		long current_time = TimeUtils.millis();
		if (Gdx.input.isKeyPressed(Keys.BACK) == false)
		{
	    	// The world update runs before anything is drawn, so this frame shows the new
	    	// positions.
	    	JumpinJason.mWorld.update();
			JumpinJason.batch.begin();
			float pos_x = -JumpinJason.screen_width/2;			
			float pos_y = -JumpinJason.screen_height/2;
			// The source height is the texture height divided by screen_aspect_y, so only that
			// many rows of the background are stretched over the full screen height; with an
			// aspect of 1 the whole texture is used.
			float adj_screen_height = background_texture.getHeight() / JumpinJason.screen_aspect_y;
			JumpinJason.batch.draw(background_texture, pos_x, pos_y, JumpinJason.screen_width, Gdx.graphics.getHeight(), 
			     0, 0, background_texture.getWidth(), (int) adj_screen_height, false, false);
			// Moving backgrounds are stored by their centre in world coordinates. Subtracting the
			// scroll and half the size gives the bottom-left corner, and any background that
			// Sprites.clipObject reports as off screen is skipped.
			for (int i=0; i< JumpinJason.mWorld.num_moving_backgrnds; i++)
			{
				float width = JumpinJason.mWorld.moving_backgrnd_width[i];
				float height = JumpinJason.mWorld.moving_backgrnd_height[i];
				float x1 = JumpinJason.mWorld.moving_backgrnd_center_x[i] - JumpinJason.scroll_x - width/2;
				float y1 = JumpinJason.mWorld.moving_backgrnd_center_y[i] - JumpinJason.scroll_y - height/2;				
				boolean off_screen = Sprites.clipObject(x1, y1, width, height);
				if (off_screen == false)
				{
					JumpinJason.batch.draw(moving_background_1, x1, y1, width/2, height/2, width, height, 1, 1, 0, 
											0, 0, moving_background_1.getWidth(), moving_background_1.getHeight(), false, false);						
				}
			}
	    	// Static shapes are culled in a frame where 0 to screen_width and 0 to screen_height
	    	// is the visible area, found by adding half the screen size to the scroll-relative
	    	// position. For example, with screen_width 800, a shape with a scroll-relative x1 of
	    	// -500 and a width of 90 has xpos1 = -100 and xpos2 = -10, so it is skipped.
	    	int num_static_shapes = JumpinJason.mWorld.getNumStaticShapes();
	    	for (int i=0; i<num_static_shapes; i++)
	    	{
	    		float x1 = JumpinJason.mWorld.getStaticShapesX1(i);
	    		float y1 = JumpinJason.mWorld.getStaticShapesY1(i);            
	    		float width = JumpinJason.mWorld.getStaticShapesWidth(i); 
	    		float height = JumpinJason.mWorld.getStaticShapesHeight(i); 
	    		float xpos1 = x1 - JumpinJason.scroll_x + JumpinJason.screen_width/2;
	    		float ypos1 = y1 - JumpinJason.scroll_y + JumpinJason.screen_height/2;
	    		float xpos2 = xpos1 + width;
	    		float ypos2 = ypos1 + height;
	    		if (xpos2 < 0)
	    		{
	    			continue;
	    		}
	    		if (xpos1 > JumpinJason.screen_width)
	    		{
	    			continue;
	    		}
	    		// A shape is culled vertically only when both of its edges lie on the same side of
	    		// the screen, so a shape taller than the screen, with one edge above and one
	    		// below, is still drawn.
	    		if ((ypos1 < 0) && (ypos2 < 0))
	    		{
	    			continue;
	    		}
	    		if ((ypos1 > JumpinJason.screen_height) && (ypos2 > JumpinJason.screen_height))
	    		{
	    			continue;
	    		}
	    		
	    		// tu and tv act as the u2 and v2 texture coordinates, so a value above 1 repeats
	    		// the wall image that many times across the shape.
	    		float tu = JumpinJason.mWorld.getStaticShapesTu(i);
	    		float tv = JumpinJason.mWorld.getStaticShapesTv(i);
	    		int static_type = JumpinJason.mWorld.getStaticShapeType(i);
	    		switch (static_type)
	    		{
	    		// Types 0 and 1 are drawn the same way; any other type draws nothing here.
	    		case 0:
	    		case 1:
	   				JumpinJason.batch.draw(wall_texture, x1-JumpinJason.scroll_x, y1-3-JumpinJason.scroll_y, width, height, 0.0f, 0.0f, tu,  tv);
					// The platform top is a strip 30 scaled units tall, multiplied by
					// Sprites.player_scale, laid along the shape's top edge. A v2 of -1 maps the
					// texture once across the strip's height, flipped vertically, while a u2 of tu
					// repeats it along the width.
					float plat_top_height = 30*JumpinJason.screen_scale_y*Sprites.player_scale; 
					float plat_top_y1 = y1+height-plat_top_height-JumpinJason.scroll_y;
	   				JumpinJason.batch.draw(plat_top_texture, x1-JumpinJason.scroll_x, plat_top_y1+1, width, plat_top_height, 0.0f, 0.0f, tu,  -1);
	   				break;
	    		}
	    	}
	    	// Sprites are drawn first, then collisions are checked, then pending replacements and
	    	// deletions are applied, all within one frame.
	    	Sprites.displaySprites();
			Sprites.checkCollisions();
			if (Sprites.num_replace_sprite > 0)
			{
				Sprites.checkReplaceSprites();
			}
			Sprites.checkDeleteSprite();						
	    	JumpinJason.batch.draw(JumpinJason.pause_button_texture, button_x1[PLAY_BUTTON_PAUSE], button_y1[PLAY_BUTTON_PAUSE], 
	    			button_width[PLAY_BUTTON_PAUSE], button_height[PLAY_BUTTON_PAUSE], 0, 0, JumpinJason.pause_button_texture.getWidth(), JumpinJason.pause_button_texture.getHeight(), true, false);
			// The reticle is tinted (1, 0.7, 1) when none of move, left or right is touched. The
			// batch colour is not reset before the move knob is drawn, so the knob gets the same
			// tint.
			if ((Input.touch_move == false) && (Input.touch_left == false) && (Input.touch_right == false))
			{
				JumpinJason.batch.setColor(1.0f, 0.7f, 1.0f, 1.0f);
			}
			JumpinJason.batch.draw(JumpinJason.move_reticle_texture, button_x1[PLAY_BUTTON_RETICLE], button_y1[PLAY_BUTTON_RETICLE], 
					button_width[PLAY_BUTTON_RETICLE], button_height[PLAY_BUTTON_RETICLE], button_img_off_x[PLAY_BUTTON_RETICLE], button_img_off_y[PLAY_BUTTON_RETICLE], 
					button_img_width[PLAY_BUTTON_RETICLE], button_img_height[PLAY_BUTTON_RETICLE], false, false);
			// While the knob is not dragged, its x snaps back to the centre of the reticle; while
			// it is dragged, its current x is kept. y is not reset here.
			if (Input.touch_move == false)
			{
				button_x1[PLAY_BUTTON_MOVE] = button_x1[PLAY_BUTTON_RETICLE] - button_width[PLAY_BUTTON_MOVE]/2 + button_width[PLAY_BUTTON_RETICLE]/2;
			}
			JumpinJason.batch.draw(JumpinJason.sprites1_texture, button_x1[PLAY_BUTTON_MOVE], button_y1[PLAY_BUTTON_MOVE], 
					button_width[PLAY_BUTTON_MOVE], button_height[PLAY_BUTTON_MOVE], button_img_off_x[PLAY_BUTTON_MOVE], button_img_off_y[PLAY_BUTTON_MOVE], 
					button_img_width[PLAY_BUTTON_MOVE], button_img_height[PLAY_BUTTON_MOVE], false, false);
			// The colour chosen for the jump button stays set for the aiming button drawn after
			// it.
			if (Input.touch_jump == false)
			{
				JumpinJason.batch.setColor(0.7f, 0.7f, 1.0f, 1.0f);
			}
			else
			{
				JumpinJason.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			}
			JumpinJason.batch.draw(JumpinJason.move_reticle_texture, button_x1[PLAY_BUTTON_JUMP], button_y1[PLAY_BUTTON_JUMP], 
					button_width[PLAY_BUTTON_JUMP], button_height[PLAY_BUTTON_JUMP], button_img_off_x[PLAY_BUTTON_JUMP], button_img_off_y[PLAY_BUTTON_JUMP], 
					button_img_width[PLAY_BUTTON_JUMP], button_img_height[PLAY_BUTTON_JUMP], false, false);
			
			JumpinJason.batch.draw(JumpinJason.sprites1_texture, button_x1[PLAY_BUTTON_AIMING], button_y1[PLAY_BUTTON_AIMING], 
					button_width[PLAY_BUTTON_AIMING], button_height[PLAY_BUTTON_AIMING], button_img_off_x[PLAY_BUTTON_AIMING], button_img_off_y[PLAY_BUTTON_AIMING], 
					button_img_width[PLAY_BUTTON_AIMING], button_img_height[PLAY_BUTTON_AIMING], false, false);
			// The aiming meter and the shot button are tinted together while the shot control is
			// not touched, and drawn in full white once it is touched.
			if (Input.touch_shot == false)
			{
				JumpinJason.batch.setColor(1.0f, 0.7f, 1.0f, 1.0f);
			}
			else
			{
				JumpinJason.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			}
			JumpinJason.batch.draw(JumpinJason.sprites1_texture, button_x1[PLAY_AIMING_METER], button_y1[PLAY_AIMING_METER], 
					button_width[PLAY_AIMING_METER], button_height[PLAY_AIMING_METER], button_img_off_x[PLAY_AIMING_METER], button_img_off_y[PLAY_AIMING_METER], 
					button_img_width[PLAY_AIMING_METER], button_img_height[PLAY_AIMING_METER], false, false);
			
			JumpinJason.batch.draw(JumpinJason.sprites1_texture, button_x1[PLAY_BUTTON_SHOT], button_y1[PLAY_BUTTON_SHOT], 
					button_width[PLAY_BUTTON_SHOT], button_height[PLAY_BUTTON_SHOT], button_img_off_x[PLAY_BUTTON_SHOT], button_img_off_y[PLAY_BUTTON_SHOT], 
					button_img_width[PLAY_BUTTON_SHOT], button_img_height[PLAY_BUTTON_SHOT], false, false);
			// The colour goes back to white so that the status icons and animated sprites are
			// drawn untinted.
			JumpinJason.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			displayStatusIcons();
			Sprites.displayAnimatedSprites();
						
			// Rotating sprites are drawn after the batch is closed, and player movement and enemy
			// lasers are processed after all drawing.
			JumpinJason.batch.end();
	    	Sprites.displayRotatingSprites();
			Sprites.playerMovement();
			// Each queued enemy laser, from 0 to Sprites.num_enemy_lasers - 1, is fired with its
			// stored start and end points.
			for (int i=0; i<Sprites.num_enemy_lasers; i++)
			{
				Sprites.fireEnemyLaser(Sprites.enemy_laser_x1[i], Sprites.enemy_laser_y1[i], Sprites.enemy_laser_x2[i], Sprites.enemy_laser_y2[i]);					
			}
			// Debounced toggle: a touch that lasts several frames toggles at most once every 200
			// ms. Switching to the secondary weapon needs secondary_ammo above -1, while switching
			// back to the primary is always allowed.
			if (Input.touch_weapon_select == true)
			{
				if (current_time - weapon_select_time > 200)
				{
					weapon_select_time = current_time; 
					// toggle between primary (3) and secondary (7) weapon
					if (selected_weapon_type == 3) 
					{
						if (secondary_ammo > -1)
						{
							selected_weapon_type = 7;				
						}
					}
					else
					{
						selected_weapon_type = 3;
					}
				}
			}						    
		}
		else	// keyboard back button
		{
			boolean process_back = checkBackButtonTimer();
			if (process_back == true)
			{
				JumpinJason.ProgramState = JumpinJason.PS_PAUSE_MENU_INIT;				
			}
		}
	}
	
	/**
	 * Disposes what init loaded for the current level. It works out the 1-based level number again
	 * from LevelSelect.current_level, so it must run before current_level changes, or it frees the
	 * wrong gorgon and bear sets. The level complete sounds are freed here, while
	 * freeLevelComplete frees only equipment2, score_count and, off level 5, gold_medal_slam.
	 */
	public static void freeGamePlay()
	{
		int current_level = LevelSelect.current_level + 1;		
		
    	background_texture.dispose();
    	rock_texture.dispose();
    	ice_block_texture.dispose();
    	plat_top_texture.dispose();    	
    	porcupine_texture.dispose();
    	spider_texture.dispose();
    	tree_stump_texture.dispose();
    	spider_thread_texture.dispose(); 
    	wall_texture.dispose();
		equipment3.dispose();
		all_gems.dispose();
    	level_failed_sound.dispose();
    	pickup_star.dispose();
    	giftbox_bump.dispose();
    	heart_found.dispose();
		explosion1.dispose();
		sprite1_blown_up.dispose();
		smoke1.dispose();
		fire.dispose();
		laser.dispose();
		enemy_laser.dispose();
		gorgon_growl.dispose();
		grenade_throw.dispose();
		plasma_gun.dispose();
		rpg_firing.dispose();
		gorgon_death.dispose();
		gorgon_scream.dispose();
		player_dead_sound.dispose();		
		player_hit_sound.dispose();		
		level_complete_sound.dispose();
		star_falling.dispose();
		drum1.dispose();
		star_fall_magic1.dispose();
		close_button_texture.dispose();
		mole_texture.dispose();
		equipment_texture.dispose();
    	music.dispose();	    				
		
		for (int i=0; i<MAX_FIRE_TEXTURES; i++)
		{
			fire_texture[i].dispose();
		}		
		switch (current_level)
		{
			// Levels 2 to 5 loaded the gorgon frames; level 5 also loaded the bear sets, the
			// moving background, the bear sounds and gold_medal_slam.
			case 2: case 3: case 4: case 5:
				for (int i=0; i<MAX_GORGON_TEXTURES; i++)
				{
					gorgon_texture[i].dispose();
				}			
				for (int i=0; i<MAX_GORGON_ATTACK_TEXTURES; i++)
				{
					gorgon_attack_texture[i].dispose();
				}			
				for (int i=0; i<MAX_GORGON_TURNING_TEXTURES; i++)
				{
					gorgon_turning_texture[i].dispose();
				}
				for (int i=0; i<MAX_GORGON_DEATH_TEXTURES; i++)
				{
					gorgon_death_texture[i].dispose();
				}			
				for (int i=0; i<MAX_GORGON_DEATH_GOO_TEXTURES; i++)
				{
					gorgon_death_goo_texture[i].dispose();
				}									
				
				if (current_level == 5)		// bear level
				{
				   	moving_background_1.dispose();		   	
					for (int i=0; i<MAX_BEAR_WALK_TEXTURES; i++)
					{
						bear_walk_texture[i].dispose();
					}			
					for (int i=0; i<MAX_BEAR_ROAR_TEXTURES; i++)
					{
						bear_roar_texture[i].dispose();
					}			
					for (int i=0; i<MAX_BEAR_JUMP_TEXTURES; i++)
					{
						bear_jump_texture[i].dispose();
					}
					for (int i=0; i<MAX_BEAR_RUN_TEXTURES; i++)
					{
						bear_run_texture[i].dispose();
					}
					for (int i=0; i<MAX_BEAR_DEAD_TEXTURES; i++)
					{
						bear_dead_texture[i].dispose();
					}

					// On level 5 gold_medal_slam belongs to the level, which is why
					// freeLevelComplete skips it there.
					bear_roar1.dispose();
					bear_growl1.dispose();
					bear_dead.dispose();
					gold_medal_slam.dispose();
				}						
				break;
			default:
				break;
		}
	}

	/**
	 * Draws the top row of the HUD: coins, score, stars, the selected weapon, its ammo, the
	 * player health bar and the boss meters. Each number sits 10 units right of its icon.
	 */
	public static void displayStatusIcons()
	{
		// Digit size passed to displayNumber, in batch units and not multiplied by the screen
		// scale.
		float txt_width = 17;
		float txt_height =  25;
    	JumpinJason.batch.draw(JumpinJason.gold_coin_texture, button_x1[STATUS_COIN_ICON], button_y1[STATUS_COIN_ICON], 
 	    		button_width[STATUS_COIN_ICON], button_height[STATUS_COIN_ICON], 0, 0, JumpinJason.gold_coin_texture.getWidth(), JumpinJason.gold_coin_texture.getHeight(), false, false);
		float txt_x = button_x1[STATUS_COIN_ICON] + button_width[STATUS_COIN_ICON] + 10;
		// Small y offsets of 5, 0 and 4 line up each number with the height of its icon.
		float txt_y = button_y1[STATUS_COIN_ICON] + 5;	
		Sprites.displayNumber(coins, txt_x, txt_y, txt_width, txt_height);

    	JumpinJason.batch.draw(JumpinJason.sprites1_texture, button_x1[STATUS_SCORE_ICON], button_y1[STATUS_SCORE_ICON], 
 	    		button_width[STATUS_SCORE_ICON], button_height[STATUS_SCORE_ICON], button_img_off_x[STATUS_SCORE_ICON], button_img_off_y[STATUS_SCORE_ICON], 
				button_img_width[STATUS_SCORE_ICON], button_img_height[STATUS_SCORE_ICON], false, false);

		txt_x = button_x1[STATUS_SCORE_ICON] + button_width[STATUS_SCORE_ICON] + 10;
		txt_y = button_y1[STATUS_SCORE_ICON];	
		Sprites.displayNumber(score, txt_x, txt_y, txt_width, txt_height);
		
    	JumpinJason.batch.draw(JumpinJason.big_star, button_x1[STATUS_STAR_ICON], button_y1[STATUS_STAR_ICON], button_width[STATUS_STAR_ICON], button_height[STATUS_STAR_ICON], 
			0, 0, JumpinJason.gold_coin_texture.getWidth(), JumpinJason.gold_coin_texture.getHeight(), false, false);
		txt_x = button_x1[STATUS_STAR_ICON] + button_width[STATUS_STAR_ICON] + 10;
		txt_y = button_y1[STATUS_STAR_ICON] +4;
		Sprites.displayNumber(stars, txt_x, txt_y, txt_width, txt_height);

		JumpinJason.batch.draw(JumpinJason.sprites1_texture, button_x1[PLAY_WEAPON_SELECT], button_y1[PLAY_WEAPON_SELECT], 
				button_width[PLAY_WEAPON_SELECT], button_height[PLAY_WEAPON_SELECT], button_img_off_x[PLAY_WEAPON_SELECT], button_img_off_y[PLAY_WEAPON_SELECT], 
				button_img_width[PLAY_WEAPON_SELECT], button_img_height[PLAY_WEAPON_SELECT], false, false);
		displayWeaponSelect(button_x1[PLAY_WEAPON_SELECT] + button_width[PLAY_WEAPON_SELECT]/2, button_y1[PLAY_WEAPON_SELECT] + button_height[PLAY_WEAPON_SELECT]/2);

		JumpinJason.batch.draw(JumpinJason.sprites1_texture, button_x1[PLAY_SHOW_AMMO], button_y1[PLAY_SHOW_AMMO], 
				button_width[PLAY_SHOW_AMMO], button_height[PLAY_SHOW_AMMO], button_img_off_x[PLAY_SHOW_AMMO], button_img_off_y[PLAY_SHOW_AMMO], 
				button_img_width[PLAY_SHOW_AMMO], button_img_height[PLAY_SHOW_AMMO], false, false);
		txt_x = button_x1[PLAY_SHOW_AMMO] + button_width[PLAY_SHOW_AMMO] + 10;
		txt_y = button_y1[PLAY_SHOW_AMMO] + 5;
		int current_ammo;
		// Any weapon type other than 3 shows the secondary ammo.
		if (selected_weapon_type == 3)
		{
			current_ammo = primary_ammo;	
		}
		else
		{
			current_ammo = secondary_ammo;
		}
		Sprites.displayNumber(current_ammo, txt_x, txt_y, txt_width, txt_height);

		// player_sprite_idx indexes Sprites.health and Sprites.max_health for the player's bar.
		showPlayerHealth(Sprites.player_sprite_idx);
		// Boss meters: the gorgons and the bear while alive.
		for (int i=0; i<JumpinJason.mWorld.getNumSpriteShapes(); i++)
		{
			// The same index i is used for the world's sprite shape type and for Sprites.health,
			// so both lists must stay in the same order. Types not listed here get no meter.
			int type = JumpinJason.mWorld.getSpriteShapeType(i);
			if ((type == Sprites.SPRITE_TYPE_BEAR || type == Sprites.SPRITE_TYPE_GORGON || type == Sprites.SPRITE_TYPE_GORGON_ATTACK
					|| type == Sprites.SPRITE_TYPE_GORGON_TURNING || type == Sprites.SPRITE_TYPE_BEAR_ROAR || type == Sprites.SPRITE_TYPE_BEAR_JUMP
					|| type == Sprites.SPRITE_TYPE_BEAR_RUN) && Sprites.health[i] > 0)
				showBossHealth(i);
		}
	}
	
	/**
	 * Draws the equipped weapon centred on (x1, y1). Type 7 takes the secondary image id from
	 * Equipment, and any other type takes the primary. Equipment's tables supply the on-screen
	 * size and the source rectangle in equipment3, which init loads.
	 */
	public static void displayWeaponSelect(float x1, float y1)
	{
		int image_id;

    	switch (selected_weapon_type)
		{
			case 7:		// secondary weapon
				image_id = Equipment.secondary_image_id;
				break;
			default:
				image_id = Equipment.primary_image_id;
				break;
		}
    	JumpinJason.batch.draw(equipment3, x1-Equipment.game_screen_width[image_id]/2, y1-Equipment.game_screen_height[image_id]/2, 
    			Equipment.game_screen_width[image_id], Equipment.game_screen_height[image_id],
				Equipment.button_img_off_x[image_id], Equipment.button_img_off_y[image_id], 
				Equipment.button_img_width[image_id], Equipment.button_img_height[image_id], false, false);
	}
	
	/**
	 * Sets up the level complete screen. It stores the new best score and star count, submits
	 * scores, clears the level's sprites and shapes, adds the title and three empty star sprites,
	 * lays out the buttons and moves to PS_LEVEL_COMPLETE. freeLevelComplete frees the assets loaded here.
	 */
	public static void initLevelComplete()
	{
		// Loaded here and freed in freeLevelComplete.
		equipment2 = new Texture( Gdx.files.internal("data/equipment2.png") );
		// Level 5 has loaded the slam already for its bear, and freeGamePlay frees it there.
		if (LevelSelect.current_level + 1 != 5)
			gold_medal_slam = Gdx.audio.newSound(Gdx.files.internal("data/metal_door_slam.mp3"));
		score_count = Gdx.audio.newSound(Gdx.files.internal("data/score_count.wav"));

		// The previous best is read before it can be replaced, because the score screen shows it
		// and step 7 compares against it when deciding on the medal.
		old_highscore = LevelSelect.highscore[LevelSelect.current_level];
		if (score > old_highscore)
		{
			LevelSelect.highscore[LevelSelect.current_level] = score;
		}
		// Stars keep the best count for the level; earning fewer stars than before leaves the
		// stored value unchanged.
		if (LevelSelect.stars[LevelSelect.current_level] < stars)
		{
			LevelSelect.stars[LevelSelect.current_level] = stars;
		}
		// Scores are sent to game services only when GameServices.ready() is true; the local save
		// below happens either way.
		if (GameServices.ready() == true)
		{
			// The first argument is the level number (index + 1) for the level's score, and
			// LEADERBOARD_TOTAL_HIGH_SCORE_ID for the total returned by getTotalHighScores.
			JumpinJason.ExternalGPGSHandler.submitLevelScoreGPGS(LevelSelect.current_level + 1, score);
			int total_score = GameServices.getTotalHighScores();
			JumpinJason.ExternalGPGSHandler.submitLevelScoreGPGS(GameServices.LEADERBOARD_TOTAL_HIGH_SCORE_ID, total_score);
		}
		// The next level is enabled before the stats are saved.
		LevelSelect.setNextLevelEnabled();
		LevelSelect.saveLevelStats();
			   		
		// Removes every sprite and static shape, so no part of the level is drawn behind the end
		// screen.
		deleteLevelItems();
		
		/// level complete animated sprite
		float x = 0;
		// A title banner at the top, 600 by 80 scaled units, taken from the atlas rectangle at 14,
		// 2, 484 wide and 67 tall.
		float y = 250*JumpinJason.screen_scale_y;
		float z = -1000;
		float width = 600*JumpinJason.screen_scale_x;
		float height = 80*JumpinJason.screen_scale_y;
		int idx = Sprites.getNumAnimatedSprites();
		Sprites.addAnimatedSprite(x, y, z, width, height, Sprites.ANIM_SPRITE_TYPE_LEVEL_COMPLETE);
		int offset_x = 14;
		int offset_y = 2;
		int img_width = 484;
		int img_height = 67;
		float speed = 0;
		Sprites.setAnimatedSpriteImageAttrs(idx, offset_x, offset_y, img_width, img_height, speed);

		/// star sprite for number of stars
		x = -170*JumpinJason.screen_scale_x;
		// Three star sprites sit at x -170, 0 and 170 scaled units, with y 100 unscaled.
		// processLevelComplete drops a falling star onto the same x positions, one for each star
		// earned.
		y = 100;
		z = -1000;
		width = 100*JumpinJason.screen_scale_x;
		height = 100*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;		
		idx = Sprites.getNumAnimatedSprites();
		Sprites.addAnimatedSprite(x, y, z, width, height, Sprites.ANIM_SPRITE_TYPE_LEVEL_COMPLETE);
		offset_x = 5;
		offset_y = 121;
		img_width = 133;
		img_height = 132;
		Sprites.setAnimatedSpriteImageAttrs(idx, offset_x, offset_y, img_width, img_height, speed);

		/// star sprite for number of stars
		x = 0;
		y = 100;
		z = -1000;
		idx = Sprites.getNumAnimatedSprites();
		Sprites.addAnimatedSprite(x, y, z, width, height, Sprites.ANIM_SPRITE_TYPE_LEVEL_COMPLETE);
		Sprites.setAnimatedSpriteImageAttrs(idx, offset_x, offset_y, img_width, img_height, speed);

		/// star sprite for number of stars
		x = 170*JumpinJason.screen_scale_x;
		y = 100;
		z = -1000;
		idx = Sprites.getNumAnimatedSprites();
		Sprites.addAnimatedSprite(x, y, z, width, height, Sprites.ANIM_SPRITE_TYPE_LEVEL_COMPLETE);
		Sprites.setAnimatedSpriteImageAttrs(idx, offset_x, offset_y, img_width, img_height, speed);

		// The score labels sit at x -240; drawLevelCompleteItems draws each number 20 units right
		// of its label.
		button_width[LEVEL_COMPLETE_HIGHSCORE] = 200*JumpinJason.screen_scale_x;
		button_height[LEVEL_COMPLETE_HIGHSCORE] = 40*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		button_x1[LEVEL_COMPLETE_HIGHSCORE] = -240*JumpinJason.screen_scale_x;
		button_y1[LEVEL_COMPLETE_HIGHSCORE] = -40*JumpinJason.screen_scale_y + button_height[LEVEL_COMPLETE_HIGHSCORE]/2; 
		button_img_off_x[LEVEL_COMPLETE_HIGHSCORE] = 19;
		button_img_off_y[LEVEL_COMPLETE_HIGHSCORE] = 69;
		button_img_width[LEVEL_COMPLETE_HIGHSCORE] = 373;
		button_img_height[LEVEL_COMPLETE_HIGHSCORE] = 54;
		
		button_width[LEVEL_COMPLETE_SCORE] = 200*JumpinJason.screen_scale_x;
		button_height[LEVEL_COMPLETE_SCORE] = 40*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		button_x1[LEVEL_COMPLETE_SCORE] = -240*JumpinJason.screen_scale_x;
		button_y1[LEVEL_COMPLETE_SCORE] = -110*JumpinJason.screen_scale_y + button_height[LEVEL_COMPLETE_SCORE]/2; 
		button_img_off_x[LEVEL_COMPLETE_SCORE] = 176;
		button_img_off_y[LEVEL_COMPLETE_SCORE] = 67;
		button_img_width[LEVEL_COMPLETE_SCORE] = 216;
		button_img_height[LEVEL_COMPLETE_SCORE] = 55;
		
		// Three buttons centred at x -200, 0 and 200 scaled units, each with y1 =
		// -330*screen_scale_y plus half its height. Slots 0, 1 and 2 are the same slots the title
		// screen and the HUD use.
		button_width[SELECT_LEVELS_BUTTON] = 100*JumpinJason.screen_scale_x;
		button_height[SELECT_LEVELS_BUTTON] = 100*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		button_x1[SELECT_LEVELS_BUTTON] = -200*JumpinJason.screen_scale_x - button_width[SELECT_LEVELS_BUTTON]/2;  
		button_y1[SELECT_LEVELS_BUTTON] = -330*JumpinJason.screen_scale_y + button_height[SELECT_LEVELS_BUTTON]/2; 

		button_width[REPLAY_LEVEL_BUTTON] = 100*JumpinJason.screen_scale_x;
		button_height[REPLAY_LEVEL_BUTTON] = 100*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		button_x1[REPLAY_LEVEL_BUTTON] = 0*JumpinJason.screen_scale_x - button_width[REPLAY_LEVEL_BUTTON]/2;  
		button_y1[REPLAY_LEVEL_BUTTON] = -330*JumpinJason.screen_scale_y + button_height[REPLAY_LEVEL_BUTTON]/2; 

		button_width[NEXT_LEVEL_BUTTON] = 100*JumpinJason.screen_scale_x;
		button_height[NEXT_LEVEL_BUTTON] = 100*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		button_x1[NEXT_LEVEL_BUTTON] = 200*JumpinJason.screen_scale_x - button_width[NEXT_LEVEL_BUTTON]/2;  
		button_y1[NEXT_LEVEL_BUTTON] = -330*JumpinJason.screen_scale_y + button_height[NEXT_LEVEL_BUTTON]/2; 

		// A translucent panel 650 by 550 scaled units, centred on the origin.
		button_width[LEVEL_COMPLETE_BACKGROUND] = 650*JumpinJason.screen_scale_x;
		button_height[LEVEL_COMPLETE_BACKGROUND] = 550*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		button_x1[LEVEL_COMPLETE_BACKGROUND] = 0*JumpinJason.screen_scale_x - button_width[LEVEL_COMPLETE_BACKGROUND]/2;  
		button_y1[LEVEL_COMPLETE_BACKGROUND] = 0*JumpinJason.screen_scale_y - button_height[LEVEL_COMPLETE_BACKGROUND]/2; 
					
		// The last gameplay frame is captured as the backdrop before the scroll is reset, and the
		// texture of the previous capture is disposed first.
		count_up_score = 0;
    	if (region != null) region.getTexture().dispose();
    	region = ScreenUtils.getFrameBufferTexture();
		// The scroll is set to zero for the end screen.
		JumpinJason.scroll_x = 0;
		JumpinJason.scroll_y = 0;
		JumpinJason.ProgramState = JumpinJason.PS_LEVEL_COMPLETE;		// level complete
		music.stop();
		// check_achievements is raised for other code to act on, and level_complete_action = -1
		// starts the sequence at its first step.
		JumpinJason.check_achievements = true;
		level_complete_show_buttons = false;
		level_complete_action = -1;
		level_complete_start_time = TimeUtils.millis();
		setBackButtonTimer();
	}
	
	/**
	 * Frees the level complete assets, freeing gold_medal_slam only off level 5 to match
	 * initLevelComplete, so current_level must not change between the two calls.
	 */
	public static void freeLevelComplete()
	{
		equipment2.dispose();
		if (LevelSelect.current_level + 1 != 5)
			gold_medal_slam.dispose();
		score_count.dispose();
	}
	
	/**
	 * Runs one frame of the end-of-level sequence: it draws the screen, then advances
	 * level_complete_action by at most one step. Steps 0 to 5 drop one star per star earned, step
	 * 6 counts the score up, steps 7 and 8 show a medal for a new best, steps 9 to 12 handle
	 * achievements and cloud sync, and step 13 shows the buttons.
	 */
	public static void processLevelComplete()
	{
		long current_time = TimeUtils.millis();
		if (Gdx.input.isKeyPressed(Keys.BACK) == false)
		{
			JumpinJason.batch.begin();
			drawLevelCompleteItems();
			switch (level_complete_action)
			{
				// Waits 100 ms after init before playing the fanfare.
				case -1:
					if (current_time - level_complete_start_time > 100)
					{
						level_complete_action = 0;
						level_complete_sound.play(1f);						
					}
					break;
					
				// With no stars, the star drops are skipped. Otherwise the first star drops 2100
				// ms after init, because step -1 does not reset the start time, and it falls onto
				// the left star.
				case 0:
					if (stars == 0)
					{
						level_complete_action = 6;
						break;
					}
					if (current_time - level_complete_start_time > 2100)
					{
						level_complete_action = 1;
						
						/// falling star sprite
						float x = -170*JumpinJason.screen_scale_x;
						float y = 100;
						float z = -1000;
						float width = 800*JumpinJason.screen_scale_x;
						float height = 800*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
						float speed = 4;
						int idx = Sprites.getNumAnimatedSprites();
						last_star_idx = idx;
						// last_star_idx records this sprite so that step 1 can wait for it to
						// land.
						Sprites.addAnimatedSprite(x, y, z, width, height, Sprites.ANIM_SPRITE_TYPE_CHALLENGE_STAR);
						int offset_x = 149;
						int offset_y = 122;
						int img_width = 133;
						int img_height = 132;
						Sprites.setAnimatedSpriteImageAttrs(idx, offset_x, offset_y, img_width, img_height, speed);
						star_falling.play(0.7f);		
					}
					break;
					
				case 1:
					// getAnimatedHitAction returning 1 marks the star's landing. The drum plays,
					// and the 200 ms wait before the next star starts from this moment.
					if (Sprites.getAnimatedHitAction(last_star_idx) == 1)
					{
						drum1.play(1f);						
						star_fall_magic1.play(0.7f);
						level_complete_action = 2;
						level_complete_start_time = TimeUtils.millis();						
					}
					break;
					
				case 2:
					// One star ends the drops; with two or more, the second star drops onto the
					// middle position after 200 ms.
					if (stars == 1)
					{
						level_complete_action = 6;
						break;
					}
					if ((current_time - level_complete_start_time > 200) && (stars > 1))
					{
						level_complete_action = 3;
						
						/// falling star sprite
						float x = 0;
						float y = 100;
						float z = -1000;
						float width = 800*JumpinJason.screen_scale_x;
						float height = 800*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
						float speed = 4;
						int idx = Sprites.getNumAnimatedSprites();
						last_star_idx = idx;
						Sprites.addAnimatedSprite(x, y, z, width, height, Sprites.ANIM_SPRITE_TYPE_CHALLENGE_STAR);
						int offset_x = 149;
						int offset_y = 122;
						int img_width = 133;
						int img_height = 132;
						Sprites.setAnimatedSpriteImageAttrs(idx, offset_x, offset_y, img_width, img_height, speed);
						star_falling.play(0.7f);						
					}
					break;

				case 3:
					if (Sprites.getAnimatedHitAction(last_star_idx) == 1)
					{
						drum1.play(1f);						
						star_fall_magic1.play(0.7f);
						level_complete_action = 4;
						level_complete_start_time = TimeUtils.millis();						
					}
					break;
					
				// The third star follows the same pattern and falls onto the right position.
				case 4:
					if (stars == 2)
					{
						level_complete_action = 6;
						break;
					}
					if ((current_time - level_complete_start_time > 200) && (stars > 2))
					{
						level_complete_action = 5;
						
						/// falling star sprite
						float x = 170*JumpinJason.screen_scale_x;
						float y = 100;
						float z = -1000;
						float width = 800*JumpinJason.screen_scale_x;
						float height = 800*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
						float speed = 4;
						int idx = Sprites.getNumAnimatedSprites();
						last_star_idx = idx;
						Sprites.addAnimatedSprite(x, y, z, width, height, Sprites.ANIM_SPRITE_TYPE_CHALLENGE_STAR);
						int offset_x = 149;
						int offset_y = 122;
						int img_width = 133;
						int img_height = 132;
						Sprites.setAnimatedSpriteImageAttrs(idx, offset_x, offset_y, img_width, img_height, speed);
						star_falling.play(0.7f);						
					}
					break;
					
				case 5:
					if (Sprites.getAnimatedHitAction(last_star_idx) == 1)
					{
						drum1.play(1f);						
						star_fall_magic1.play(0.7f);
						level_complete_action = 6;
						level_complete_start_time = TimeUtils.millis();						
					}
					break;
					
				// Every 50 ms the shown score rises by 100 with a tick sound, and the last step
				// jumps to the exact score. With a score of 250 the display goes 0, 100, 200, then
				// 250, and the sequence moves to step 7. With a score of 0, the first tick sets 0
				// and moves on at once.
				case 6:
					if (current_time - level_complete_start_time > 50)
					{
						level_complete_start_time = TimeUtils.millis();
						// Sound.stop stops every playing instance of the tick, so ticks do not
						// pile up on top of each other.
						score_count.stop();
						score_count.play(1f);
						if (count_up_score < score - 100)
						{
							count_up_score += 100;
						}
						else
						{
							count_up_score = score;
							level_complete_action = 7;							
						}
					}
					break;
				
				// Only a score above the previous best earns the medal, which then shows for 2.5 s
				// in step 8; an equal or lower score goes straight to step 9.
				case 7:
					if (score > old_highscore)
					{
						level_complete_action = 8;
						level_complete_start_time = TimeUtils.millis();						
						
						/// new high score sprite
						float x = 170*JumpinJason.screen_scale_x;
						float y = 0;
						float z = -1000;
						float width = 800*JumpinJason.screen_scale_x;
						float height = 1000*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
						float speed = 1.02f;
						int idx = Sprites.getNumAnimatedSprites();
						last_star_idx = idx;
						Sprites.addAnimatedSprite(x, y, z, width, height, Sprites.ANIM_SPRITE_TYPE_HIGHSCORE_MEDAL);
						int offset_x = 321;
						int offset_y = 172;
						int img_width = 175;
						int img_height = 219;
						Sprites.setAnimatedSpriteImageAttrs(idx, offset_x, offset_y, img_width, img_height, speed);
						star_falling.play(0.7f);			
					}
					else
					{
						level_complete_action = 9;						
					}
					break;
					
				case 8:
					if (current_time - level_complete_start_time >= 2500)
					{
						level_complete_action = 9;						
					}
					break;
					
				case 9:
					// If local achievements need saving, the program switches to PS_ACHIEVEMENT_INIT with the
					// step set to 10. When processing resumes here, step 10 restarts the timer and
					// step 11 waits 500 ms before going on.
					boolean save_required = GameServices.checkLocalAchievements(JumpinJason.achievement_level, JumpinJason.achievement_score);
					if (save_required)
					{
						level_complete_action = 10;
						JumpinJason.ProgramState = JumpinJason.PS_ACHIEVEMENT_INIT;
					}
					else
					{
						level_complete_action = 12; 
						GameServices.updateAchievement(JumpinJason.achievement_level, JumpinJason.achievement_score);
					}
					break;
					
				case 10:
					level_complete_start_time = TimeUtils.millis();
					level_complete_action = 11;
					break;
					
				case 11:					
					if (current_time - level_complete_start_time >= 500)
					{
						level_complete_action = 12;						
					}
					break;
					
				case 12:
					// The step moves to 13 before the switch to PS_SYNCH_CLOUD_INIT, so a later call
					// continues at step 13 and does not open PS_SYNCH_CLOUD_INIT again.
					level_complete_action = 13;
					if (GameServices.ready() == true)
					{
						JumpinJason.lastProgramState = JumpinJason.PS_LEVEL_COMPLETE;
						JumpinJason.ProgramState = JumpinJason.PS_SYNCH_CLOUD_INIT;
					}
					break;
					
				// Final step: level_complete_show_buttons becomes true, so drawLevelCompleteItems
				// stops dimming the buttons. This step repeats on every frame.
				case 13:
					level_complete_show_buttons = true;
					break;
			}		
			
			JumpinJason.batch.end();
		}
		else
		{
			boolean process_back = checkBackButtonTimer();
			if (process_back == true)
			{
				// The back key is honoured only once the buttons are shown; before that it is
				// ignored. Like LEVELS, it frees the level as well.
				if (level_complete_action > 12)
				{
					freeLevelComplete();
					deleteLevelItems();
					freeGamePlay();
					JumpinJason.ProgramState = JumpinJason.PS_LEVEL_SELECT_INIT;
				}
			}
		}
	}
	
	/**
	 * Draws the end screen each frame. The backdrop is the dimmed captured frame on screens wider
	 * than 800 and the level background otherwise. Then come the panel, the previous best and the
	 * counting score, the three buttons (dimmed to 0.4 until step 13), and the animated sprites
	 * last, so the stars and the banner are on top. region and background_texture must still be
	 * loaded.
	 */
	public static void drawLevelCompleteItems()
	{						
		float pos_x = -JumpinJason.screen_width/2;			
		float pos_y = -JumpinJason.screen_height/2;
		if (JumpinJason.screen_width > 800)
		{
			JumpinJason.batch.setColor(0.7f, 0.7f, 0.7f, 1.0f);
			JumpinJason.batch.draw(region, pos_x, pos_y, JumpinJason.screen_width, JumpinJason.screen_height);
			JumpinJason.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		}
		else
		{
			float adj_screen_height = background_texture.getHeight() / JumpinJason.screen_aspect_y;
			JumpinJason.batch.draw(background_texture, pos_x, pos_y, JumpinJason.screen_width, Gdx.graphics.getHeight(), 
		     0, 0, background_texture.getWidth(), (int) adj_screen_height, false, false);
		}

		float disp_x1 = button_x1[LEVEL_COMPLETE_BACKGROUND];
		float disp_y1 = button_y1[LEVEL_COMPLETE_BACKGROUND];
		JumpinJason.batch.draw(JumpinJason.transparent, disp_x1, disp_y1, button_width[LEVEL_COMPLETE_BACKGROUND], button_height[LEVEL_COMPLETE_BACKGROUND], 
				0, 0, JumpinJason.transparent.getWidth(), JumpinJason.transparent.getHeight(), false, false);

		disp_x1 = button_x1[LEVEL_COMPLETE_HIGHSCORE];
		disp_y1 = button_y1[LEVEL_COMPLETE_HIGHSCORE];
		JumpinJason.batch.draw(JumpinJason.sprites2_texture, disp_x1, disp_y1, button_width[LEVEL_COMPLETE_HIGHSCORE], button_height[LEVEL_COMPLETE_HIGHSCORE], 
				button_img_off_x[LEVEL_COMPLETE_HIGHSCORE], button_img_off_y[LEVEL_COMPLETE_HIGHSCORE], 
				button_img_width[LEVEL_COMPLETE_HIGHSCORE], button_img_height[LEVEL_COMPLETE_HIGHSCORE], false, false);
		float txt_width = 27;
		float txt_height =  35;
		// The numbers are 27 by 35 units, placed 20 units right of the label's right edge.
		float txt_x = button_x1[LEVEL_COMPLETE_HIGHSCORE] + button_width[LEVEL_COMPLETE_HIGHSCORE] + 20;
		float txt_y = button_y1[LEVEL_COMPLETE_HIGHSCORE];	
		Sprites.displayNumber(old_highscore, txt_x, txt_y, txt_width, txt_height);

		disp_x1 = button_x1[LEVEL_COMPLETE_SCORE];
		disp_y1 = button_y1[LEVEL_COMPLETE_SCORE];
		JumpinJason.batch.draw(JumpinJason.sprites2_texture, disp_x1, disp_y1, button_width[LEVEL_COMPLETE_SCORE], button_height[LEVEL_COMPLETE_SCORE], 
				button_img_off_x[LEVEL_COMPLETE_SCORE], button_img_off_y[LEVEL_COMPLETE_SCORE], 
				button_img_width[LEVEL_COMPLETE_SCORE], button_img_height[LEVEL_COMPLETE_SCORE], false, false);
		txt_x = button_x1[LEVEL_COMPLETE_SCORE] + button_width[LEVEL_COMPLETE_SCORE] + 20;
		txt_y = button_y1[LEVEL_COMPLETE_SCORE];	
		Sprites.displayNumber(count_up_score, txt_x, txt_y, txt_width, txt_height);
		
		if (level_complete_show_buttons == false)
		{
			JumpinJason.batch.setColor(0.4f, 0.4f, 0.4f, 1.0f);
		}
		disp_x1 = button_x1[SELECT_LEVELS_BUTTON];
		disp_y1 = button_y1[SELECT_LEVELS_BUTTON];
		JumpinJason.batch.draw(JumpinJason.levels_button_texture, disp_x1, disp_y1, button_width[SELECT_LEVELS_BUTTON], button_height[SELECT_LEVELS_BUTTON], 
				0, 0, JumpinJason.levels_button_texture.getWidth(), JumpinJason.levels_button_texture.getHeight(), false, false);
		disp_x1 = button_x1[REPLAY_LEVEL_BUTTON];
		disp_y1 = button_y1[REPLAY_LEVEL_BUTTON];
		JumpinJason.batch.draw(JumpinJason.replay_button_texture, disp_x1, disp_y1, button_width[REPLAY_LEVEL_BUTTON], button_height[REPLAY_LEVEL_BUTTON], 
				0, 0, JumpinJason.replay_button_texture.getWidth(), JumpinJason.replay_button_texture.getHeight(), false, false);
		disp_x1 = button_x1[NEXT_LEVEL_BUTTON];
		disp_y1 = button_y1[NEXT_LEVEL_BUTTON];
		JumpinJason.batch.draw(JumpinJason.next_button_texture, disp_x1, disp_y1, button_width[NEXT_LEVEL_BUTTON], button_height[NEXT_LEVEL_BUTTON], 
				0, 0, JumpinJason.next_button_texture.getWidth(), JumpinJason.next_button_texture.getHeight(), false, false);
		JumpinJason.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		Sprites.displayAnimatedSprites();
	}
	
	/**
	 * Empties the level. Every sprite shape index gets action 98 and checkDeleteSprite removes the
	 * marked sprites, then all static shapes are deleted. The count is read once, before any
	 * sprite is marked.
	 */
	public static void deleteLevelItems()
	{
		int num_sprite_shapes = JumpinJason.mWorld.getNumSpriteShapes();	
		for (int i=0; i< num_sprite_shapes; i++)
		{
			Sprites.current_action[i] = 98;		// mark sprite for deletion
		}
		Sprites.checkDeleteSprite();						
		JumpinJason.mWorld.deleteAllStaticShapes();
	}

	/**
	 * Sets up the level failed screen like initLevelComplete but with no score, stars or sounds.
	 * It clears the level, adds the failed banner and places the three buttons 30 units higher, at
	 * y -300. It then captures the backdrop, zeroes the scroll, stops the music and moves to
	 * PS_LEVEL_FAILED.
	 */
	public static void initLevelFailed()
	{			
		deleteLevelItems();
		
		/// level failed animated sprite
		float x = 0;
		// The banner sits at y 100 scaled units, is 550 by 80, and comes from the atlas rectangle
		// at 0, 304, 339 wide and 60 tall.
		float y = 100*JumpinJason.screen_scale_y;
		float z = -1000;
		float width = 550*JumpinJason.screen_scale_x;
		float height = 80*JumpinJason.screen_scale_y;
		int idx = Sprites.getNumAnimatedSprites();
		Sprites.addAnimatedSprite(x, y, z, width, height, Sprites.ANIM_SPRITE_TYPE_LEVEL_FAILED);
		int offset_x = 0;
		int offset_y = 304;
		int img_width = 339;
		int img_height = 60;
		float speed = 0;
		Sprites.setAnimatedSpriteImageAttrs(idx, offset_x, offset_y, img_width, img_height, speed);
		
		button_width[SELECT_LEVELS_BUTTON] = 100*JumpinJason.screen_scale_x;
		button_height[SELECT_LEVELS_BUTTON] = 100*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		button_x1[SELECT_LEVELS_BUTTON] = -200*JumpinJason.screen_scale_x - button_width[SELECT_LEVELS_BUTTON]/2;  
		button_y1[SELECT_LEVELS_BUTTON] = -300*JumpinJason.screen_scale_y + button_height[SELECT_LEVELS_BUTTON]/2; 

		button_width[REPLAY_LEVEL_BUTTON] = 100*JumpinJason.screen_scale_x;
		button_height[REPLAY_LEVEL_BUTTON] = 100*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		button_x1[REPLAY_LEVEL_BUTTON] = 0*JumpinJason.screen_scale_x - button_width[REPLAY_LEVEL_BUTTON]/2;  
		button_y1[REPLAY_LEVEL_BUTTON] = -300*JumpinJason.screen_scale_y + button_height[REPLAY_LEVEL_BUTTON]/2; 

		button_width[NEXT_LEVEL_BUTTON] = 100*JumpinJason.screen_scale_x;
		button_height[NEXT_LEVEL_BUTTON] = 100*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		button_x1[NEXT_LEVEL_BUTTON] = 200*JumpinJason.screen_scale_x - button_width[NEXT_LEVEL_BUTTON]/2;  
		button_y1[NEXT_LEVEL_BUTTON] = -300*JumpinJason.screen_scale_y + button_height[NEXT_LEVEL_BUTTON]/2; 

		button_width[LEVEL_COMPLETE_BACKGROUND] = 650*JumpinJason.screen_scale_x;
		button_height[LEVEL_COMPLETE_BACKGROUND] = 550*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		button_x1[LEVEL_COMPLETE_BACKGROUND] = 0*JumpinJason.screen_scale_x - button_width[LEVEL_COMPLETE_BACKGROUND]/2;  
		button_y1[LEVEL_COMPLETE_BACKGROUND] = 0*JumpinJason.screen_scale_y - button_height[LEVEL_COMPLETE_BACKGROUND]/2; 
		
    	if (region != null) region.getTexture().dispose();
    	region = ScreenUtils.getFrameBufferTexture();
		JumpinJason.scroll_x = 0;
		JumpinJason.scroll_y = 0;
		JumpinJason.ProgramState = JumpinJason.PS_LEVEL_FAILED;		// level failed
		music.stop();
		setBackButtonTimer();
	}
	
	/**
	 * Draws the failed screen each frame with the same backdrop rule as drawLevelCompleteItems;
	 * the buttons are not dimmed here. initLevelFailed already removed the level's sprites and
	 * shapes, so the back key needs only freeGamePlay.
	 */
	public static void processLevelFailed()
	{
		if (Gdx.input.isKeyPressed(Keys.BACK) == false)
		{
			JumpinJason.batch.begin();

			float pos_x = -JumpinJason.screen_width/2;			
			float pos_y = -JumpinJason.screen_height/2;
			if (JumpinJason.screen_width > 800)
			{
				JumpinJason.batch.setColor(0.7f, 0.7f, 0.7f, 1.0f);
				JumpinJason.batch.draw(region, pos_x, pos_y, JumpinJason.screen_width, JumpinJason.screen_height);
				JumpinJason.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			}
			else
			{
				float adj_screen_height = background_texture.getHeight() / JumpinJason.screen_aspect_y;
				JumpinJason.batch.draw(background_texture, pos_x, pos_y, JumpinJason.screen_width, Gdx.graphics.getHeight(), 
			     0, 0, background_texture.getWidth(), (int) adj_screen_height, false, false);
			}

			float disp_x1 = button_x1[LEVEL_COMPLETE_BACKGROUND];
			float disp_y1 = button_y1[LEVEL_COMPLETE_BACKGROUND];
			JumpinJason.batch.draw(JumpinJason.transparent, disp_x1, disp_y1, button_width[LEVEL_COMPLETE_BACKGROUND], button_height[LEVEL_COMPLETE_BACKGROUND], 
					0, 0, JumpinJason.transparent.getWidth(), JumpinJason.transparent.getHeight(), false, false);
					
			disp_x1 = button_x1[SELECT_LEVELS_BUTTON];
			disp_y1 = button_y1[SELECT_LEVELS_BUTTON];
			JumpinJason.batch.draw(JumpinJason.levels_button_texture, disp_x1, disp_y1, button_width[SELECT_LEVELS_BUTTON], button_height[SELECT_LEVELS_BUTTON], 
					0, 0, JumpinJason.levels_button_texture.getWidth(), JumpinJason.levels_button_texture.getHeight(), false, false);
			disp_x1 = button_x1[REPLAY_LEVEL_BUTTON];
			disp_y1 = button_y1[REPLAY_LEVEL_BUTTON];
			JumpinJason.batch.draw(JumpinJason.replay_button_texture, disp_x1, disp_y1, button_width[REPLAY_LEVEL_BUTTON], button_height[REPLAY_LEVEL_BUTTON], 
					0, 0, JumpinJason.replay_button_texture.getWidth(), JumpinJason.replay_button_texture.getHeight(), false, false);
			disp_x1 = button_x1[NEXT_LEVEL_BUTTON];
			disp_y1 = button_y1[NEXT_LEVEL_BUTTON];
			JumpinJason.batch.draw(JumpinJason.next_button_texture, disp_x1, disp_y1, button_width[NEXT_LEVEL_BUTTON], button_height[NEXT_LEVEL_BUTTON], 
					0, 0, JumpinJason.next_button_texture.getWidth(), JumpinJason.next_button_texture.getHeight(), false, false);
			Sprites.displayAnimatedSprites();
			JumpinJason.batch.end();
		}
		else
		{
			boolean process_back = checkBackButtonTimer();
			if (process_back == true)
			{
				// The back key frees the level's assets and goes to PS_LEVEL_SELECT_INIT.
				freeGamePlay();
				JumpinJason.ProgramState = JumpinJason.PS_LEVEL_SELECT_INIT;
			}
		}
	}
	
	/**
	 * Loads the title image and five button textures, lays the buttons out in one row and moves to
	 * PS_TITLE_SCREEN. The title music starts only if it is not already playing, so coming back
	 * from another menu keeps it going without a restart.
	 */
	public static void initTitleScreen()
	{
		title_screen_texture = new Texture( Gdx.files.internal("data/jj_title_screen.png") );
		title_screen_texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		play_button_texture = new Texture( Gdx.files.internal("data/play_button.png") );
		play_button_texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		story_button_texture = new Texture( Gdx.files.internal("data/story_select_button.png") );
		story_button_texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		settings_button_texture = new Texture( Gdx.files.internal("data/settings_select_button.png") );	
		settings_button_texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		achievements_button_texture = new Texture( Gdx.files.internal("data/achievements_button.png") );
		achievements_button_texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		leaderboard_button_texture = new Texture( Gdx.files.internal("data/leaderboards_button.png") );		
		leaderboard_button_texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// The buttons sit along y1 = -405*screen_scale_y plus half their height, each centred on
		// its x: story at -320, settings at -170, play at 0 (100 wide, the others 95),
		// achievements at 170 and leaderboard at 320.
		button_width[TITLE_SCREEN_PLAY_BUTTON] = 100*JumpinJason.screen_scale_x;
		button_height[TITLE_SCREEN_PLAY_BUTTON] = 100*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		button_x1[TITLE_SCREEN_PLAY_BUTTON] = 0*JumpinJason.screen_scale_x - button_width[TITLE_SCREEN_PLAY_BUTTON]/2;  
		button_y1[TITLE_SCREEN_PLAY_BUTTON] = -405*JumpinJason.screen_scale_y + button_height[TITLE_SCREEN_PLAY_BUTTON]/2; 

		button_width[TITLE_SCREEN_STORY_BUTTON] = 95*JumpinJason.screen_scale_x;
		button_height[TITLE_SCREEN_STORY_BUTTON] = 95*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		button_x1[TITLE_SCREEN_STORY_BUTTON] = -320*JumpinJason.screen_scale_x - button_width[TITLE_SCREEN_STORY_BUTTON]/2;  
		button_y1[TITLE_SCREEN_STORY_BUTTON] = -405*JumpinJason.screen_scale_y + button_height[TITLE_SCREEN_STORY_BUTTON]/2; 

		button_width[TITLE_SCREEN_SETTINGS_BUTTON] = 95*JumpinJason.screen_scale_x;
		button_height[TITLE_SCREEN_SETTINGS_BUTTON] = 95*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		button_x1[TITLE_SCREEN_SETTINGS_BUTTON] = -170*JumpinJason.screen_scale_x - button_width[TITLE_SCREEN_SETTINGS_BUTTON]/2;  
		button_y1[TITLE_SCREEN_SETTINGS_BUTTON] = -405*JumpinJason.screen_scale_y + button_height[TITLE_SCREEN_SETTINGS_BUTTON]/2; 

		button_width[TITLE_SCREEN_ACHIEVEMENTS_BUTTON] = 95*JumpinJason.screen_scale_x;
		button_height[TITLE_SCREEN_ACHIEVEMENTS_BUTTON] = 95*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		button_x1[TITLE_SCREEN_ACHIEVEMENTS_BUTTON] = 170*JumpinJason.screen_scale_x - button_width[TITLE_SCREEN_ACHIEVEMENTS_BUTTON]/2;  
		button_y1[TITLE_SCREEN_ACHIEVEMENTS_BUTTON] = -405*JumpinJason.screen_scale_y + button_height[TITLE_SCREEN_ACHIEVEMENTS_BUTTON]/2; 

		button_width[TITLE_SCREEN_LEADERBOARD_BUTTON] = 95*JumpinJason.screen_scale_x;
		button_height[TITLE_SCREEN_LEADERBOARD_BUTTON] = 95*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		button_x1[TITLE_SCREEN_LEADERBOARD_BUTTON] = 320*JumpinJason.screen_scale_x - button_width[TITLE_SCREEN_LEADERBOARD_BUTTON]/2;  
		button_y1[TITLE_SCREEN_LEADERBOARD_BUTTON] = -405*JumpinJason.screen_scale_y + button_height[TITLE_SCREEN_LEADERBOARD_BUTTON]/2; 
				
		// Starts the 200 ms delay before processTitleScreen may open the old game credits.
		checkOldGameCredits_time = TimeUtils.millis();
		JumpinJason.ProgramState = JumpinJason.PS_TITLE_SCREEN;		// title screen
		if (JumpinJason.title_music_playing == false)
		{
			JumpinJason.title_music.setVolume(0.5f);
			JumpinJason.title_music.setLooping(true);
			JumpinJason.title_music.play();
			JumpinJason.title_music_playing = true;
		}
		Gdx.input.setCatchBackKey(true);
		setBackButtonTimer();
	}
	
	public static void processTitleScreen()
	{
		if (Gdx.input.isKeyPressed(Keys.BACK) == false)
		{
			long current_time = TimeUtils.millis();
			JumpinJason.batch.begin();

			float pos_x = -JumpinJason.screen_width/2;			
			float pos_y = -JumpinJason.screen_height/2;
			JumpinJason.batch.draw(title_screen_texture, pos_x, pos_y, JumpinJason.screen_width, Gdx.graphics.getHeight(), 
		    0, 0, title_screen_texture.getWidth(), title_screen_texture.getHeight(), false, false);
			
			float disp_x1 = button_x1[TITLE_SCREEN_PLAY_BUTTON];
			float disp_y1 = button_y1[TITLE_SCREEN_PLAY_BUTTON];
			JumpinJason.batch.draw(play_button_texture, disp_x1, disp_y1, button_width[TITLE_SCREEN_PLAY_BUTTON], button_height[TITLE_SCREEN_PLAY_BUTTON], 
					0, 0, play_button_texture.getWidth(), play_button_texture.getHeight(), false, false);			
			
			disp_x1 = button_x1[TITLE_SCREEN_STORY_BUTTON];
			disp_y1 = button_y1[TITLE_SCREEN_STORY_BUTTON];
			JumpinJason.batch.draw(story_button_texture, disp_x1, disp_y1, button_width[TITLE_SCREEN_STORY_BUTTON], button_height[TITLE_SCREEN_STORY_BUTTON], 
					0, 0, story_button_texture.getWidth(), story_button_texture.getHeight(), false, false);
			
			disp_x1 = button_x1[TITLE_SCREEN_SETTINGS_BUTTON];
			disp_y1 = button_y1[TITLE_SCREEN_SETTINGS_BUTTON];
			JumpinJason.batch.draw(settings_button_texture, disp_x1, disp_y1, button_width[TITLE_SCREEN_SETTINGS_BUTTON], button_height[TITLE_SCREEN_SETTINGS_BUTTON], 
					0, 0, settings_button_texture.getWidth(), settings_button_texture.getHeight(), false, false);
					
			disp_x1 = button_x1[TITLE_SCREEN_ACHIEVEMENTS_BUTTON];
			disp_y1 = button_y1[TITLE_SCREEN_ACHIEVEMENTS_BUTTON];
			JumpinJason.batch.draw(achievements_button_texture, disp_x1, disp_y1, button_width[TITLE_SCREEN_ACHIEVEMENTS_BUTTON], button_height[TITLE_SCREEN_ACHIEVEMENTS_BUTTON], 
					0, 0, achievements_button_texture.getWidth(), achievements_button_texture.getHeight(), false, false);
					
			disp_x1 = button_x1[TITLE_SCREEN_LEADERBOARD_BUTTON];
			disp_y1 = button_y1[TITLE_SCREEN_LEADERBOARD_BUTTON];
			JumpinJason.batch.draw(leaderboard_button_texture, disp_x1, disp_y1, button_width[TITLE_SCREEN_LEADERBOARD_BUTTON], button_height[TITLE_SCREEN_LEADERBOARD_BUTTON], 
					0, 0, leaderboard_button_texture.getWidth(), leaderboard_button_texture.getHeight(), false, false);			
			JumpinJason.batch.end();

			// GameServices.show_old_game_credits is cleared before the switch, so the credits open
			// only once each time the flag is set.
			if ((GameServices.show_old_game_credits == true) && (current_time - checkOldGameCredits_time > 200))
			{
				GameServices.show_old_game_credits = false;
				JumpinJason.ProgramState = JumpinJason.PS_OLD_GAME_CREDITS_INIT;
			}
		}
		else
		{
			boolean process_back = checkBackButtonTimer();
			if (process_back == true)
			{
				// The back key on the title screen frees its textures and ends the process with
				// System.exit(0).
				freeTitleScreen();
				System.exit(0);
			}
		}
	}
	
	/**
	 * Disposes the six textures that initTitleScreen loaded and leaves the title music alone.
	 */
	public static void freeTitleScreen()
	{			
		title_screen_texture.dispose();
		play_button_texture.dispose();
		story_button_texture.dispose();
		settings_button_texture.dispose();
		achievements_button_texture.dispose();
		leaderboard_button_texture.dispose();
	}
	
	/**
	 * Loads the logo and prepares the logo screen; the first sign-in check waits 2000 ms.
	 */
	public static void initCompanyScreen()
	{
		logo_texture = new Texture( Gdx.files.internal("data/logo.png") );
		logo_texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		cloud_synch_check_delay = 2000;
		first_time_company_display = true;
		JumpinJason.ProgramState = JumpinJason.PS_COMPANY_SCREEN;		// company logo
   	}
	
	public static void processCompanyScreen()
	{
		// The timers start on the first processed frame, not in initCompanyScreen.
		if (first_time_company_display == true)
		{
			first_time_company_display = false;
			company_screen_start_time = TimeUtils.millis();
			start_time_cloud_synch = TimeUtils.millis();
			cloud_synch_total_wait_time = TimeUtils.millis();
		}
		
		// Clears the whole window to black before drawing the logo, so nothing from earlier frames
		// remains around it.
		Gdx.gl10.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        Gdx.gl10.glClearColor(0, 0, 0, 1);
        Gdx.gl10.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);			
		JumpinJason.batch.begin();
		// The logo is centred, 700*screen_scale_y tall and 700*screen_scale_x/screen_aspect_y
		// wide; pos_x and pos_y are the half sizes.
		float pos_x = 700*JumpinJason.screen_scale_x/JumpinJason.screen_aspect_y/2;
		float pos_y = 700*JumpinJason.screen_scale_y/2;
		
		JumpinJason.batch.draw(logo_texture, -pos_x, -pos_y, 2*pos_x, 2*pos_y, 
				0, 0, logo_texture.getWidth(), logo_texture.getHeight(), false, false);
		JumpinJason.batch.end();
		
    	long current_time = TimeUtils.millis();
		long total_wait = current_time - cloud_synch_total_wait_time;
		// While cloud sync is on and a GPGS handler exists, sign-in is polled for up to 10 s:
		// first after 2 s, then every 100 ms. A signed-in player goes to PS_SYNCH_CLOUD_INIT with
		// lastProgramState PS_COMPANY_SCREEN.
		if ((cloud_synch_enabled == true) && (JumpinJason.ExternalGPGSHandler != null) && (total_wait < 10000))
		{
	    	if (current_time - start_time_cloud_synch > cloud_synch_check_delay)
	   		{
   				cloud_synch_check_delay = 100;
   				start_time_cloud_synch = TimeUtils.millis();
     			if (JumpinJason.ExternalGPGSHandler.isSignedIn() == true)
    			{
    				// cloud_synch_enabled is cleared, so a later visit to this screen does not
    				// poll again.
    				cloud_synch_enabled = false;
    				freeCompanyScreen();
    				JumpinJason.lastProgramState = JumpinJason.PS_COMPANY_SCREEN;
    				JumpinJason.ProgramState = JumpinJason.PS_SYNCH_CLOUD_INIT;
    			}
   			}   			   			
		}
		else
		{			
			// Without cloud sync, the logo stays for 3 s. After the 10 s sync window this time has
			// already passed, so the screen moves to PS_TITLE_SCREEN_INIT at once.
			if (current_time - company_screen_start_time > 3000)
			{
				freeCompanyScreen();
				JumpinJason.ProgramState = JumpinJason.PS_TITLE_SCREEN_INIT;				
			}		
		}
	}
	
	public static void freeCompanyScreen()
	{
		logo_texture.dispose();				
	}
	
	/**
	 * Lays out the pause menu above the top of the screen so that processPauseMenu can slide it
	 * down. It also captures the current frame as the backdrop, stops the level music and moves to
	 * PS_PAUSE_MENU.
	 */
	public static void initPauseMenu()
	{
		 pause_menu_move_cnt = 0;
		 
		 button_width[LEVEL_COMPLETE_BACKGROUND] = 650*JumpinJason.screen_scale_x;
		 button_height[LEVEL_COMPLETE_BACKGROUND] = 350*JumpinJason.screen_scale_y;
		 button_x1[LEVEL_COMPLETE_BACKGROUND] = 0*JumpinJason.screen_scale_x - button_width[LEVEL_COMPLETE_BACKGROUND]/2;  
		 // The panel starts with its bottom edge at the top of the screen. pause_menu_y =
		 // screen_height/2 + panel height/2 is the distance that brings the panel's centre to the
		 // origin, split into 15 steps. With screen_height 800 and a panel 350 tall, the total is
		 // 575, about 38.3 per frame, and the panel ends at y1 = -175, centred.
		 button_y1[LEVEL_COMPLETE_BACKGROUND] = JumpinJason.screen_height/2;
		 pause_menu_y = JumpinJason.screen_height/2 + button_height[LEVEL_COMPLETE_BACKGROUND]/2; 
		 pause_menu_y_inc = pause_menu_y / 15;

		 button_width[PAUSE_LABEL] = 230*JumpinJason.screen_scale_x;
		 button_height[PAUSE_LABEL] = 50*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		 button_x1[PAUSE_LABEL] = 0*JumpinJason.screen_scale_x - button_width[PAUSE_LABEL]/2;  
		 // The label and the buttons start at y 630, 475 and 350 scaled units plus half their
		 // height, and all move by the same total. With screen_scale_y and screen_aspect_y of 1
		 // and the 800-tall example, the resume button's y1 ends at 475 + 50 - 575 = -50.
		 button_y1[PAUSE_LABEL] = 630*JumpinJason.screen_scale_y + button_height[PAUSE_LABEL]/2;
		 
		 button_width[RESUME_BUTTON] = 100*JumpinJason.screen_scale_x;
		 button_height[RESUME_BUTTON] = 100*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		 button_x1[RESUME_BUTTON] = 0*JumpinJason.screen_scale_x - button_width[RESUME_BUTTON]/2;  
		 button_y1[RESUME_BUTTON] = 475*JumpinJason.screen_scale_y + button_height[RESUME_BUTTON]/2;  

		 button_width[SELECT_LEVELS_BUTTON] = 100*JumpinJason.screen_scale_x;
		 button_height[SELECT_LEVELS_BUTTON] = 100*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		 button_x1[SELECT_LEVELS_BUTTON] = -200*JumpinJason.screen_scale_x - button_width[SELECT_LEVELS_BUTTON]/2;  
		 button_y1[SELECT_LEVELS_BUTTON] = 350*JumpinJason.screen_scale_y + button_height[SELECT_LEVELS_BUTTON]/2;  

		 button_width[REPLAY_LEVEL_BUTTON] = 100*JumpinJason.screen_scale_x;
		 button_height[REPLAY_LEVEL_BUTTON] = 100*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		 button_x1[REPLAY_LEVEL_BUTTON] = 0*JumpinJason.screen_scale_x - button_width[REPLAY_LEVEL_BUTTON]/2;  
		 button_y1[REPLAY_LEVEL_BUTTON] = 350*JumpinJason.screen_scale_y + button_height[REPLAY_LEVEL_BUTTON]/2;  

		 button_width[HELP_BUTTON] = 100*JumpinJason.screen_scale_x;
		 button_height[HELP_BUTTON] = 100*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		 button_x1[HELP_BUTTON] = 200*JumpinJason.screen_scale_x - button_width[HELP_BUTTON]/2;  
		 button_y1[HELP_BUTTON] = 350*JumpinJason.screen_scale_y + button_height[HELP_BUTTON]/2;  

	     float pos_x = 0;
	     float pos_y = 0;
     	 if (region != null) region.getTexture().dispose();
     	 // Captures the frame from (0,0) at the screen size, after disposing the texture of the
     	 // previous capture.
     	 region = ScreenUtils.getFrameBufferTexture((int) pos_x, (int) pos_y, (int) JumpinJason.screen_width,(int) JumpinJason.screen_height);
		 JumpinJason.ProgramState = JumpinJason.PS_PAUSE_MENU;		// pause menu
		 music.stop();
		 setBackButtonTimer();
	}
	
	/**
	 * Draws the pause menu each frame and moves every element down by pause_menu_y_inc, until the
	 * step becomes 0 and the menu stays in place.
	 */
	public static void processPauseMenu()
	{
		if (Gdx.input.isKeyPressed(Keys.BACK) == false)
		{
	        Gdx.gl10.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	        Gdx.gl10.glClearColor(0, 0, 0, 1);
	        Gdx.gl10.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);			
	        JumpinJason.batch.begin();
			// On screens wider than 800 the capture is drawn at its own size, centred on the
			// origin; narrower screens draw the level background instead.
			float pos_x = -(float) region.getRegionWidth()/2;			
			float pos_y = -(float) region.getRegionHeight()/2;
			if (JumpinJason.screen_width > 800)
			{
				JumpinJason.batch.setColor(0.7f, 0.7f, 0.7f, 1.0f);
				JumpinJason.batch.draw(region, pos_x, pos_y, region.getRegionWidth(), region.getRegionHeight());
				JumpinJason.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			}
			else
			{
				pos_x = -JumpinJason.screen_width/2;			
				pos_y = -JumpinJason.screen_height/2;
				float adj_screen_height = background_texture.getHeight() / JumpinJason.screen_aspect_y;
				JumpinJason.batch.draw(background_texture, pos_x, pos_y, JumpinJason.screen_width, Gdx.graphics.getHeight(), 
			     0, 0, background_texture.getWidth(), (int) adj_screen_height, false, false);
			}
						
			// slide the menu down from the top of the screen
			button_y1[LEVEL_COMPLETE_BACKGROUND] -= pause_menu_y_inc;		
			float disp_x1 = button_x1[LEVEL_COMPLETE_BACKGROUND];
			float disp_y1 = button_y1[LEVEL_COMPLETE_BACKGROUND];
			JumpinJason.batch.draw(JumpinJason.transparent, disp_x1, disp_y1, button_width[LEVEL_COMPLETE_BACKGROUND], button_height[LEVEL_COMPLETE_BACKGROUND], 
					0, 0, JumpinJason.transparent.getWidth(), JumpinJason.transparent.getHeight(), false, false);
			button_y1[PAUSE_LABEL] -= pause_menu_y_inc;		
			disp_x1 = button_x1[PAUSE_LABEL];
			disp_y1 = button_y1[PAUSE_LABEL];
			JumpinJason.batch.draw(JumpinJason.paused_label_texture, disp_x1, disp_y1, button_width[PAUSE_LABEL], button_height[PAUSE_LABEL], 
					0, 0, JumpinJason.paused_label_texture.getWidth(), JumpinJason.paused_label_texture.getHeight(), false, false);
			button_y1[RESUME_BUTTON] -= pause_menu_y_inc;		
			disp_x1 = button_x1[RESUME_BUTTON];
			disp_y1 = button_y1[RESUME_BUTTON];
			JumpinJason.batch.draw(JumpinJason.resume_button_texture, disp_x1, disp_y1, button_width[RESUME_BUTTON], button_height[RESUME_BUTTON], 
					0, 0, JumpinJason.levels_button_texture.getWidth(), JumpinJason.levels_button_texture.getHeight(), false, false);
			button_y1[SELECT_LEVELS_BUTTON] -= pause_menu_y_inc;		
			disp_x1 = button_x1[SELECT_LEVELS_BUTTON];
			disp_y1 = button_y1[SELECT_LEVELS_BUTTON];
			JumpinJason.batch.draw(JumpinJason.levels_button_texture, disp_x1, disp_y1, button_width[SELECT_LEVELS_BUTTON], button_height[SELECT_LEVELS_BUTTON], 
					0, 0, JumpinJason.levels_button_texture.getWidth(), JumpinJason.levels_button_texture.getHeight(), false, false);
			button_y1[REPLAY_LEVEL_BUTTON] -= pause_menu_y_inc;		
			disp_x1 = button_x1[REPLAY_LEVEL_BUTTON];
			disp_y1 = button_y1[REPLAY_LEVEL_BUTTON];
			JumpinJason.batch.draw(JumpinJason.replay_button_texture, disp_x1, disp_y1, button_width[REPLAY_LEVEL_BUTTON], button_height[REPLAY_LEVEL_BUTTON], 
					0, 0, JumpinJason.replay_button_texture.getWidth(), JumpinJason.replay_button_texture.getHeight(), false, false);
			button_y1[HELP_BUTTON] -= pause_menu_y_inc;		
			disp_x1 = button_x1[HELP_BUTTON];
			disp_y1 = button_y1[HELP_BUTTON];
			JumpinJason.batch.draw(JumpinJason.help_button2_texture, disp_x1, disp_y1, button_width[HELP_BUTTON], button_height[HELP_BUTTON], 
					0, 0, JumpinJason.help_button2_texture.getWidth(), JumpinJason.help_button2_texture.getHeight(), false, false);
	
			// The move happens before this count check, so the frames with counts 0 to 14 each
			// move once. That makes 15 moves of one fifteenth each, which adds up to exactly
			// pause_menu_y.
			if (pause_menu_move_cnt < 14)
			{
				pause_menu_move_cnt++;
			}
			else
			{
				pause_menu_y_inc = 0;
			}
									
			JumpinJason.batch.end();			
		}
		else
		{
			boolean process_back = checkBackButtonTimer();
			if (process_back == true)
			{
				// Leaving the pause menu with the back key deletes the level's sprites and shapes
				// and frees its assets before going to PS_LEVEL_SELECT_INIT.
				deleteLevelItems();
				freeGamePlay();
				JumpinJason.ProgramState = JumpinJason.PS_LEVEL_SELECT_INIT;
			}
		}
	}
	
	/**
	 * Places the close button at x 380 and y 240 scaled units in slot 0, which other screens
	 * share, records the start time and sets start_ad so that processFullScreenAd requests the ad
	 * once.
	 */
	public static void initFullScreenAd()
	{	
		button_width[FULLSCREEN_ADS_CLOSE_BUTTON] = 50*JumpinJason.screen_scale_x;
		button_height[FULLSCREEN_ADS_CLOSE_BUTTON] = 50*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		button_x1[FULLSCREEN_ADS_CLOSE_BUTTON] = 380*JumpinJason.screen_scale_x - button_width[FULLSCREEN_ADS_CLOSE_BUTTON]/2;  
		button_y1[FULLSCREEN_ADS_CLOSE_BUTTON] = 240*JumpinJason.screen_scale_y + button_height[FULLSCREEN_ADS_CLOSE_BUTTON]/2; 
				
		ad_start_time = TimeUtils.millis();
		start_ad = true;
		JumpinJason.ProgramState = JumpinJason.PS_FULL_SCREEN_AD;		// full screen ad
	}
	
	/**
	 * Draws the dimmed level background and a close button, then, 200 ms after init, asks the
	 * external handler to show the ad. start_ad is cleared first, so the request is made only
	 * once. init chooses this screen only when ExternalHandler is set.
	 */
	public static void processFullScreenAd()
	{
		long current_time = TimeUtils.millis();
		float pos_x = -JumpinJason.screen_width/2;			
		float pos_y = -JumpinJason.screen_height/2;
		JumpinJason.batch.begin();
		JumpinJason.batch.setColor(0.7f, 0.7f, 0.7f, 1.0f);
		float adj_screen_height = background_texture.getHeight() / JumpinJason.screen_aspect_y;
		JumpinJason.batch.draw(background_texture, pos_x, pos_y, JumpinJason.screen_width, Gdx.graphics.getHeight(), 
	     0, 0, background_texture.getWidth(), (int) adj_screen_height, false, false);			
		JumpinJason.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		float disp_x1 = button_x1[FULLSCREEN_ADS_CLOSE_BUTTON];
		float disp_y1 = button_y1[FULLSCREEN_ADS_CLOSE_BUTTON];
		JumpinJason.batch.draw(close_button_texture, disp_x1, disp_y1, button_width[FULLSCREEN_ADS_CLOSE_BUTTON], button_height[FULLSCREEN_ADS_CLOSE_BUTTON], 
				0, 0, close_button_texture.getWidth(), close_button_texture.getHeight(), false, false);
		JumpinJason.batch.end();
		if ((current_time - ad_start_time > 200) && (start_ad == true))
		{
			start_ad = false;
			JumpinJason.ExternalHandler.showFullAd(true);
		}
	}

	/**
	 * Returns to play: the HUD layout is rewritten, Sprites.ResetSpriteStartTimes is called, and
	 * the state goes back to PS_GAMEPLAY.
	 */
	public static void restoreBackgroundFullScreenAd()
	{
		setDisplayButtonPositions();
		Sprites.ResetSpriteStartTimes();
		JumpinJason.ProgramState = JumpinJason.PS_GAMEPLAY;		// play game
	}

	/**
	 * Draws the boss meter only after the boss at sprite index idx has spotted the player. The bar
	 * inside starts 20 scaled units right of and 6 above the meter's corner. Its full width is 160
	 * - 41 = 119 scaled units, its height is the meter height less 41*screen_scale_y, and the
	 * width is multiplied by health over max_health for idx.
	 */
	public static void showBossHealth(int idx)
	{
		if (Sprites.player_spotted[idx] == true)
		{
			/// boss health meter
			JumpinJason.batch.draw(JumpinJason.sprites2_texture, button_x1[BOSS_HEALTH_METER], button_y1[BOSS_HEALTH_METER], button_width[BOSS_HEALTH_METER], button_height[BOSS_HEALTH_METER], 
					button_img_off_x[BOSS_HEALTH_METER], button_img_off_y[BOSS_HEALTH_METER], button_img_width[BOSS_HEALTH_METER], button_img_height[BOSS_HEALTH_METER], false, false);
			float bar_x1 = button_x1[BOSS_HEALTH_METER] + 20*JumpinJason.screen_scale_x;
			float bar_y1 = button_y1[BOSS_HEALTH_METER]+ 6*JumpinJason.screen_scale_y;
			float bar_height = button_height[BOSS_HEALTH_METER] - 41*JumpinJason.screen_scale_y; 
			float bar_width = (button_width[BOSS_HEALTH_METER] - 41*JumpinJason.screen_scale_x) * (Sprites.health[idx] / Sprites.max_health[idx]);
			JumpinJason.batch.draw(JumpinJason.sprites2_texture, bar_x1, bar_y1, bar_width, bar_height, 
					button_img_off_x[BOSS_HEALTH_BAR], button_img_off_y[BOSS_HEALTH_BAR], 
					button_img_width[BOSS_HEALTH_BAR], button_img_height[BOSS_HEALTH_BAR], false, false);
		}		
	}
		
	/**
	 * Draws the player meter and a bar inset 6 units on each side: the full width is 140 - 12 =
	 * 128 scaled units, multiplied by health over max_health for idx. The bar reuses the boss
	 * bar's source rectangle.
	 */
	public static void showPlayerHealth(int idx)
	{
		/// player health meter   
		JumpinJason.batch.draw(JumpinJason.sprites2_texture, button_x1[PLAYER_HEALTH_METER], button_y1[PLAYER_HEALTH_METER], button_width[PLAYER_HEALTH_METER], button_height[PLAYER_HEALTH_METER], 
				button_img_off_x[PLAYER_HEALTH_METER], button_img_off_y[PLAYER_HEALTH_METER], button_img_width[PLAYER_HEALTH_METER], button_img_height[PLAYER_HEALTH_METER], false, false);
		float bar_x1 = button_x1[PLAYER_HEALTH_METER] + 6*JumpinJason.screen_scale_x;
		float bar_y1 = button_y1[PLAYER_HEALTH_METER] + 6*JumpinJason.screen_scale_y;
		float bar_width = (button_width[PLAYER_HEALTH_METER] - 12*JumpinJason.screen_scale_x) * (Sprites.health[idx] / Sprites.max_health[idx]);
		float bar_height = (button_height[PLAYER_HEALTH_METER] - 12*JumpinJason.screen_scale_y); 
		JumpinJason.batch.draw(JumpinJason.sprites2_texture, bar_x1, bar_y1, bar_width, bar_height, 
				button_img_off_x[BOSS_HEALTH_BAR], button_img_off_y[BOSS_HEALTH_BAR], 
				button_img_width[BOSS_HEALTH_BAR], button_img_height[BOSS_HEALTH_BAR], false, false);
	}
		
	/**
	 * Loads the help image and a back button, centres the back button at y -375 and moves to
	 * PS_HELP_SCREEN. back_button is a single field shared with the story, settings and credits
	 * screens, and each of those screens' free methods disposes it.
	 */
	public static void initHelpScreen()
	{
     	help_screen_texture = new Texture( Gdx.files.internal("data/help_screen.png") );
		help_screen_texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
     	back_button = new Texture( Gdx.files.internal("data/back_button.png") );
		back_button.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		button_width[HELP_SCREEN_BACK_BUTTON] = 100*JumpinJason.screen_scale_x;
		button_height[HELP_SCREEN_BACK_BUTTON] = 100*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		button_x1[HELP_SCREEN_BACK_BUTTON] = 0*JumpinJason.screen_scale_x - button_width[HELP_SCREEN_BACK_BUTTON]/2;  
		button_y1[HELP_SCREEN_BACK_BUTTON] = -375*JumpinJason.screen_scale_y + button_height[HELP_SCREEN_BACK_BUTTON]/2; 

		JumpinJason.ProgramState = JumpinJason.PS_HELP_SCREEN;		// help screen
		setBackButtonTimer();
	}	
	
	/**
	 * Draws the help image stretched to the screen, with the back button on top, each frame.
	 */
	public static void processHelpScreen()
	{
		if (Gdx.input.isKeyPressed(Keys.BACK) == false)
		{
			JumpinJason.batch.begin();

			float pos_x = -JumpinJason.screen_width/2;			
			float pos_y = -JumpinJason.screen_height/2;
			JumpinJason.batch.draw(help_screen_texture, pos_x, pos_y, JumpinJason.screen_width, Gdx.graphics.getHeight(), 
		    0, 0, help_screen_texture.getWidth(), help_screen_texture.getHeight(), false, false);
			
			float disp_x1 = button_x1[HELP_SCREEN_BACK_BUTTON];
			float disp_y1 = button_y1[HELP_SCREEN_BACK_BUTTON];
			JumpinJason.batch.draw(back_button, disp_x1, disp_y1, button_width[HELP_SCREEN_BACK_BUTTON], button_height[HELP_SCREEN_BACK_BUTTON], 
					0, 0, back_button.getWidth(), back_button.getHeight(), false, false);			
			
			JumpinJason.batch.end();
		}
		else
		{
			boolean process_back = checkBackButtonTimer();
			if (process_back == true)
			{
				// The back key goes to PS_PAUSE_MENU_INIT.
				freeHelpScreen();
				JumpinJason.ProgramState = JumpinJason.PS_PAUSE_MENU_INIT;
			}
		}
	}

	/**
	 * When last_screen_up is PS_GAMEPLAY, draws the captured frame once before disposing the help
	 * textures. On screens up to 800 wide it draws the level background instead.
	 */
	public static void freeHelpScreen()
	{
	    if (last_screen_up == JumpinJason.PS_GAMEPLAY)
		{
			JumpinJason.batch.begin();
			// region must hold a capture at this point; it is drawn at its own size, centred on
			// the origin.
			float pos_x = -(float) region.getRegionWidth()/2;			
			float pos_y = -(float) region.getRegionHeight()/2;
			if (JumpinJason.screen_width > 800)
			{
				JumpinJason.batch.setColor(0.7f, 0.7f, 0.7f, 1.0f);
				JumpinJason.batch.draw(region, pos_x, pos_y, region.getRegionWidth(), region.getRegionHeight());
				JumpinJason.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			}
			else
			{
				pos_x = -JumpinJason.screen_width/2;			
				pos_y = -JumpinJason.screen_height/2;
				float adj_screen_height = background_texture.getHeight() / JumpinJason.screen_aspect_y;
				JumpinJason.batch.draw(background_texture, pos_x, pos_y, JumpinJason.screen_width, Gdx.graphics.getHeight(), 
			     0, 0, background_texture.getWidth(), (int) adj_screen_height, false, false);
			}
			JumpinJason.batch.end();			
		}
     	help_screen_texture.dispose();
     	back_button.dispose();
	}
	
	/**
	 * Loads the three story scenes, the background, the text sheet, the music and a back button,
	 * and stops the title music. It starts the story music looped at 0.9 volume, lays out the
	 * picture, the three caption strips and the back button, and starts the first fade-in.
	 */
	public static void initStoryMode()
	{
     	// Scenes story_scene1.png to story_scene3.png go into slots 0 to 2.
     	for (int i=0; i<MAX_STORY_TEXTURES; i++)
		{
			String filename = "story_scene" + (i+1) + ".png";
			story_scene[i] = new Texture(Gdx.files.internal("data/"+filename));
		}			
     	story_background = new Texture( Gdx.files.internal("data/story_back.png") );
		story_background.setFilter(TextureFilter.Linear, TextureFilter.Linear);
     	story_text = new Texture( Gdx.files.internal("data/story1.png") );
     	story_text.setFilter(TextureFilter.Linear, TextureFilter.Linear);
     	story_music = Gdx.audio.newMusic(Gdx.files.internal("data/story_music.mp3"));
     	back_button = new Texture( Gdx.files.internal("data/back_button.png") );
     	back_button.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		if (JumpinJason.title_music_playing == true)
		{
			JumpinJason.title_music_playing = false;
			JumpinJason.title_music.stop();			
		}
		story_music.setVolume(0.9f);
		story_music.setLooping(true);
		story_music.play();			
		// HELP_SCREEN_BACK_BUTTON is reused here at a different size, 80, and moved to the bottom
		// left at x -430.
		button_width[HELP_SCREEN_BACK_BUTTON] = 80*JumpinJason.screen_scale_x;
		button_height[HELP_SCREEN_BACK_BUTTON] = 80*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		button_x1[HELP_SCREEN_BACK_BUTTON] = -430*JumpinJason.screen_scale_x - button_width[HELP_SCREEN_BACK_BUTTON]/2;  
		button_y1[HELP_SCREEN_BACK_BUTTON] = -415*JumpinJason.screen_scale_y + button_height[HELP_SCREEN_BACK_BUTTON]/2; 
		
		button_width[STORY_PICTURE] = 600*JumpinJason.screen_scale_x;
		button_height[STORY_PICTURE] = 560*JumpinJason.screen_scale_y;
		button_x1[STORY_PICTURE] = 0*JumpinJason.screen_scale_x - button_width[STORY_PICTURE]/2;  
		button_y1[STORY_PICTURE] = -200*JumpinJason.screen_scale_y; 

		// Each scene has its own caption strip from story1.png. Later scenes have taller strips
		// (58, 80 and 130 units), each placed lower than the one before.
		button_width[STORY_TEXT_SCENE_1] = 570*JumpinJason.screen_scale_x;
		button_height[STORY_TEXT_SCENE_1] = 58*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		button_x1[STORY_TEXT_SCENE_1] = 0*JumpinJason.screen_scale_x - button_width[STORY_TEXT_SCENE_1]/2;  
		button_y1[STORY_TEXT_SCENE_1] = -285*JumpinJason.screen_scale_y; 
		button_img_off_x[STORY_TEXT_SCENE_1] = 1;
		button_img_off_y[STORY_TEXT_SCENE_1] = 2;
		button_img_width[STORY_TEXT_SCENE_1] = 511;
		button_img_height[STORY_TEXT_SCENE_1] = 51;

		button_width[STORY_TEXT_SCENE_2] = 570*JumpinJason.screen_scale_x;
		button_height[STORY_TEXT_SCENE_2] = 80*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		button_x1[STORY_TEXT_SCENE_2] = 0*JumpinJason.screen_scale_x - button_width[STORY_TEXT_SCENE_2]/2;  
		button_y1[STORY_TEXT_SCENE_2] = -310*JumpinJason.screen_scale_y; 
		button_img_off_x[STORY_TEXT_SCENE_2] = 1;
		button_img_off_y[STORY_TEXT_SCENE_2] = 57;
		button_img_width[STORY_TEXT_SCENE_2] = 510;
		button_img_height[STORY_TEXT_SCENE_2] = 78;

		button_width[STORY_TEXT_SCENE_3] = 570*JumpinJason.screen_scale_x;
		button_height[STORY_TEXT_SCENE_3] = 130*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		button_x1[STORY_TEXT_SCENE_3] = 0*JumpinJason.screen_scale_x - button_width[STORY_TEXT_SCENE_3]/2;  
		button_y1[STORY_TEXT_SCENE_3] = -370*JumpinJason.screen_scale_y; 
		button_img_off_x[STORY_TEXT_SCENE_3] = 1;
		button_img_off_y[STORY_TEXT_SCENE_3] = 148;
		button_img_width[STORY_TEXT_SCENE_3] = 510;
		button_img_height[STORY_TEXT_SCENE_3] = 126;

		button_width[LEVEL_COMPLETE_BACKGROUND] = 650*JumpinJason.screen_scale_x;
		button_height[LEVEL_COMPLETE_BACKGROUND] = 550*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		button_x1[LEVEL_COMPLETE_BACKGROUND] = 0*JumpinJason.screen_scale_x - button_width[LEVEL_COMPLETE_BACKGROUND]/2;  
		button_y1[LEVEL_COMPLETE_BACKGROUND] = 0*JumpinJason.screen_scale_y - button_height[LEVEL_COMPLETE_BACKGROUND]/2; 
		
		story_image_cnt = 0;
		story_disp_alpha = 0;	
		story_action = 0;
		story_start_time = TimeUtils.millis();
		JumpinJason.ProgramState = JumpinJason.PS_STORY;		// story mode
		setBackButtonTimer();
	}
	
	/**
	 * Draws the background, the current scene and its caption at story_disp_alpha, and the back
	 * button, then advances the fade cycle. The cycle is a 2 s fade in, a 10 s hold and a 2 s fade
	 * out, then the next of the three scenes, wrapping from the third back to the first.
	 */
	public static void processStoryMode()
	{
		if (Gdx.input.isKeyPressed(Keys.BACK) == false)
		{
			long current_time = TimeUtils.millis();
			JumpinJason.batch.begin();

			float pos_x = -JumpinJason.screen_width/2;			
			float pos_y = -JumpinJason.screen_height/2;
			JumpinJason.batch.draw(story_background, pos_x, pos_y, JumpinJason.screen_width, Gdx.graphics.getHeight(), 
		    0, 0, story_background.getWidth(), story_background.getHeight(), false, false);
			
			float disp_x1 = button_x1[STORY_PICTURE];
			float disp_y1 = button_y1[STORY_PICTURE];
			// The alpha applies to both the scene and its caption, and the colour is reset before
			// the back button is drawn.
			JumpinJason.batch.setColor(1.0f, 1.0f, 1.0f, story_disp_alpha);			
			JumpinJason.batch.draw(story_scene[story_image_cnt], disp_x1, disp_y1, button_width[STORY_PICTURE], button_height[STORY_PICTURE], 
					0, 0, story_scene[story_image_cnt].getWidth(), story_scene[story_image_cnt].getHeight(), false, false);

			int story_text_id;
			// Scene 1 uses caption strip 2, scene 2 uses strip 3, and scene 0 uses the first
			// strip.
			switch (story_image_cnt)
			{
				case 1:
					story_text_id = STORY_TEXT_SCENE_2;
					break;
				case 2:
					story_text_id = STORY_TEXT_SCENE_3;
					break;
				default:
					story_text_id = STORY_TEXT_SCENE_1;
					break;
			}  	
			disp_x1 = button_x1[story_text_id];
			disp_y1 = button_y1[story_text_id];
			JumpinJason.batch.draw(story_text, disp_x1, disp_y1, button_width[story_text_id], button_height[story_text_id], 
					button_img_off_x[story_text_id], button_img_off_y[story_text_id], button_img_width[story_text_id], button_img_height[story_text_id], false, false);
			JumpinJason.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			
			disp_x1 = button_x1[HELP_SCREEN_BACK_BUTTON];
			disp_y1 = button_y1[HELP_SCREEN_BACK_BUTTON];
			JumpinJason.batch.draw(back_button, disp_x1, disp_y1, button_width[HELP_SCREEN_BACK_BUTTON], button_height[HELP_SCREEN_BACK_BUTTON], 
					0, 0, back_button.getWidth(), back_button.getHeight(), false, false);			
			
			JumpinJason.batch.end();	
			
		  	switch (story_action)
		  	{
		  		case 0:		  			
		  			if (current_time - story_start_time < 2000)
		  			{
		  				// The alpha rises in a straight line: 500 ms into the fade it is 0.25.
		  				story_disp_alpha = (current_time - story_start_time) / 2000.0f;
		  			}
		  			else
		  			{
		  				story_action = 1;
		  				story_start_time = current_time;
		  			}
		  			break;
		  			
		  		case 1:
		  			/// hold the scene for 10 seconds
		  			if (current_time - story_start_time > 10000)
		  			{
		  				story_action = 2;
		  				story_start_time = current_time;
		  			}
		  			break;
		  			
		  		case 2:
		  			if (current_time - story_start_time < 2000)
		  			{
		  				// The alpha falls in a straight line: 1500 ms into the fade it is 0.25.
		  				story_disp_alpha = 1.0f - (current_time - story_start_time) / 2000.0f;
		  			}
		  			else
		  			{
		  				story_action = 0;
		  				story_start_time = current_time;
		  				// The scene index cycles 0, 1, 2, 0.
		  				if (story_image_cnt < 2)
		  				{
		  					story_image_cnt++;
		  				}
		  				else
		  				{
		  					story_image_cnt = 0;
		  				}
		  			}
			  			break;
		  	}
		}
		else
		{
			boolean process_back = checkBackButtonTimer();
			if (process_back == true)
			{
				// The back key frees the story assets and returns to PS_TITLE_SCREEN_INIT.
				freeStoryMode();
				JumpinJason.ProgramState = JumpinJason.PS_TITLE_SCREEN_INIT;
			}
		}
	}
	
	/**
	 * Stops the story music before disposing it, and frees every texture that initStoryMode
	 * loaded.
	 */
	public static void freeStoryMode()
	{
		story_music.stop();
		story_background.dispose();
     	for (int i=0; i<MAX_STORY_TEXTURES; i++)
		{
			story_scene[i].dispose();
		}			
		story_text.dispose();
     	story_music.dispose();
     	back_button.dispose();			
	}
	
	/**
	 * Loads the title image (the backdrop on narrow screens), the back button and the labels
	 * sheet, and lays out the settings panel, its label and the game services area. The sign-in
	 * and sign-out buttons get the same position. It then captures the backdrop and moves to
	 * PS_SETTINGS.
	 */
	public static void initSettings()
	{
		title_screen_texture = new Texture( Gdx.files.internal("data/jj_title_screen.png") );
		title_screen_texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		back_button = new Texture( Gdx.files.internal("data/back_button.png") );
		back_button.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		labels_buttons = new Texture( Gdx.files.internal("data/labels_buttons.png") );
		labels_buttons.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		button_width[SETTINGS_WINDOW] = 650*JumpinJason.screen_scale_x;
		button_height[SETTINGS_WINDOW] = 550*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		button_x1[SETTINGS_WINDOW] = 0*JumpinJason.screen_scale_x - button_width[SETTINGS_WINDOW]/2;  
		button_y1[SETTINGS_WINDOW] = 0*JumpinJason.screen_scale_y - button_height[SETTINGS_WINDOW]/2; 

		button_width[SETTINGS_WINDOW_LABEL] = 320*JumpinJason.screen_scale_x;
		button_height[SETTINGS_WINDOW_LABEL] = 48*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		button_x1[SETTINGS_WINDOW_LABEL] = 0*JumpinJason.screen_scale_x - button_width[SETTINGS_WINDOW_LABEL]/2;
		button_y1[SETTINGS_WINDOW_LABEL] = 240*JumpinJason.screen_scale_y;
		button_img_off_x[SETTINGS_WINDOW_LABEL] = 4;
		button_img_off_y[SETTINGS_WINDOW_LABEL] = 67;
		button_img_width[SETTINGS_WINDOW_LABEL] = 262;
		button_img_height[SETTINGS_WINDOW_LABEL] = 58;

		button_width[GPGS_SETTINGS_AREA] = 230*JumpinJason.screen_scale_x;
		button_height[GPGS_SETTINGS_AREA] = 240*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		button_x1[GPGS_SETTINGS_AREA] = 0*JumpinJason.screen_scale_x - button_width[GPGS_SETTINGS_AREA]/2;
		button_y1[GPGS_SETTINGS_AREA] = -100*JumpinJason.screen_scale_y;
		button_img_off_x[GPGS_SETTINGS_AREA] = 3;
		button_img_off_y[GPGS_SETTINGS_AREA] = 127;
		button_img_width[GPGS_SETTINGS_AREA] = 270;
		button_img_height[GPGS_SETTINGS_AREA] = 247;
		
		// The sign-in and sign-out buttons share one position, and processSettings draws one of
		// them depending on the sign-in state.
		button_width[GPGS_SIGN_IN_BUTTON] = 140*JumpinJason.screen_scale_x;
		button_height[GPGS_SIGN_IN_BUTTON] = 70*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		button_x1[GPGS_SIGN_IN_BUTTON] = 0*JumpinJason.screen_scale_x - button_width[GPGS_SIGN_IN_BUTTON]/2;
		button_y1[GPGS_SIGN_IN_BUTTON] = -20*JumpinJason.screen_scale_y;
		button_img_off_x[GPGS_SIGN_IN_BUTTON] = 276;
		button_img_off_y[GPGS_SIGN_IN_BUTTON] = 179;
		button_img_width[GPGS_SIGN_IN_BUTTON] = 235;
		button_img_height[GPGS_SIGN_IN_BUTTON] = 111;
		
		button_width[GPGS_SIGN_OUT_BUTTON] = 140*JumpinJason.screen_scale_x;
		button_height[GPGS_SIGN_OUT_BUTTON] = 70*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		button_x1[GPGS_SIGN_OUT_BUTTON] = 0*JumpinJason.screen_scale_x - button_width[GPGS_SIGN_OUT_BUTTON]/2;
		button_y1[GPGS_SIGN_OUT_BUTTON] = -20*JumpinJason.screen_scale_y;
		button_img_off_x[GPGS_SIGN_OUT_BUTTON] = 279;
		button_img_off_y[GPGS_SIGN_OUT_BUTTON] = 68;
		button_img_width[GPGS_SIGN_OUT_BUTTON] = 231;
		button_img_height[GPGS_SIGN_OUT_BUTTON] = 111;
		
		button_width[SETTINGS_BACK_BUTTON] = 100*JumpinJason.screen_scale_x;
		button_height[SETTINGS_BACK_BUTTON] = 100*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		button_x1[SETTINGS_BACK_BUTTON] = 0*JumpinJason.screen_scale_x - button_width[SETTINGS_BACK_BUTTON]/2;  
		button_y1[SETTINGS_BACK_BUTTON] = -375*JumpinJason.screen_scale_y + button_height[SETTINGS_BACK_BUTTON]/2; 
		
	     float pos_x = 0;
	     float pos_y = 0;
     	 if (region != null) region.getTexture().dispose();
     	 region = ScreenUtils.getFrameBufferTexture((int) pos_x, (int) pos_y, (int) JumpinJason.screen_width,(int) JumpinJason.screen_height);
		 checkSettingSignIn_time = TimeUtils.millis();
		JumpinJason.ProgramState = JumpinJason.PS_SETTINGS;		// settings
		setBackButtonTimer();
	}
	
	/**
	 * Draws the settings screen each frame. The backdrop is the captured frame on screens wider
	 * than 800 and the title image on narrower ones. The game services button shows sign-out only
	 * when a GPGS handler exists and reports the player signed in; otherwise it shows sign-in.
	 */
	public static void processSettings()
	{
    	long current_time = TimeUtils.millis();

		if (Gdx.input.isKeyPressed(Keys.BACK) == false)
		{
			JumpinJason.batch.begin();

			float pos_x = -(float) region.getRegionWidth()/2;			
			float pos_y = -(float) region.getRegionHeight()/2;
			if (JumpinJason.screen_width > 800)
			{
				JumpinJason.batch.setColor(0.7f, 0.7f, 0.7f, 1.0f);
				JumpinJason.batch.draw(region, pos_x, pos_y, region.getRegionWidth(), region.getRegionHeight());
				JumpinJason.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			}
			else
			{
				pos_x = -JumpinJason.screen_width/2;			
				pos_y = -JumpinJason.screen_height/2;
				JumpinJason.batch.draw(title_screen_texture, pos_x, pos_y, JumpinJason.screen_width, Gdx.graphics.getHeight(), 
	    	    0, 0, title_screen_texture.getWidth(), title_screen_texture.getHeight(), false, false);
			}
	
			int button_id = SETTINGS_WINDOW;
			float disp_x1 = button_x1[button_id];
			float disp_y1 = button_y1[button_id];
			JumpinJason.batch.draw(JumpinJason.transparent, disp_x1, disp_y1, button_width[button_id], button_height[button_id], 
					0, 0, JumpinJason.transparent.getWidth(), JumpinJason.transparent.getHeight(), false, false);
			
			button_id = SETTINGS_WINDOW_LABEL;
			disp_x1 = button_x1[button_id];
			disp_y1 = button_y1[button_id];
			JumpinJason.batch.draw(labels_buttons, disp_x1, disp_y1, button_width[button_id], button_height[button_id], 
					button_img_off_x[button_id], button_img_off_y[button_id], 
					button_img_width[button_id], button_img_height[button_id], false, false);
			
			button_id = GPGS_SETTINGS_AREA;
			disp_x1 = button_x1[button_id];
			disp_y1 = button_y1[button_id];
			JumpinJason.batch.draw(labels_buttons, disp_x1, disp_y1, button_width[button_id], button_height[button_id], 
					button_img_off_x[button_id], button_img_off_y[button_id], 
					button_img_width[button_id], button_img_height[button_id], false, false);
					
			button_id = GPGS_SIGN_IN_BUTTON;
			if (JumpinJason.ExternalGPGSHandler != null) 
			{
				if (JumpinJason.ExternalGPGSHandler.isSignedIn())
				{
					button_id = GPGS_SIGN_OUT_BUTTON;										
				}
			}
			
			disp_x1 = button_x1[button_id];
			disp_y1 = button_y1[button_id];
			JumpinJason.batch.draw(labels_buttons, disp_x1, disp_y1, button_width[button_id], button_height[button_id], 
					button_img_off_x[button_id], button_img_off_y[button_id], 
					button_img_width[button_id], button_img_height[button_id], false, false);		
			
			button_id = SETTINGS_BACK_BUTTON;
			disp_x1 = button_x1[button_id];
			disp_y1 = button_y1[button_id];
			JumpinJason.batch.draw(back_button, disp_x1, disp_y1, button_width[button_id], button_height[button_id], 
					0, 0, back_button.getWidth(), back_button.getHeight(), false, false);					
							
			JumpinJason.batch.end();
			
			// While a sign-in is under way, game services are checked every 100 ms. Once they are
			// ready, the settings assets are freed and the program goes to PS_SYNCH_CLOUD_INIT with
			// lastProgramState PS_SETTINGS.
			if ((settingSigningIn == true) && (current_time - checkSettingSignIn_time > 100))
			{
		    	checkSettingSignIn_time = TimeUtils.millis();
		     	if (GameServices.ready() == true)
		   	     {
		   	     	settingSigningIn = false;
		   			freeSettings();
					JumpinJason.lastProgramState = JumpinJason.PS_SETTINGS;
					JumpinJason.ProgramState = JumpinJason.PS_SYNCH_CLOUD_INIT;
		   	     }
			}			
		}
		else
		{
			boolean process_back = checkBackButtonTimer();
			if (process_back == true)
			{
				// The back key frees the settings textures and returns to the title screen init.
				freeSettings();
				JumpinJason.ProgramState = JumpinJason.PS_TITLE_SCREEN_INIT;
			}
		}
	}
	
	public static void freeSettings()
	{
		back_button.dispose();
		labels_buttons.dispose();
		title_screen_texture.dispose();
	}
	
	/**
	 * Loads the title image, the rank sheet and the back button, and lays out the credits window,
	 * its label, the achievements, award and rank rows and the back button. It then prepares the
	 * number images and the highest rank image, captures the backdrop and moves to
	 * PS_OLD_GAME_CREDITS.
	 */
	public static void initOldGameCredits()
	{
		title_screen_texture = new Texture( Gdx.files.internal("data/jj_title_screen.png") );
		title_screen_texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ranks = new Texture( Gdx.files.internal("data/ranks.png") );
		ranks.setFilter(TextureFilter.Linear, TextureFilter.Linear);
     	back_button = new Texture( Gdx.files.internal("data/back_button.png") );
		back_button.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		button_width[OLD_GAME_CREDITS_WINDOW] = 550*JumpinJason.screen_scale_x;
		button_height[OLD_GAME_CREDITS_WINDOW] = 400*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		button_x1[OLD_GAME_CREDITS_WINDOW] = 0*JumpinJason.screen_scale_x - button_width[OLD_GAME_CREDITS_WINDOW]/2;  
		button_y1[OLD_GAME_CREDITS_WINDOW] = 0*JumpinJason.screen_scale_y - button_height[OLD_GAME_CREDITS_WINDOW]/2; 
		
		button_width[OLD_GAME_CREDITS_LABEL] = 400*JumpinJason.screen_scale_x;
		button_height[OLD_GAME_CREDITS_LABEL] = 80*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		button_x1[OLD_GAME_CREDITS_LABEL] = 0*JumpinJason.screen_scale_x - button_width[OLD_GAME_CREDITS_LABEL]/2; 
		button_y1[OLD_GAME_CREDITS_LABEL] = 240*JumpinJason.screen_scale_y;
		button_img_off_x[OLD_GAME_CREDITS_LABEL] = 350;
		button_img_off_y[OLD_GAME_CREDITS_LABEL] = 351;
		button_img_width[OLD_GAME_CREDITS_LABEL] = 438;
		button_img_height[OLD_GAME_CREDITS_LABEL] = 79;

		button_width[OLD_GAME_ACHIEVEMENTS_EARNED] = 200*JumpinJason.screen_scale_x;
		button_height[OLD_GAME_ACHIEVEMENTS_EARNED] = 30*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		button_x1[OLD_GAME_ACHIEVEMENTS_EARNED] = -200*JumpinJason.screen_scale_x; 
		button_y1[OLD_GAME_ACHIEVEMENTS_EARNED] = 140*JumpinJason.screen_scale_y; 
		button_img_off_x[OLD_GAME_ACHIEVEMENTS_EARNED] = 358;
		button_img_off_y[OLD_GAME_ACHIEVEMENTS_EARNED] = 429;
		button_img_width[OLD_GAME_ACHIEVEMENTS_EARNED] = 205;
		button_img_height[OLD_GAME_ACHIEVEMENTS_EARNED] = 30;		

		button_width[OLD_GAME_TOTAL_AWARD] = 170*JumpinJason.screen_scale_x;
		button_height[OLD_GAME_TOTAL_AWARD] = 27*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		button_x1[OLD_GAME_TOTAL_AWARD] = -200*JumpinJason.screen_scale_x; 
		button_y1[OLD_GAME_TOTAL_AWARD] = 50*JumpinJason.screen_scale_y; 
		button_img_off_x[OLD_GAME_TOTAL_AWARD] = 356;
		button_img_off_y[OLD_GAME_TOTAL_AWARD] = 460;
		button_img_width[OLD_GAME_TOTAL_AWARD] = 178;
		button_img_height[OLD_GAME_TOTAL_AWARD] = 30;		

		button_width[OLD_GAME_AWARD_COINS] = 40*JumpinJason.screen_scale_x;
		button_height[OLD_GAME_AWARD_COINS] = 40*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		button_x1[OLD_GAME_AWARD_COINS] = 116*JumpinJason.screen_scale_x; 
		button_y1[OLD_GAME_AWARD_COINS] = 42*JumpinJason.screen_scale_y; 
		
		button_width[OLD_GAME_HIGHEST_RANK] = 200*JumpinJason.screen_scale_x;
		button_height[OLD_GAME_HIGHEST_RANK] = 34*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		button_x1[OLD_GAME_HIGHEST_RANK] = -200*JumpinJason.screen_scale_x; 
		button_y1[OLD_GAME_HIGHEST_RANK] = -50*JumpinJason.screen_scale_y; 
		button_img_off_x[OLD_GAME_HIGHEST_RANK] = 532;
		button_img_off_y[OLD_GAME_HIGHEST_RANK] = 459;
		button_img_width[OLD_GAME_HIGHEST_RANK] = 197;
		button_img_height[OLD_GAME_HIGHEST_RANK] = 34;
		
		button_width[OLD_GAME_BACK_BUTTON] = 80*JumpinJason.screen_scale_x;
		button_height[OLD_GAME_BACK_BUTTON] = 80*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		button_x1[OLD_GAME_BACK_BUTTON] = 0*JumpinJason.screen_scale_x - button_width[OLD_GAME_BACK_BUTTON]/2;  
		button_y1[OLD_GAME_BACK_BUTTON] = -275*JumpinJason.screen_scale_y + button_height[OLD_GAME_BACK_BUTTON]/2; 
		
	     float pos_x = 0;
	     float pos_y = 0;
	     
	     // LevelSelect.setHighestRankImage runs here because processOldGameCredits reads
	     // LevelSelect's highrank size and source rectangle on every frame.
	     Sprites.initNumbers();
	     LevelSelect.setHighestRankImage();
     	 if (region != null) region.getTexture().dispose();
     	 region = ScreenUtils.getFrameBufferTexture((int) pos_x, (int) pos_y, (int) JumpinJason.screen_width,(int) JumpinJason.screen_height);
		JumpinJason.ProgramState = JumpinJason.PS_OLD_GAME_CREDITS;		// old game credits
		setBackButtonTimer();
	}
	
	/**
	 * Draws the credits each frame. The row labels from the rank sheet are tinted yellow, and the
	 * colour is reset to white before each number, which sits 60 or 64 scaled units right of its
	 * label.
	 */
	public static void processOldGameCredits()
	{
		long current_time = TimeUtils.millis();
		
		if (Gdx.input.isKeyPressed(Keys.BACK) == false)
		{
			JumpinJason.batch.begin();

			float pos_x = -(float) region.getRegionWidth()/2;			
			float pos_y = -(float) region.getRegionHeight()/2;
			if (JumpinJason.screen_width > 800)
			{
				JumpinJason.batch.setColor(0.7f, 0.7f, 0.7f, 1.0f);
				JumpinJason.batch.draw(region, pos_x, pos_y, region.getRegionWidth(), region.getRegionHeight());
				JumpinJason.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
			}
			else
			{
				pos_x = -JumpinJason.screen_width/2;			
				pos_y = -JumpinJason.screen_height/2;
				JumpinJason.batch.draw(title_screen_texture, pos_x, pos_y, JumpinJason.screen_width, Gdx.graphics.getHeight(), 
	    	    0, 0, title_screen_texture.getWidth(), title_screen_texture.getHeight(), false, false);
			}
	
			int button_id = OLD_GAME_CREDITS_WINDOW;
			float disp_x1 = button_x1[button_id];
			float disp_y1 = button_y1[button_id];
			JumpinJason.batch.draw(JumpinJason.transparent, disp_x1, disp_y1, button_width[button_id], button_height[button_id], 
					0, 0, JumpinJason.transparent.getWidth(), JumpinJason.transparent.getHeight(), false, false);
			
			button_id = OLD_GAME_CREDITS_LABEL;
			disp_x1 = button_x1[button_id];
			disp_y1 = button_y1[button_id];
			JumpinJason.batch.draw(ranks, disp_x1, disp_y1, button_width[button_id], button_height[button_id], 
					button_img_off_x[button_id], button_img_off_y[button_id], 
					button_img_width[button_id], button_img_height[button_id], false, false);
			
			button_id = OLD_GAME_ACHIEVEMENTS_EARNED;
			disp_x1 = button_x1[button_id];
			disp_y1 = button_y1[button_id];
			JumpinJason.batch.setColor(0.9372549f, 0.9529412f, 0.36078432f, 1.0f);
			JumpinJason.batch.draw(ranks, disp_x1, disp_y1, button_width[button_id], button_height[button_id], 
					button_img_off_x[button_id], button_img_off_y[button_id], 
					button_img_width[button_id], button_img_height[button_id], false, false);
			JumpinJason.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);					
			float txt_width = 27;
			float txt_height =  35;
			float txt_x = button_width[button_id] + disp_x1 + 60*JumpinJason.screen_scale_x;
			float txt_y = disp_y1;	
			Sprites.displayNumber(oldGameCreditAchievements, txt_x, txt_y, txt_width, txt_height);			

			button_id = OLD_GAME_TOTAL_AWARD;
			disp_x1 = button_x1[button_id];
			disp_y1 = button_y1[button_id];
			JumpinJason.batch.setColor(0.9372549f, 0.9529412f, 0.36078432f, 1.0f);
			JumpinJason.batch.draw(ranks, disp_x1, disp_y1, button_width[button_id], button_height[button_id], 
					button_img_off_x[button_id], button_img_off_y[button_id], 
					button_img_width[button_id], button_img_height[button_id], false, false);
			JumpinJason.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);					
			txt_width = 27;
			txt_height =  35;
			float txt_x1 = button_width[button_id] + disp_x1 + 64*JumpinJason.screen_scale_x;
			float txt_y1 = disp_y1 - 3*1;	
			Sprites.displayNumber(oldGameCreditAwardGold, txt_x1, txt_y1, txt_width, txt_height);			
				
			button_id = OLD_GAME_AWARD_COINS;		
	    	JumpinJason.batch.draw(JumpinJason.gold_coin_texture, button_x1[button_id], button_y1[button_id], 
	 	    		button_width[button_id], button_height[button_id], 0, 0, JumpinJason.gold_coin_texture.getWidth(), JumpinJason.gold_coin_texture.getHeight(), false, false);

			button_id = OLD_GAME_HIGHEST_RANK;
			disp_x1 = button_x1[button_id];
			disp_y1 = button_y1[button_id];
			JumpinJason.batch.setColor(0.9372549f, 0.9529412f, 0.36078432f, 1.0f);
			JumpinJason.batch.draw(ranks, disp_x1, disp_y1, button_width[button_id], button_height[button_id], 
					button_img_off_x[button_id], button_img_off_y[button_id], 
					button_img_width[button_id], button_img_height[button_id], false, false);
			JumpinJason.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);					
			// The highest rank image is drawn at 1.3 times LevelSelect's size, centred on a point
			// 77 scaled units right of the label's right edge and 15 units above its bottom edge.
			float txt_x2 = button_width[button_id] + disp_x1 + 77*JumpinJason.screen_scale_x - LevelSelect.highrank_button_width*1.3f/2;
			float txt_y2 = 15 + disp_y1 - LevelSelect.highrank_button_height*1.3f/2;	
			JumpinJason.batch.draw(ranks, txt_x2, txt_y2, LevelSelect.highrank_button_width*1.3f, LevelSelect.highrank_button_height*1.3f, 
					LevelSelect.highrank_img_off_x, LevelSelect.highrank_img_off_y, 
					LevelSelect.highrank_img_width, LevelSelect.highrank_img_height, false, false);
			
			button_id = OLD_GAME_BACK_BUTTON;
			disp_x1 = button_x1[button_id];
			disp_y1 = button_y1[button_id];
			JumpinJason.batch.draw(back_button, disp_x1, disp_y1, button_width[button_id], button_height[button_id], 
					0, 0, back_button.getWidth(), back_button.getHeight(), false, false);
				
			JumpinJason.batch.end();
			
		}
		else
		{
			boolean process_back = checkBackButtonTimer();
			if (process_back == true)
			{
				freeOldGameCredits();
				JumpinJason.ProgramState = JumpinJason.PS_TITLE_SCREEN_INIT;
			}
		}
	}
	
	public static void freeOldGameCredits()
	{
		back_button.dispose();
		ranks.dispose();
 	   	title_screen_texture.dispose();
	}
	
	/**
	 * Starts the one-second back-key lockout; most screen inits call this.
	 */
	public static void setBackButtonTimer()
	{
		backButtonTimer = TimeUtils.millis();		
	}
	
	/**
	 * Returns true once more than 1000 ms have passed since setBackButtonTimer; at exactly 1000 ms
	 * it still returns false.
	 */
	public static boolean checkBackButtonTimer()
	{
		boolean return_val = false;
		long current_time = TimeUtils.millis();		
		if (current_time - backButtonTimer > 1000)
		{
			return_val = true;
		}		
		return return_val;
	}
	
	/**
	 * Draws a single loading frame, then moves to PS_GAMEPLAY_START. The backdrop is the captured
	 * frame at half brightness on screens wider than 800, or the level select background on
	 * narrower ones, with the loading image centred at y 10 scaled units.
	 */
	public static void loadingScreen()
	{					
		level_select_back = new Texture( Gdx.files.internal("data/level_select_back.png") );
		level_select_back.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		loading = new Texture( Gdx.files.internal("data/loading.png") );
		loading.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		

		button_width[LOADING_SCREEN_ICON] = 300*JumpinJason.screen_scale_x;
		button_height[LOADING_SCREEN_ICON] = 80*JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		button_x1[LOADING_SCREEN_ICON] = 0*JumpinJason.screen_scale_x - button_width[LOADING_SCREEN_ICON]/2;  
		button_y1[LOADING_SCREEN_ICON] = 10*JumpinJason.screen_scale_y; 
		
	    float pos_x = 0;
	    float pos_y = 0;
     	// The capture is taken before this frame is drawn, so the backdrop holds whatever the
     	// previous frame left on screen.
     	if (region != null) region.getTexture().dispose();
     	region = ScreenUtils.getFrameBufferTexture((int) pos_x, (int) pos_y, (int) JumpinJason.screen_width,(int) JumpinJason.screen_height);

        JumpinJason.batch.begin();
		pos_x = -(float) region.getRegionWidth()/2;			
		pos_y = -(float) region.getRegionHeight()/2;
		JumpinJason.batch.setColor(0.5f, 0.5f, 0.5f, 1.0f);
		if (JumpinJason.screen_width > 800)
		{
			JumpinJason.batch.draw(region, pos_x, pos_y, region.getRegionWidth(), region.getRegionHeight());
		}
		else
		{
			pos_x = -JumpinJason.screen_width/2;			
			pos_y = -JumpinJason.screen_height/2;
			JumpinJason.batch.draw(level_select_back, pos_x, pos_y, JumpinJason.screen_width, Gdx.graphics.getHeight(), 
	 	    0, 0, level_select_back.getWidth(), level_select_back.getHeight(), false, false);
		}
		JumpinJason.batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		
		int button_id = LOADING_SCREEN_ICON;
		JumpinJason.batch.draw(loading, button_x1[button_id], button_y1[button_id], button_width[button_id], button_height[button_id], 
					0, 0, loading.getWidth(), loading.getHeight(), false, false);		
        JumpinJason.batch.end();
        
		// The two textures are loaded again on each call, so they are disposed each time. The
		// switch to PS_GAMEPLAY_START happens only when the back key is not held.
		level_select_back.dispose();
		loading.dispose();
		if (Gdx.input.isKeyPressed(Keys.BACK) == false)
		{
			JumpinJason.ProgramState = JumpinJason.PS_GAMEPLAY_START;	
		}
	}
}
