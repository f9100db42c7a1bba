/*
 * Acts as the libGDX application entry point. It loads the shared textures and sounds into public
 * static fields, derives screen-dependent scale and force multipliers from the display size, and
 * then runs a per-frame state machine. The constructor stores the two external request handlers
 * statically. create must run before render, because create fills the static assets and scales and
 * then sets the starting state. Each render call looks only at ProgramState and forwards to one
 * method of GamePlay, LevelSelect, Equipment or GameServices, and dispose releases what create
 * loaded.
 */
package com.me.jumpinjason;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.TimeUtils;

/**
 * Most state here is public static, so any class of the game can reach it without a reference to
 * this listener; camera and input are the only instance fields.
 */
public class JumpinJason implements ApplicationListener {
	
	// program states
	public static final int PS_COMPANY_SCREEN_INIT = 0;
	/**
	 * Most values from 0 to 35 come in pairs: an even INIT state that render maps to a setup
	 * method, then the odd state after it that render maps to a process method. The ad states are
	 * the exception, since 18 closes the ad and 19 restores the background.
	 */
	public static final int PS_COMPANY_SCREEN = 1;
	public static final int PS_TITLE_SCREEN_INIT = 2;
	public static final int PS_TITLE_SCREEN = 3;
	public static final int PS_LEVEL_SELECT_INIT = 4;
	public static final int PS_LEVEL_SELECT = 5;
	public static final int PS_GAMEPLAY_INIT = 6;
	public static final int PS_GAMEPLAY = 7;
	public static final int PS_LEVEL_COMPLETE_INIT = 8;
	public static final int PS_LEVEL_COMPLETE = 9;
	public static final int PS_LEVEL_FAILED_INIT = 10;
	public static final int PS_LEVEL_FAILED = 11;
	public static final int PS_EQUIPMENT_INIT = 12;
	public static final int PS_EQUIPMENT = 13;
	public static final int PS_PAUSE_MENU_INIT = 14;
	public static final int PS_PAUSE_MENU = 15;
	public static final int PS_FULL_SCREEN_AD_INIT = 16;
	/**
	 * Breaks the pairing: render sends this state to GamePlay.init, while PS_GAMEPLAY_INIT goes to
	 * GamePlay.loadingScreen.
	 */
	public static final int PS_FULL_SCREEN_AD = 17;
	public static final int PS_FULL_SCREEN_AD_CLOSE = 18;
	public static final int PS_FULL_SCREEN_AD_RESTORE_BACKGROUND = 19;
	public static final int PS_IN_APP_PURCHASE_INIT = 20;
	public static final int PS_IN_APP_PURCHASE = 21;
	public static final int PS_HELP_SCREEN_INIT = 22;
	public static final int PS_HELP_SCREEN = 23;
	public static final int PS_STORY_INIT = 24;
	public static final int PS_STORY = 25;
	public static final int PS_SETTINGS_INIT = 26;
	public static final int PS_SETTINGS = 27;
	public static final int PS_LEADERBOARD_SELECT_INIT = 28;
	public static final int PS_LEADERBOARD_SELECT = 29;
	public static final int PS_ACHIEVEMENT_INIT = 30;
	public static final int PS_ACHIEVEMENT = 31;
	public static final int PS_SYNCH_CLOUD_INIT = 32;
	public static final int PS_SYNCH_CLOUD = 33;
	public static final int PS_OLD_GAME_CREDITS_INIT = 34;
	public static final int PS_OLD_GAME_CREDITS = 35;
	public static final int PS_GAMEPLAY_START = 36;
	
	/**
	 * render reads this on every frame; create sets it to PS_COMPANY_SCREEN_INIT as its last step.
	 */
	public static int ProgramState;
	public static int lastProgramState;
	
	public static SpriteBatch batch;
	public static PhysicsWorld mWorld;
	public static Texture bullet_texture;
	public static Texture plasma_shot, wood_texture;
	public static Texture move_reticle_texture;
	public static Texture gold_coin_texture;
	public static Texture particle1_texture;
	public static Texture player_anim_texture; 
	public static Texture sprites1_texture; 
	public static Texture sprites2_texture; 
	public static Texture heart_texture;
	public static Texture levels_button_texture;
	public static Texture replay_button_texture;
	public static Texture next_button_texture;
	public static Texture pause_button_texture;
	public static Texture resume_button_texture;
	public static Texture help_button_texture;
	public static Texture help_button2_texture;
	public static Texture paused_label_texture;
	public static Texture transparent;
	public static Texture big_star;
	public static Texture soldier;
	public static Texture explosion1;
	public static Sprite sprite;
	
	public static boolean spinning_sprite_initialized;
	public static boolean title_music_playing;
	
	public static Music title_music;
	public static Sound coin_sound;
	public static Sound pistol_sound;
	public static Sound machine_gun_sound;
	public static Sound heavy_machine_gun_sound;
	public static Sound enemy_shot_hit_sound;
	public static Sound enemy_hit1_sound;
	public static Sound player_hit1_sound;
	public static Sound player_jump1_sound;
	public static Sound wood_fall1_sound;
	public static Sound click1, click2, click3;
	public static Sound wall_hit_richochet_sound;
	
	public static float screen_aspect_y;
	/**
	 * Pixel size divided by the 1024 by 768 reference; set in create.
	 */
	public static float screen_scale_x;
	public static float screen_scale_y;
	/**
	 * Set in create from the width alone: 0.6 when the screen is more than 800 pixels wide, 0.75
	 * otherwise.
	 */
	public static float total_rendering_scale;
	public static float total_movement_scale;
	
	public static float screen_width, screen_height, half_screen_width, half_screen_height;
	/**
	 * Horizontal and vertical force multipliers that create picks for an exact reference size or
	 * interpolates from the nearest one.
	 */
	public static float adjust_h_force_x, adjust_v_force_y;
	/**
	 * Reference sizes for the nearest-size search in create; only the first three widths and the
	 * first four heights are filled and searched.
	 */
	public static int [] scr_widths = new int [10];
	public static int [] scr_heights = new int [10];
	
	public static boolean check_achievements;
	public static int achievement_level;
	public static int achievement_score;
	
	public static float rotation;
	public static float scroll_x, scroll_y;

	/**
	 * render reads and clears this in the ad-close state; nothing in this class sets it true.
	 */
	public static boolean close_ad;
	/**
	 * Time in milliseconds when the ad was asked to close; the ad-close state waits until more
	 * than 200 ms have passed since this time.
	 */
	public static long ad_close_time;

	private OrthographicCamera camera;
	
	private final Input input;
	
	/**
	 * Handlers passed to the constructor and kept statically; render uses ExternalHandler to hide
	 * the full-screen ad.
	 */
	public static IReqHandler ExternalHandler;
	public static GPGSIReqHandler ExternalGPGSHandler;

	/**
	 * Builds the input processor here, but create is the one that registers it with Gdx.input. The
	 * handler arguments overwrite the static fields, so a later instance would replace them for
	 * every class that reads them.
	 */
	public JumpinJason (IReqHandler irh, GPGSIReqHandler gsh) {
		input = new Input();
		ExternalHandler = irh;
		ExternalGPGSHandler = gsh;
	}

	/**
	 * Runs once at startup, before the first render. The batch projection and the starting state
	 * are set only at the very end, after assets, scales, the physics world, input and audio are
	 * all ready.
	 */
	@Override
	public void create () {
		
		float w = Gdx.graphics.getWidth();
		float h = Gdx.graphics.getHeight();
		
		// The viewport is the screen size in pixels, so one camera unit equals one pixel; the
		// batch takes this projection once at the end of create, and nothing else here updates it.
		camera = new OrthographicCamera(w, h);
		
		batch = new SpriteBatch();
		
		bullet_texture = new Texture(Gdx.files.internal("data/bullet.png"));
		// Linear filtering for both shrinking and enlarging smooths a texture drawn at other than
		// its pixel size; every texture loaded below uses the same setting.
		bullet_texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		plasma_shot = new Texture(Gdx.files.internal("data/plasma_shot.png"));
		plasma_shot.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		wood_texture = new Texture(Gdx.files.internal("data/wood_box.png"));
		wood_texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		move_reticle_texture = new Texture(Gdx.files.internal("data/circle.png"));
		move_reticle_texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		player_anim_texture = new Texture(Gdx.files.internal("data/spritesheet1.png"));
		player_anim_texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		sprites1_texture = new Texture(Gdx.files.internal("data/sprites1.png"));
		sprites1_texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		sprites2_texture = new Texture(Gdx.files.internal("data/sprites2.png"));
		sprites2_texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		gold_coin_texture = new Texture(Gdx.files.internal("data/gold_coin.png"));
		gold_coin_texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		particle1_texture = new Texture(Gdx.files.internal("data/smoke2.png"));
		particle1_texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
				
		heart_texture = new Texture(Gdx.files.internal("data/heart.png"));
		heart_texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		levels_button_texture = new Texture(Gdx.files.internal("data/level_pick_button.png"));
		levels_button_texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		replay_button_texture = new Texture(Gdx.files.internal("data/replay_level_button.png"));
		replay_button_texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
				
		next_button_texture = new Texture(Gdx.files.internal("data/next_level_button.png"));
		next_button_texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		pause_button_texture = new Texture(Gdx.files.internal("data/pause_button.png"));
		pause_button_texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		resume_button_texture = new Texture(Gdx.files.internal("data/resume_button.png"));
		resume_button_texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		help_button_texture = new Texture(Gdx.files.internal("data/help_button.png"));
		help_button_texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		help_button2_texture = new Texture(Gdx.files.internal("data/help_button2.png"));
		help_button2_texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		paused_label_texture = new Texture(Gdx.files.internal("data/paused.png"));
		paused_label_texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		transparent = new Texture(Gdx.files.internal("data/transparent.png"));
		transparent.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		big_star = new Texture(Gdx.files.internal("data/big_star.png"));
		big_star.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		soldier = new Texture(Gdx.files.internal("data/soldiers.png"));
		soldier.setFilter(TextureFilter.Linear, TextureFilter.Linear);
				
		explosion1 = new Texture(Gdx.files.internal("data/explosion1.png"));
		explosion1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		// Reset explicitly so each create call starts from the same values, even when static
		// fields still hold values from an earlier run in the same process.
		rotation = 0.0f;
		scroll_x = 0.0f;
		scroll_y = 0.0f;
		
		spinning_sprite_initialized = false;
		title_music_playing = false;
		check_achievements = false;
		GameServices.show_coins_adding_animation = false;
		GamePlay.cloud_synch_enabled = true;
		GamePlay.settingSigningIn = false;
		GameServices.show_old_game_credits = false;
		
		GameServices.resetAchievements();
		GameServices.loadGameServices();
		
		LevelSelect.checkLevelStats();
		GameServices.checkAllAchievementsAndLeaderboards();
		
		// Read again from Gdx.graphics into the static fields; w and h above only sized the
		// camera.
		screen_width = Gdx.graphics.getWidth();
		screen_height = Gdx.graphics.getHeight();
		
		// small screens or large tablets
		if (screen_width > 800.0f) {
			// Wide screens: 0.6 / 0.7 is about 0.857, which is below 1, so the 1.2 factor raises
			// it to about 1.029; with these constants the check always passes.
			total_rendering_scale = 0.6f;
			total_movement_scale = total_rendering_scale / 0.7f;
			if (total_movement_scale < 1.0f) {
				total_movement_scale *= 1.2;
			}
		} else {
			// Screens 800 wide or narrower: 0.75 / 0.7 is about 1.071, and times 1.1 gives about
			// 1.179, so movement scales up while rendering scales down.
			total_rendering_scale = 0.75f;
			total_movement_scale = total_rendering_scale / 0.7f;
			total_movement_scale *= 1.1;
		}
		
		half_screen_width = screen_width / 2.0f;
		half_screen_height = screen_height / 2.0f;
		screen_scale_x = screen_width / 1024.0f;
		screen_scale_y = screen_height / 768.0f;
		// Screen aspect relative to 4:3. For example, 1280 by 720 gives 1.7778 / 1.3333 = 1.3333,
		// and any 4:3 screen gives 1.
		screen_aspect_y = (screen_width / screen_height) / (1024.0f / 768.0f);
		
		adjust_h_force_x = 0.0f;
		adjust_v_force_y = 0.0f;
		
		// Exact widths of 800, 1024 and 1280 take a fixed multiplier. Any other width leaves 0
		// here and is handled by the nearest-width search below. The int cast drops any fraction.
		switch ((int)screen_width) {		
			case 800:
				adjust_h_force_x = 0.88f;
				break;
			case 1024:
				adjust_h_force_x = 1.04f;
				break;		
			case 1280:
				adjust_h_force_x = 1.21f;
				break;
		}
		
		// Same for heights of 480, 600, 720 and 768; 720 and 768 share 1.08.
		switch ((int)screen_height) {		
		case 480:
			adjust_v_force_y = 0.85f;
			break;
		case 600:
			adjust_v_force_y = 0.98f;
			break;
		case 720:
			adjust_v_force_y = 1.08f;
			break;
		case 768:
			adjust_v_force_y = 1.08f;
			break;
		}
		
		
		float width_section, norm_diff_width;
		scr_widths[0] = 800;
		scr_widths[1] = 1024;
		scr_widths[2] = 1280;
		
		// Zero means no exact match. The loop then finds the reference width with the smallest
		// absolute difference. Because the test is strictly less than, a tie keeps the smaller
		// width: 912 is 112 from both 800 and 1024, so it picks 800.
		if (adjust_h_force_x == 0.0f) {
			int closest_width = 1024;
			int min_diff_width = 100000;
			int width_diff;
			
			for (int x=0; x<3; x++) {
				if ((int)screen_width > scr_widths[x]) {
					width_diff = (int)screen_width - scr_widths[x];
				} else {
					width_diff = scr_widths[x] - (int)screen_width;
				}
				if (width_diff < min_diff_width) {
					min_diff_width = width_diff;
					closest_width = scr_widths[x];
				}
			}
	
			// found the closest width
			switch (closest_width) {
			// Below 800 the factor shrinks in proportion, so 480 gives 0.88 * 480 / 800 = 0.528.
			// Above 800 the 800 to 1024 range is interpolated, so 900 gives 0.88 + 0.16 * 100 /
			// 224, about 0.951.
			case 800:
				if ((int)screen_width < 800) {
					adjust_h_force_x = 0.88f * screen_width / closest_width;
				} else {
					width_section = 1024.0f - closest_width;
					norm_diff_width = (screen_width - 800.0f) / width_section;
					adjust_h_force_x = 0.88f + 0.16f * norm_diff_width;
				}
				break;
			// Both sides interpolate linearly over the neighbouring range: 960 gives 0.88 + 0.16 *
			// 160 / 224, about 0.994, and 1100 gives 1.04 + 0.16 * 76 / 256, about 1.0875.
			case 1024:
				if ((int)screen_width < 1024) {
					width_section = 224.0f;
					norm_diff_width = (screen_width - 800.0f) / width_section;
					adjust_h_force_x = 0.88f + 0.16f * norm_diff_width;
				} else {
					width_section = 256.0f;
					norm_diff_width = (screen_width - 1024.0f) / width_section;
					adjust_h_force_x = 1.04f + 0.16f * norm_diff_width;
				}
				break;
			// Below 1280 the 1024 to 1280 formula is reused, so 1200 gives about 1.15. Above 1280
			// the factor grows in proportion, so 1920 gives 1.21 * 1920 / 1280 = 1.815.
			case 1280:
				if ((int)screen_width < 1280) {
					width_section = 256.0f;
					norm_diff_width = (screen_width - 1024.0f) / width_section;
					adjust_h_force_x = 1.04f + 0.16f * norm_diff_width;
				} else {
					adjust_h_force_x = 1.21f * screen_width / closest_width;								
				}
				break;
			}
		}
		
		
		float height_section, norm_diff_height;
		scr_heights[0] = 480;
		scr_heights[1] = 600;
		scr_heights[2] = 720;
		scr_heights[3] = 768;
		
		// The nearest-height search works like the width search, over four heights. A tie again
		// keeps the smaller value: 540 is 60 from both 480 and 600, so it picks 480.
		if (adjust_v_force_y == 0.0f) {
			int closest_height = 600;
			int min_diff_height = 100000;
			int height_diff;
			
			for (int x=0; x<4; x++) {
				if ((int)screen_height > scr_heights[x]) {
					height_diff = (int)screen_height - scr_heights[x];
				} else {
					height_diff = scr_heights[x] - (int)screen_height;
				}
				if (height_diff < min_diff_height) {
					min_diff_height = height_diff;
					closest_height = scr_heights[x];
				}
			}
	
			// found the closest height
			switch (closest_height) {
			// 540 is then interpolated up from 480: 0.85 + 0.13 * 60 / 120 = 0.915. Below 480 the
			// factor shrinks in proportion, so 400 gives about 0.708.
			case 480:
				if ((int)screen_height < 480) {
					adjust_v_force_y = 0.85f * screen_height / closest_height;
				} else {
					height_section = 120.0f;
					norm_diff_height = (screen_height - 480.0f) / height_section;
					adjust_v_force_y = 0.85f + 0.13f * norm_diff_height;						
				}
				break;
			case 600:
				if ((int)screen_height < 600) {
					height_section = 120.0f;
					norm_diff_height = (screen_height - 480.0f) / height_section;
					adjust_v_force_y = 0.85f + 0.13f * norm_diff_height;
				} else {
					height_section = 120.0f;
					norm_diff_height = (screen_height - 600.0f) / height_section;
					adjust_v_force_y = 0.98f + 0.1f * norm_diff_height;
				}
				break;
			// Below 720 the 600 to 720 range is interpolated, so 700 gives 0.98 + 0.1 * 100 / 120,
			// about 1.063. From 720 up to the midpoint toward 768, the added term is multiplied by
			// zero, so the factor stays at 1.08.
			case 720:
				if ((int)screen_height < 720) {
					height_section = 120.0f;
					norm_diff_height = (screen_height - 600.0f) / height_section;
					adjust_v_force_y = 0.98f + 0.1f * norm_diff_height;
				} else {
					height_section = 48.0f;
					norm_diff_height = (screen_height - 720.0f) / height_section;
					adjust_v_force_y = 1.08f + 0.0f * norm_diff_height;								
				}
				break;
			// Between the midpoint and 768 the factor also stays at 1.08. Above 768 it grows in
			// proportion, so 1080 gives 1.08 * 1080 / 768 = 1.51875.
			case 768:
				if ((int)screen_height < 768) {
					height_section = 48.0f;
					norm_diff_height = (screen_height - 720.0f) / height_section;
					adjust_v_force_y = 1.08f + 0.0f * norm_diff_height;
				} else {
					adjust_v_force_y = 1.08f * screen_height / closest_height;								
				}
				break;
			}
		}
			
		
		mWorld = new PhysicsWorld();
		mWorld.create();
		
		// From here on, libGDX delivers touch and key events to the Input instance built in the
		// constructor.
		Gdx.input.setInputProcessor(input);
		
		// Music streams its file during playback, while each Sound below is loaded whole into
		// memory for short effects that repeat.
		title_music = Gdx.audio.newMusic(Gdx.files.internal("data/dance_with_me.mp3"));
		
		coin_sound = Gdx.audio.newSound(Gdx.files.internal("data/coin.wav"));
		enemy_hit1_sound = Gdx.audio.newSound(Gdx.files.internal("data/enemy_hit1.wav"));
		player_hit1_sound = Gdx.audio.newSound(Gdx.files.internal("data/player_hit1.wav"));
		player_jump1_sound = Gdx.audio.newSound(Gdx.files.internal("data/player_jump1.wav"));
		wood_fall1_sound = Gdx.audio.newSound(Gdx.files.internal("data/wood_fall1.wav"));
		enemy_shot_hit_sound = Gdx.audio.newSound(Gdx.files.internal("data/enemy_shot_hit1.mp3"));
		pistol_sound = Gdx.audio.newSound(Gdx.files.internal("data/pistol_shot.wav"));
		machine_gun_sound = Gdx.audio.newSound(Gdx.files.internal("data/machine_gun.wav"));
		heavy_machine_gun_sound = Gdx.audio.newSound(Gdx.files.internal("data/machine_gun1.wav"));
		wall_hit_richochet_sound = Gdx.audio.newSound(Gdx.files.internal("data/bullet_richochet.wav"));
		click2 = Gdx.audio.newSound(Gdx.files.internal("data/click3.wav"));
		click1 = Gdx.audio.newSound(Gdx.files.internal("data/click2.wav"));
		click3 = Gdx.audio.newSound(Gdx.files.internal("data/click1.wav"));
		
		// Done last, from the camera built above. The state is set after it, so the first render
		// frame clears the screen to black and starts the company screen setup.
		batch.setProjectionMatrix(camera.combined);
		ProgramState = PS_COMPANY_SCREEN_INIT;
		
	}

	/**
	 * Called when the application closes. Releases the sprite batch and every texture, sound and
	 * music object that create loaded, because these hold native resources that garbage collection
	 * does not free.
	 */
	@Override
	public void dispose() {
		batch.dispose();
		bullet_texture.dispose();
		plasma_shot.dispose();
		coin_sound.dispose();
		enemy_hit1_sound.dispose();
		wood_texture.dispose();
		move_reticle_texture.dispose();
		player_anim_texture.dispose();
		sprites1_texture.dispose();
		sprites2_texture.dispose();
		gold_coin_texture.dispose();
		particle1_texture.dispose();
		heart_texture.dispose();
		levels_button_texture.dispose();
		replay_button_texture.dispose();
		next_button_texture.dispose();
		pause_button_texture.dispose();
		resume_button_texture.dispose();
		help_button_texture.dispose();
		help_button2_texture.dispose();
		paused_label_texture.dispose();
		transparent.dispose();
		big_star.dispose();
		soldier.dispose();
		explosion1.dispose();
		title_music.dispose();
		player_hit1_sound.dispose();
		player_jump1_sound.dispose();
		wood_fall1_sound.dispose();
		enemy_shot_hit_sound.dispose();
		pistol_sound.dispose();
		machine_gun_sound.dispose();
		heavy_machine_gun_sound.dispose();
		wall_hit_richochet_sound.dispose();
		click1.dispose();
		click2.dispose();
		click3.dispose();
	}

	/**
	 * libGDX calls this every frame. It runs exactly one handler chosen by ProgramState, and a
	 * value that matches no case does nothing for that frame. The company screen setup is the only
	 * state whose screen clear happens here.
	 */
	@Override
	public void render() {		
		
		switch (ProgramState){
			case PS_COMPANY_SCREEN_INIT:
				Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
				Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
				
				GamePlay.initCompanyScreen();			
				break;
			case PS_COMPANY_SCREEN:
				GamePlay.processCompanyScreen();
				break;
			case PS_TITLE_SCREEN_INIT:
				GamePlay.initTitleScreen();
				break;
			case PS_TITLE_SCREEN:
				GamePlay.processTitleScreen();
				break;
			case PS_LEVEL_SELECT_INIT:
				LevelSelect.init();
				break;
			case PS_LEVEL_SELECT:
				LevelSelect.process();
				break;
			case PS_GAMEPLAY_INIT:
				GamePlay.loadingScreen();
				break;
			case PS_GAMEPLAY:
				GamePlay.process();
				break;
			case PS_LEVEL_COMPLETE_INIT:
				GamePlay.initLevelComplete();
				break;
			case PS_LEVEL_COMPLETE:
				GamePlay.processLevelComplete();
				break;
			case PS_LEVEL_FAILED_INIT:
				GamePlay.initLevelFailed();
				break;
			case PS_LEVEL_FAILED:
				GamePlay.processLevelFailed();
				break;
			case PS_EQUIPMENT_INIT:
				Equipment.init();
				break;
			case PS_EQUIPMENT:
				Equipment.process();
				break;
			case PS_PAUSE_MENU_INIT:
				GamePlay.initPauseMenu();
				break;
			case PS_PAUSE_MENU:
				GamePlay.processPauseMenu();
				break;
			case PS_FULL_SCREEN_AD_INIT:
				GamePlay.initFullScreenAd();
				break;
			case PS_FULL_SCREEN_AD:
				GamePlay.processFullScreenAd();
				break;						
			// Spread over several frames. The first frame with close_ad set hides the ad and
			// records the time, then clears the flag so the hide call is not repeated. Later
			// frames only check the clock.
			case PS_FULL_SCREEN_AD_CLOSE:
				if (close_ad) {
					ad_close_time = TimeUtils.millis();
					ExternalHandler.showFullAd(false);
					close_ad = false;
				}
				
				if (TimeUtils.millis() - ad_close_time > 200) { // allow some time for the ad view to close
					// The only place where render itself changes ProgramState.
					ProgramState = PS_FULL_SCREEN_AD_RESTORE_BACKGROUND;
				}
				break;
			case PS_FULL_SCREEN_AD_RESTORE_BACKGROUND:
				GamePlay.restoreBackgroundFullScreenAd();
				break;
			case PS_IN_APP_PURCHASE_INIT:
				Equipment.inAppPurchaseInit();
				break;
			case PS_IN_APP_PURCHASE:
				Equipment.inAppPurchase();
				break;
			case PS_HELP_SCREEN_INIT:
				GamePlay.initHelpScreen();
				break;
			case PS_HELP_SCREEN:
				GamePlay.processHelpScreen();
				break;
			case PS_STORY_INIT:
				GamePlay.initStoryMode();
				break;
			case PS_STORY:
				GamePlay.processStoryMode();
				break;
			case PS_SETTINGS_INIT:
				GamePlay.initSettings();
				break;
			case PS_SETTINGS:
				GamePlay.processSettings();
				break;
			case PS_LEADERBOARD_SELECT_INIT:
				GameServices.initLeaderboardSelect();
				break;
			case PS_LEADERBOARD_SELECT:
				GameServices.processLeaderboardSelect();
				break;
			case PS_ACHIEVEMENT_INIT:
				GameServices.initAchievements();
				break;
			case PS_ACHIEVEMENT:
				GameServices.processAchievements();
				break;		
			case PS_SYNCH_CLOUD_INIT:
				GameServices.initSynchCloudData();
				break;
			case PS_SYNCH_CLOUD:
				GameServices.processSynchCloudData();
				break;
			case PS_OLD_GAME_CREDITS_INIT:
				GamePlay.initOldGameCredits();
				break;
			case PS_OLD_GAME_CREDITS:
				GamePlay.processOldGameCredits();
				break;
				
			case PS_GAMEPLAY_START: 
				GamePlay.init();
				break;
		}
	}

	/**
	 * Empty, so after a resize the camera, the batch projection and every screen-based factor keep
	 * the sizes read in create.
	 */
	@Override
	public void resize(int width, int height) {
	}

	/**
	 * Empty, as is resume: nothing is paused, saved or reloaded here when the application loses or
	 * regains focus.
	 */
	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}
}
