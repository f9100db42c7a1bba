package com.me.jumpinjason;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;

/**
 * Translates keyboard and touch events into static flags that the rest of the game polls. Every
 * handler returns false, so no event is marked as consumed.
 */
public class Input implements InputProcessor {


	/**
	 * The first handled key press clears this, and nothing in this class sets it back to true.
	 * Touches do not restore it.
	 */
	public static boolean touch_screen=true;
	
	public static boolean touch_left=false;
	public static boolean touch_right=false;
	public static boolean touch_jump=false;
	public static boolean touch_shot=false;
	public static boolean touch_move=false;
	public static boolean touch_up=false;
	public static boolean touch_down=false;
	public static boolean touch_select=false;
	
	public static boolean touch_scroll_left=false;
	public static boolean touch_scroll_right=false;
	public static boolean touch_primary_button=false;
	public static boolean touch_secondary_button=false;
	public static boolean touch_equipment1_button=false;
	public static boolean touch_equip_button=false;
	public static boolean touch_buy_now_button=false;
	public static boolean touch_weapon_select=false;
	public static boolean touch_aiming=false;
	public static boolean touch_aiming_meter=false;
	
	/**
	 * Each pointer field holds the id of the finger that last set its flag, so touchUp can clear
	 * only that flag. A field that is never assigned keeps the default 0.
	 */
	public static int touch_ptr_aiming;
	public static int touch_ptr_aiming_meter;
	int touch_ptr_left;
	int touch_ptr_right;
	int touch_ptr_jump;
	int touch_ptr_shot;
	int touch_ptr_move;
	public static int touch_ptr_select;
	public static int touch_ptr_select_idx;
	int touch_ptr_scroll_left;
	int touch_ptr_scroll_right;
	int touch_ptr_primary_button;
	int touch_ptr_secondary_button;
	int touch_ptr_equipment1_button;
	int touch_ptr_equip_button;
	int touch_ptr_buy_now_button;
	public static int touch_ptr_weapon_select;
	
	@Override
	public boolean keyDown (int keycode) {
		// Keyboard controls: arrow keys move, space jumps, keycode 133 shoots
		
		if (keycode == 21){ 
				touch_left=true; 
				touch_screen=false; }
		if (keycode == 22){
				touch_right=true; 
				touch_screen=false; }
		if (keycode == 62){
				touch_jump=true; 
				touch_screen=false; }
		if (keycode == 19){
			touch_up=true; 
			touch_screen=false; }
		if (keycode == 20){
			touch_down=true; 
			touch_screen=false; }
		if (keycode == 133){
			touch_shot=true; 
			touch_screen=false; }
	
		return false;
	}

	@Override
	public boolean keyTyped (char character) {
		return false;
	}

	/**
	 * Releasing a key clears only its own flag; touch_screen stays false.
	 */
	@Override
	public boolean keyUp (int keycode) {
		
		if (keycode == 21) touch_left=false;
		if (keycode == 22) touch_right=false;
		if (keycode == 62) touch_jump=false;
		if (keycode == 19) touch_up=false;
		if (keycode == 20) touch_down=false;
		if (keycode == 133) touch_shot=false;
				
		return false;
	}

	/**
	 * Dispatches a tap by ProgramState. CheckWithInButton reads ProgramState too, so once a branch
	 * changes the state, later checks in the same call test the new state's layout. They return
	 * false if that state has no case there.
	 */
	@Override
	public boolean touchDown (int x, int y, int pointer, int button) {
		
		switch(JumpinJason.ProgramState){
		case 3:
			if (CheckWithInButton(0,x,y)){
				GamePlay.freeTitleScreen();
				GamePlay.play_mode=1;
				JumpinJason.ProgramState=4;
				JumpinJason.click2.play(1);
			}
			if (CheckWithInButton(1,x,y)){
				GamePlay.freeTitleScreen();
				JumpinJason.ProgramState=24;
				JumpinJason.click2.play(1);
			}
			if (CheckWithInButton(2,x,y)){
				GamePlay.freeTitleScreen();
				JumpinJason.ProgramState=26;
				JumpinJason.click2.play(1);
			}
			if (CheckWithInButton(3,x,y)){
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
			if (CheckWithInButton(4,x,y)){
				JumpinJason.click2.play(1);
				if (JumpinJason.ExternalGPGSHandler != null) {
					if (JumpinJason.ExternalGPGSHandler.isSignedIn()){
						JumpinJason.ProgramState=28;
					}else{
						JumpinJason.ExternalGPGSHandler.needToSignInMsg();
					}
				}
				
			}
			break;
			
		case 5:
			if (CheckWithInButton(21,x,y)){
				LevelSelect.freeLevelSelect();
				JumpinJason.ProgramState=12;
				JumpinJason.click2.play(1);
			}
			if (CheckWithInButton(23,x,y)){
				LevelSelect.freeLevelSelect();
				JumpinJason.ProgramState=2;
				JumpinJason.click2.play(1);
			}
			// Level buttons use indices 0 to num_levels_enabled-1. Buttons past that count never
			// react, and only the first hit is taken.
			for (int i=0;i<LevelSelect.num_levels_enabled;i++){
				if (CheckWithInButton(i,x,y)){
					touch_select=true;
					// The chosen level is stored with its pointer, so touchUp clears touch_select
					// only for this finger.
					touch_ptr_select_idx=i;
					touch_ptr_select=pointer;
				JumpinJason.click1.play(1);
				break;
				}
			}
			break;
			
		case 7:
			// This is an else-if chain, so one touch drives at most one control. Button 12 is
			// tested first and wins where its enlarged hit area overlaps another button.
			if (CheckWithInButton(12,x,y)){
				touch_move=true;
				touch_ptr_move=pointer;
				// Places the knob at once, so it follows the finger from first contact and not
				// only after a drag.
				touchMove(x,y, pointer);
			}
			else if (CheckWithInButton(7,x,y)){
				touch_shot=true;
				touch_ptr_shot=pointer;
			}
			else if (CheckWithInButton(16,x,y)){
				touch_aiming=true;
				touch_ptr_aiming=pointer;
			}
			else if (CheckWithInButton(2,x,y)){
				touch_jump=true;
				touch_ptr_jump=pointer;
			}
			else if (CheckWithInButton(3,x,y)){
				JumpinJason.click2.play(1);
				JumpinJason.ProgramState=14;
			}
			else if (CheckWithInButton(13,x,y)){
				touch_weapon_select=true;
				touch_ptr_weapon_select=pointer;
				JumpinJason.click1.play(1);
			}
			break;
			
		case 13:
			// Dialog flags are tested in this order, so an open dialog hides every button beneath
			// it. Only the buttons of the first true flag respond.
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
				if (CheckWithInButton(46,x,y)){
					JumpinJason.click1.play(1);
					Equipment.selected_coin_buy_type=46;
					Equipment.dialogbox_buy_coins = false;
					// Without ExternalHandler the purchase dialog just closes and no wait is
					// started.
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
				// These are plain ifs, not else-if, so overlapping buttons all fire from one tap.
				if (CheckWithInButton(35,x,y)){
					JumpinJason.click2.play(1);
					Equipment.freeEquipment();
					JumpinJason.ProgramState=4;
				}
				if (CheckWithInButton(12,x,y)){
					JumpinJason.click3.play(1);
					touch_scroll_left=true;
					touch_ptr_scroll_left=pointer;
				}
				if (CheckWithInButton(13,x,y)){
					JumpinJason.click3.play(1);
					touch_scroll_right=true;
					touch_ptr_scroll_right=pointer;
				}
				if (CheckWithInButton(0,x,y)){
					JumpinJason.click1.play(1);
					touch_primary_button=true;
					touch_ptr_primary_button=pointer;
				}
				if (CheckWithInButton(4,x,y)){
					JumpinJason.click1.play(1);
					touch_secondary_button=true;
					touch_ptr_secondary_button=pointer;
				}
				if (CheckWithInButton(8,x,y)){
					JumpinJason.click1.play(1);
					touch_equipment1_button=true;
					touch_ptr_equipment1_button=pointer;
				}
				if (CheckWithInButton(34,x,y)){
					JumpinJason.click1.play(1);
					touch_equip_button=true;
					touch_ptr_equip_button=pointer;
				}
				if (CheckWithInButton(29,x,y)){
					JumpinJason.click1.play(1);
					touch_buy_now_button=true;
					touch_ptr_buy_now_button=pointer;
				}
			}
			break;
		
		case 9:
			if (CheckWithInButton(0,x,y)){
				JumpinJason.click2.play(1);
				GamePlay.freeLevelComplete();
				GamePlay.deleteLevelItems();
				GamePlay.freeGamePlay();
				JumpinJason.ProgramState=4;
			}
			// NEXT (button 2) replays as REPLAY does, on the following level once it is enabled.
			if (CheckWithInButton(1,x,y) || (CheckWithInButton(2,x,y) && LevelSelect.enabled[LevelSelect.current_level+1])){
				JumpinJason.click2.play(1);
				GamePlay.freeLevelComplete();
				GamePlay.deleteLevelItems();
				GamePlay.freeGamePlay();
				if (CheckWithInButton(2,x,y)) LevelSelect.current_level++;
				JumpinJason.ProgramState=6;
			}
			break;
			
		case 11:
			if (CheckWithInButton(0,x,y)){
				JumpinJason.click2.play(1);
				GamePlay.deleteLevelItems();
				GamePlay.freeGamePlay();
				JumpinJason.ProgramState=4;
			}
			if (CheckWithInButton(1,x,y) || (CheckWithInButton(2,x,y) && LevelSelect.enabled[LevelSelect.current_level+1])){
				JumpinJason.click2.play(1);
				GamePlay.deleteLevelItems();
				GamePlay.freeGamePlay();
				if (CheckWithInButton(2,x,y)) LevelSelect.current_level++;
				JumpinJason.ProgramState=6;
			}
			break;
						
		case 15:
			if (CheckWithInButton(0,x,y)){
				JumpinJason.click2.play(1);
				GamePlay.deleteLevelItems();
				GamePlay.freeGamePlay();
				JumpinJason.ProgramState=4;
			}
			else if (CheckWithInButton(4,x,y)){
				JumpinJason.click2.play(1);
				GamePlay.startLevelMusic();
				GamePlay.setDisplayButtonPositions();
				JumpinJason.ProgramState=7;
			}
			else if (CheckWithInButton(1,x,y)){
				JumpinJason.click2.play(1);
				GamePlay.deleteLevelItems();
				GamePlay.freeGamePlay();
				JumpinJason.ProgramState=6;
			}
			//Help screen clicked
			else if (CheckWithInButton(5,x,y)){
				JumpinJason.click2.play(1);
				JumpinJason.ProgramState=22;
				// State 23 reads this to decide where closing the help screen returns.
				GamePlay.last_screen_up=7;
			}
			break;
			
		case 17:
			if (CheckWithInButton(0,x,y)){
				JumpinJason.close_ad = true;
				JumpinJason.ProgramState=18;
			}
			break;
			
		case 23:
			if (CheckWithInButton(17,x,y)){
				JumpinJason.click2.play(1);
				GamePlay.freeHelpScreen();
				// Returns to 14 only when the help screen was opened through button 5 in state 15;
				// any other value goes to 4.
				if (GamePlay.last_screen_up==7)
				{
					JumpinJason.ProgramState=14;
				}
				else
					JumpinJason.ProgramState=4;
			}
			break;
		case 25:
			if (CheckWithInButton(17,x,y)){
				GamePlay.freeStoryMode();
				JumpinJason.ProgramState=2;
				JumpinJason.click2.play(1);
			}
			break;
		case 27:
			if (CheckWithInButton(23,x,y)){
				GamePlay.freeSettings();
				JumpinJason.ProgramState=2;
				JumpinJason.click2.play(1);
			}
			// Only one of buttons 26 and 25 is live, chosen by the current sign-in status. With no
			// handler, neither reacts.
			if (JumpinJason.ExternalGPGSHandler != null) {
				if (JumpinJason.ExternalGPGSHandler.isSignedIn()){
					if (CheckWithInButton(26,x,y)){
						JumpinJason.click2.play(1);
						if (JumpinJason.ExternalGPGSHandler != null)
							JumpinJason.ExternalGPGSHandler.signOutGPGS();
					}
				}
				else{
					if (CheckWithInButton(25,x,y)){
						JumpinJason.click2.play(1);
						if (JumpinJason.ExternalGPGSHandler != null){
							GamePlay.settingSigningIn=true;
							JumpinJason.ExternalGPGSHandler.signInGPGS();
						}
					}
				}
			}
			break;

		case 31:
			if (CheckWithInButton(5,x,y)){
				
				JumpinJason.click2.play(1);
				LevelSelect.initRotatingCoins();
				GameServices.freeAchievements();
				JumpinJason.ProgramState=9;
				GameServices.updateAchievement(JumpinJason.achievement_level
							, JumpinJason.achievement_score);
				
			}
			break;
			
		case 29:
			if (CheckWithInButton(20,x,y)){
				GameServices.freeLeaderboardSelect();
				JumpinJason.ProgramState=2;
				JumpinJason.click2.play(1);
			}
			if (CheckWithInButton(22,x,y)){
				
				JumpinJason.click2.play(1);
				if (JumpinJason.ExternalGPGSHandler != null)
				{
					// Button 22 asks for leaderboard 16, while level buttons below ask for i+1.
					JumpinJason.ExternalGPGSHandler.getLeaderboardGPGS(16);
				}
				

			}
			for (int i=0;i<LevelSelect.num_levels_enabled;i++){
				if (CheckWithInButton(i,x,y)){
				JumpinJason.click1.play(1);
				if (JumpinJason.ExternalGPGSHandler != null)
				{
					// Level index 0 requests leaderboard 1, so these ids are one-based.
					JumpinJason.ExternalGPGSHandler.getLeaderboardGPGS(i+1);
				}
				

				break;
				}
			}

			break;
		case 35:
			if (CheckWithInButton(5,x,y)){
				JumpinJason.click2.play(1);
				GamePlay.freeOldGameCredits();
				JumpinJason.ProgramState=2;
			}
			break;
		}
		

		
		return false;
	}

	/**
	 * A finger's release clears every flag whose stored pointer matches it. Unassigned pointer
	 * fields are 0, so lifting pointer 0 also clears the flags whose pointer field was never set.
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
		// Knob button 11 tracks the finger horizontally while its would-be position stays near the
		// centre of base button 12. src is where the knob's corner sits when centred on the base;
		// target is where it would sit when centred on the finger. Both use centre-origin, y-up
		// coordinates.
		if (touch_move && pointer==touch_ptr_move){
			float src_x = GamePlay.button_x1[12] - GamePlay.button_width[11]/2f + GamePlay.button_width[12]/2f;
			float src_y = GamePlay.button_y1[12] - GamePlay.button_height[11]/2f + GamePlay.button_height[12]/2f;
			// Converts screen x to world x: on an 800-wide screen, x=500 gives 100, and then the
			// knob's half width is subtracted.
			float target_x = x - Gdx.graphics.getWidth()/2 - GamePlay.button_width[11]/2f;
			// Screen y grows downward, so it is negated: on a 480-high screen, y=140 gives 100.
			float target_y = -(y - Gdx.graphics.getHeight()/2) - GamePlay.button_height[11]/2f;
			float circ_wt = GamePlay.button_width[12]/2f + GamePlay.button_width[11]/2f;
			// The threshold is in squared units: widths 100 and 40 give circ_wt 70 and max_dist
			// 2450.
			float max_dist = circ_wt*circ_wt/2f;
			float dist = Utils.getDistanceToPointNoSqrt(src_x, src_y, target_x, target_y);
			// Written as !(dist > max_dist), so a NaN distance still moves the knob. Out of range,
			// the knob stays where it was instead of clamping to the edge, and y is never changed.
			if (!(dist > max_dist)){
				GamePlay.button_x1[11] = x - Gdx.graphics.getWidth()/2 - GamePlay.button_width[11]/2f;
			}
		}
	}

	@Override
	public boolean touchDragged (int x, int y, int pointer) {
		// Runs on every drag; touchMove itself ignores any pointer other than the movement finger.
		touchMove(x,y,pointer);
		// Drag the aiming indicators along the meter, clamped to its ends
		if (touch_shot && pointer==touch_ptr_shot){
			// y1 is the top edge of meter button 15. The bottom of each indicator is clamped so
			// its vertical centre stays between the meter's bottom and top. For example, a meter
			// at 0 with height 200 and an indicator of height 20 gives a range of -10 to 190.
			float y1 = GamePlay.button_y1[15] + GamePlay.button_height[15];
			float top_meter_y = y1 - GamePlay.button_height[7]/2f;
			float bottom_meter_y = GamePlay.button_y1[15] - GamePlay.button_height[7]/2f;
			GamePlay.button_y1[7] = -(y - Gdx.graphics.getHeight()/2) - GamePlay.button_height[7]/2f;
			if (GamePlay.button_y1[7] > top_meter_y) GamePlay.button_y1[7] = top_meter_y;
			if (GamePlay.button_y1[7] < bottom_meter_y) GamePlay.button_y1[7] = bottom_meter_y;
			top_meter_y = y1 - GamePlay.button_height[16]/2f;
			bottom_meter_y = GamePlay.button_y1[15] - GamePlay.button_height[16]/2f;
			GamePlay.button_y1[16] = -(y - Gdx.graphics.getHeight()/2) - GamePlay.button_height[16]/2f;
			if (GamePlay.button_y1[16] > top_meter_y) GamePlay.button_y1[16] = top_meter_y;
			if (GamePlay.button_y1[16] < bottom_meter_y) GamePlay.button_y1[16] = bottom_meter_y;
		}
		// Uses the same clamping as the shot drag, driven by the aiming finger.
		if (touch_aiming && pointer==touch_ptr_aiming){
			float y1 = GamePlay.button_y1[15] + GamePlay.button_height[15];
			float top_meter_y = y1 - GamePlay.button_height[7]/2f;
			float bottom_meter_y = GamePlay.button_y1[15] - GamePlay.button_height[7]/2f;
			GamePlay.button_y1[7] = -(y - Gdx.graphics.getHeight()/2) - GamePlay.button_height[7]/2f;
			if (GamePlay.button_y1[7] > top_meter_y) GamePlay.button_y1[7] = top_meter_y;
			if (GamePlay.button_y1[7] < bottom_meter_y) GamePlay.button_y1[7] = bottom_meter_y;
			top_meter_y = y1 - GamePlay.button_height[16]/2f;
			bottom_meter_y = GamePlay.button_y1[15] - GamePlay.button_height[16]/2f;
			GamePlay.button_y1[16] = -(y - Gdx.graphics.getHeight()/2) - GamePlay.button_height[16]/2f;
			if (GamePlay.button_y1[16] > top_meter_y) GamePlay.button_y1[16] = top_meter_y;
			if (GamePlay.button_y1[16] < bottom_meter_y) GamePlay.button_y1[16] = bottom_meter_y;
		}
		return false;
	}
	
	@Override
	public boolean mouseMoved (int arg0, int arg1) {
		return false;
	}

	@Override
	public boolean scrolled (int amount) {
		return false;
	}
	
	/**
	 * Hit test for the current ProgramState. States without a case always return false, so a new
	 * touchable state needs a case here as well as in touchDown.
	 */
	public boolean CheckWithInButton(int button_type,int x, int y){
		int x1;
		int y1;
		int x2;
		int y2;
			switch(JumpinJason.ProgramState){
			case 3:
			case 7:
			case 9:
			case 11:
			case 15:
			case 17:
			case 23:
			case 25:
			case 27:
			case 35:
				
				//the movement button has an enlarged touch area
				if (button_type==12){
					// The box starts half a width left of and half a height above the drawn button
					// and is twice its size. A 60-wide button is therefore hit from 30 left of its
					// edge to 30 right of its far edge.
					x1 = (int) GamePlay.button_x1[button_type] + Gdx.graphics.getWidth()/2 - (int)GamePlay.button_width[button_type]/2;
					y1 = -(int) GamePlay.button_y1[button_type] + Gdx.graphics.getHeight()/2 + (int)GamePlay.button_height[button_type]/2;
					x2 = x1 + (int ) GamePlay.button_width[button_type]*2;
					y2 = y1 - (int) GamePlay.button_height[button_type]*2;
				}else{
					// Button positions use a centre origin with y up and mark the bottom-left
					// corner. On an 800x480 screen, x1=-100, y1=50, width 80 and height 40 give
					// screen x 300–380 and y 150–190. The comparisons are strict, so a touch
					// exactly on an edge misses.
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
			case 13:
				x1 = (int) Equipment.button_x1[button_type] + Gdx.graphics.getWidth()/2;
				y1 = -(int) Equipment.button_y1[button_type] + Gdx.graphics.getHeight()/2;
				x2 = x1 + (int ) Equipment.button_width[button_type];
				y2 = y1 - (int) Equipment.button_height[button_type];
				if ((x > x1 && x < x2) && (y > y2 && y < y1)){
					return true;
				}else{
					return false;
				}
			case 29:
			if (button_type==20 
					|| button_type==22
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
				// These buttons are stored directly in screen pixels with y pointing down, so no
				// centring or flip is applied.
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
			case 31:
				x1 = (int) GameServices.button_x1[button_type] + Gdx.graphics.getWidth()/2;
				y1 = -(int) GameServices.button_y1[button_type] + Gdx.graphics.getHeight()/2;
				x2 = x1 + (int ) GameServices.button_width[button_type];
				y2 = y1 - (int) GameServices.button_height[button_type];
				if ((x > x1 && x < x2) && (y > y2 && y < y1)){
					return true;
				}else{
					return false;
				}
			case 5:
				if (button_type==21 
						|| button_type==23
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
					// Same screen-pixel layout as the GameServices buttons other than 20 and 22.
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
		return false;

	}

}
