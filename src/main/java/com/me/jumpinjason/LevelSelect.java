/*
 * Runs the level-select screen and also saves, loads and merges the player's progress. init loads
 * this screen's textures and sound, lays out every widget into shared static arrays indexed by
 * button id, loads saved stats and switches the program state. After that, process draws the
 * screen each frame and reacts to a tap or the BACK key; both exits dispose the resources through
 * freeLevelSelect before changing state. Progress is kept in static arrays, written to a local
 * text file as quoted comma-separated records and read back through DB_data, and a cloud copy can
 * be parsed into the parallel cloud_* arrays and merged in. The spinning-coin methods animate an
 * awarded sum flying to the coin counter, then add it and save.
 */
package com.me.jumpinjason;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.utils.TimeUtils;

public class LevelSelect {
	static final int MAX_BUTTONS = 50;
	/**
	 * Parallel arrays of widget rectangles, indexed by button id. Ids 0 to 14 are the level tiles
	 * built in init, stored with a top-left origin and y growing downward, and converted when
	 * drawn. The named ids below are already in the batch's centred coordinates.
	 */
	static float button_x1[] = new float[MAX_BUTTONS];
	static float button_y1[] = new float[MAX_BUTTONS];
	static float button_width[] = new float[MAX_BUTTONS];
	static float button_height[] = new float[MAX_BUTTONS];
	/**
	 * Source rectangle, in texture pixels, that a widget is cut from when it is drawn from part of
	 * a shared image.
	 */
	public static int button_img_off_x[] = new int[MAX_BUTTONS];
	public static int button_img_off_y[] = new int[MAX_BUTTONS];
	public static int button_img_width[] = new int[MAX_BUTTONS];
	public static int button_img_height[] = new int[MAX_BUTTONS];
	static final int MAX_LEVELS = 30;
	public static int current_level;
	/**
	 * Copy of the chosen rank badge's geometry, filled by setHighestRankImage and public so other
	 * screens can draw the same badge.
	 */
	public static float highrank_button_width,highrank_button_height;
	public static int highrank_img_off_x,highrank_img_off_y,highrank_img_width,highrank_img_height;
    static Texture level_select_back;
	static Texture level_select_button;
    static Texture equipment;
    static Texture back_button;
    static Texture lock;
    static Texture star;
    static Texture star_area;
    static Texture ranks;
    /**
     * Rank from GameServices.getHighestRank; it picks which RANK_ITEM rectangle is drawn, and only
     * values 0 to 5 have a case.
     */
    static int highest_rank;
    public static Sound slots;
		
	static final int SELECT_LEVEL=0;
	/**
	 * Button ids used as indexes into the arrays above. They must stay below MAX_BUTTONS and must
	 * not fall in 0 to 14, which the level tiles occupy.
	 */
	static final int TITLE_TEXT=20;
	static final int EQUIPMENT_BUTTON=21;
	static final int BACK_BUTTON=23;
	/**
	 * One slot per rank badge; setHighestRankImage gives geometry only to ranks 0 to 5 and to
	 * RANK_ITEM_10.
	 */
	static final int RANK_ITEM_0=27;
	static final int RANK_ITEM_1=28;
	static final int RANK_ITEM_2=29;
	static final int RANK_ITEM_3=30;
	static final int RANK_ITEM_4=31;
	static final int RANK_ITEM_5=32;
	static final int RANK_ITEM_6=33;
	static final int RANK_ITEM_7=34;
	static final int RANK_ITEM_8=35;
	static final int RANK_ITEM_9=36;
	static final int RANK_ITEM_10=37;
	static final int RANK_ITEM_11=38;
	static final int RANK_ITEM_12=39;
	static final int RANK_ITEM_13=40;
	static final int RANK_ITEM_14=41;
	static final int RANK_ITEM_15=42;
	
	static final int AVAILABLE_GEMS=25;	
	static final int AVAILABLE_COINS=24;	
	static final int RANK_LABEL_TEXT=22;

	static int num_level_select_buttons;
	static int star_area_img_off_x, star_area_img_off_y, star_area_img_width, star_area_img_height;
	
	/**
	 * Millisecond timestamps from TimeUtils.millis; last_coin_time is when the most recent coin
	 * was launched.
	 */
	static long achievement_timer, last_coin_time;
	
	public static int coins_deposited;
	public static int max_num_spinning_coins;
	public static int num_spinning_coins;
	/**
	 * Coin positions in the same centred pixel space as the widgets. The arrays can be sized by
	 * MAX_SPINNING_COINS above its declaration because it is a compile-time constant.
	 */
	public static float coin_x[] = new float[LevelSelect.MAX_SPINNING_COINS];
	public static float coin_y[] = new float[LevelSelect.MAX_SPINNING_COINS];
	public static float coin_move_x;
	public static float coin_move_y;
	/**
	 * Moves each coin has made, from 0 to 35; a coin is drawn and moved only while its count is
	 * below 35.
	 */
	public static int coin_cnt_moves[] = new int[LevelSelect.MAX_SPINNING_COINS];
	static final int MAX_SPINNING_COINS=50;
	
	/**
	 * Loads this screen's resources and builds its layout. It must run before process, because
	 * process draws textures that freeLevelSelect disposes, and it also reloads saved progress.
	 */
	public static void init() {
		 ranks = new Texture(Gdx.files.internal("data/ranks.png"));
	     ranks.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		level_select_back = new Texture(Gdx.files.internal("data/level_select_back.png"));
	     level_select_back.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	     level_select_button = new Texture(Gdx.files.internal("data/level_select_button.png"));
	     level_select_button.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	     lock = new Texture(Gdx.files.internal("data/lock.png"));
	     lock.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	     equipment = new Texture(Gdx.files.internal("data/equipment2.png"));
	     equipment.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	     back_button = new Texture(Gdx.files.internal("data/back_button.png"));
	     back_button.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	     slots = Gdx.audio.newSound(Gdx.files.internal("data/slots.wav")); 

		// Number sprites must be ready before process calls Sprites.displayNumber.
		Sprites.initNumbers();
		float xpos, ypos;
		num_level_select_buttons = 0;
		// Builds a 3 by 5 grid, so ids 0 to 14. With scale 1, x runs 110, 280, 450, 620, 790 and y
		// runs 120, 304, 488, in top-left-origin units.
		ypos = 120;
		for (int i=0;i<3;i++) {
			xpos = 110;
			for (int j=0;j<5;j++) {
				button_x1[num_level_select_buttons] = xpos*JumpinJason.screen_scale_x;
				button_y1[num_level_select_buttons] = ypos*JumpinJason.screen_scale_y;
				// Width is divided by screen_aspect_y and height is not. All tiles get the same
				// size, and process reads only tile 0's size.
				button_width[num_level_select_buttons] = 136 * JumpinJason.screen_scale_x / JumpinJason.screen_aspect_y;
				button_height[num_level_select_buttons] = 128 * JumpinJason.screen_scale_y;
				xpos += 170;				
				num_level_select_buttons++;
			}
			ypos += 184;
		}
		int button_id;
		
		button_id = TITLE_TEXT;
		button_width[button_id] = 400 * JumpinJason.screen_scale_x;
		button_height[button_id] = 80 * JumpinJason.screen_scale_y;
		// Setting x1 to minus half the width centres the widget horizontally in the batch's
		// centred coordinates.
		button_x1[button_id] = -button_width[button_id] / 2;
		button_y1[button_id] = 290 * JumpinJason.screen_scale_y;
		button_img_off_x[button_id] = 6;
		button_img_off_y[button_id] = 223;
		button_img_width[button_id] = 311;
		button_img_height[button_id] = 52;

		button_id = RANK_LABEL_TEXT;
		button_width[button_id] = 120 * JumpinJason.screen_scale_x;
		button_height[button_id] = 40 * JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		button_x1[button_id] = -460 * JumpinJason.screen_scale_x;
		button_y1[button_id] = 310 * JumpinJason.screen_scale_y;
		button_img_off_x[button_id] = 133;
		button_img_off_y[button_id] = 135;
		button_img_width[button_id] = 120;
		button_img_height[button_id] = 40;
		
		
		button_id = AVAILABLE_GEMS;
		button_width[button_id] = 35 * JumpinJason.screen_scale_x;
		button_height[button_id] = 35 * JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		button_x1[button_id] = 220 * JumpinJason.screen_scale_x;
		button_y1[button_id] = 310 * JumpinJason.screen_scale_y;
		button_img_off_x[button_id] = 191;
		button_img_off_y[button_id] = 415;
		button_img_width[button_id] = 126;
		button_img_height[button_id] = 94;

		button_id = AVAILABLE_COINS;
		button_width[button_id] = 35 * JumpinJason.screen_scale_x;
		button_height[button_id] = 35 * JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		// No source rectangle is set, because process draws the whole gold coin texture for this
		// widget.
		button_x1[button_id] = 360 * JumpinJason.screen_scale_x;
		button_y1[button_id] = 310 * JumpinJason.screen_scale_y;
		
		button_id = EQUIPMENT_BUTTON;
		button_width[button_id] = 180 * JumpinJason.screen_scale_x;
		button_height[button_id] = 90 * JumpinJason.screen_scale_y;
		button_x1[button_id] = -button_width[button_id] / 2;
		button_y1[button_id] = -350 * JumpinJason.screen_scale_y;
		button_img_off_x[button_id] = 0;
		button_img_off_y[button_id] = 2;
		button_img_width[button_id] = 183;
		button_img_height[button_id] = 93;
				
		button_width[BACK_BUTTON] = 80 * JumpinJason.screen_scale_x;
		button_height[BACK_BUTTON] = 80 * JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y;
		// Places the back button toward the bottom-left corner; the half-size offsets are applied
		// after scaling, so they track the button's own scaled size.
		button_x1[BACK_BUTTON] = -440 * JumpinJason.screen_scale_x-button_width[BACK_BUTTON]/2;
		button_y1[BACK_BUTTON] = -415 * JumpinJason.screen_scale_y+button_height[BACK_BUTTON]/2;
		
		star_area_img_off_x = 399;
		star_area_img_off_y = 263;
		star_area_img_width = 97;
		star_area_img_height = 46;

		// Resets to defaults and then loads the saved file. This must come before the first frame,
		// since process reads enabled and stars.
		checkLevelStats();
		// The flag keeps a return to this screen from restarting music that is already playing.
		if (!JumpinJason.title_music_playing) {
			JumpinJason.title_music.setVolume(0.5f);
			JumpinJason.title_music.setLooping(true);
			JumpinJason.title_music.play();
			JumpinJason.title_music_playing=true;
		}
		
		setHighestRankImage();
		
		JumpinJason.ProgramState = JumpinJason.PS_LEVEL_SELECT;
		achievement_timer = TimeUtils.millis();	
		// Starts the timer that process checks through GamePlay.checkBackButtonTimer before it
		// leaves on BACK.
		GamePlay.setBackButtonTimer();
	}

	/**
	 * Draws one frame of the screen and handles input. While BACK is held, nothing is drawn, and
	 * only the back-timer test runs.
	 */
	public static void process() {
		if (!Gdx.input.isKeyPressed(Keys.BACK)){			
				Gdx.gl.glClearColor(0, 0, 0, 1);
				Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

				JumpinJason.batch.begin();
				float pos_x,pos_y;
				// The batch uses a centred origin, so the background is drawn from the bottom-left
				// corner across the full screen, flipped vertically.
				pos_x = -JumpinJason.screen_width / 2;
				pos_y = -JumpinJason.screen_height / 2;
				JumpinJason.batch.draw(level_select_back, pos_x,pos_y, JumpinJason.screen_width,JumpinJason.screen_height,0,0,level_select_back.getWidth(),level_select_back.getHeight(),false,true);
				
				int button_id;
				float disp_x1,disp_y1;
				button_id = TITLE_TEXT;
				JumpinJason.batch.draw(equipment ,button_x1[button_id],button_y1[button_id],button_width[button_id],button_height[button_id],button_img_off_x[button_id],button_img_off_y[button_id],button_img_width[button_id],button_img_height[button_id],false,false);			
				button_id = RANK_LABEL_TEXT;
				JumpinJason.batch.draw(ranks ,button_x1[button_id],button_y1[button_id],button_width[button_id],button_height[button_id],button_img_off_x[button_id],button_img_off_y[button_id],button_img_width[button_id],button_img_height[button_id],false,false);
				float txt_x;
				float txt_y;
				float txt_width;
				float txt_height;
				button_id = AVAILABLE_GEMS;
				JumpinJason.batch.draw(JumpinJason.sprites2_texture ,button_x1[button_id],button_y1[button_id],button_width[button_id],button_height[button_id],button_img_off_x[button_id],button_img_off_y[button_id],button_img_width[button_id],button_img_height[button_id],false,false);
				// The count sits 10 units to the right of its icon and 3 units above the icon's
				// bottom edge.
				txt_x = button_x1[button_id] + button_width[button_id] + 10;
				txt_y = button_y1[button_id] + 3;
				txt_width = 20;
				txt_height = 25;
				Sprites.displayNumber(GamePlay.gems,txt_x,txt_y, txt_width, txt_height);				
				button_id = AVAILABLE_COINS;
				JumpinJason.batch.draw(JumpinJason.gold_coin_texture , button_x1[button_id], button_y1[button_id], button_width[button_id], button_height[button_id], 0,0,JumpinJason.gold_coin_texture.getWidth(),JumpinJason.gold_coin_texture.getHeight(),false,false);
				txt_x = button_x1[button_id] + button_width[button_id] + 10;
				txt_y = button_y1[button_id] + 3;
				txt_width = 20;
				txt_height = 25;
				Sprites.displayNumber(GamePlay.coins,txt_x,txt_y, txt_width, txt_height);
				button_id = EQUIPMENT_BUTTON;
				JumpinJason.batch.draw(equipment ,button_x1[button_id],button_y1[button_id],button_width[button_id],button_height[button_id],button_img_off_x[button_id],button_img_off_y[button_id],button_img_width[button_id],button_img_height[button_id],false,false);
				button_id = BACK_BUTTON;
				disp_x1 = button_x1[button_id];
				disp_y1 = button_y1[button_id];
				JumpinJason.batch.draw(back_button, disp_x1,disp_y1, button_width[button_id], button_height[button_id]  , 0, 0, back_button.getWidth(), back_button.getHeight(), false, false);

				switch (highest_rank) {
				case 0: button_id=RANK_ITEM_0;break;
				case 1: button_id=RANK_ITEM_1;break;
				case 2: button_id=RANK_ITEM_2;break;
				case 3: button_id=RANK_ITEM_3;break;
				case 4: button_id=RANK_ITEM_4;break;
				case 5: button_id=RANK_ITEM_5;break;
				}
				JumpinJason.batch.draw(ranks ,button_x1[button_id],button_y1[button_id],button_width[button_id],button_height[button_id],button_img_off_x[button_id],button_img_off_y[button_id],button_img_width[button_id],button_img_height[button_id],false,false);
				
				button_id = BACK_BUTTON;
				disp_x1 = button_x1[button_id];
				disp_y1 = button_y1[button_id];
				JumpinJason.batch.draw(back_button, disp_x1,disp_y1, button_width[button_id], button_height[button_id]  , 0, 0, back_button.getWidth(), back_button.getHeight(), false, false);
								
				// Every tile uses tile 0's size, so the loop relies on init giving all tiles the
				// same dimensions.
				float width = button_width[0];
				float height = button_height[0];
				float x1,y1;
				txt_width = 40*JumpinJason.screen_scale_x;
				txt_height = 60*(JumpinJason.screen_scale_y*JumpinJason.screen_aspect_y);
				for (int i=0;i<num_level_select_buttons;i++) {
					// Converts a top-left, y-down tile position to centred, y-up coordinates. With
					// scale 1 on a 1024 by 768 screen, tile 0 gives x1 = 110 - 512 = -402 and y1 =
					// -(120 - 384) - 128 = 136.
					x1 = button_x1[i] - JumpinJason.screen_width / 2;
					y1 = -(button_y1[i] - JumpinJason.screen_height / 2) - height;
					if (enabled[i]) {
						JumpinJason.batch.draw(level_select_button, x1,y1, width, height  , 0, 0, level_select_button.getWidth(), level_select_button.getHeight(), false, false);
						// Centres the level number on the tile by taking the tile's midpoint minus
						// half the text box; i+1 labels the tiles 1 to 15.
						txt_x = button_width[0]/2+x1-txt_width/2;
						txt_y = button_height[0]/2+y1-txt_height/2;
						Sprites.displayNumberNoScale(i+1, txt_x, txt_y, txt_width, txt_height);

						// The star strip sits just below the tile and is inset 12 units on the
						// left and 8 units on the right.
						final float star_area_x1 = x1 + 12 * JumpinJason.screen_scale_x;
						final float star_area_y1 = y1 -45 * JumpinJason.screen_scale_y;
						final float star_area_width = width - 20 * JumpinJason.screen_scale_x;
						final float star_area_height = 40 * JumpinJason.screen_scale_y;
						JumpinJason.batch.draw(JumpinJason.sprites2_texture , star_area_x1,star_area_y1, star_area_width, star_area_height, star_area_img_off_x, star_area_img_off_y, star_area_img_width, star_area_img_height, false, false);
						float star_width = 25 * JumpinJason.screen_scale_x/JumpinJason.screen_aspect_y;
						float star_height = 25 * JumpinJason.screen_scale_y;
						float star_x1 = x1 + 27 * JumpinJason.screen_scale_x/JumpinJason.screen_aspect_y;
						float star_y1 = y1-36 * JumpinJason.screen_scale_y;
						// Draws stars[i] stars left to right, each one 1.3 star widths after the
						// previous one.
						for (int j=0;j<stars[i];j++) {
							JumpinJason.batch.draw(JumpinJason.big_star, star_x1,star_y1, star_width, star_height  , 0, 0, JumpinJason.big_star.getWidth(),JumpinJason.big_star.getHeight(), false, false);						
							star_x1 += star_width*1.3;
						}
					} else {
						// A locked tile shows a lock at half the tile's size, centred and nudged 2
						// units left and 2 up.
						JumpinJason.batch.draw(level_select_button, x1,y1, width, height  , 0, 0, level_select_button.getWidth(), level_select_button.getHeight(), false, false);
						float lock_width,lock_height;
						lock_width = width/2;
						lock_height = height/2;
						JumpinJason.batch.draw(lock, width/2+x1-lock_width/2-2,height/2+y1-lock_height/2+2,lock_width,lock_height,0,0,lock.getWidth(),lock.getHeight(),false,false);
					}
				}
				JumpinJason.batch.end();
				// The tapped index from Input becomes current_level directly. The textures are
				// then freed, so process must not run again until init has reloaded them.
				if (Input.touch_select) {
					current_level = Input.touch_ptr_select_idx;
					JumpinJason.ProgramState = JumpinJason.PS_GAMEPLAY_INIT;
					JumpinJason.scroll_x=0;
					JumpinJason.scroll_y=0;

					freeLevelSelect();
				}
				// Returning here keeps the back-key exit below from running on a frame without
				// BACK held.
				return;
		}
			if (GamePlay.checkBackButtonTimer()) {
				freeLevelSelect();
				JumpinJason.ProgramState = JumpinJason.PS_TITLE_SCREEN_INIT;
			}
	}
	
	/**
	 * Fills in badge geometry for ranks 0 to 5 and slot 10, then copies the badge matching the
	 * player's highest rank into the public highrank_* fields. Every badge shares x = -340, and
	 * taller badges start lower so that their tops line up.
	 */
	public static void setHighestRankImage() {
		int button_id;
		
		button_id = RANK_ITEM_0;
		button_width[button_id] = 45 * JumpinJason.screen_scale_x;
		button_height[button_id] = 60 * JumpinJason.screen_scale_y;
		button_x1[button_id] = -340* JumpinJason.screen_scale_x;
		button_y1[button_id] = 305 * JumpinJason.screen_scale_y;
		button_img_off_x[button_id] = 6;
		button_img_off_y[button_id] = 5;
		button_img_width[button_id] = 84;
		button_img_height[button_id] = 108;

		button_id = RANK_ITEM_1;
		button_width[button_id] = 55 * JumpinJason.screen_scale_x;
		button_height[button_id] = 80 * JumpinJason.screen_scale_y;
		button_x1[button_id] = -340* JumpinJason.screen_scale_x;
		button_y1[button_id] = 295 * JumpinJason.screen_scale_y;
		button_img_off_x[button_id] = 88;
		button_img_off_y[button_id] = 5;
		button_img_width[button_id] = 92;
		button_img_height[button_id] = 124;
		
		button_id = RANK_ITEM_2;
		button_width[button_id] = 55 * JumpinJason.screen_scale_x;
		button_height[button_id] = 80 * JumpinJason.screen_scale_y;
		button_x1[button_id] = -340* JumpinJason.screen_scale_x;
		button_y1[button_id] = 295 * JumpinJason.screen_scale_y;
		button_img_off_x[button_id] = 190;
		button_img_off_y[button_id] = 1;
		button_img_width[button_id] = 99;
		button_img_height[button_id] = 133;
		
		button_id = RANK_ITEM_3;
		button_width[button_id] = 57 * JumpinJason.screen_scale_x;
		button_height[button_id] = 105 * JumpinJason.screen_scale_y;
		button_x1[button_id] = -340* JumpinJason.screen_scale_x;
		button_y1[button_id] = 280 * JumpinJason.screen_scale_y;
		button_img_off_x[button_id] = 293;
		button_img_off_y[button_id] = 0;
		button_img_width[button_id] = 100;
		button_img_height[button_id] = 197;
		
		button_id = RANK_ITEM_4;
		button_width[button_id] = 54 * JumpinJason.screen_scale_x;
		button_height[button_id] = 105 * JumpinJason.screen_scale_y;
		button_x1[button_id] = -340* JumpinJason.screen_scale_x;
		button_y1[button_id] = 280 * JumpinJason.screen_scale_y;
		button_img_off_x[button_id] = 419;
		button_img_off_y[button_id] = 0;
		button_img_width[button_id] = 103;
		button_img_height[button_id] = 199;
		
		button_id = RANK_ITEM_5;
		button_width[button_id] = 45 * JumpinJason.screen_scale_x;
		button_height[button_id] = 80 * JumpinJason.screen_scale_y;
		button_x1[button_id] = -340* JumpinJason.screen_scale_x;
		button_y1[button_id] = 295 * JumpinJason.screen_scale_y;
		button_img_off_x[button_id] = 556;
		button_img_off_y[button_id] = 13;
		button_img_width[button_id] = 78;
		button_img_height[button_id] = 119;
		
		button_id = RANK_ITEM_10;
		button_width[button_id] = 75 * JumpinJason.screen_scale_x;
		button_height[button_id] = 80 * JumpinJason.screen_scale_y;
		button_x1[button_id] = -340* JumpinJason.screen_scale_x;
		button_y1[button_id] = 295 * JumpinJason.screen_scale_y;
		button_img_off_x[button_id] = 131;
		button_img_off_y[button_id] = 224;
		button_img_width[button_id] = 142;
		button_img_height[button_id] = 103;
		
		// If the rank has no case, button_id keeps RANK_ITEM_10 from the last block above, so that
		// badge's geometry is copied.
		highest_rank = GameServices.getHighestRank();
		switch (highest_rank) {
		case 0: button_id=RANK_ITEM_0;break;
		case 1: button_id=RANK_ITEM_1;break;
		case 2: button_id=RANK_ITEM_2;break;
		case 3: button_id=RANK_ITEM_3;break;
		case 4: button_id=RANK_ITEM_4;break;
		case 5: button_id=RANK_ITEM_5;break;
		}
		
		highrank_button_width = button_width[button_id];
		highrank_button_height = button_height[button_id];
		highrank_img_off_x = button_img_off_x[button_id];
		highrank_img_off_y = button_img_off_y[button_id];
		highrank_img_width = button_img_width[button_id];
		highrank_img_height = button_img_height[button_id];
		
	}
	
	/**
	 * Disposes this screen's textures and the slots sound. After this call they cannot be drawn or
	 * played until init loads them again, which includes the sound used by displayRotatingCoins.
	 */
	public static void freeLevelSelect() {
		level_select_back.dispose();
		lock.dispose();
		level_select_button.dispose();
		equipment.dispose();
		back_button.dispose();
		ranks.dispose();
		slots.dispose();
	}
	
	/**
	 * Local progress per level index, from 0 to MAX_LEVELS - 1, kept in the order
	 * saveLevelStatsFile writes it.
	 */
	static boolean enabled[] = new boolean[MAX_LEVELS];
	static boolean complete[] = new boolean[MAX_LEVELS];
	static int hearts[] = new int[MAX_LEVELS];
	static int highscore[] = new int[MAX_LEVELS];
	static int stars[] = new int[MAX_LEVELS];
	static int num_levels_enabled;
	/**
	 * Cloud copies of the same values, filled only by loadCloudLevelStats and read only by
	 * MergeCloudDataWithLocal.
	 */
	public static int cloud_coins;
	public static int cloud_gems;
	public static int cloud_num_owned_equipment;
	public static int cloud_owned_equipment_id[] = new int[Equipment.MAX_WEAPONS_LIST];
	static int cloud_primary_text_id;
	static int cloud_primary_image_id;
	static int cloud_secondary_text_id;
	static int cloud_secondary_image_id;
	
	static boolean cloud_enabled[] = new boolean[MAX_LEVELS];
	static boolean cloud_complete[] = new boolean[MAX_LEVELS];
	static int cloud_hearts[] = new int[MAX_LEVELS];
	static int cloud_highscore[] = new int[MAX_LEVELS];
	static int cloud_stars[] = new int[MAX_LEVELS];
	static int cloud_num_levels_enabled;
	
	/**
	 * Sets progress to a new game: no currency, no stars, only level 0 enabled, and a starting
	 * loadout. Hearts are left as they were.
	 */
	public static void resetLevelStats() {
		GamePlay.gems = 0;
		GamePlay.coins = 0;
		GamePlay.stars = 0;
		for (int i=0;i<MAX_LEVELS;i++) {
			enabled[i] = false;
			complete[i] = false;
			highscore[i] = 0;
			stars[i] = 0;
		}
		enabled[0] = true;
		complete[0] = false;
		stars[0] = 0;
		
		// The starting loadout is a pistol as primary and grenades as secondary, recorded as two
		// owned items.
		Equipment.setupWeaponImages();
		Equipment.num_owned_equipment = 0;
		Equipment.owned_equipment_id[Equipment.num_owned_equipment] = Equipment.PISTOL_TEXT;
		Equipment.num_owned_equipment++;
		Equipment.owned_equipment_id[Equipment.num_owned_equipment] = Equipment.GRENADE_TEXT_3;
		Equipment.num_owned_equipment++;
		Equipment.primary_text_id = Equipment.PISTOL_TEXT;
		Equipment.primary_image_id = Equipment.PISTOL_SMALL_IMAGE;
		Equipment.secondary_text_id = Equipment.GRENADE_TEXT_3;
		Equipment.secondary_image_id = Equipment.GRENADE_SMALL_IMAGE;		
	}
	
	/**
	 * Resetting first means that any value the file does not hold keeps its default rather than a
	 * leftover value.
	 */
	public static void checkLevelStats() {
		resetLevelStats();
		loadLevelStats();
	}

	/**
	 * current_level + 1 must be below MAX_LEVELS, or the write runs past the end of the array.
	 */
	public static void setNextLevelEnabled() {
		enabled[current_level+1] = true;
	}
	
	public static void saveLevelStats() {

		final String filename="level_stats.txt";
		
		saveLevelStatsFile(filename);
	}	
		
	/**
	 * Writes MAX_LEVELS lines of five quoted fields: enabled, complete, hearts, high score and
	 * stars. Then follow a coins-and-gems line, a line with the four loadout ids, a line with the
	 * owned count and one line per owned id. With the starting loadout, that is 30 + 3 + 2 = 35
	 * records.
	 */
	public static void saveLevelStatsFile(final String filename) {

		
		String txt_buff;
		String begin = "\"";
		String end = "\"";
		String id_str[] = new String[10];
		FileHandle file = Gdx.files.local(filename);
		// The old file is deleted so that the appends below, each using writeString with append
		// true, rebuild it from scratch.
		file.delete();
		for (int i=0;i<MAX_LEVELS;i++) {
			begin = "\"";
			end = "\"";
			String enabled_str;
			if (enabled[i])
				enabled_str = begin+"1"+end;
			else
				enabled_str = begin+"0"+end;
			String level_complete_str;
			if (complete[i])
				level_complete_str = begin+"1"+end;
			else
				level_complete_str = begin+"0"+end;
			String heart_str = begin+hearts[i]+end;
			String score_str = begin+highscore[i]+end;
			String stars_str = begin+stars[i]+end;
			// Example of a level line: "1","0","3","1200","2" for an enabled, unfinished level
			// with 3 hearts, a 1200 high score and 2 stars.
			txt_buff = enabled_str + ","+level_complete_str+","+heart_str+","+score_str+","+stars_str+"\n";
			file.writeString(txt_buff, true);
		}
		String coin_str = begin+GamePlay.coins+end;
		String gem_str = begin+GamePlay.gems+end;
		// This line ends with a trailing comma, while the other lines do not.
		txt_buff = coin_str + ","+gem_str+","+"\n";
		file.writeString(txt_buff, true);

		id_str[0] = begin+Equipment.primary_text_id+end;
		id_str[1] = begin+Equipment.primary_image_id+end;
		id_str[2] = begin+Equipment.secondary_text_id+end;
		id_str[3] = begin+Equipment.secondary_image_id+end;
		txt_buff = id_str[0] + ","+id_str[1]+","+id_str[2]+","+id_str[3]+"\n";
		file.writeString(txt_buff, true);

		id_str[0] = begin+Equipment.num_owned_equipment+end;
		txt_buff = id_str[0] + "\n";
		file.writeString(txt_buff, true);
		
		for (int i=0;i<Equipment.num_owned_equipment;i++) {
			id_str[0] = begin+Equipment.owned_equipment_id[i]+end;
			txt_buff = id_str[0] + "\n";
			file.writeString(txt_buff, true);
		}

	}
	
	/**
	 * Parses the local file back into the progress arrays, coins, gems and equipment. Field
	 * numbers start at 1 and follow the write order in saveLevelStatsFile.
	 */
	public static void loadLevelStats() {
		final String filename="level_stats.txt";
			
		boolean file_exists;
		file_exists = Gdx.files.local(filename).exists();
		
		// When the file is missing, it is first written from the in-memory values; called through
		// checkLevelStats, these are the reset defaults, so the read below finds a file.
		if (!file_exists)
			saveLevelStats();

		String text;
		FileHandle file = Gdx.files.local(filename);
		text = file.readString();

        DB_data.setResultText(text);
        DB_data.ParseAllRecords();
        final int total_records = DB_data.getTotalRecords();
        
		num_levels_enabled = 0;
		for (int i=0;i<MAX_LEVELS;i++) {
			String data;

			data = DB_data.GetRecordField(i, 1);
			// Integer.parseInt throws NumberFormatException if a field is not a plain integer.
			final int value = Integer.parseInt(data);
			if (value == 1) {
				enabled[i] = true;
			}
			else {
				enabled[i] = false;
			}
			
			if (Integer.parseInt(DB_data.GetRecordField(i, 2)) == 1)
				complete[i] = true;
			else
				complete[i] = false;
			data = DB_data.GetRecordField(i, 3); 
			hearts[i] = Integer.parseInt(data);
			data = DB_data.GetRecordField(i, 4); 
			highscore[i] = Integer.parseInt(data);
			data = DB_data.GetRecordField(i, 5); 
			stars[i] = Integer.parseInt(data);
			if (enabled[i])
				num_levels_enabled++;
		}
		// Record MAX_LEVELS holds coins and gems, the next holds the loadout, the next holds the
		// owned count, and the owned ids follow one per record. Without these records, the
		// currency and equipment keep their in-memory values.
		if (total_records > MAX_LEVELS) {
			int cur_record = MAX_LEVELS;
            String data = DB_data.GetRecordField(cur_record, 1);
            GamePlay.coins = Integer.parseInt(data);
            GamePlay.gems = Integer.parseInt(DB_data.GetRecordField(cur_record, 2));    
            cur_record++;
            
            Equipment.primary_text_id = Integer.parseInt(DB_data.GetRecordField(cur_record, 1));
            Equipment.primary_image_id = Integer.parseInt(DB_data.GetRecordField(cur_record, 2));
            Equipment.secondary_text_id = Integer.parseInt(DB_data.GetRecordField(cur_record, 3));
            Equipment.secondary_image_id = Integer.parseInt(DB_data.GetRecordField(cur_record, 4));
            cur_record++;
            
            Equipment.num_owned_equipment = Integer.parseInt(DB_data.GetRecordField(cur_record, 1));
            cur_record++;
            
            for (int i=0;i<Equipment.num_owned_equipment;i++) {
                data = DB_data.GetRecordField(cur_record, 1);
                Equipment.owned_equipment_id[i] = Integer.parseInt(data);
                cur_record++;
            }
		}
		
	}

	/**
	 * Parses a cloud save in the local file format into the cloud_* fields only, leaving local
	 * progress untouched.
	 */
	public static void loadCloudLevelStats(String cloud_data) {
		String text;
		text = cloud_data;

        DB_data.setResultText(text);
        DB_data.ParseAllRecords();
        final int total_records = DB_data.getTotalRecords();
        
		// Counts cloud levels with the enabled flag set; the merge compares this with the local
		// count.
		cloud_num_levels_enabled = 0;
		for (int i=0;i<MAX_LEVELS;i++) {
			String data;

			data = DB_data.GetRecordField(i, 1);
			final int value = Integer.parseInt(data);
			if (value == 1) {
				cloud_enabled[i] = true;
			}
			else {
				cloud_enabled[i] = false;
			}
			
			if (Integer.parseInt(DB_data.GetRecordField(i, 2)) == 1)
				cloud_complete[i] = true;
			else
				cloud_complete[i] = false;
			data = DB_data.GetRecordField(i, 3); 
			cloud_hearts[i] = Integer.parseInt(data);
			data = DB_data.GetRecordField(i, 4); 
			cloud_highscore[i] = Integer.parseInt(data);
			data = DB_data.GetRecordField(i, 5); 
			cloud_stars[i] = Integer.parseInt(data);
			if (cloud_enabled[i])
				cloud_num_levels_enabled++;
		}
		// The same trailing record layout as in loadLevelStats, read into the cloud fields.
		if (total_records > MAX_LEVELS) {
			int cur_record = MAX_LEVELS;
            String data = DB_data.GetRecordField(cur_record, 1);
            cloud_coins = Integer.parseInt(data);
            cloud_gems = Integer.parseInt(DB_data.GetRecordField(cur_record, 2));    
            cur_record++;
            
            cloud_primary_text_id = Integer.parseInt(DB_data.GetRecordField(cur_record, 1));
            cloud_primary_image_id = Integer.parseInt(DB_data.GetRecordField(cur_record, 2));
            cloud_secondary_text_id = Integer.parseInt(DB_data.GetRecordField(cur_record, 3));
            cloud_secondary_image_id = Integer.parseInt(DB_data.GetRecordField(cur_record, 4));
            cur_record++;
            
            cloud_num_owned_equipment = Integer.parseInt(DB_data.GetRecordField(cur_record, 1));
            cur_record++;
            
            for (int i=0;i<cloud_num_owned_equipment;i++) {
                data = DB_data.GetRecordField(cur_record, 1);
                cloud_owned_equipment_id[i] = Integer.parseInt(data);
                cur_record++;
            }
		}
		
	}

	
	/**
	 * Returns the raw text of the local save, creating the file from the current values first if
	 * it does not exist yet.
	 */
	public static String loadLevelStatsToString() {
		final String filename="level_stats.txt";
			
		boolean file_exists;
		file_exists = Gdx.files.local(filename).exists();
		
		if (!file_exists)
			saveLevelStats();

		String data;
		FileHandle file = Gdx.files.local(filename);
		data = file.readString();
		
		return data;
	}

	/**
	 * Merges a cloud save into local progress, writes the result and passes the rest on to
	 * GameServices.
	 */
	public static void MergeCloudDataWithLocal(String cloud_local_data) {
		String cloud_level_data = "";
		String cloud_game_service_data = "";
		//get cloud data.. local data will be merged with it. cloud data is kept if its higher
    	boolean load_cloud_game_service_data = false;
    	// Splits at the first '~'. Text before it is level data and text after it is game-service
    	// data, including any later '~'. With no '~', everything is level data and the
    	// game-service part stays empty.
    	for (int i=0;i<cloud_local_data.length();i++) {
    		if (load_cloud_game_service_data) {
    			cloud_game_service_data += cloud_local_data.charAt(i);
    		} else {
    			if (cloud_local_data.charAt(i) == '~')
    				load_cloud_game_service_data = true;
    			else
    				cloud_level_data += cloud_local_data.charAt(i);
    		}
    	}
		// Local values are reloaded from the file, so the merge compares saved local progress with
		// the cloud copy.
		loadLevelStats();
		loadCloudLevelStats(cloud_level_data);
		if (cloud_num_levels_enabled > num_levels_enabled)
			num_levels_enabled = cloud_num_levels_enabled;
		// Only indices below the larger of the two enabled counts are merged. Flags can only be
		// turned on here, and hearts, high score and stars keep the larger value, so a merge never
		// lowers local progress.
		for (int i=0;i<num_levels_enabled;i++) {
			if (cloud_enabled[i])
				enabled[i] = cloud_enabled[i];
			if (cloud_complete[i])
				complete[i] = cloud_complete[i];
			if (cloud_hearts[i] > hearts[i])
				hearts[i] = cloud_hearts[i];
			if (cloud_highscore[i] > highscore[i])
				highscore[i] = cloud_highscore[i];
			if (cloud_stars[i] > stars[i])
				stars[i] = cloud_stars[i];
		}
		// If the cloud owns more items, its whole loadout, coins and gems replace the local ones,
		// even lower amounts: with local 500 coins and 2 items against cloud 300 coins and 4
		// items, coins become 300. Otherwise coins and gems each keep the larger value.
		if (cloud_num_owned_equipment > Equipment.num_owned_equipment) {
			Equipment.num_owned_equipment = cloud_num_owned_equipment;
			for (int i=0;i<Equipment.num_owned_equipment;i++) {
				Equipment.owned_equipment_id[i] = cloud_owned_equipment_id[i];
			}
			Equipment.primary_text_id = cloud_primary_text_id;
			Equipment.primary_image_id = cloud_primary_image_id;
			Equipment.secondary_text_id = cloud_secondary_text_id;
			Equipment.secondary_image_id = cloud_secondary_image_id;
			GamePlay.coins = cloud_coins;
			GamePlay.gems = cloud_gems;
		} else {
			if (cloud_coins > GamePlay.coins)
				GamePlay.coins = cloud_coins;
			if (cloud_gems > GamePlay.gems)
				GamePlay.gems = cloud_gems;
		}
		// Saving before the game-service merge means the local file already holds the merged
		// progress.
		saveLevelStats();
		GameServices.MergeCloudGameServicesWithLocal(cloud_game_service_data);
	} 
	
	/**
	 * Sets up the coin-award animation: coin 0 starts at (-600, -200), and the rest are launched
	 * later by displayRotatingCoins. Every coin takes 35 equal steps to reach a point just inside
	 * the coin counter.
	 */
	public static void initRotatingCoins() {
		Sprites.InitSpinningSprite();
		GameServices.show_coins_adding_animation = true;
		last_coin_time = TimeUtils.millis();
		float target_x,target_y;
		target_x = button_x1[AVAILABLE_COINS]+15;
		target_y = button_y1[AVAILABLE_COINS]+10;
		coin_x[0] = -600;
		coin_y[0] = -200;
		{
			// All coins share one step vector. With scale 1, target_x is 360 + 15 = 375, so each
			// step moves (375 + 600) / 35, about 27.9 units.
			coin_move_x = (target_x - coin_x[0]) / 35;
			coin_move_y = (target_y - coin_y[0]) / 35;
		}
		coin_cnt_moves[0] = 0;
		num_spinning_coins = 1;
		int each_coin = 50;
		// One coin is shown per 50 of the award, capped at MAX_SPINNING_COINS - 1. An award of
		// 1000 gives 20 coins, while 5000 would give 100 and is cut to 49.
		max_num_spinning_coins = GameServices.achievement_gold_award[JumpinJason.achievement_level]/each_coin;
		if (max_num_spinning_coins > (MAX_SPINNING_COINS-1))
			max_num_spinning_coins = MAX_SPINNING_COINS-1;
		coins_deposited = 0;
	}
	
	/**
	 * Draws and advances every coin still in flight for one frame using the fixed-function GL10
	 * pipeline with a textured mesh. Identity matrices mean that positions are given in normalized
	 * device coordinates.
	 */
	public static void displayRotatingCoins() {
		final long current_time = TimeUtils.millis();
		  Gdx.gl10.glMatrixMode(GL10.GL_PROJECTION);
		  Gdx.gl10.glLoadIdentity();
		  
		  Gdx.gl10.glMatrixMode(GL10.GL_MODELVIEW);
		  Gdx.gl10.glLoadIdentity();
		  Gdx.graphics.getGL10().glEnable(GL10.GL_TEXTURE_2D);
				       
			JumpinJason.gold_coin_texture.bind();
		
		  Gdx.gl10.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		  Gdx.gl10.glEnable(GL10.GL_BLEND);

			// The spin advances 9 degrees per call, so cur_rotation steps through frame indexes 0
			// to 39 of the coin outline tables.
			Sprites.spinning_sprite_rotation += 9;
			if (Sprites.spinning_sprite_rotation >=360) {
				Sprites.spinning_sprite_rotation = 0;
			}
			final float cur_rotation = Sprites.spinning_sprite_rotation  / 9;

			// A new coin is launched at most once every 150 ms until max_num_spinning_coins are
			// in flight. Coin 0 is launched by initRotatingCoins.
			if (current_time - last_coin_time > 150) {
				last_coin_time = current_time;
				if (num_spinning_coins < max_num_spinning_coins) {
					coin_x[num_spinning_coins] = -600;
					coin_y[num_spinning_coins] = -200;
					coin_cnt_moves[num_spinning_coins] = 0;
					num_spinning_coins++;
				}
			}
			for (int i=0;i<num_spinning_coins;i++) {
				if (coin_cnt_moves[i] < 35) {
					// On a coin's last step, its share of the award is added: award /
					// max_num_spinning_coins in integer division. For 1000 over 20 coins, that is
					// 50 each, and for 5000 over 49, it is 102 each, or 4998 in total.
					if (coin_cnt_moves[i] == 34) {
						coins_deposited++;
						GamePlay.coins += GameServices.achievement_gold_award[JumpinJason.achievement_level] / max_num_spinning_coins; 
						slots.play(1);
						// After the last coin lands, the animation flag is cleared, the new total
						// is saved and the title music is resumed if it is not playing.
						if (coins_deposited == max_num_spinning_coins) {
							GameServices.show_coins_adding_animation = false;
							saveLevelStats();
							if (!JumpinJason.title_music_playing) {
								JumpinJason.title_music.setVolume(0.5f);
								JumpinJason.title_music.setLooping(true);
								JumpinJason.title_music.play();
								JumpinJason.title_music_playing=true;
							}
						}
					}
					coin_cnt_moves[i]++;
					coin_x[i] += coin_move_x;
					coin_y[i] += coin_move_y;
					// The coin shrinks as it travels: scale is 10 * 34 / 35, about 9.7, after the
					// first step, falls toward 0 and is held at 1 from the fourth-to-last step
					// onward.
					float scale =  10.0f*((35.0f-coin_cnt_moves[i])/35.0f);
					if (scale < 1.0f)
						scale = 1.0f;
					// Divides by half the screen size to map centred pixel positions into the -1
					// to 1 range of the identity projection.
					final float tmp_x = (coin_x[i]/(JumpinJason.screen_width/2));
					final float tmp_y = coin_y[i]/(JumpinJason.screen_height/2);
					for (int j=0;j<4;j++) {
						// Only the first three of each vertex's six floats, its position, are
						// rewritten. The table's z value goes to screen y and its y value goes to
						// depth.
						Sprites.display_vertices[j*6+0] = -Sprites.coin_d_new_x[(int) cur_rotation][j]*scale+tmp_x;
						Sprites.display_vertices[j*6+1] = Sprites.coin_d_new_z[(int) cur_rotation][j]*scale+tmp_y;
						Sprites.display_vertices[j*6+2] = -Sprites.coin_d_new_y[(int) cur_rotation][j];
					}
					Sprites.mesh.setVertices(Sprites.display_vertices);
					Sprites.mesh.render(GL10.GL_TRIANGLE_STRIP, 0, 4); 
				}
			}

	}
	
}
