/*
 * Turns libGDX keyboard and touch events into static control flags and screen changes for the
 * game. Key and touch presses set held-control flags such as touch_jump, and each touch flag is
 * paired with the pointer that raised it so that only that finger's release clears it. touchDown
 * branches on JumpinJason.ProgramState and hit-tests buttons through CheckWithInButton, which
 * picks the coordinate table of GamePlay, Equipment, GameServices or LevelSelect from the same
 * state. A state change made early in a handler therefore changes which table later hit tests
 * read. touchDragged and touchMove move the movement knob and the aiming indicators by writing
 * GamePlay's button arrays.
 */
package com.me.jumpinjason;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Input.Keys;

public class Input implements InputProcessor {


	/**
	 * Starts true, and any of the six handled keys sets it false; nothing in this class sets it
	 * back to true.
	 */
	public static boolean touch_screen=true;
	
	/**
	 * Held-control flags. Keyboard and touch write the same left, right, jump and shot flags, so
	 * either source can hold a control, and the first release seen clears it.
	 */
	public static boolean touch_left=false;
	public static boolean touch_right=false;
	public static boolean touch_jump=false;
	public static boolean touch_shot=false;
	public static boolean touch_move=false;
	public static boolean touch_up=false;
	public static boolean touch_down=false;
	public static boolean touch_select=false;
	
	/**
	 * Equipment-screen flags, raised only in the main PS_EQUIPMENT view of touchDown and cleared
	 * in touchUp when their pointer lifts.
	 */
	public static boolean touch_scroll_left=false;
	public static boolean touch_scroll_right=false;
	public static boolean touch_primary_button=false;
	public static boolean touch_secondary_button=false;
	public static boolean touch_equipment1_button=false;
	public static boolean touch_equip_button=false;
	public static boolean touch_buy_now_button=false;
	public static boolean touch_weapon_select=false;
	/**
	 * Set by pressing PLAY_BUTTON_AIMING; while true, drags from touch_ptr_aiming move both aiming
	 * indicators along the meter.
	 */
	public static boolean touch_aiming=false;
	public static boolean touch_aiming_meter=false;
	
	/**
	 * Each touch_ptr field holds the pointer that raised the matching flag. Java starts them at 0,
	 * the id of the first finger, so a pointer-0 release clears any flag whose pointer was never
	 * recorded. This includes the keyboard-set touch_left and touch_right, whose pointers are
	 * never assigned in this class.
	 */
	public static int touch_ptr_aiming;
	public static int touch_ptr_aiming_meter;
	int touch_ptr_left;
	int touch_ptr_right;
	int touch_ptr_jump;
	int touch_ptr_shot;
	int touch_ptr_move;
	public static int touch_ptr_select;
	/**
	 * Holds the index of the pressed level button, not a pointer id.
	 */
	public static int touch_ptr_select_idx;
	int touch_ptr_scroll_left;
	int touch_ptr_scroll_right;
	int touch_ptr_primary_button;
	int touch_ptr_secondary_button;
	int touch_ptr_equipment1_button;
	int touch_ptr_equip_button;
	int touch_ptr_buy_now_button;
	public static int touch_ptr_weapon_select;
	
	/**
	 * Only the six listed keys have any effect. The checks are independent ifs, so flags for
	 * several held keys can be true at once.
	 */
	@Override
	public boolean keyDown (int keycode) {
		// Keyboard controls: arrow keys move, space jumps, Insert shoots
		
		if (keycode == Keys.LEFT){ 
				touch_left=true; 
				touch_screen=false; }
		if (keycode == Keys.RIGHT){
				touch_right=true; 
				touch_screen=false; }
		if (keycode == Keys.SPACE){
				touch_jump=true; 
				touch_screen=false; }
		if (keycode == Keys.UP){
			touch_up=true; 
			touch_screen=false; }
		if (keycode == Keys.DOWN){
			touch_down=true; 
			touch_screen=false; }
		if (keycode == Keys.INSERT){
			touch_shot=true; 
			touch_screen=false; }
	
		// Returning false leaves the event unconsumed, so later processors in a libGDX
		// InputMultiplexer still receive it.
		return false;
	}

	@Override
	public boolean keyTyped (char character) {
		return false;
	}

	/**
	 * Clears the same six flags keyDown sets but leaves touch_screen as it is.
	 */
	@Override
	public boolean keyUp (int keycode) {
		
		if (keycode == Keys.LEFT) touch_left=false;
		if (keycode == Keys.RIGHT) touch_right=false;
		if (keycode == Keys.SPACE) touch_jump=false;
		if (keycode == Keys.UP) touch_up=false;
		if (keycode == Keys.DOWN) touch_down=false;
		if (keycode == Keys.INSERT) touch_shot=false;
				
		return false;
	}

	/**
	 * Branches on the current program state; states without a case ignore the touch.
	 * CheckWithInButton reads ProgramState on each call, so once a check in a case changes the
	 * state, later checks in that case test against the table of the new state.
	 */
	@Override
	public boolean touchDown (int x, int y, int pointer, int button) {
		
		switch(JumpinJason.ProgramState){
		case JumpinJason.PS_TITLE_SCREEN:
			// Play frees the title screen, sets play_mode to 1 and moves to level-select
			// initialisation.
			if (CheckWithInButton(GamePlay.TITLE_SCREEN_PLAY_BUTTON,x,y)){
				GamePlay.freeTitleScreen();
				GamePlay.play_mode=1;
				JumpinJason.ProgramState=JumpinJason.PS_LEVEL_SELECT_INIT;
				JumpinJason.click2.play(1);
			}
			if (CheckWithInButton(GamePlay.TITLE_SCREEN_STORY_BUTTON,x,y)){
				GamePlay.freeTitleScreen();
				JumpinJason.ProgramState=JumpinJason.PS_STORY_INIT;
				JumpinJason.click2.play(1);
			}
			if (CheckWithInButton(GamePlay.TITLE_SCREEN_SETTINGS_BUTTON,x,y)){
				GamePlay.freeTitleScreen();
				JumpinJason.ProgramState=JumpinJason.PS_SETTINGS_INIT;
				JumpinJason.click2.play(1);
			}
			// Achievements never changes the program state; with no GPGS handler only the click
			// sound plays.
			if (CheckWithInButton(GamePlay.TITLE_SCREEN_ACHIEVEMENTS_BUTTON,x,y)){
				JumpinJason.click2.play(1);
				if (JumpinJason.ExternalGPGSHandler != null) {
					if (JumpinJason.ExternalGPGSHandler.isSignedIn()){
						JumpinJason.ExternalGPGSHandler.getAchievementsGPGS();
					}else{
						JumpinJason.ExternalGPGSHandler.needToSignInMsg();
					}
				}
			}
			//state to show leaderboard
			if (CheckWithInButton(GamePlay.TITLE_SCREEN_LEADERBOARD_BUTTON,x,y)){
				JumpinJason.click2.play(1);
				if (JumpinJason.ExternalGPGSHandler != null) {
					if (JumpinJason.ExternalGPGSHandler.isSignedIn()){
						JumpinJason.ProgramState=JumpinJason.PS_LEADERBOARD_SELECT_INIT;
					}else{
						JumpinJason.ExternalGPGSHandler.needToSignInMsg();
					}
				}
				
			}
			break;
			
		case JumpinJason.PS_LEVEL_SELECT:
			if (CheckWithInButton(LevelSelect.EQUIPMENT_BUTTON,x,y)){
				LevelSelect.freeLevelSelect();
				JumpinJason.ProgramState=JumpinJason.PS_EQUIPMENT_INIT;
				JumpinJason.click2.play(1);
			}
			if (CheckWithInButton(LevelSelect.BACK_BUTTON,x,y)){
				LevelSelect.freeLevelSelect();
				JumpinJason.ProgramState=JumpinJason.PS_TITLE_SCREEN_INIT;
				JumpinJason.click2.play(1);
			}
			// Level buttons use indices 0 to num_levels_enabled-1. The break keeps the first
			// matching button, and with no enabled levels the loop does nothing. touch_select
			// stays true until the pointer stored here lifts.
			for (int i=0;i<LevelSelect.num_levels_enabled;i++){
				if (CheckWithInButton(i,x,y)){
					touch_select=true;
					touch_ptr_select_idx=i;
					touch_ptr_select=pointer;
				JumpinJason.click1.play(1);
				break;
				}
			}
			break;
			
		case JumpinJason.PS_GAMEPLAY:
			// This is an else-if chain, so one touch drives at most one control.
			// PLAY_BUTTON_RETICLE is tested first and wins where its enlarged hit area overlaps
			// another button.
			if (CheckWithInButton(GamePlay.PLAY_BUTTON_RETICLE,x,y)){
				touch_move=true;
				touch_ptr_move=pointer;
				// Calling touchMove right away makes the knob jump to the finger on press, before
				// any drag event arrives.
				touchMove(x,y, pointer);
			}
			else if (CheckWithInButton(GamePlay.PLAY_BUTTON_SHOT,x,y)){
				touch_shot=true;
				touch_ptr_shot=pointer;
			}
			else if (CheckWithInButton(GamePlay.PLAY_BUTTON_AIMING,x,y)){
				touch_aiming=true;
				touch_ptr_aiming=pointer;
			}
			else if (CheckWithInButton(GamePlay.PLAY_BUTTON_JUMP,x,y)){
				touch_jump=true;
				touch_ptr_jump=pointer;
			}
			else if (CheckWithInButton(GamePlay.PLAY_BUTTON_PAUSE,x,y)){
				JumpinJason.click2.play(1);
				JumpinJason.ProgramState=JumpinJason.PS_PAUSE_MENU_INIT;
			}
			else if (CheckWithInButton(GamePlay.PLAY_WEAPON_SELECT,x,y)){
				touch_weapon_select=true;
				touch_ptr_weapon_select=pointer;
				JumpinJason.click1.play(1);
			}
			break;
			
		case JumpinJason.PS_EQUIPMENT:
			// The dialog branches are tested in priority order, and while any dialog takes the
			// touch the main equipment buttons in the final else do not react. Buttons are chosen
			// by their raw Equipment indices.
			if ( Equipment.dialogbox_not_enough_coins )
			{
				if (CheckWithInButton(38,x,y)){
					JumpinJason.click1.play(1);
					Equipment.dialogbox_not_enough_coins = false;
					Equipment.dialogbox_buy_coins = true;
				}
				if (CheckWithInButton(39,x,y)){
					JumpinJason.click2.play(1);
					Equipment.dialogbox_not_enough_coins = false;
				}
			}
			else if (  Equipment.dialogbox_buy_coins && !Equipment.waitingForGooglePlay )
			{
				// Each purchase button stores its own index as the selected type and closes the
				// dialog. Only when ExternalHandler is set does it also mark waitingForGooglePlay
				// and change ProgramState; otherwise the dialog simply closes.
				if (CheckWithInButton(46,x,y)){
					JumpinJason.click1.play(1);
					Equipment.selected_coin_buy_type=46;
					Equipment.dialogbox_buy_coins = false;
					if (JumpinJason.ExternalHandler != null){
						Equipment.waitingForGooglePlay = true;
						JumpinJason.ProgramState=20;
					}
				}
				if (CheckWithInButton(47,x,y)){
					JumpinJason.click1.play(1);
					Equipment.selected_coin_buy_type=47;
					Equipment.dialogbox_buy_coins = false;
					if (JumpinJason.ExternalHandler != null){
						Equipment.waitingForGooglePlay = true;
						JumpinJason.ProgramState=20;
					}
				}
				if (CheckWithInButton(48,x,y)){
					JumpinJason.click1.play(1);
					Equipment.selected_coin_buy_type=48;
					Equipment.dialogbox_buy_coins = false;
					if (JumpinJason.ExternalHandler != null){
						Equipment.waitingForGooglePlay = true;
						JumpinJason.ProgramState=20;
					}
				}
				if (CheckWithInButton(45,x,y)){
					JumpinJason.click1.play(1);
					Equipment.selected_coin_buy_type=45;
					Equipment.dialogbox_buy_coins = false;
					if (JumpinJason.ExternalHandler != null){
						Equipment.waitingForGooglePlay = true;
						JumpinJason.ProgramState=20;
					}
				}
				// Index 49 closes the coin dialog without storing a selection.
				if (CheckWithInButton(49,x,y)){
					JumpinJason.click2.play(1);
					Equipment.dialogbox_buy_coins = false;
				}
			}
			else if (Equipment.dialogbox_not_enough_gems){
				if (CheckWithInButton(66,x,y)){
					JumpinJason.click1.play(1);
					Equipment.dialogbox_not_enough_gems = false;
					Equipment.dialogbox_buy_gems = true;
				}
				if (CheckWithInButton(67,x,y)){
					JumpinJason.click2.play(1);
					Equipment.dialogbox_not_enough_gems = false;
				}

			}
			else if ( Equipment.dialogbox_buy_gems && !Equipment.waitingForGooglePlay )
			{
				if (CheckWithInButton(74,x,y)){
					JumpinJason.click1.play(1);
					Equipment.selected_gem_buy_type=74;
					Equipment.dialogbox_buy_gems = false;
					if (JumpinJason.ExternalHandler != null){
						Equipment.waitingForGooglePlay = true;
						JumpinJason.ProgramState=20;
					}
				}
				if (CheckWithInButton(75,x,y)){
					JumpinJason.click1.play(1);
					Equipment.selected_gem_buy_type=75;
					Equipment.dialogbox_buy_gems = false;
					if (JumpinJason.ExternalHandler != null){
						Equipment.waitingForGooglePlay = true;
						JumpinJason.ProgramState=20;
					}
				}
				if (CheckWithInButton(76,x,y)){
					JumpinJason.click1.play(1);
					Equipment.selected_gem_buy_type=76;
					Equipment.dialogbox_buy_gems = false;
					if (JumpinJason.ExternalHandler != null){
						Equipment.waitingForGooglePlay = true;
						JumpinJason.ProgramState=20;
					}
				}
				if (CheckWithInButton(77,x,y)){
					JumpinJason.click1.play(1);
					Equipment.selected_gem_buy_type=77;
					Equipment.dialogbox_buy_gems = false;
					if (JumpinJason.ExternalHandler != null){
						Equipment.waitingForGooglePlay = true;
						JumpinJason.ProgramState=20;
					}
				}
				if (CheckWithInButton(78,x,y)){
					JumpinJason.click2.play(1);
					Equipment.dialogbox_buy_gems = false;
				}
			}
			else{
				if (CheckWithInButton(Equipment.BACK_BUTTON,x,y)){
					JumpinJason.click2.play(1);
					Equipment.freeEquipment();
					JumpinJason.ProgramState=JumpinJason.PS_LEVEL_SELECT_INIT;
				}
				// The scroll flags stay true until the same pointer lifts.
				if (CheckWithInButton(Equipment.SCROLL_LEFT_BUTTON,x,y)){
					JumpinJason.click3.play(1);
					touch_scroll_left=true;
					touch_ptr_scroll_left=pointer;
				}
				if (CheckWithInButton(Equipment.SCROLL_RIGHT_BUTTON,x,y)){
					JumpinJason.click3.play(1);
					touch_scroll_right=true;
					touch_ptr_scroll_right=pointer;
				}
				if (CheckWithInButton(Equipment.PRIMARY_BUTTON,x,y)){
					JumpinJason.click1.play(1);
					touch_primary_button=true;
					touch_ptr_primary_button=pointer;
				}
				if (CheckWithInButton(Equipment.SECONDARY_BUTTON,x,y)){
					JumpinJason.click1.play(1);
					touch_secondary_button=true;
					touch_ptr_secondary_button=pointer;
				}
				if (CheckWithInButton(Equipment.EQUIPMENT_1_BUTTON,x,y)){
					JumpinJason.click1.play(1);
					touch_equipment1_button=true;
					touch_ptr_equipment1_button=pointer;
				}
				if (CheckWithInButton(Equipment.EQUIP_BUTTON,x,y)){
					JumpinJason.click1.play(1);
					touch_equip_button=true;
					touch_ptr_equip_button=pointer;
				}
				if (CheckWithInButton(Equipment.BUY_NOW_BUTTON,x,y)){
					JumpinJason.click1.play(1);
					touch_buy_now_button=true;
					touch_ptr_buy_now_button=pointer;
				}
			}
			break;
		
		// Leaving for level select frees the level-complete screen, the level items and the
		// gameplay resources before it re-initialises level select.
		case JumpinJason.PS_LEVEL_COMPLETE:
			if (CheckWithInButton(GamePlay.SELECT_LEVELS_BUTTON,x,y)){
				JumpinJason.click2.play(1);
				GamePlay.freeLevelComplete();
				GamePlay.deleteLevelItems();
				GamePlay.freeGamePlay();
				JumpinJason.ProgramState=JumpinJason.PS_LEVEL_SELECT_INIT;
			}
			// NEXT replays as REPLAY does, on the following level once it is enabled.
			if (CheckWithInButton(GamePlay.REPLAY_LEVEL_BUTTON,x,y) || (CheckWithInButton(GamePlay.NEXT_LEVEL_BUTTON,x,y) && LevelSelect.enabled[LevelSelect.current_level+1])){
				JumpinJason.click2.play(1);
				GamePlay.freeLevelComplete();
				GamePlay.deleteLevelItems();
				GamePlay.freeGamePlay();
				// This runs while ProgramState is still PS_LEVEL_COMPLETE, so the hit test uses
				// the same table as above; moving the state change before it would change the
				// result. For example, with current_level 2 and enabled[3] true, NEXT raises
				// current_level to 3 before gameplay initialises.
				if (CheckWithInButton(GamePlay.NEXT_LEVEL_BUTTON,x,y)) LevelSelect.current_level++;
				JumpinJason.ProgramState=JumpinJason.PS_GAMEPLAY_INIT;
			}
			break;
			
		// Same choices as level complete, except that no level-complete screen is freed.
		case JumpinJason.PS_LEVEL_FAILED:
			if (CheckWithInButton(GamePlay.SELECT_LEVELS_BUTTON,x,y)){
				JumpinJason.click2.play(1);
				GamePlay.deleteLevelItems();
				GamePlay.freeGamePlay();
				JumpinJason.ProgramState=JumpinJason.PS_LEVEL_SELECT_INIT;
			}
			if (CheckWithInButton(GamePlay.REPLAY_LEVEL_BUTTON,x,y) || (CheckWithInButton(GamePlay.NEXT_LEVEL_BUTTON,x,y) && LevelSelect.enabled[LevelSelect.current_level+1])){
				JumpinJason.click2.play(1);
				GamePlay.deleteLevelItems();
				GamePlay.freeGamePlay();
				if (CheckWithInButton(GamePlay.NEXT_LEVEL_BUTTON,x,y)) LevelSelect.current_level++;
				JumpinJason.ProgramState=JumpinJason.PS_GAMEPLAY_INIT;
			}
			break;
						
		// An else-if chain, so one touch selects at most one pause-menu action.
		case JumpinJason.PS_PAUSE_MENU:
			if (CheckWithInButton(GamePlay.SELECT_LEVELS_BUTTON,x,y)){
				JumpinJason.click2.play(1);
				GamePlay.deleteLevelItems();
				GamePlay.freeGamePlay();
				JumpinJason.ProgramState=JumpinJason.PS_LEVEL_SELECT_INIT;
			}
			else if (CheckWithInButton(GamePlay.RESUME_BUTTON,x,y)){
				JumpinJason.click2.play(1);
				GamePlay.startLevelMusic();
				GamePlay.setDisplayButtonPositions();
				JumpinJason.ProgramState=JumpinJason.PS_GAMEPLAY;
			}
			else if (CheckWithInButton(GamePlay.REPLAY_LEVEL_BUTTON,x,y)){
				JumpinJason.click2.play(1);
				GamePlay.deleteLevelItems();
				GamePlay.freeGamePlay();
				JumpinJason.ProgramState=JumpinJason.PS_GAMEPLAY_INIT;
			}
			//Help screen clicked
			else if (CheckWithInButton(GamePlay.HELP_BUTTON,x,y)){
				JumpinJason.click2.play(1);
				JumpinJason.ProgramState=JumpinJason.PS_HELP_SCREEN_INIT;
				// PS_HELP_SCREEN reads this to decide where closing the help screen returns.
				GamePlay.last_screen_up=JumpinJason.PS_GAMEPLAY;
			}
			break;
			
		// Closing the ad plays no click; it raises close_ad and moves to the ad-close state.
		case JumpinJason.PS_FULL_SCREEN_AD:
			if (CheckWithInButton(GamePlay.FULLSCREEN_ADS_CLOSE_BUTTON,x,y)){
				JumpinJason.close_ad = true;
				JumpinJason.ProgramState=JumpinJason.PS_FULL_SCREEN_AD_CLOSE;
			}
			break;
			
		case JumpinJason.PS_HELP_SCREEN:
			if (CheckWithInButton(GamePlay.HELP_SCREEN_BACK_BUTTON,x,y)){
				JumpinJason.click2.play(1);
				GamePlay.freeHelpScreen();
				// Returns to PS_PAUSE_MENU_INIT only when the help screen was opened through
				// HELP_BUTTON in PS_PAUSE_MENU; any other value goes to PS_LEVEL_SELECT_INIT.
				if (GamePlay.last_screen_up==JumpinJason.PS_GAMEPLAY)
				{
					JumpinJason.ProgramState=JumpinJason.PS_PAUSE_MENU_INIT;
				}
				else
					JumpinJason.ProgramState=JumpinJason.PS_LEVEL_SELECT_INIT;
			}
			break;
		// The story screen reuses the hit box of GamePlay's help-screen back button.
		case JumpinJason.PS_STORY:
			if (CheckWithInButton(GamePlay.HELP_SCREEN_BACK_BUTTON,x,y)){
				GamePlay.freeStoryMode();
				JumpinJason.ProgramState=JumpinJason.PS_TITLE_SCREEN_INIT;
				JumpinJason.click2.play(1);
			}
			break;
		case JumpinJason.PS_SETTINGS:
			// Back and the sign-in controls are separate ifs, so after Back changes the state the
			// GPGS hit test below still runs, now against the new state's table.
			if (CheckWithInButton(GamePlay.SETTINGS_BACK_BUTTON,x,y)){
				GamePlay.freeSettings();
				JumpinJason.ProgramState=JumpinJason.PS_TITLE_SCREEN_INIT;
				JumpinJason.click2.play(1);
			}
			// Only one of the sign-out and sign-in buttons is live, chosen by the current sign-in
			// status. With no handler, neither reacts.
			if (JumpinJason.ExternalGPGSHandler != null) {
				if (JumpinJason.ExternalGPGSHandler.isSignedIn()){
					if (CheckWithInButton(GamePlay.GPGS_SIGN_OUT_BUTTON,x,y)){
						JumpinJason.click2.play(1);
						if (JumpinJason.ExternalGPGSHandler != null)
							JumpinJason.ExternalGPGSHandler.signOutGPGS();
					}
				}
				else{
					if (CheckWithInButton(GamePlay.GPGS_SIGN_IN_BUTTON,x,y)){
						JumpinJason.click2.play(1);
						if (JumpinJason.ExternalGPGSHandler != null){
							// settingSigningIn is raised before signInGPGS is called, so it is
							// already true when sign-in starts.
							GamePlay.settingSigningIn=true;
							JumpinJason.ExternalGPGSHandler.signInGPGS();
						}
					}
				}
			}
			break;

		// Back returns to PS_LEVEL_COMPLETE directly rather than to an init state. It restarts the
		// rotating coins, frees the achievements screen and then passes achievement_level and
		// achievement_score to updateAchievement.
		case JumpinJason.PS_ACHIEVEMENT:
			if (CheckWithInButton(GameServices.ACHIEVEMENTS_BACKBUTTON,x,y)){
				
				JumpinJason.click2.play(1);
				LevelSelect.initRotatingCoins();
				GameServices.freeAchievements();
				JumpinJason.ProgramState=JumpinJason.PS_LEVEL_COMPLETE;
				GameServices.updateAchievement(JumpinJason.achievement_level
							, JumpinJason.achievement_score);
				
			}
			break;
			
		case JumpinJason.PS_LEADERBOARD_SELECT:
			// Back frees the leaderboard selection and returns to title-screen initialisation.
			if (CheckWithInButton(GameServices.LEADERBOARD_BACK_BUTTON,x,y)){
				GameServices.freeLeaderboardSelect();
				JumpinJason.ProgramState=JumpinJason.PS_TITLE_SCREEN_INIT;
				JumpinJason.click2.play(1);
			}
			if (CheckWithInButton(GameServices.TOTAL_HIGH_SCORES_BUTTON,x,y)){
				
				JumpinJason.click2.play(1);
				if (JumpinJason.ExternalGPGSHandler != null)
				{
					// TOTAL HIGH SCORES asks for leaderboard 16, while level buttons below ask for i+1.
					JumpinJason.ExternalGPGSHandler.getLeaderboardGPGS(GameServices.LEADERBOARD_TOTAL_HIGH_SCORE_ID);
				}
				

			}
			// The first matching level button wins. The click plays even when there is no GPGS
			// handler to ask for the board.
			for (int i=0;i<LevelSelect.num_levels_enabled;i++){
				if (CheckWithInButton(i,x,y)){
				JumpinJason.click1.play(1);
				if (JumpinJason.ExternalGPGSHandler != null)
				{
					JumpinJason.ExternalGPGSHandler.getLeaderboardGPGS(i+1);
				}
				

				break;
				}
			}

			break;
		// Back frees the credits screen and returns to title-screen initialisation.
		case JumpinJason.PS_OLD_GAME_CREDITS:
			if (CheckWithInButton(GamePlay.OLD_GAME_BACK_BUTTON,x,y)){
				JumpinJason.click2.play(1);
				GamePlay.freeOldGameCredits();
				JumpinJason.ProgramState=JumpinJason.PS_TITLE_SCREEN_INIT;
			}
			break;
		}
		

		
		return false;
	}

	/**
	 * Each flag is compared with its own stored pointer, so a lift clears every flag that shares
	 * that pointer. The coordinates and button are ignored, and there is no state check, so a
	 * release still clears flags after the screen has changed.
	 */
	@Override
	public boolean touchUp (int x, int y, int pointer, int button) {

		
		if (pointer==touch_ptr_left) touch_left=false;
		if (pointer==touch_ptr_right) touch_right=false;
		if (pointer==touch_ptr_jump) touch_jump=false;
		if (pointer==touch_ptr_shot) touch_shot=false;
		if (pointer==touch_ptr_move) touch_move=false;
		if (pointer==touch_ptr_aiming) touch_aiming=false;
		if (pointer==touch_ptr_aiming_meter) touch_aiming_meter=false;
		if (pointer==touch_ptr_weapon_select) touch_weapon_select=false;
	
		if (pointer==touch_ptr_select) touch_select=false;
		if (pointer==touch_ptr_scroll_left) touch_scroll_left=false;
		if (pointer==touch_ptr_scroll_right) touch_scroll_right=false;
		if (pointer==touch_ptr_primary_button) touch_primary_button=false;
		if (pointer==touch_ptr_secondary_button) touch_secondary_button=false;
		if (pointer==touch_ptr_equipment1_button) touch_equipment1_button=false;
		if (pointer==touch_ptr_equip_button) touch_equip_button=false;
		if (pointer==touch_ptr_buy_now_button) touch_buy_now_button=false;
		
		
		
		return false;
	}

	// Moves the movement knob horizontally while it stays within range of its base
	public void touchMove (int x, int y, int pointer) {
		// Knob PLAY_BUTTON_MOVE tracks the finger horizontally while its would-be position stays
		// near the centre of base PLAY_BUTTON_RETICLE. src is where the knob's corner sits when
		// centred on the base; target is where it would sit when centred on the finger. Both use
		// centre-origin, y-up coordinates.
		if (touch_move && pointer==touch_ptr_move){
			// Worked example: base at -300,-150 with size 100 and knob size 50 gives src
			// -275,-125, the knob's corner when centred on the base.
			float src_x = GamePlay.button_x1[GamePlay.PLAY_BUTTON_RETICLE] - GamePlay.button_width[GamePlay.PLAY_BUTTON_MOVE]/2f + GamePlay.button_width[GamePlay.PLAY_BUTTON_RETICLE]/2f;
			float src_y = GamePlay.button_y1[GamePlay.PLAY_BUTTON_RETICLE] - GamePlay.button_height[GamePlay.PLAY_BUTTON_MOVE]/2f + GamePlay.button_height[GamePlay.PLAY_BUTTON_RETICLE]/2f;
			// getWidth()/2 is integer division, so on an odd width the half is truncated before
			// the float arithmetic.
			float target_x = x - Gdx.graphics.getWidth()/2 - GamePlay.button_width[GamePlay.PLAY_BUTTON_MOVE]/2f;
			float target_y = -(y - Gdx.graphics.getHeight()/2) - GamePlay.button_height[GamePlay.PLAY_BUTTON_MOVE]/2f;
			// circ_wt is half the base width plus half the knob width. With base 100 and knob 50
			// that is 75, giving max_dist 75*75/2 = 2812.5.
			float circ_wt = GamePlay.button_width[GamePlay.PLAY_BUTTON_RETICLE]/2f + GamePlay.button_width[GamePlay.PLAY_BUTTON_MOVE]/2f;
			float max_dist = circ_wt*circ_wt/2f;
			float dist = Utils.getDistanceToPointNoSqrt(src_x, src_y, target_x, target_y);
			// The knob moves when dist equals max_dist. Only its x changes, but the finger's
			// vertical offset still counts toward dist, so a finger far above the base stops
			// horizontal tracking.
			if (!(dist > max_dist)){
				GamePlay.button_x1[GamePlay.PLAY_BUTTON_MOVE] = x - Gdx.graphics.getWidth()/2 - GamePlay.button_width[GamePlay.PLAY_BUTTON_MOVE]/2f;
			}
		}
	}

	/**
	 * touchMove runs on every drag and itself filters by pointer, so only the finger that pressed
	 * the reticle moves the knob.
	 */
	@Override
	public boolean touchDragged (int x, int y, int pointer) {
		touchMove(x,y,pointer);
		// Drag the aiming indicators along the meter, clamped to its ends
		if (touch_shot && pointer==touch_ptr_shot){
			// y1 is the top edge of PLAY_AIMING_METER. The bottom of each indicator is clamped so
			// its vertical centre stays between the meter's bottom and top. For example, a meter
			// at 0 with height 200 and an indicator of height 20 gives a range of -10 to 190.
			float y1 = GamePlay.button_y1[GamePlay.PLAY_AIMING_METER] + GamePlay.button_height[GamePlay.PLAY_AIMING_METER];
			float top_meter_y = y1 - GamePlay.button_height[GamePlay.PLAY_BUTTON_SHOT]/2f;
			float bottom_meter_y = GamePlay.button_y1[GamePlay.PLAY_AIMING_METER] - GamePlay.button_height[GamePlay.PLAY_BUTTON_SHOT]/2f;
			// Screen y is flipped to centre-origin, y-up. On a 480-high screen, y 100 becomes 140,
			// and minus half a 20-high indicator that is 130, before clamping.
			GamePlay.button_y1[GamePlay.PLAY_BUTTON_SHOT] = -(y - Gdx.graphics.getHeight()/2) - GamePlay.button_height[GamePlay.PLAY_BUTTON_SHOT]/2f;
			if (GamePlay.button_y1[GamePlay.PLAY_BUTTON_SHOT] > top_meter_y) GamePlay.button_y1[GamePlay.PLAY_BUTTON_SHOT] = top_meter_y;
			if (GamePlay.button_y1[GamePlay.PLAY_BUTTON_SHOT] < bottom_meter_y) GamePlay.button_y1[GamePlay.PLAY_BUTTON_SHOT] = bottom_meter_y;
			top_meter_y = y1 - GamePlay.button_height[GamePlay.PLAY_BUTTON_AIMING]/2f;
			bottom_meter_y = GamePlay.button_y1[GamePlay.PLAY_AIMING_METER] - GamePlay.button_height[GamePlay.PLAY_BUTTON_AIMING]/2f;
			GamePlay.button_y1[GamePlay.PLAY_BUTTON_AIMING] = -(y - Gdx.graphics.getHeight()/2) - GamePlay.button_height[GamePlay.PLAY_BUTTON_AIMING]/2f;
			if (GamePlay.button_y1[GamePlay.PLAY_BUTTON_AIMING] > top_meter_y) GamePlay.button_y1[GamePlay.PLAY_BUTTON_AIMING] = top_meter_y;
			if (GamePlay.button_y1[GamePlay.PLAY_BUTTON_AIMING] < bottom_meter_y) GamePlay.button_y1[GamePlay.PLAY_BUTTON_AIMING] = bottom_meter_y;
		}
		// Dragging the aiming button applies the same update as dragging the shot button, so both
		// indicators always move together whichever one is held.
		if (touch_aiming && pointer==touch_ptr_aiming){
			float y1 = GamePlay.button_y1[GamePlay.PLAY_AIMING_METER] + GamePlay.button_height[GamePlay.PLAY_AIMING_METER];
			float top_meter_y = y1 - GamePlay.button_height[GamePlay.PLAY_BUTTON_SHOT]/2f;
			float bottom_meter_y = GamePlay.button_y1[GamePlay.PLAY_AIMING_METER] - GamePlay.button_height[GamePlay.PLAY_BUTTON_SHOT]/2f;
			GamePlay.button_y1[GamePlay.PLAY_BUTTON_SHOT] = -(y - Gdx.graphics.getHeight()/2) - GamePlay.button_height[GamePlay.PLAY_BUTTON_SHOT]/2f;
			if (GamePlay.button_y1[GamePlay.PLAY_BUTTON_SHOT] > top_meter_y) GamePlay.button_y1[GamePlay.PLAY_BUTTON_SHOT] = top_meter_y;
			if (GamePlay.button_y1[GamePlay.PLAY_BUTTON_SHOT] < bottom_meter_y) GamePlay.button_y1[GamePlay.PLAY_BUTTON_SHOT] = bottom_meter_y;
			top_meter_y = y1 - GamePlay.button_height[GamePlay.PLAY_BUTTON_AIMING]/2f;
			bottom_meter_y = GamePlay.button_y1[GamePlay.PLAY_AIMING_METER] - GamePlay.button_height[GamePlay.PLAY_BUTTON_AIMING]/2f;
			GamePlay.button_y1[GamePlay.PLAY_BUTTON_AIMING] = -(y - Gdx.graphics.getHeight()/2) - GamePlay.button_height[GamePlay.PLAY_BUTTON_AIMING]/2f;
			if (GamePlay.button_y1[GamePlay.PLAY_BUTTON_AIMING] > top_meter_y) GamePlay.button_y1[GamePlay.PLAY_BUTTON_AIMING] = top_meter_y;
			if (GamePlay.button_y1[GamePlay.PLAY_BUTTON_AIMING] < bottom_meter_y) GamePlay.button_y1[GamePlay.PLAY_BUTTON_AIMING] = bottom_meter_y;
		}
		return false;
	}
	
	/**
	 * Mouse movement and scrolling are not used.
	 */
	@Override
	public boolean mouseMoved (int arg0, int arg1) {
		return false;
	}

	@Override
	public boolean scrolled (int amount) {
		return false;
	}
	
	/**
	 * Returns whether screen point x,y falls inside the given button. The button table is chosen
	 * by ProgramState, and any state not listed returns false. The inequalities are strict, so a
	 * touch exactly on an edge misses. button_type must be a valid index into the chosen table's
	 * arrays.
	 */
	public boolean CheckWithInButton(int button_type,int x, int y){
		int x1;
		int y1;
		int x2;
		int y2;
			switch(JumpinJason.ProgramState){
			case JumpinJason.PS_TITLE_SCREEN:
			case JumpinJason.PS_GAMEPLAY:
			case JumpinJason.PS_LEVEL_COMPLETE:
			case JumpinJason.PS_LEVEL_FAILED:
			case JumpinJason.PS_PAUSE_MENU:
			case JumpinJason.PS_FULL_SCREEN_AD:
			case JumpinJason.PS_HELP_SCREEN:
			case JumpinJason.PS_STORY:
			case JumpinJason.PS_SETTINGS:
			case JumpinJason.PS_OLD_GAME_CREDITS:
				
				//the movement button has an enlarged touch area
				if (button_type==GamePlay.PLAY_BUTTON_RETICLE){
					// The reticle box is twice the button's width and height and keeps the same
					// centre. On 800x480 with the button at -300,-150 and size 100, the normal box
					// spans x 100 to 200, and this one spans x 50 to 250.
					x1 = (int) GamePlay.button_x1[button_type] + Gdx.graphics.getWidth()/2 - (int)GamePlay.button_width[button_type]/2;
					y1 = -(int) GamePlay.button_y1[button_type] + Gdx.graphics.getHeight()/2 + (int)GamePlay.button_height[button_type]/2;
					x2 = x1 + (int ) GamePlay.button_width[button_type]*2;
					y2 = y1 - (int) GamePlay.button_height[button_type]*2;
				}else{
					// Stored positions are centre-origin and y-up, with button_y1 at the bottom
					// edge; libGDX touches are top-left origin and y-down. On 800x480, a button at
					// -100,50 sized 80x40 covers x 300 to 380 and y 150 to 190.
					x1 = (int) GamePlay.button_x1[button_type] + Gdx.graphics.getWidth()/2;
					y1 = -(int) GamePlay.button_y1[button_type] + Gdx.graphics.getHeight()/2;
					x2 = x1 + (int ) GamePlay.button_width[button_type];
					y2 = y1 - (int) GamePlay.button_height[button_type];
				}
				if ((x > x1 && x < x2) && (y > y2 && y < y1)){
					return true;
				}else{
					return false;
				}
			// Equipment buttons use the same centre-origin conversion as the GamePlay buttons.
			case JumpinJason.PS_EQUIPMENT:
				x1 = (int) Equipment.button_x1[button_type] + Gdx.graphics.getWidth()/2;
				y1 = -(int) Equipment.button_y1[button_type] + Gdx.graphics.getHeight()/2;
				x2 = x1 + (int ) Equipment.button_width[button_type];
				y2 = y1 - (int) Equipment.button_height[button_type];
				if ((x > x1 && x < x2) && (y > y2 && y < y1)){
					return true;
				}else{
					return false;
				}
			// Only the back and total-score buttons use centre-origin coordinates here; every
			// other index is a level button.
			case JumpinJason.PS_LEADERBOARD_SELECT:
			if (button_type==GameServices.LEADERBOARD_BACK_BUTTON 
					|| button_type==GameServices.TOTAL_HIGH_SCORES_BUTTON
					){
				
				x1 = (int) GameServices.button_x1[button_type] + Gdx.graphics.getWidth()/2;
				y1 = -(int) GameServices.button_y1[button_type] + Gdx.graphics.getHeight()/2;
				x2 = x1 + (int ) GameServices.button_width[button_type];
				y2 = y1 - (int) GameServices.button_height[button_type];
				if ((x > x1 && x < x2) && (y > y2 && y < y1)){
					return true;
				}else{
					return false;
				}
				
			}else{
				// Level buttons are stored directly in screen pixels with y growing downward, so
				// y1 is the top edge and y2 the bottom, with no centring or flip.
				x1 = (int) GameServices.button_x1[button_type];
				y1 = (int) GameServices.button_y1[button_type];
				x2 = x1 + (int ) GameServices.button_width[button_type];
				y2 = y1 + (int) GameServices.button_height[button_type];
				if ((x > x1 && x < x2) && (y > y1 && y < y2)){
					return true;
				}else{
					return false;
				}
			}
			// Achievement buttons share GameServices' arrays and use the centre-origin conversion.
			case JumpinJason.PS_ACHIEVEMENT:
				x1 = (int) GameServices.button_x1[button_type] + Gdx.graphics.getWidth()/2;
				y1 = -(int) GameServices.button_y1[button_type] + Gdx.graphics.getHeight()/2;
				x2 = x1 + (int ) GameServices.button_width[button_type];
				y2 = y1 - (int) GameServices.button_height[button_type];
				if ((x > x1 && x < x2) && (y > y2 && y < y1)){
					return true;
				}else{
					return false;
				}
			case JumpinJason.PS_LEVEL_SELECT:
				if (button_type==LevelSelect.EQUIPMENT_BUTTON 
						|| button_type==LevelSelect.BACK_BUTTON
						){
					
					x1 = (int) LevelSelect.button_x1[button_type] + Gdx.graphics.getWidth()/2;
					y1 = -(int) LevelSelect.button_y1[button_type] + Gdx.graphics.getHeight()/2;
					x2 = x1 + (int ) LevelSelect.button_width[button_type];
					y2 = y1 - (int) LevelSelect.button_height[button_type];
					if ((x > x1 && x < x2) && (y > y2 && y < y1)){
						return true;
					}else{
						return false;
					}
					
				}else{
					// Same screen-pixel layout as the GameServices level buttons.
					x1 = (int) LevelSelect.button_x1[button_type];
					y1 = (int) LevelSelect.button_y1[button_type];
					x2 = x1 + (int ) LevelSelect.button_width[button_type];
					y2 = y1 + (int) LevelSelect.button_height[button_type];
					if ((x > x1 && x < x2) && (y > y1 && y < y2)){
						return true;
					}else{
						return false;
					}
				}
			}
		// Reached only for program states that have no case above.
		return false;

	}

}
