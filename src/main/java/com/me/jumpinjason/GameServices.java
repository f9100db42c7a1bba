/*
 * Runs three screens and the game's online progress records from static state: a level grid shown
 * before total high scores, a rank-award popup, and a cloud sync screen. Each screen has an init
 * that loads textures and lays out slots in the shared button arrays, a per-frame process method
 * that draws and reads the back key, and a free method that disposes its textures. Achievement
 * progress and posted leaderboard scores live in static arrays. These arrays are saved to and
 * loaded from a local text file and merged with cloud data. The sync screen runs a polled step
 * machine that reconciles a random user ID, merges and uploads save data, then checks achievements
 * and leaderboards. Each init ends by setting JumpinJason.ProgramState, and the process methods
 * set it again when they leave.
 */
package com.me.jumpinjason;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.TimeUtils;

import java.util.Random;

// This class manages Achievements and Leaderboards

public class GameServices
{
	/**
	 * MAX_BUTTONS bounds every slot index in the layout arrays; the highest named slot is 22, and
	 * the level grid fills slots 0 through 14.
	 */
	static final int MAX_BUTTONS = 30;
	/**
	 * MAX_LEVELS sets how many LevelSelect.highscore entries are summed for totals, so that array
	 * must hold at least this many entries.
	 */
	static final int MAX_LEVELS = 30;
	public static int current_level;

	// Level Select Screen
	static int num_level_select_buttons;
	
	// textures
    static Texture level_select_back;
    static Texture level_select_button;
    /**
     * labels_buttons is a sheet; the TITLE_TEXT slot's source rectangle picks the title out of it.
     */
    static Texture labels_buttons;
    static Texture lock;
    static Texture back_button;
    static Texture total_high_scores_button;

    // star area on source bitmap
    static int star_area_img_off_x;
    static int star_area_img_off_y;
    static int star_area_img_width;
    static int star_area_img_height;
	
	// button array and their attributes
	public static float[] button_x1 = new float[GameServices.MAX_BUTTONS];  // x position
	/**
	 * These layout slots are shared by every screen in this class. Positions and sizes are in
	 * drawing units after multiplying by the JumpinJason screen scales, and the img fields give a
	 * source rectangle in texture pixels. Whichever init ran last owns a slot, so TITLE_TEXT holds
	 * the rank-title layout after initAchievements and the leaderboard title after
	 * initLeaderboardSelect.
	 */
	public static float[] button_y1 = new float[GameServices.MAX_BUTTONS];  // y position
	public static float[] button_width = new float[GameServices.MAX_BUTTONS];
	public static float[] button_height = new float[GameServices.MAX_BUTTONS];
	public static int[] button_img_off_x = new int[GameServices.MAX_BUTTONS];  // starting offset in pixels on source bitmap
	public static int[] button_img_off_y = new int[GameServices.MAX_BUTTONS];
	public static int[] button_img_width = new int[GameServices.MAX_BUTTONS];  // size of source bitmap
	public static int[] button_img_height = new int[GameServices.MAX_BUTTONS];
	
	/**
	 * Loads six textures and the number sprites and lays out a 3-by-5 grid of level buttons plus
	 * the title, total-scores and back buttons. It then refreshes level stats, enters
	 * PS_LEADERBOARD_SELECT and restarts the back-button timer that processLeaderboardSelect
	 * checks.
	 */
	public static void initLeaderboardSelect()
	{
		// preload images
		GameServices.level_select_back = new Texture(Gdx.files.internal("data/level_select_back.png"));
		// Linear filtering smooths each texture when it is scaled to the screen size.
		GameServices.level_select_back.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		GameServices.level_select_button = new Texture(Gdx.files.internal("data/level_select_button.png"));
		GameServices.level_select_button.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		GameServices.lock = new Texture(Gdx.files.internal("data/lock.png"));
		GameServices.lock.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		GameServices.labels_buttons = new Texture(Gdx.files.internal("data/labels_buttons.png"));
		GameServices.labels_buttons.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		GameServices.back_button = new Texture(Gdx.files.internal("data/back_button.png"));
		GameServices.back_button.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		GameServices.total_high_scores_button = new Texture(Gdx.files.internal("data/total_high_scores_button.png"));
		GameServices.total_high_scores_button.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		// The number sprites are needed by processLeaderboardSelect to draw level numbers on the
		// grid.
		Sprites.initNumbers();
		
		// calculate button extents
		num_level_select_buttons = 0;
		// Grid positions use a top-left, y-down layout: rows start at y 210 and step 154, and
		// columns start at x 120 and step 170. This gives 15 buttons in slots 0..14, row by row.
		// With unit scales, slot 6 (second row, second column) sits at (290, 364).
		float ypos = 210;
		for(int i=0;i < 3;i++)
		{
			float xpos = 120;
			for(int j=0;j < 5;j++)
			{
				GameServices.button_x1[GameServices.num_level_select_buttons] = JumpinJason.screen_scale_x * xpos;
				GameServices.button_y1[GameServices.num_level_select_buttons] = JumpinJason.screen_scale_y * ypos;
				// Width is divided by screen_aspect_y while height is not; with screen_scale_x 1
				// and screen_aspect_y 1.25 the width is 136 / 1.25 = 108.8.
				GameServices.button_width[GameServices.num_level_select_buttons] = 136 * JumpinJason.screen_scale_x / JumpinJason.screen_aspect_y;
				GameServices.button_height[GameServices.num_level_select_buttons] = 128 * JumpinJason.screen_scale_y;
				xpos += 170;
				// num_level_select_buttons is both the slot index and the count, ending at 15.
				GameServices.num_level_select_buttons++;
			}
			ypos += 154;
		}
		
		// Unlike the grid slots, these slots are in center-origin coordinates; an x1 of -width/2
		// centers the title, so with unit scale the 500-wide title spans -250..250.
		int button_id = GameServices.TITLE_TEXT;
		GameServices.button_width[button_id] = 500 * JumpinJason.screen_scale_x;
		GameServices.button_height[button_id] = 100 * JumpinJason.screen_scale_y;
		GameServices.button_x1[button_id] = -GameServices.button_width[button_id] / 2;
		GameServices.button_y1[button_id] = 280 * JumpinJason.screen_scale_y;
		// Source rectangle of the title text inside labels_buttons.
		GameServices.button_img_off_x[button_id] = 2;
		GameServices.button_img_off_y[button_id] = 2;
		GameServices.button_img_width[button_id] = 419;
		GameServices.button_img_height[button_id] = 65;
		
		// No source rectangle is set here because processLeaderboardSelect draws this button's
		// whole texture.
		button_id = GameServices.TOTAL_HIGH_SCORES_BUTTON;
		GameServices.button_width[button_id] = 180 * JumpinJason.screen_scale_x;
		GameServices.button_height[button_id] = 90 * JumpinJason.screen_scale_y;
		GameServices.button_x1[button_id] = -GameServices.button_width[button_id] / 2;
		GameServices.button_y1[button_id] = 180 * JumpinJason.screen_scale_y;
		
		GameServices.button_width[GameServices.LEADERBOARD_BACK_BUTTON] = 80 * JumpinJason.screen_scale_x;
		GameServices.button_height[GameServices.LEADERBOARD_BACK_BUTTON] = 80 * JumpinJason.screen_scale_y * JumpinJason.screen_aspect_y;
		// The back button is centered on x = -440, and its stored y sits half a height above -415.
		// With unit scales and aspect 1 it is 80 by 80 with x1 = -480 and y1 = -375.
		GameServices.button_x1[GameServices.LEADERBOARD_BACK_BUTTON] = -440 * JumpinJason.screen_scale_x - GameServices.button_width[GameServices.LEADERBOARD_BACK_BUTTON] / 2;
		GameServices.button_y1[GameServices.LEADERBOARD_BACK_BUTTON] = -415 * JumpinJason.screen_scale_y + GameServices.button_height[GameServices.LEADERBOARD_BACK_BUTTON] / 2; 
		
		GameServices.star_area_img_off_x = 399;
		GameServices.star_area_img_off_y = 263;
		GameServices.star_area_img_width = 97;
		GameServices.star_area_img_height = 46;
		
		// Called here so it has run before processLeaderboardSelect reads LevelSelect.enabled for
		// each grid button.
		LevelSelect.checkLevelStats();
		
		JumpinJason.ProgramState = JumpinJason.PS_LEADERBOARD_SELECT;
		GamePlay.setBackButtonTimer();
	}
	
	/**
	 * Called once per frame. A back press that passes the timer disposes this screen's textures
	 * and goes to title init; otherwise the whole screen is redrawn. The back branch draws
	 * nothing, so that frame is not cleared.
	 */
	public static void processLeaderboardSelect()
	{
         if(Gdx.input.isKeyPressed(Input.Keys.BACK))
         {
    		 // If GamePlay.checkBackButtonTimer refuses, this frame neither leaves nor draws.
    		 if(GamePlay.checkBackButtonTimer())
    		 {
    			 // Textures are freed before the state changes, so nothing may draw with them
    			 // afterward.
    			 freeLeaderboardSelect();
    			 JumpinJason.ProgramState = JumpinJason.PS_TITLE_SCREEN_INIT;
    		 }
         }
         else
         {
		    // clear screen with black
		    Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1);
		    Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		    JumpinJason.batch.begin();
			
		    // display background bitmap
	        float pos_x = -JumpinJason.screen_width / 2;
	        float pos_y = -JumpinJason.screen_height / 2;	    
		    // The background is stretched over the whole screen from the center origin; flipY true
		    // flips it vertically.
		    JumpinJason.batch.draw(GameServices.level_select_back,pos_x,pos_y,JumpinJason.screen_width,JumpinJason.screen_height,0,0,GameServices.level_select_back.getWidth(),GameServices.level_select_back.getHeight(),false,true);
			
		    // display Total High Scores text
	        JumpinJason.batch.draw(GameServices.labels_buttons,GameServices.button_x1[GameServices.TITLE_TEXT],GameServices.button_y1[GameServices.TITLE_TEXT],GameServices.button_width[GameServices.TITLE_TEXT],GameServices.button_height[GameServices.TITLE_TEXT],GameServices.button_img_off_x[GameServices.TITLE_TEXT],GameServices.button_img_off_y[GameServices.TITLE_TEXT],GameServices.button_img_width[GameServices.TITLE_TEXT],GameServices.button_img_height[GameServices.TITLE_TEXT], false, false);
	
	        // display Total High Scores button
	        int button_id = GameServices.TOTAL_HIGH_SCORES_BUTTON;
	        float disp_x1 = GameServices.button_x1[button_id];
	        float disp_y1 = GameServices.button_y1[button_id];
			JumpinJason.batch.draw(GameServices.total_high_scores_button,disp_x1,disp_y1,GameServices.button_width[button_id],GameServices.button_height[button_id],0,0,GameServices.total_high_scores_button.getWidth(),GameServices.total_high_scores_button.getHeight(), false, false);

	        // display back button
		    button_id = GameServices.LEADERBOARD_BACK_BUTTON;
		    disp_x1 = GameServices.button_x1[button_id];
		    disp_y1 = GameServices.button_y1[button_id];
			JumpinJason.batch.draw(GameServices.back_button,disp_x1,disp_y1,GameServices.button_width[button_id],GameServices.button_height[button_id],0,0,GameServices.back_button.getWidth(),GameServices.back_button.getHeight(), false, false);
		
		    // All grid buttons use slot 0's size, which initLeaderboardSelect set the same for
		    // every grid slot.
		    float width = GameServices.button_width[0];
		    float height = GameServices.button_height[0];
		    
	        for(int i=0;i < num_level_select_buttons;i++)
	        {
	        	// Converts the top-left grid layout to the center-origin, y-up space of the batch.
	        	// x shifts left by half the screen, and y is mirrored about the center, then
	        	// lowered by one height so y1 is the bottom edge. With unit scale on an 800 by 480
	        	// screen, slot 0 gives x1 = 120 - 400 = -280 and y1 = -(210 - 240) - 128 = -98.
	        	float x1 = GameServices.button_x1[i] - JumpinJason.screen_width / 2;
	        	float y1 = -(GameServices.button_y1[i] - JumpinJason.screen_height / 2) - height;
			    
	        		// Enabled buttons show the 1-based level number; disabled ones show the same
	        		// button with a half-size lock in the middle.
	        		if(LevelSelect.enabled[i])
	        		{
	        			JumpinJason.batch.draw(GameServices.level_select_button,x1,y1,width,height,0,0,GameServices.level_select_button.getWidth(),GameServices.level_select_button.getHeight(), false, false);
	        			
	        			// display level number
		        		float txt_width = 40;
		        		float txt_height = 60;
		        		// The 40 by 60 digit box is centered on the button, and its size is not
		        		// multiplied by the screen scales.
		        		float txt_x = x1 + GameServices.button_width[0] / 2 - txt_width / 2;
		        		float txt_y = y1 + GameServices.button_height[0] / 2 - txt_height / 2;
		        		Sprites.displayNumberNoScale(i + 1,txt_x,txt_y,txt_width,txt_height);
	        		}
	        		else
	        		{
	        			JumpinJason.batch.draw(GameServices.level_select_button,x1,y1,width,height,0,0,GameServices.level_select_button.getWidth(),GameServices.level_select_button.getHeight(), false, false);
	        			
	        			// The lock is half the button's size, so centering puts its corner at x1 +
	        			// width/4 and y1 + height/4.
	        			float lock_width = width / 2;
	        			float lock_height = height / 2;
		        		JumpinJason.batch.draw(GameServices.lock,x1 + width / 2 - lock_width / 2,y1 + height / 2 - lock_height / 2,lock_width,lock_height,0,0,GameServices.lock.getWidth(),GameServices.lock.getHeight(), false, false);	        				
	        		}
	        }
	        
			JumpinJason.batch.end();
         }
	}
	
	/**
	 * Disposes each of the six textures loaded by initLeaderboardSelect; the number sprites set up
	 * by Sprites.initNumbers are not touched here.
	 */
	public static void freeLeaderboardSelect()
	{
		GameServices.level_select_back.dispose();
		GameServices.lock.dispose();
		GameServices.level_select_button.dispose();
		GameServices.labels_buttons.dispose();
		GameServices.total_high_scores_button.dispose();
		GameServices.back_button.dispose();
	}
	
	
	/*******************************************************/
	/************* Achievement Management *****************/
	/*****************************************************/
    
    // achievement ID
    static final int MAX_ACHIEVEMENTS = 30;
    /**
     * All achievement arrays are indexed by achievement id, which is also the level index passed
     * to updateAchievement and looped over in checkAllAchievementsAndLeaderboards.
     * total_to_unlock_achievement is a score threshold, achievement_gold_award is coins, and
     * highscore_steps_posted counts progress in units of score / 10. new_unlock marks unlocks
     * found by the latest check.
     */
    public static int[] total_to_unlock_achievement = new int[GameServices.MAX_ACHIEVEMENTS];
    public static int[] achievement_gold_award = new int[GameServices.MAX_ACHIEVEMENTS];
    public static int[] highscore_steps_posted = new int[GameServices.MAX_ACHIEVEMENTS];
    public static boolean[] achievement_unlocked = new boolean[GameServices.MAX_ACHIEVEMENTS];
    public static boolean[] new_unlock = new boolean[GameServices.MAX_ACHIEVEMENTS];
    /**
     * Rank ids 0..4; the service sees each as id + 1 in submitAchievement and validateAchievement.
     */
    static final int ACHIEVE_CORPORAL = 0;
    static final int ACHIEVE_SERGEANT = 1;
    static final int ACHIEVE_MASTER_SERGEANT = 2;
    static final int ACHIEVE_SERGEANT_MAJOR = 3;
    static final int ACHIEVE_2ND_LIEUTENANT = 4;
    // add any additional achievement "ranks" here.  Use single defines for each item, incrementing by 1 from above
	
	public static void resetAchievements()
	{
		for(int i=0;i < GameServices.MAX_ACHIEVEMENTS;i++)
		{
			GameServices.achievement_unlocked[i] = false;
			GameServices.highscore_steps_posted[i] = 0;
		}
		
		// most easy
		GameServices.total_to_unlock_achievement[ACHIEVE_CORPORAL] = 3000;
		GameServices.achievement_gold_award[ACHIEVE_CORPORAL] = 300;
		
		GameServices.total_to_unlock_achievement[ACHIEVE_SERGEANT] = 5300;
		GameServices.achievement_gold_award[ACHIEVE_SERGEANT] = 500;

		GameServices.total_to_unlock_achievement[ACHIEVE_MASTER_SERGEANT] = 7500;
		GameServices.achievement_gold_award[ACHIEVE_MASTER_SERGEANT] = 700;
		
		GameServices.total_to_unlock_achievement[ACHIEVE_SERGEANT_MAJOR] = 9000;
		GameServices.achievement_gold_award[ACHIEVE_SERGEANT_MAJOR] = 1000;
		
		GameServices.total_to_unlock_achievement[ACHIEVE_2ND_LIEUTENANT] = 8400;
		GameServices.achievement_gold_award[ACHIEVE_2ND_LIEUTENANT] = 1200;
	}
	
	/**
	 * Returns true only for a still-locked achievement whose threshold is met, and changes no
	 * state. For example, level 0 with score 3100 is true until achievement_unlocked[0] is set,
	 * then false. level must be 0..29.
	 */
	public static boolean checkLocalAchievements(int level,int score)
	{
		if(achievement_unlocked[level] == true)
		{
			return false;
		}
		
		if(score >= total_to_unlock_achievement[level])
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Returns one more than the highest unlocked id, or 0 when none is unlocked; gaps are ignored,
	 * so unlocked ids 0 and 2 give 3.
	 */
	public static int getHighestRank()
	{
		int max_achievement = 0;
		
		for(int i=0;i < GameServices.MAX_ACHIEVEMENTS;i++)
		{
			if(GameServices.achievement_unlocked[i])
			{
				max_achievement = i+1;
			}
		}
		
		return max_achievement;
	}
	
	/**
	 * Unlocks the achievement when the score reaches its threshold and reports the full step
	 * count. Otherwise it reports only the growth of score / 10 over what was recorded. It then
	 * always saves the file; an already unlocked achievement goes straight to the save.
	 */
	public static void updateAchievement(int level,int score)
	{
		// check and update achievements
		if(GameServices.achievement_unlocked[level] == false)
		{
			// check to see if can unlock achievement
			if(score >= total_to_unlock_achievement[level])
			{
				GameServices.achievement_unlocked[level] = true;
			}
				
			// quick check if achievement has been unlocked, if so, can post to gpgs
			if(GameServices.achievement_unlocked[level] == true)
			{
				// post to gpgs if script ready
				int tmp_steps = total_to_unlock_achievement[level] / 10;
				// Recorded before the sign-in check, so the local count advances even when nothing
				// is sent.
				GameServices.highscore_steps_posted[level] = tmp_steps;
				if(GameServices.ready() == true)
				{
					JumpinJason.ExternalGPGSHandler.submitAchievement(level + 1,tmp_steps);
				}
			}
			else
			{
				// have not unlocked achievement yet, so check to see if can post steps to gpgs
				int tmp_steps = score / 10;
					
				if(tmp_steps > GameServices.highscore_steps_posted[level])
				{
					tmp_steps -= GameServices.highscore_steps_posted[level];
					GameServices.highscore_steps_posted[level] += tmp_steps;
					if(GameServices.ready() == true)
					{
						// post to gpgs if script ready
						JumpinJason.ExternalGPGSHandler.submitAchievement(level + 1,tmp_steps);
					}
				}
			}
		}
		
		// save info
		GameServices.saveGameServices();
	}
	
	/**
	 * Returns true only when the handler exists and reports signed in. updateAchievement checks it
	 * before each submit; the sync step machine calls the handler without it.
	 */
	public static boolean ready()
	{
		if(JumpinJason.ExternalGPGSHandler != null)
		{
			if(JumpinJason.ExternalGPGSHandler.isSignedIn())
			{
				return true;
			}
		}
		
		return false;
	}
	
	/****************************************************/
	/*********** Leaderboard Management *****************/
	/**************************************************/
    
	// leaderboard ID
    static final int MAX_LEADERBOARDS = 17;
    /**
     * Best score recorded per level index, saved after the achievement lines in game_services.txt
     * and raised, never lowered, by the merge.
     */
    public static int[] highscore_posted = new int[GameServices.MAX_LEADERBOARDS];
    /**
     * The total leaderboard id is passed as-is to submitLevelScoreGPGS, while per-level
     * leaderboards use level index + 1.
     */
    static final int LEADERBOARD_TOTAL_HIGH_SCORE_ID = 16;
    
    // Level Select (main screen)
    static final int SELECT_LEVEL = 0;
    /**
     * Slot ids into the shared layout arrays. initSynchCloudData uses 1. initAchievements uses 4,
     * 5, 6, 7, 8 to 12, 17 and 21. initLeaderboardSelect uses 0 to 14 plus 20 to 22.
     */
    static final int SYNCH_CLOUD_BACKGROUND = 1;
    static final int ACHIEVEMENTS_BACKGROUND = 4;
    static final int ACHIEVEMENTS_BACKBUTTON = 5;
    static final int ACHIEVEMENT_AWARD = 6;
    static final int ACHIEVEMENTS_LABEL = 7;
    static final int ACHIEVEMENT_ITEM_1 = 8;
    static final int ACHIEVEMENT_ITEM_2 = 9;
    static final int ACHIEVEMENT_ITEM_3 = 10;
    static final int ACHIEVEMENT_ITEM_4 = 11;
    static final int ACHIEVEMENT_ITEM_5 = 12;
    static final int ACHIEVEMENT_ITEM_6 = 13;
    static final int ACHIEVEMENT_ITEM_7 = 14;
    static final int ACHIEVEMENT_ITEM_8 = 15;
    static final int ACHIEVEMENT_ITEM_9 = 16;
    static final int ACHIEVEMENT_ITEM_10 = 17;
    static final int ACHIEVEMENT_ITEM_11 = 18;
    static final int ACHIEVEMENT_ITEM_12 = 19;
    static final int ACHIEVEMENT_ITEM_13 = 20;
    static final int ACHIEVEMENT_ITEM_14 = 21;
    static final int ACHIEVEMENT_ITEM_15 = 22;    
    static final int LEADERBOARD_BACK_BUTTON = 20;
    static final int TITLE_TEXT = 21;
    static final int TOTAL_HIGH_SCORES_BUTTON = 22;
    // add any more additional buttons here.  Use defines for each item (leaderboard #, etc).
	
	public static void checkAllAchievementsAndLeaderboards()
	{
		// The credit counters restart at zero on each call, while show_old_game_credits is only
		// ever set, not cleared, here.
		GamePlay.oldGameCreditAchievements = 0;
		GamePlay.oldGameCreditAwardGold = 0;

		// let's go through the highscores and check achievements, leaderboard to see what's gotten already
		int total_score = 0;
		
		for(int i=0;i < GameServices.MAX_LEVELS;i++)
		{
			total_score += LevelSelect.highscore[i];
		}
		
		// clear new unlocked indicators
		for(int i=0;i < GameServices.MAX_ACHIEVEMENTS;i++)
		{
			GameServices.new_unlock[i] = false;
		}

		// Only enabled levels are checked, and a level with a zero best is skipped entirely.
		for(int i=0;i < LevelSelect.num_levels_enabled;i++)
		{
			if(LevelSelect.highscore[i] > 0)
			{
				// check and update achievements
				if(LevelSelect.highscore[i] >= GameServices.total_to_unlock_achievement[i])
				{
					// Recorded steps become the full threshold / 10 whether or not the flag was
					// already set.
					int tmp_steps = total_to_unlock_achievement[i] / 10;
					GameServices.highscore_steps_posted[i] = tmp_steps;
					
					// Calculate old game gold credits
					if(GameServices.achievement_unlocked[i] == false)
					{
						GameServices.show_old_game_credits = true;
						GamePlay.coins += GameServices.achievement_gold_award[i];
						GamePlay.oldGameCreditAwardGold += GameServices.achievement_gold_award[i];
						GamePlay.oldGameCreditAchievements += 1;
						GameServices.new_unlock[i] = true;
					}
					GameServices.achievement_unlocked[i] = true;
				}
				else
				{
					// have not unlocked achievement yet, so update steps
					int tmp_steps = LevelSelect.highscore[i] / 10;
					// Steps only grow: a best of 2000 gives 200 and replaces a smaller record,
					// while a smaller value leaves the record as it is.
					if(tmp_steps > GameServices.highscore_steps_posted[i])
					{
						tmp_steps -= GameServices.highscore_steps_posted[i];
						GameServices.highscore_steps_posted[i] += tmp_steps;
					}
				}
				
				// highscore_posted takes the level best whenever the best is at least the recorded
				// value, so it never drops here.
				if(LevelSelect.highscore[i] >= GameServices.highscore_posted[i])
				{
					GameServices.highscore_posted[i] = LevelSelect.highscore[i];
				}
			}
		}
		
		// give old game credits, capped at 5000 gold when no user ID file exists yet. Save result
		if(GameServices.show_old_game_credits)
		{
			// Coins are capped at 5000 only when credits were given and UserID.txt is absent; for
			// example 5600 coins with no file become 5000. When the file exists, loadUserID also
			// loads userID as a side effect.
			if(GamePlay.coins > 5000)
			{
				if(GameServices.loadUserID() == false)
				{
					GamePlay.coins = 5000;
				}
			}
		}
		
		// save
		saveGameServices();
		LevelSelect.saveLevelStats();
	}
	
	
	/**
	 * Sums the first MAX_LEVELS entries of LevelSelect.highscore as an int; sync step 8 submits
	 * this total.
	 */
	public static int getTotalHighScores()
	{
		int total_score = 0;
		
		for(int i=0;i < GameServices.MAX_LEVELS;i++)
		{
			total_score += LevelSelect.highscore[i];
		}
		
		return total_score;
	}
	
	/**
	 * Rewrites game_services.txt in local storage. It deletes the file, then appends 30 lines of
	 * "flag","steps" followed by 17 lines of "score", each value in double quotes.
	 * loadGameServices reads records back by position, so the order and counts must stay in line
	 * with MAX_ACHIEVEMENTS and MAX_LEADERBOARDS.
	 */
	public static void saveGameServices()
	{
		String filename = "game_services.txt";
		FileHandle file = Gdx.files.local(filename);
		// Deleting first matters because every writeString call below appends.
		file.delete();
		
		String txt_buff = "";
			
		for(int i=0;i < GameServices.MAX_ACHIEVEMENTS;i++)
		{
			String achievement_unlocked_str;
			if(GameServices.achievement_unlocked[i])
			{
				achievement_unlocked_str = "\"1\"";
			}
			else
			{
				achievement_unlocked_str = "\"0\"";
			}
			
			String highscore_steps_str = "\"" + GameServices.highscore_steps_posted[i] + "\"";
			// txt_buff holds only the current line; an unlocked achievement with 300 steps writes
			// "1","300".
			txt_buff = "" + achievement_unlocked_str + "," + highscore_steps_str + "\n";
			file.writeString(txt_buff,true);
		}
		
	    // high scores
	    for(int i=0;i < GameServices.MAX_LEADERBOARDS;i++)
	    {
	    	String highscore_str = "\"" + GameServices.highscore_posted[i] + "\"";
	    	txt_buff = highscore_str + "\n";
	    	file.writeString(txt_buff,true);
	    }
	    
	}
	
	// Cloud Game Services Variables
    public static int[] cloud_highscore_steps_posted = new int[GameServices.MAX_ACHIEVEMENTS];
    public static boolean[] cloud_achievement_unlocked = new boolean[GameServices.MAX_ACHIEVEMENTS];
    public static int[] cloud_highscore_posted = new int[GameServices.MAX_LEADERBOARDS];
	
	/**
	 * Creates the file from the in-memory arrays when it is absent, then parses it with DB_data
	 * and fills the local arrays. Record i gives achievement i, with field 1 as the flag and field
	 * 2 as the steps, and record 30 + i gives leaderboard i. Integer.parseInt throws
	 * NumberFormatException for a field that is not a plain integer.
	 */
	public static void loadGameServices()
	{
		String filename = "game_services.txt";
	    boolean file_exists = Gdx.files.local(filename).exists();
	    
		if(file_exists == false)
		{			
			// create initial file
		    GameServices.saveGameServices();
		}
		
		FileHandle file = Gdx.files.local(filename);
		String text = file.readString();
		DB_data.setResultText(text);
		DB_data.ParseAllRecords();
		
		int i;
		for(i=0;i < MAX_ACHIEVEMENTS;i++)
		{
			String data = DB_data.GetRecordField(i,1);	
			int value = Integer.parseInt(data);
			// Any value other than 1 counts as locked.
			if(value == 1)
			{
				achievement_unlocked[i] = true;
			}
			else
			{
				achievement_unlocked[i] = false;
			}

			data = DB_data.GetRecordField(i,2);	
			highscore_steps_posted[i] = Integer.parseInt(data);
		}
		
	    // high scores
		for(i=0;i < MAX_LEADERBOARDS;i++)
		{
			// Leaderboard records follow the 30 achievement records in the same parse.
			String data = DB_data.GetRecordField(MAX_ACHIEVEMENTS+i,1);
			
			GameServices.highscore_posted[i] = Integer.parseInt(data);
		}
		
	}
	
	/**
	 * Parses text in the same layout as game_services.txt into the cloud arrays only. It replaces
	 * DB_data's parsed text, so any earlier parse is gone afterward.
	 */
	public static void loadCloudGameServices(String cloud_game_service_data)
	{
		String text = cloud_game_service_data;
		DB_data.setResultText(text);
		DB_data.ParseAllRecords();
		
		int i;
		for(i=0;i < MAX_ACHIEVEMENTS;i++)
		{
			String data = DB_data.GetRecordField(i,1);	
			int value = Integer.parseInt(data);
			if(value == 1)
			{
				cloud_achievement_unlocked[i] = true;
			}
			else
			{
				cloud_achievement_unlocked[i] = false;
			}

			data = DB_data.GetRecordField(i,2);	
			cloud_highscore_steps_posted[i] = Integer.parseInt(data);
		}
		
	    // high scores
		for(i=0;i < MAX_LEADERBOARDS;i++)
		{
			String data = DB_data.GetRecordField(MAX_ACHIEVEMENTS+i,1);
			
			cloud_highscore_posted[i] = Integer.parseInt(data);
		}
		
	}
	
	/**
	 * Returns game_services.txt as raw text, creating it first when absent; the sync upload puts
	 * this text after the "~" separator.
	 */
	public static String loadGameServicesToString()
	{
		String filename = "game_services.txt";
	    boolean file_exists = Gdx.files.local(filename).exists();
	    
		if(file_exists == false)
		{			
			// create initial file
		    GameServices.saveGameServices();
		}
		
		FileHandle file = Gdx.files.local(filename);
		
		String data = file.readString();
		return data;
	}
	
	/**
	 * Reloads the local records from the file first, so even with null or empty cloud text the
	 * arrays match the file. Otherwise unlock flags are combined, and steps and scores take the
	 * larger of local and cloud before the result is saved. For example, local steps 120 and cloud
	 * steps 300 give 300.
	 */
	public static void MergeCloudGameServicesWithLocal(String cloud_game_service_data)
	{
		GameServices.loadGameServices();
		
		if(cloud_game_service_data == null)
		{
			return;
		}
		
		if(cloud_game_service_data.length() <= 0)
		{
			return;
		}
		
		GameServices.loadCloudGameServices(cloud_game_service_data);
		
		int i;
		for(i=0;i < GameServices.MAX_ACHIEVEMENTS;i++)
		{
			// A locked cloud flag never clears a local unlock.
			if(GameServices.cloud_achievement_unlocked[i])
			{
				GameServices.achievement_unlocked[i] = GameServices.cloud_achievement_unlocked[i];
			}
			
			if(GameServices.cloud_highscore_steps_posted[i] > GameServices.highscore_steps_posted[i])
			{
				GameServices.highscore_steps_posted[i] = GameServices.cloud_highscore_steps_posted[i];
			}
		}
	    // high scores
		for(i=0;i < GameServices.MAX_LEADERBOARDS;i++)
		{
			if(GameServices.cloud_highscore_posted[i] > GameServices.highscore_posted[i])
			{
				GameServices.highscore_posted[i] = GameServices.cloud_highscore_posted[i];
			}
		}
		
		GameServices.saveGameServices();
	}
	
	
	/****************************************************/
	/*********** Achievements Rankings *****************/
	/**************************************************/
	static Texture achieve_background;
	static Texture logo_texture;
	static Texture ranks;
	public static Sound achievement_sound;
	/**
	 * The capture is disposed through its texture before each new capture in initAchievements and
	 * initSynchCloudData.
	 */
	public static TextureRegion region;  // current frame buffer to use as background
	public static boolean show_coins_adding_animation;
	/**
	 * Set by checkAllAchievementsAndLeaderboards when credits are given.
	 */
	public static boolean show_old_game_credits = false;
	
	/**
	 * Sets up the rank-award popup for JumpinJason.achievement_level. It stops music, loads
	 * textures and the fanfare, and lays out the popup's slots. It then captures the current frame
	 * as a backdrop, plays the sound once and adds the award's gold straight away. Level stats are
	 * saved right after, so the coins are credited before the player leaves the screen.
	 */
	public static void initAchievements()
	{
		GamePlay.music.stop();
		
		// preload images
		GameServices.achieve_background = new Texture(Gdx.files.internal("data/level_select_back.png"));
		GameServices.achieve_background.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	
		GameServices.ranks = new Texture(Gdx.files.internal("data/ranks.png"));
		GameServices.ranks.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		GameServices.back_button = new Texture(Gdx.files.internal("data/back_button.png"));
		GameServices.back_button.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		// The sound is disposed in freeAchievements.
		GameServices.achievement_sound = Gdx.audio.newSound(Gdx.files.internal("data/fanfare_x.mp3"));
	
		// background panel
		int button_id = ACHIEVEMENTS_BACKGROUND;
		
		// The panel is centered on the origin; with unit scales and aspect 1 it spans x -190..190
		// and y -185..185.
		button_width[button_id] = 380 * JumpinJason.screen_scale_x;
		button_height[button_id] = 370 * JumpinJason.screen_scale_y * JumpinJason.screen_aspect_y;
		button_x1[button_id] = 0 * JumpinJason.screen_scale_x - button_width[button_id] / 2;
		button_y1[button_id] = 0 * JumpinJason.screen_scale_y - button_height[button_id] / 2;
		
		// title text
		button_id = TITLE_TEXT;
		button_width[button_id] = 400 * JumpinJason.screen_scale_x;
		button_height[button_id] = 130 * JumpinJason.screen_scale_y;
		button_x1[button_id] = -button_width[button_id] / 2;
		button_y1[button_id] = 220 * JumpinJason.screen_scale_y;
		button_img_off_x[button_id] = 3;
		button_img_off_y[button_id] = 356;
		button_img_width[button_id] = 347;
		button_img_height[button_id] = 111;
		
		// rank text
		button_id = ACHIEVEMENTS_LABEL;
		button_width[button_id] = 130 * JumpinJason.screen_scale_x;
		button_height[button_id] = 40 * JumpinJason.screen_scale_y;
		button_x1[button_id] = -button_width[button_id] / 2;
		button_y1[button_id] = 175 * JumpinJason.screen_scale_y;
		button_img_off_x[button_id] = 3;
		button_img_off_y[button_id] = 130;
		button_img_width[button_id] = 128;
		button_img_height[button_id] = 39;
		
		// achievement reward area
		button_id = ACHIEVEMENT_AWARD;
		button_width[button_id] = 40 * JumpinJason.screen_scale_x;
		button_height[button_id] = 40 * JumpinJason.screen_scale_y * JumpinJason.screen_aspect_y;
		button_x1[button_id] = 30 * JumpinJason.screen_scale_x;
		button_y1[button_id] = -202 * JumpinJason.screen_scale_y;
		
		// The five rank images come from the ranks sheet. Each item slot has its own source
		// rectangle and on-screen size, and all are centered horizontally.
		button_id = ACHIEVEMENT_ITEM_1;   // corporal
		
		button_width[button_id] = 160 * JumpinJason.screen_scale_x;
		button_height[button_id] = 280 * JumpinJason.screen_scale_y;
		button_x1[button_id] = -button_width[button_id] / 2;
		button_y1[button_id] = -125 * JumpinJason.screen_scale_y;
		button_img_off_x[button_id] = 88;
		button_img_off_y[button_id] = 5;
		button_img_width[button_id] = 92;
		button_img_height[button_id] = 131;
		
		button_id = ACHIEVEMENT_ITEM_2;  // sergeant
		
		button_width[button_id] = 160 * JumpinJason.screen_scale_x;
		button_height[button_id] = 280 * JumpinJason.screen_scale_y;
		button_x1[button_id] = -button_width[button_id] / 2;
		button_y1[button_id] = -125 * JumpinJason.screen_scale_y;
		button_img_off_x[button_id] = 184;
		button_img_off_y[button_id] = 2;
		button_img_width[button_id] = 105;
		button_img_height[button_id] = 133;
		
		button_id = ACHIEVEMENT_ITEM_3;  // master sgt
		
		button_width[button_id] = 130 * JumpinJason.screen_scale_x;
		button_height[button_id] = 300 * JumpinJason.screen_scale_y;
		button_x1[button_id] = -button_width[button_id] / 2;
		button_y1[button_id] = -130 * JumpinJason.screen_scale_y;
		button_img_off_x[button_id] = 292;
		button_img_off_y[button_id] = 0;
		button_img_width[button_id] = 101;
		button_img_height[button_id] = 202;
		
		button_id = ACHIEVEMENT_ITEM_4;  // sgt major
		
		button_width[button_id] = 135 * JumpinJason.screen_scale_x;
		button_height[button_id] = 280 * JumpinJason.screen_scale_y;
		button_x1[button_id] = -button_width[button_id] / 2;
		button_y1[button_id] = -120 * JumpinJason.screen_scale_y;
		button_img_off_x[button_id] = 414;
		button_img_off_y[button_id] = 1;
		button_img_width[button_id] = 111;
		button_img_height[button_id] = 199;
		
		button_id = ACHIEVEMENT_ITEM_5;  // second lieutenant
		
		button_width[button_id] = 130 * JumpinJason.screen_scale_x;
		button_height[button_id] = 290 * JumpinJason.screen_scale_y;
		button_x1[button_id] = -button_width[button_id] / 2;
		button_y1[button_id] = -110 * JumpinJason.screen_scale_y;
		button_img_off_x[button_id] = 534;
		button_img_off_y[button_id] = 7;
		button_img_width[button_id] = 128;
		button_img_height[button_id] = 182;
		
		button_id = ACHIEVEMENT_ITEM_10;  // coins
		
		button_width[button_id] = 280 * JumpinJason.screen_scale_x;
		button_height[button_id] = 180 * JumpinJason.screen_scale_y;
		button_x1[button_id] = -button_width[button_id] / 2;
		button_y1[button_id] = -60 * JumpinJason.screen_scale_y;
		button_img_off_x[button_id] = 131;
		button_img_off_y[button_id] = 224;
		button_img_width[button_id] = 142;
		button_img_height[button_id] = 103;

		// Back Button
		button_id = ACHIEVEMENTS_BACKBUTTON;
		button_width[button_id] = 75 * JumpinJason.screen_scale_x;
		button_height[button_id] = 75 * JumpinJason.screen_scale_y * JumpinJason.screen_aspect_y;
		// Centered on x = -140, with the stored y half a height above -265, the same scheme as the
		// leaderboard back button.
		button_x1[button_id] = -140 * JumpinJason.screen_scale_x - button_width[button_id] / 2;
		button_y1[button_id] = -265 * JumpinJason.screen_scale_y + button_height[button_id] / 2; 
		
        // The backdrop is whatever the last frame drew before this screen started.
        if (region != null) region.getTexture().dispose();
        region = ScreenUtils.getFrameBufferTexture();
            
		Sprites.initNumbers();
		
		JumpinJason.scroll_x = 0;
		JumpinJason.scroll_y = 0;
		
		JumpinJason.ProgramState = JumpinJason.PS_ACHIEVEMENT;
		
		// kill music
		if(JumpinJason.title_music_playing)
		{
			JumpinJason.title_music_playing = false;
		    JumpinJason.title_music.stop();
		}
		
		GameServices.achievement_sound.play(1.0f);
		
		// achievement_level indexes the gold award, so it must be set before this init; level 1
		// adds 500.
		GamePlay.coins += GameServices.achievement_gold_award[JumpinJason.achievement_level];
		LevelSelect.saveLevelStats();

		GamePlay.setBackButtonTimer();
	}
	
	/**
	 * Called once per frame. On an allowed back press it frees this screen, returns to
	 * PS_LEVEL_COMPLETE and records the achievement with updateAchievement, which also saves.
	 * Otherwise it draws the popup over the backdrop.
	 */
	public static void processAchievements()
	{
		if(Gdx.input.isKeyPressed(Input.Keys.BACK)) 
        {
	           if(GamePlay.checkBackButtonTimer())
	           {
					LevelSelect.initRotatingCoins();
					freeAchievements();
					JumpinJason.ProgramState = JumpinJason.PS_LEVEL_COMPLETE;
					// Runs after the state change and reads JumpinJason.achievement_level and
					// achievement_score, so both must still hold the awarded values.
					GameServices.updateAchievement(JumpinJason.achievement_level,JumpinJason.achievement_score);
	           }
        }
		else
		{
            JumpinJason.batch.begin();
            
        	// display screen background bitmap
	        float pos_x = -JumpinJason.screen_width / 2;
	        float pos_y = -JumpinJason.screen_height / 2;
	        
            // On screens wider than 800, the frame captured at init is drawn with a 0.5 gray tint
            // to dim it. The tint is then reset to white so later draws are unaffected. Otherwise
            // the level-select background is drawn flipped vertically.
            if(JumpinJason.screen_width > 800)
            {
            	JumpinJason.batch.setColor(0.5f,0.5f,0.5f,1);
 			    JumpinJason.batch.draw(GameServices.region,pos_x,pos_y,JumpinJason.screen_width,JumpinJason.screen_height);
            	JumpinJason.batch.setColor(1,1,1,1);
            }
            else
            {
            	// The source height is the texture height divided by screen_aspect_y; a 512-tall
            	// texture with aspect 1.25 samples 409.6, truncated to 409 rows.
            	float adj_screen_height = GameServices.achieve_background.getHeight() / JumpinJason.screen_aspect_y;
 			    JumpinJason.batch.draw(GameServices.achieve_background,pos_x,pos_y,JumpinJason.screen_width,Gdx.graphics.getHeight(),0,0,GameServices.achieve_background.getWidth(),(int)adj_screen_height,false,true);	        
            }
        
            float disp_x1;
		    float disp_y1;
		    
		    disp_x1 = GameServices.button_x1[GameServices.ACHIEVEMENTS_BACKGROUND];
		    disp_y1 = GameServices.button_y1[GameServices.ACHIEVEMENTS_BACKGROUND];
	        JumpinJason.batch.draw(JumpinJason.transparent,disp_x1,disp_y1,GameServices.button_width[GameServices.ACHIEVEMENTS_BACKGROUND],GameServices.button_height[GameServices.ACHIEVEMENTS_BACKGROUND],0,0,JumpinJason.transparent.getWidth(),JumpinJason.transparent.getHeight(), false, false);
        
	        // display ranks text
		    int button_id = GameServices.TITLE_TEXT;
		    disp_x1 = GameServices.button_x1[button_id];
		    disp_y1 = GameServices.button_y1[button_id];
		    JumpinJason.batch.draw(GameServices.ranks,disp_x1,disp_y1,GameServices.button_width[button_id],GameServices.button_height[button_id],GameServices.button_img_off_x[button_id],GameServices.button_img_off_y[button_id],GameServices.button_img_width[button_id],GameServices.button_img_height[button_id], false, false);

		    // display popup with rank
		    button_id = GameServices.ACHIEVEMENTS_LABEL;
		    disp_x1 = GameServices.button_x1[button_id];
		    disp_y1 = GameServices.button_y1[button_id];
		    JumpinJason.batch.draw(GameServices.ranks,disp_x1,disp_y1,GameServices.button_width[button_id],GameServices.button_height[button_id],GameServices.button_img_off_x[button_id],GameServices.button_img_off_y[button_id],GameServices.button_img_width[button_id],GameServices.button_img_height[button_id], false, false);
		    
	        // display achievement image
	        int achievement_id = JumpinJason.achievement_level + 1;
	        switch(achievement_id)
	        {
	        case 1:
	        	button_id = ACHIEVEMENT_ITEM_1;
	        	break;
	        	
	        case 2:
	        	button_id = ACHIEVEMENT_ITEM_2;
	        	break;
	        	
	        case 3:
	        	button_id = ACHIEVEMENT_ITEM_3;
	        	break;
	        	
	        case 4:
	        	button_id = ACHIEVEMENT_ITEM_4;
	        	break;
	        	
	        case 5:
	        	button_id = ACHIEVEMENT_ITEM_5;
	        	break;
	        	
	        }

		    disp_x1 = GameServices.button_x1[button_id];
		    disp_y1 = GameServices.button_y1[button_id];
			JumpinJason.batch.draw(GameServices.ranks,disp_x1,disp_y1,GameServices.button_width[button_id],GameServices.button_height[button_id],GameServices.button_img_off_x[button_id],GameServices.button_img_off_y[button_id],GameServices.button_img_width[button_id],GameServices.button_img_height[button_id], false, false);

	        // render achievement award area
	        button_id = GameServices.ACHIEVEMENT_AWARD;	        
	        JumpinJason.batch.draw(JumpinJason.gold_coin_texture,GameServices.button_x1[button_id],GameServices.button_y1[button_id],GameServices.button_width[button_id],GameServices.button_height[button_id],0,0,JumpinJason.gold_coin_texture.getWidth(),JumpinJason.gold_coin_texture.getHeight(),false,false);
	
	        // The award number sits 10 units right of the coin icon and 4 above its bottom edge,
	        // drawn with 25 by 30 digits.
	        float txt_x = GameServices.button_x1[button_id] + GameServices.button_width[button_id] + 10;
	        float txt_y = GameServices.button_y1[button_id] + 4;
			float txt_width = 25;
			float txt_height = 30;
			Sprites.displayNumber(GameServices.achievement_gold_award[JumpinJason.achievement_level],txt_x,txt_y,txt_width,txt_height);
	        
	        // render back button
	        button_id = GameServices.ACHIEVEMENTS_BACKBUTTON;	   
	        disp_x1 = GameServices.button_x1[button_id];
		    disp_y1 = GameServices.button_y1[button_id];
	        JumpinJason.batch.draw(GameServices.back_button,disp_x1,disp_y1,GameServices.button_width[button_id],GameServices.button_height[button_id],0,0,GameServices.back_button.getWidth(),GameServices.back_button.getHeight(), false, false);
		    
	        JumpinJason.batch.end();
		}
	}
	
	/**
	 * Disposes the three textures and the sound loaded by initAchievements; region stays alive
	 * until the next capture disposes it.
	 */
	public static void freeAchievements()
	{		
		// dispose of textures
		GameServices.achieve_background.dispose();
		GameServices.ranks.dispose();
		GameServices.back_button.dispose();
		GameServices.achievement_sound.dispose();
	}
	
	/****************************************************/
	/*********** Synch Game Cloud Data *****************/
	/**************************************************/

    // track cloud loading variables
    private static final int CLOUD_LOAD_STILL_LOADING = 0;
    /**
     * Result codes returned by the handler's load-check calls and compared in the sync steps.
     */
    private static final int CLOUD_LOAD_OK = 1;
    private static final int CLOUD_LOAD_STATE_KEY_NOT_FOUND = 2;
    private static final int CLOUD_LOAD_NETWORK_ERROR_NO_DATA = 3;
    private static final int CLOUD_LOAD_NETWORK_ERROR_STALE_DATA = 4;
    private static final int CLOUD_LOAD_CLIENT_RECONNECT_REQUIRED = 5;
    private static final int CLOUD_LOAD_DATA_CONFLICT = 6;
	
    static Texture cloud_sync_texture;
    static Texture title_screen_texture;
    /**
     * Time of the last poll; polls are spaced at least 100 ms apart.
     */
    static long start_time_cloud_synch;
    /**
     * Start of the current wait, compared against 7000 ms and reset whenever a step makes
     * progress.
     */
    static long cloud_synch_time_waiting;  // if waiting is too long, cancel synchronizing
    /**
     * Current sync step, 0..9.
     */
    static int synch_cloud_action;
    /**
     * Level index checked during the leaderboard walk in steps 6 and 7.
     */
    static int cloud_synch_leaderboard_num;
    /**
     * Loaded from UserID.txt, taken from the cloud, or freshly generated during sync.
     */
    public static String userID;
    
	/**
	 * Loads textures and lays out the sync panel. It then resets the step machine and leaderboard
	 * counter, starts both timers, captures the frame and enters PS_SYNCH_CLOUD.
	 * JumpinJason.lastProgramState is read but not set here, and processSynchCloudData picks its
	 * backdrop and return state from it.
	 */
	public static void initSynchCloudData()
	{
		// preload images
		GameServices.title_screen_texture = new Texture(Gdx.files.internal("data/jj_title_screen.png"));
		GameServices.title_screen_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		GameServices.logo_texture = new Texture(Gdx.files.internal("data/logo.png"));
		GameServices.logo_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		GameServices.cloud_sync_texture = new Texture(Gdx.files.internal("data/cloud_sync.png"));
		GameServices.cloud_sync_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		LevelSelect.checkLevelStats();
		
		// background image for synch cloud data
		int button_id = SYNCH_CLOUD_BACKGROUND;
		// The panel is centered on x 0 and y 200; with unit scales and aspect 1 it spans x
		// -125..125 and y 125..275.
		button_width[button_id] = 250 * JumpinJason.screen_scale_x;
		button_height[button_id] = 150 * JumpinJason.screen_scale_y * JumpinJason.screen_aspect_y;
		button_x1[button_id] = 0 * JumpinJason.screen_scale_x - button_width[button_id] / 2;
		button_y1[button_id] = 200 * JumpinJason.screen_scale_y - button_height[button_id] / 2;

        synch_cloud_action = 0;
        cloud_synch_leaderboard_num = 0;
        
        // set time to wait for cloud result, else cancel
        start_time_cloud_synch = TimeUtils.millis();
        // Both timers start equal, so the first user-ID wait is timed from init.
        cloud_synch_time_waiting = start_time_cloud_synch;
        
        // get current frame render
        if (region != null) region.getTexture().dispose();
        region = ScreenUtils.getFrameBufferTexture();
        
		JumpinJason.ProgramState = JumpinJason.PS_SYNCH_CLOUD;
	}
	
	/**
	 * Each call draws the backdrop and panel, then advances the sync by one step. The steps are: 0
	 * request the user ID, 1 poll it, 2 request save data, 3 poll then merge and upload, 4 branch
	 * on origin, 5 poll achievements, 6 and 7 walk leaderboards, 8 submit the total, 9 free and
	 * leave. Request steps advance on the same call. Poll steps check at most every 100 ms and
	 * jump to 9 after 7000 ms without progress.
	 */
	public static void processSynchCloudData()
	{
		long current_time = TimeUtils.millis();
		
		// render
        JumpinJason.batch.begin();
        float pos_x = -JumpinJason.screen_width / 2;
        float pos_y = -JumpinJason.screen_height / 2;
        
        // The background depends on where the sync was started. PS_SETTINGS draws the title image.
        // PS_COMPANY_SCREEN and PS_LEVEL_COMPLETE draw the frame captured at init on screens wider
        // than 800; otherwise they clear the screen and redraw the scene.
        switch(JumpinJason.lastProgramState)
        {
	        case JumpinJason.PS_SETTINGS:
	        	
	            pos_x = -JumpinJason.screen_width / 2;
	            pos_y = -JumpinJason.screen_height / 2;
	           	JumpinJason.batch.draw(GameServices.title_screen_texture,pos_x,pos_y,JumpinJason.screen_width,Gdx.graphics.getHeight(),0,0,GameServices.title_screen_texture.getWidth(),GameServices.title_screen_texture.getHeight(),false, false);
	
	        break;
	        
	        case JumpinJason.PS_COMPANY_SCREEN:
	        case JumpinJason.PS_LEVEL_COMPLETE:
	        	// display screen background bitmap
	            if(JumpinJason.screen_width > 800)
	            {
	 			    JumpinJason.batch.draw(GameServices.region,pos_x,pos_y,JumpinJason.screen_width,JumpinJason.screen_height);
	            }
	            else
	            {
	            	// On narrow screens the scene is rebuilt: the viewport is reset to the full
	            	// window, and color and depth are cleared. Then the level-complete items or
	            	// the logo are drawn.
	            	Gdx.gl10.glViewport(0,0,Gdx.graphics.getWidth(),Gdx.graphics.getHeight());
	            	Gdx.gl10.glClearColor(0, 0, 0, 1);
	            	Gdx.gl10.glClear(GL10.GL_COLOR_BUFFER_BIT|GL10.GL_DEPTH_BUFFER_BIT);
	            	
	            	if(JumpinJason.lastProgramState == JumpinJason.PS_LEVEL_COMPLETE)
	            	{
	            		GamePlay.drawLevelCompleteItems();
	            	}
	            	else
	            	{
		            	// render logo
		            	pos_x = 700 * JumpinJason.screen_scale_x / JumpinJason.screen_aspect_y / 2;
		            	pos_y = 700 * JumpinJason.screen_scale_y / 2;
			            JumpinJason.batch.draw(GameServices.logo_texture,-pos_x,-pos_y,pos_x * 2,pos_y * 2,0,0,GameServices.logo_texture.getWidth(),GameServices.logo_texture.getHeight(),false,false);
	            	}
	            }
	        break;
        }
        
		float disp_x1 = GameServices.button_x1[GameServices.SYNCH_CLOUD_BACKGROUND];
		float disp_y1 = GameServices.button_y1[GameServices.SYNCH_CLOUD_BACKGROUND];
		// The sync panel is drawn on top of every backdrop choice.
		JumpinJason.batch.draw(GameServices.cloud_sync_texture,disp_x1,disp_y1,GameServices.button_width[GameServices.SYNCH_CLOUD_BACKGROUND],GameServices.button_height[GameServices.SYNCH_CLOUD_BACKGROUND],0,0,GameServices.cloud_sync_texture.getWidth(),GameServices.cloud_sync_texture.getHeight(), false, false);
        
        JumpinJason.batch.end();
        
        switch(synch_cloud_action)
        {
           case 0:
        	   	// Step 0 issues the request once and moves straight to polling.
        	   	JumpinJason.ExternalGPGSHandler.loadUserIDFromCloud();
        	   	synch_cloud_action = 1;
        	   	break;
        	   	
	       case 1:
	        	// Between checks spaced by start_time_cloud_synch, this step does nothing.
	        	if((current_time - start_time_cloud_synch) >= 100)
	        	{
	        		start_time_cloud_synch = current_time;
	        		int check_result = JumpinJason.ExternalGPGSHandler.checkUserIDLoadResultFromCloud();
	        		
	        		switch(check_result)
	        		{
	        		case CLOUD_LOAD_STILL_LOADING:
	        			synch_cloud_action = 1;
	            		
	            		// Still loading after 7000 ms ends the sync through step 9 without
	            		// touching local data.
	            		if((current_time - cloud_synch_time_waiting) > 7000)
	            		{
	            			synch_cloud_action = 9;
	            		}
	        		break;
	        		
	        		// The cloud ID is kept when both it and UserID.txt exist. A different cloud ID
	        		// replaces the local one, and local level stats and achievements are reset and
	        		// saved. When the cloud ID is empty or the file is absent, a new random ID is
	        		// generated and uploaded. In that case local progress is reset only if a file
	        		// existed. Either way the step moves to 2.
	        		case CLOUD_LOAD_OK:
	        		    cloud_synch_time_waiting = TimeUtils.millis();
	        		    String cloud_local_userID_data = JumpinJason.ExternalGPGSHandler.getCloudUserIDLocalData();
	        		    boolean need_user_id_gen = true;
	        		    
	        		    // Besides reporting whether the file exists, loadUserID replaces
	        		    // GameServices.userID with the file text, which the equals check then
	        		    // compares.
	        		    boolean has_userID_file = GameServices.loadUserID(); 
	        		    if(cloud_local_userID_data.length() > 0 && has_userID_file)
	        		    {
	        		    	need_user_id_gen = false;
	        		    	// The comparison is exact; the file text is not trimmed.
	        		    	if(!(cloud_local_userID_data.equals(GameServices.userID)))
	        		    	{
	        		    		GameServices.userID = cloud_local_userID_data;
	        		    	    LevelSelect.resetLevelStats();
	        		    	    LevelSelect.saveLevelStats();
	        		    	    GameServices.resetAchievements();
	        		    	    GameServices.saveGameServices();
	        		    	    GameServices.saveUserID();
	        		    	}
	        		    }
	        		    
	        		    if(need_user_id_gen)
	        		    {
	        		    	GameServices.userID = GameServices.GenerateUserID();
	        		    	JumpinJason.ExternalGPGSHandler.saveUserIDToCloud(GameServices.userID);
        		    	    if(has_userID_file)
        		    	    {
	        		    	    LevelSelect.resetLevelStats();
	        		    	    LevelSelect.saveLevelStats();
	        		    	    GameServices.resetAchievements();
	        		    	    GameServices.saveGameServices();
        		    	    }	        		    	    
	        		    	GameServices.saveUserID();
	        		    }
	        		    
	        		    synch_cloud_action = 2;
	        		break;

	        		// No ID is stored in the cloud, so a new one is always generated and uploaded.
	        		// Local stats and achievements are reset and saved only when UserID.txt
	        		// existed.
	        		case CLOUD_LOAD_STATE_KEY_NOT_FOUND:
        		        cloud_synch_time_waiting = TimeUtils.millis();
        		        
        		        has_userID_file = GameServices.loadUserID(); 
        		        GameServices.userID = GameServices.GenerateUserID();
        		    	JumpinJason.ExternalGPGSHandler.saveUserIDToCloud(GameServices.userID);
    		    	    if(has_userID_file)
    		    	    {
        		    	    LevelSelect.resetLevelStats();
        		    	    LevelSelect.saveLevelStats();
        		    	    GameServices.resetAchievements();
        		    	    GameServices.saveGameServices();
    		    	    }
        		    	GameServices.saveUserID();
	        		    
        		    	synch_cloud_action = 2;
        			break;
        			
	        		case CLOUD_LOAD_NETWORK_ERROR_NO_DATA:
	        		case CLOUD_LOAD_NETWORK_ERROR_STALE_DATA:
	        		case CLOUD_LOAD_CLIENT_RECONNECT_REQUIRED:
	        		// Network errors, reconnect requests and unknown codes end the sync at step 9.
	        		default:
	        			synch_cloud_action = 9;
	        		break;
	        		
	        		// A conflict is handled the same way as CLOUD_LOAD_OK, reading the ID from
	        		// getCloudUserIDLocalData.
	        		case CLOUD_LOAD_DATA_CONFLICT:
        		        cloud_synch_time_waiting = TimeUtils.millis();

        		        cloud_local_userID_data = JumpinJason.ExternalGPGSHandler.getCloudUserIDLocalData();
        		        need_user_id_gen = true;
        		        
        		        has_userID_file = GameServices.loadUserID(); 
        		        if(cloud_local_userID_data.length() > 0 && has_userID_file)
        		        {
        		        	need_user_id_gen = false;
	        		    	if(!(cloud_local_userID_data.equals(GameServices.userID)))
	        		    	{
	        		    		GameServices.userID = cloud_local_userID_data;
	        		    	    LevelSelect.resetLevelStats();
	        		    	    LevelSelect.saveLevelStats();
	        		    	    GameServices.resetAchievements();
	        		    	    GameServices.saveGameServices();
	        		    	    GameServices.saveUserID();
	        		    	}
        		        }
        		        
        		        if(need_user_id_gen)
        		        {
        		        	GameServices.userID = GameServices.GenerateUserID();
        		    	    JumpinJason.ExternalGPGSHandler.saveUserIDToCloud(GameServices.userID);
    		    	        if(has_userID_file)
    		    	        {
        		    	        LevelSelect.resetLevelStats();
        		    	        LevelSelect.saveLevelStats();
        		    	        GameServices.resetAchievements();
        		    	        GameServices.saveGameServices();
    		    	        }
    		    	        GameServices.saveUserID();
        		        }
	        		    synch_cloud_action = 2;
	        		break;
	        		}
	        	}
        	break;
        	
	       case 2:
	        	// Step 2 requests the save data once.
	        	JumpinJason.ExternalGPGSHandler.loadFromCloud();
	        	synch_cloud_action = 3;
	        	break;
	        	
	       case 3:
	        	if((current_time - start_time_cloud_synch) >= 100)
	        	{
	        		start_time_cloud_synch = current_time;
	        		int check_result = JumpinJason.ExternalGPGSHandler.checkLoadResultFromCloud();
            		String cloud_local_data;
            		
	        		switch(check_result)
	        		{
	        		case CLOUD_LOAD_STILL_LOADING:
	        			synch_cloud_action = 3;
	            		
	            		if((current_time - cloud_synch_time_waiting) > 7000)
	            		{
	            			synch_cloud_action = 9;
	            		}
	        		break;
	        		
	        		case CLOUD_LOAD_OK:
	        		    // Restarting the wait timer on success gives the next stage its own 7000
	        		    // ms.
	        		    cloud_synch_time_waiting = TimeUtils.millis();
	        		    
	        		    // handle information from the cloud
		        		cloud_local_data = JumpinJason.ExternalGPGSHandler.getCloudLocalData();
	        		    
	        		    // merge local and cloud information
	        		    LevelSelect.MergeCloudDataWithLocal(cloud_local_data);
	        		   	String my_game_data = LevelSelect.loadLevelStatsToString();
	        			String my_service_data = GameServices.loadGameServicesToString();
	        			// Upload layout: level stats text, then "~", then the game_services.txt
	        			// text.
	        			String total_game_data = my_game_data + "~" + my_service_data;
	        			JumpinJason.ExternalGPGSHandler.saveToCloud(total_game_data);
	        			synch_cloud_action = 4;
	        		break;
	        		
	        		// No cloud save exists yet, so the local data is uploaded unchanged.
	        		case CLOUD_LOAD_STATE_KEY_NOT_FOUND:
        		        cloud_synch_time_waiting = TimeUtils.millis();
        		        
        		       	my_game_data = LevelSelect.loadLevelStatsToString();
        			    my_service_data = GameServices.loadGameServicesToString();
        			    total_game_data = my_game_data + "~" + my_service_data;
        			    JumpinJason.ExternalGPGSHandler.saveToCloud(total_game_data);
        			    synch_cloud_action = 4;
        			break;
        			
	        		case CLOUD_LOAD_NETWORK_ERROR_NO_DATA:
	        		case CLOUD_LOAD_NETWORK_ERROR_STALE_DATA:
	        		case CLOUD_LOAD_CLIENT_RECONNECT_REQUIRED:
	        		default:
	        			synch_cloud_action = 9;
	        		break;
	        		
	        		// Conflict: merged as for CLOUD_LOAD_OK, but the payload goes through
	        		// saveConflictResultToCloud.
	        		case CLOUD_LOAD_DATA_CONFLICT:
        		        cloud_synch_time_waiting = TimeUtils.millis();
        		        
        		        // retrieve current cloud data
        		        cloud_local_data = JumpinJason.ExternalGPGSHandler.getCloudLocalData();
        		        
        		        // merge high scores
				    	LevelSelect.MergeCloudDataWithLocal(cloud_local_data);
				    	
        		        // save local data
        		        my_game_data = LevelSelect.loadLevelStatsToString();
				        my_service_data = GameServices.loadGameServicesToString();
				        total_game_data = my_game_data + "~" + my_service_data;
			    	    JumpinJason.ExternalGPGSHandler.saveConflictResultToCloud(total_game_data);
        			    synch_cloud_action = 4;
        			break;
	        		}
	        	}
        	break;
        	
	       case 4:
        		// When the sync started from PS_LEVEL_COMPLETE, the achievement and leaderboard steps are
        		// skipped and the sync finishes right after the save data is uploaded.
        		if(JumpinJason.lastProgramState == JumpinJason.PS_LEVEL_COMPLETE)
                {
        		   synch_cloud_action = 9;
                }
	       
	       		else
                {
		        	JumpinJason.ExternalGPGSHandler.loadAchievements();
		        	synch_cloud_action = 5;
		        	// The timer restarts here so the 7000 ms limit covers the achievement load
		        	// alone.
		        	cloud_synch_time_waiting = TimeUtils.millis();
                }
        	break;
        	
	       case 5:
		        if((current_time - start_time_cloud_synch) >= 100)
		   	    {
		    	   start_time_cloud_synch = current_time;
		    	   if(JumpinJason.ExternalGPGSHandler.checkAchievementsLoaded())
		    	   {
		    		   // Once loaded, each achievement with posted steps is checked against the
		    		   // service, then the leaderboard walk starts at level 0.
		    		   validateOnlineAchievements();
		    		   synch_cloud_action = 6;
		    	   }
		    	   else
		    	   {
		           		if((current_time - cloud_synch_time_waiting) > 7000)
	            		{
	            			synch_cloud_action = 9;
	            		}		    		   		    	   
		    	   }
		   	    }
        	break;
        	
	       case 6:
		        // The walk stops at the first level index with a zero best and goes to the total
		        // submission. For example, bests of 900, 1200 and 0 check only levels 0 and 1, as
		        // leaderboards 1 and 2.
		        if(LevelSelect.highscore[cloud_synch_leaderboard_num] > 0)
		        {
		        	JumpinJason.ExternalGPGSHandler.loadLeaderBoardScore(cloud_synch_leaderboard_num + 1);
		        	synch_cloud_action = 7;
		        	cloud_synch_time_waiting = TimeUtils.millis();
		        }
		        else
		        {
		        	synch_cloud_action = 8;
		        }
        	break;
	        
	       case 7:
		    if((current_time - start_time_cloud_synch) >= 100)
		    {
		    	start_time_cloud_synch = current_time;
		    	long high_score = JumpinJason.ExternalGPGSHandler.checkLeaderboardScore();
		    	// A negative value means the score is not ready yet; the long is cast to int
		    	// before comparing.
		    	if((int)high_score > -1)
		    	{
		    		cloud_synch_time_waiting = TimeUtils.millis();
		    		
		    		// update high score if needed
		    		if((int)high_score < LevelSelect.highscore[cloud_synch_leaderboard_num])
		    		{
		    			JumpinJason.ExternalGPGSHandler.submitLevelScoreGPGS(cloud_synch_leaderboard_num + 1,LevelSelect.highscore[cloud_synch_leaderboard_num]);
		    		}
		    		
		    		synch_cloud_action = 6;
		    		
		    		// check next leaderboard
		    		cloud_synch_leaderboard_num++;
		    	}
		    	else
		    	{
		    		// result not ready, wait for it
		    		if((current_time - cloud_synch_time_waiting) > 7000)
            		{
            			synch_cloud_action = 9;
            		}
		    	}
		    }
	       	break;
	       	
	       case 8:
	       		// The total is submitted at the end of the walk without reading the service's
	       		// current value.
	       		int total_score = GameServices.getTotalHighScores();
	       		JumpinJason.ExternalGPGSHandler.submitLevelScoreGPGS(GameServices.LEADERBOARD_TOTAL_HIGH_SCORE_ID,total_score);
	       		synch_cloud_action = 9;
	       	break;
	       	
           case 9:
        	   // Textures are disposed before the state changes. A lastProgramState of PS_SETTINGS
        	   // or PS_COMPANY_SCREEN returns to PS_TITLE_SCREEN_INIT, and PS_LEVEL_COMPLETE returns
        	   // to PS_LEVEL_COMPLETE. Any other value leaves ProgramState as it is.
        	   freeSynchCloudData();
        	   // return to the state the synch was started from
        	   switch(JumpinJason.lastProgramState)
        	   {
        	   		case JumpinJason.PS_SETTINGS:
        	   		JumpinJason.ProgramState = JumpinJason.PS_TITLE_SCREEN_INIT;
        	   		break;
        	   		
        	   		case JumpinJason.PS_COMPANY_SCREEN:
        	   			JumpinJason.ProgramState = JumpinJason.PS_TITLE_SCREEN_INIT;        	   		
        	   		break;
        	   		
        	   		case JumpinJason.PS_LEVEL_COMPLETE:
        	   			JumpinJason.ProgramState = JumpinJason.PS_LEVEL_COMPLETE;
        	   		break;
        	   }
        	   return;
        }            	   
	}
	
	/**
	 * Disposes the three textures loaded by initSynchCloudData; region is kept.
	 */
	public static void freeSynchCloudData()
	{
		GameServices.logo_texture.dispose();
		GameServices.cloud_sync_texture.dispose();
		GameServices.title_screen_texture.dispose();
	}
	
	/**
	 * Sends each achievement that has at least one posted step to the handler, with its 1-based
	 * id, steps, unlocked flag and threshold; achievements with zero steps are not sent.
	 */
	public static void validateOnlineAchievements()
	{
		for(int i=0;i < GameServices.MAX_ACHIEVEMENTS;i++)
		{
			if(GameServices.highscore_steps_posted[i] > 0)			
			{			
				JumpinJason.ExternalGPGSHandler.validateAchievement(i + 1,GameServices.highscore_steps_posted[i],GameServices.achievement_unlocked[i],GameServices.total_to_unlock_achievement[i]);
			}
		}

	}
	
	/**
	 * Draws a value in 0..999999 and returns its decimal text without padding, so IDs have one to
	 * six digits; 4203 gives "4203". No check is made against existing IDs.
	 */
	public static String GenerateUserID()
	{
		Random rand = new Random();
		int random_val = rand.nextInt(1000000);
		String user_id = "" + random_val;
		return user_id;
	}
	
	/**
	 * Returns false without changing userID when UserID.txt is absent; otherwise it sets userID to
	 * the whole file text and returns true.
	 */
	public static boolean loadUserID()
	{
		String filename = "UserID.txt";
	    boolean file_exists = Gdx.files.local(filename).exists();
	    
		if(file_exists == false)
		{
			return false;
		}
		
		FileHandle file = Gdx.files.local(filename);
		String text = file.readString();
		GameServices.userID = text;
		
		return true;
	}
	
	/**
	 * Replaces UserID.txt with the current userID; deleting first matters because writeString is
	 * called in append mode.
	 */
	public static void saveUserID()
	{
		String filename = "UserID.txt";
		FileHandle file = Gdx.files.local(filename);
		file.delete();
		
		String txt_buff = GameServices.userID;
		file.writeString(txt_buff,true);
	}
}
