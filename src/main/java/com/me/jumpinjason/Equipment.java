/*
 * Runs the equipment shop screen. It loads the screen's textures and sounds, gives every on-screen
 * element a scaled rectangle and a source rectangle in a sprite sheet, and keeps a small weapon
 * catalogue with costs, ammo, damage and ownership. Each frame, process reads touch flags from
 * Input, changes the shown item, equips or buys it, draws the screen inside one batch, and then
 * draws a coin or gem reward animation with raw GL calls. Real-money top-ups go through
 * JumpinJason.ExternalHandler, which inAppPurchase polls, and end in that animation, which credits
 * the balance in chunks. All state is static and shared, including one timestamp,
 * last_scroll_time, that is used for scroll debouncing, billing polls, a message timeout and
 * animation pacing.
 */
package com.me.jumpinjason;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.TimeUtils;

/**
 * Every member is static, so the class works as a single screen module. init must run before
 * process, because process draws with the textures init loads and the rectangles init lays out.
 * setupWeaponImages fills the catalogue that init, process and the weapon getters search.
 */
public class Equipment {

	//declare sprite info
	public final static int PRIMARY_BUTTON = 0;
	/**
	 * Each of these constants, and the ones that follow, is a sprite id: an index into the
	 * button_* arrays that holds one element's screen rectangle and its source rectangle. An id
	 * only has to be unique and below MAX_EQUIP_BUTTONS. Its numeric order carries no meaning,
	 * which is why the values further down are not sequential.
	 */
	public final static int PRIMARY_TEXT = 1;
	public final static int PRIMARY_DESC = 2;
	public final static int PRIMARY_IMAGE = 3;
	public final static int SECONDARY_BUTTON = 4;
	public final static int SECONDARY_TEXT = 5;
	public final static int SECONDARY_DESC = 6;
	public final static int SECONDARY_IMAGE = 7;
	public final static int EQUIPMENT_1_BUTTON = 8;
	public final static int EQUIPMENT_1_TEXT = 9;
	public final static int EQUIPMENT_1_DESC = 10;
	public final static int EQUIPMENT_1_IMAGE = 11;
	public final static int SCROLL_LEFT_BUTTON = 12;
	public final static int SCROLL_RIGHT_BUTTON = 13;
	
	/**
	 * The DISPLAY group is the large central panel. Its text, description and image ids hold only
	 * anchor positions, and the size and source rectangle come from whichever item id is drawn
	 * there.
	 */
	public final static int DISPLAY = 14;
	public final static int DISPLAY_TEXT = 15;
	public final static int DISPLAY_DESC = 16;
	public final static int DISPLAY_IMAGE = 17;
	public final static int WINDOW_BACK = 18;
	/**
	 * Each *_TEXT id is the item's name graphic and each *_SMALL_IMAGE id is its picture. The
	 * catalogue's name_id and image_id entries store these ids.
	 */
	public final static int PISTOL_TEXT = 19;
	public final static int PISTOL_SMALL_IMAGE = 20;
	public final static int MACHINE_GUN_TEXT = 21;
	public final static int MACHINE_GUN_SMALL_IMAGE = 22;
	public final static int HEAVY_MACHINE_GUN_TEXT = 23;
	public final static int HEAVY_MACHINE_GUN_SMALL_IMAGE = 24;
	public final static int TITLE_TEXT = 25;
	public final static int DISPLAY_STATUS = 26;
	public final static int STATUS_EQUIPPED_TEXT = 27;
	/**
	 * EQUIP_BUTTON and BUY_NOW_BUTTON get the same screen rectangle in init. process draws only
	 * one of them per frame, chosen by buy_now_button_available.
	 */
	public final static int BUY_NOW_BUTTON = 29;
	public final static int EQUIP_BUTTON = 34;
	public final static int NONE_TEXT = 30;
	public final static int NONE_IMAGE = 31;
	public final static int AVAILABLE_COINS = 32;
	public final static int AVAILABLE_GEMS = 33;

	public final static int BACK_BUTTON = 35;

	/**
	 * These values are scattered between 52 and 63 but still distinct. A new id must not reuse any
	 * value in the class, dialog ids included, because every id shares the same button_* slots.
	 */
	public final static int RPG_TEXT = 59;
	public final static int GRENADE_TEXT_3 = 52;
	public final static int GRENADE_SMALL_IMAGE = 53;
	public final static int GRENADE_TEXT_10 = 54;
	public final static int STATUS_COIN_ICON = 28;
	public final static int DISPLAY_ITEM_DAMAGE = 55;
	public final static int DISPLAY_ITEM_AMMO = 56;
	public final static int STATUS_GEM_ICON = 63;
	public final static int EQUIP_DAMAGE_METER = 57;
	public final static int EQUIP_DAMAGE_METER_BAR = 58;
	public final static int RPG_SMALL_IMAGE = 60;
	public final static int PLASMA_RIFLE_TEXT = 61;
	public final static int PLASMA_RIFLE_SMALL_IMAGE = 62;
	
	/**
	 * Screen rectangle per sprite id, in scaled screen units. x1/y1 is the corner passed as the
	 * draw position, and (0,0) is the screen centre, as the background drawn from minus half the
	 * screen size shows. Ids that never get a size keep the default 0.0.
	 */
	public static float[] button_x1 = new float[Equipment.MAX_EQUIP_BUTTONS];
	public static float[] button_y1 = new float[Equipment.MAX_EQUIP_BUTTONS];
	public static float[] button_width = new float[Equipment.MAX_EQUIP_BUTTONS];
	public static float[] button_height = new float[Equipment.MAX_EQUIP_BUTTONS];
	/**
	 * In-game display size for the weapon picture ids, set only in setupWeaponImages and shrunk by
	 * its 0.7 scale_size. None of the draws in this class read it.
	 */
	public static float[] game_screen_width = new float[Equipment.MAX_EQUIP_BUTTONS];
	public static float[] game_screen_height = new float[Equipment.MAX_EQUIP_BUTTONS];
	/**
	 * Source rectangle in texels, passed as srcX, srcY, srcWidth and srcHeight. The offsets only
	 * make sense against the texture a given draw uses, so moving an id to another sheet means
	 * changing all four values.
	 */
	public static int[] button_img_off_x = new int[Equipment.MAX_EQUIP_BUTTONS];
	public static int[] button_img_off_y = new int[Equipment.MAX_EQUIP_BUTTONS];
	public static int[] button_img_width = new int[Equipment.MAX_EQUIP_BUTTONS];
	public static int[] button_img_height = new int[Equipment.MAX_EQUIP_BUTTONS];

	/**
	 * Sheets and images created by init and released by freeEquipment. After freeEquipment, init
	 * has to run again before any draw here.
	 */
	public static Texture equipment_texture;
	public static Texture equipment2;
	public static Texture equipment3;
	public static Texture back_button;
	public static Texture level_select_back;
	public static Texture all_gems;
	public static Texture gem_texture;
	public static TextureRegion region;

	/**
	 * cha_ching plays on each coin or gem purchase of an item. slots plays each time a flying coin
	 * or gem lands on the balance counter.
	 */
	public static Sound cha_ching;
	public static Sound slots;
	
	/**
	 * MAX_EQUIP_BUTTONS bounds the sprite ids, whose largest value is 78. MAX_WEAPONS_LIST bounds
	 * both the catalogue and the owned-id list. MAX_EQUIP_DAMAGE_AMT is the divisor that turns
	 * effective_damage_power into the meter fill fraction.
	 */
	public final static int MAX_EQUIP_BUTTONS = 90;
	public final static int MAX_WEAPONS_LIST = 20;
	public final static int MAX_EQUIP_DAMAGE_AMT = 100;
	
	/**
	 * Parallel arrays that form the weapon catalogue, all indexed by catalogue position
	 * 0..num_weapons-1. name_id and image_id hold sprite ids, so they serve both to draw an item
	 * and to compare it with the equipped-slot ids.
	 */
	static public int[] name_id = new int[MAX_WEAPONS_LIST];
	static public int[] image_id = new int[MAX_WEAPONS_LIST];
	static public int[] coin_cost = new int[MAX_WEAPONS_LIST];
	static public int[] gem_cost = new int[MAX_WEAPONS_LIST];
	static public int[] ammo = new int[MAX_WEAPONS_LIST];
	static public int[] shot_damage = new int[MAX_WEAPONS_LIST];
	static public int[] firing_rate = new int[MAX_WEAPONS_LIST];
	/**
	 * Drives only the damage meter. For example, 18 gives 18/100, a bar 0.18 of full width.
	 * shot_damage is the value handed to gameplay through getWeaponDamage.
	 */
	static public float effective_damage_power[] = new float[MAX_WEAPONS_LIST];
	/**
	 * Set from the persisted owned-id list when the catalogue is built, and set to true when an
	 * item is bought with coins or gems.
	 */
	static public boolean[] owned = new boolean[MAX_WEAPONS_LIST];

	/**
	 * Count of filled catalogue entries. Scrolling, the searches and the getters stop at this
	 * count, so entries past it are never shown.
	 */
	static public int num_weapons;
	/**
	 * Recomputed at the start of every non-back frame from the displayed item, then used both to
	 * pick which button to draw and to gate the equip and buy touches.
	 */
	static public boolean item_equipped;
	static public boolean equip_button_available;
	static public boolean buy_now_button_available;
	
	/**
	 * Holds one of PRIMARY_TEXT, SECONDARY_TEXT or EQUIPMENT_1_TEXT. It picks which slot an equip
	 * or purchase fills, and it is also drawn as a sprite id to show the selected slot's title in
	 * the central panel.
	 */
	static public int select_equip_type;
	
	/**
	 * Equipped items per slot, stored as sprite ids rather than catalogue indices.
	 * findCurrentSelectedItem maps them back to an index. The secondary slot uses NONE_TEXT and
	 * NONE_IMAGE when it is empty.
	 */
	static public int primary_text_id;
	static public int primary_image_id;
	static public int secondary_text_id;
	static public int secondary_image_id;
	static public int equipment1_text_id;
	static public int equipment1_image_id;
	static public int equipment2_text_id;
	static public int equipment2_image_id;
	/**
	 * Catalogue index of the item shown in the central panel. Scrolling keeps it between 0 and
	 * num_weapons-1.
	 */
	static public int current_display_item;
	
	//dialog box
	public final static int DLG_NO_COINS_WINDOW = 36;
	/**
	 * Sprite ids for the dialogs, laid out in init and drawn by the Display*DialogBox methods.
	 * Each dialog's children are placed relative to its window's corner.
	 */
	public final static int DLG_NO_COINS_TITLE = 42;
	public final static int DLG_NO_COINS_TEXT = 37;
	public final static int DLG_NO_COINS_NEEDED_TEXT = 41;
	public final static int DLG_NO_COINS_NUM_COINS_NEEDED = 40;
	public final static int DLG_NO_COINS_BUY_NOW_BUTTON = 38;
	public final static int DLG_NO_COINS_CANCEL_BUTTON = 39;
	
	public final static int DLG_BUY_COINS_WINDOW = 43;
	public final static int DLG_BUY_COINS_TITLE = 44;
	public final static int DLG_BUY_COINS_CANCEL_BUTTON = 49;

	/**
	 * The four buy-coins tiles. selected_coin_buy_type holds one of these ids, and
	 * inAppPurchaseInit and updateCoinPurchaseSuccess map it to a store item and a coin amount.
	 */
	public final static int DLG_BUY_COINS_10000 = 45;
	public final static int DLG_BUY_COINS_500 = 46;
	public final static int DLG_BUY_COINS_1000 = 47;
	public final static int DLG_BUY_COINS_5000 = 48;

	public final static int DLG_NO_GEMS_WINDOW = 64;
	public final static int DLG_NO_GEMS_TITLE = 70;
	public final static int DLG_NO_GEMS_TEXT = 65;
	public final static int DLG_NO_GEMS_NEEDED_TEXT = 69;
	public final static int DLG_NO_GEMS_NUM_GEMS_NEEDED = 68;
	public final static int DLG_NO_GEMS_BUY_NOW_BUTTON = 66;
	public final static int DLG_NO_GEMS_CANCEL_BUTTON = 67;

	public final static int DLG_BUY_GEMS_WINDOW = 71;
	public final static int DLG_BUY_GEMS_TITLE = 72;
	public final static int DLG_BUY_GEMS_CANCEL_BUTTON = 78;

	/**
	 * The four buy-gems tiles. DLG_BUY_GEMS_10000 gets no layout here and is matched by no switch
	 * in this class.
	 */
	public final static int DLG_BUY_GEMS_10000 = 73;
	public final static int DLG_BUY_GEMS_50 = 74;
	public final static int DLG_BUY_GEMS_100 = 75;
	public final static int DLG_BUY_GEMS_1000 = 77;
	public final static int DLG_BUY_GEMS_500 = 76;

	public final static int DLG_TRANS_CANCEL_WINDOW = 50;
	public final static int DLG_TRANS_CANCEL_TEXT = 51;
	
	/**
	 * When any of these is true, process dims the whole screen and draws the matching dialog on
	 * top at full brightness.
	 */
	public static boolean dialogbox_not_enough_coins;
	public static boolean dialogbox_buy_coins;
	public static boolean dialogbox_not_enough_gems;
	public static boolean dialogbox_buy_gems;
	public static boolean msgbox_transaction_cancelled;
	
	/**
	 * Shortfall shown in the not-enough dialogs, computed as cost minus balance when a purchase
	 * fails.
	 */
	static public int need_coins_count;
	static public int need_gems_count;


	/**
	 * Set whenever a buy dialog is drawn, so it names the currency of the dialog last shown.
	 * inAppPurchaseInit uses it to pick a store item, and inAppPurchase uses it to pick which
	 * success handler runs.
	 */
	public static int purchase_type;
	public final static int PURCHASE_TYPE_COINS = 1;
	public final static int PURCHASE_TYPE_GEMS = 2;

	//billing results reported by the external handler
	public final static int BILLING_IN_PROGRESS = 0;
	/**
	 * Values returned by JumpinJason.ExternalHandler.checkBillingResult. inAppPurchase acts only
	 * on SUCCESS and CANCELLED, and keeps polling on the other two.
	 */
	public final static int BILLING_TRANSACTION_SUCCESS_WAIT_CONSUME = 1;
	public final static int BILLING_TRANSACTION_SUCCESS = 2;
	public final static int BILLING_TRANSACTION_CANCELLED = 3;

	/**
	 * While true, the buy-now touch in process is ignored. The success handlers and the
	 * cancelled-message timeout reset it to false.
	 */
	public static boolean waitingForGooglePlay;

	/**
	 * Hold a DLG_BUY_COINS_* or DLG_BUY_GEMS_* tile id, which turns into a store item id in
	 * inAppPurchaseInit and into an amount in the success handlers.
	 */
	public static int selected_coin_buy_type;
	public static int selected_gem_buy_type;

	/**
	 * Per-step displacement shared by every flying coin or gem, chosen so that 35 steps carry a
	 * piece from the start point to the balance icon.
	 */
	public static float coin_move_x;
	public static float coin_move_y;
	//max number of coins to display
	public final static int MAX_SPINNING_COINS = 100;
	/**
	 * Slot arrays for the flying pieces, shared by the coin and gem animations. The init methods
	 * cap their use at 20 of the 100 slots.
	 */
	static public float coin_x[] = new float[MAX_SPINNING_COINS];
	static public float coin_y[] = new float[MAX_SPINNING_COINS];
	static public int coin_cnt_moves[] = new int[MAX_SPINNING_COINS];

	public static int num_spinning_coins;
	public static int num_spinning_gems;

	/**
	 * Amount bought in the last completed top-up. The balance is not credited in one step: each
	 * landing piece adds a share of this amount.
	 */
	public static int num_coins_bought;
	public static boolean show_coins_adding_animation;
	public static int max_num_spinning_coins;
	public static int coins_deposited;

	public static int num_gems_bought;
	public static boolean show_gems_adding_animation;
	public static int max_num_spinning_gems;
	public static int gems_deposited;

	/**
	 * One timestamp in milliseconds shared by scroll debouncing, billing polling, the
	 * cancelled-message timeout and the spawn pacing of flying pieces. Whichever of these runs
	 * updates it, so they affect each other's timing.
	 */
	static long last_scroll_time;
	
	/**
	 * Builds the whole screen: it loads assets, lays out every element relative to the screen
	 * centre, resets the dialog and animation state, loads the saved stats, shows the equipped
	 * primary weapon, and finally switches ProgramState to PS_EQUIPMENT so that process runs next.
	 */
	public static void init() {
		// Linear filtering on each texture smooths the sheets as they are scaled by
		// screen_scale_x/screen_scale_y.
		equipment_texture = new Texture(Gdx.files.internal("data/equip.png"));
		equipment_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		equipment2 = new Texture(Gdx.files.internal("data/equipment2.png"));
		equipment2.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		equipment3 = new Texture(Gdx.files.internal("data/equipment3.png"));
		equipment3.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		level_select_back = new Texture(Gdx.files.internal("data/level_select_back.png"));
		level_select_back.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		back_button = new Texture(Gdx.files.internal("data/back_button.png"));
		back_button.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		all_gems = new Texture(Gdx.files.internal("data/all_gems.png"));
		all_gems.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		gem_texture = new Texture(Gdx.files.internal("data/gem.png"));
		gem_texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		// These sounds are loaded here and freed in freeEquipment, the same as the textures.
		cha_ching = Gdx.audio.newSound(Gdx.files.internal("data/cha_ching.mp3"));
		slots = Gdx.audio.newSound(Gdx.files.internal("data/slots.wav"));;
		
		int button_id;
		float disp_x1;
		float disp_y1;

		// Centred backdrop. With a scale of 1, the width is 770, so x1 = -385 and the rectangle
		// spans -385..385 around the origin. Its height also carries screen_aspect_y.
		button_id = WINDOW_BACK;
		button_width[button_id] = 770.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = (550.0f * JumpinJason.screen_scale_y) * JumpinJason.screen_aspect_y;
		button_x1[button_id] = 0.0f * JumpinJason.screen_scale_x - (button_width[button_id] / 2);
		button_y1[button_id] = 0.0f * JumpinJason.screen_scale_y - (button_height[button_id] / 2);
		
		// Centred title: with a scale of 1, width 350 gives x1 = -175, and y sits 250 units above
		// the centre.
		button_id = TITLE_TEXT;
		button_width[button_id] = 350.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 70.0f * JumpinJason.screen_scale_y;
		button_x1[button_id] = (-button_width[button_id] / 2);
		button_y1[button_id] = (250.0f * JumpinJason.screen_scale_y);
		button_img_off_x[button_id] = 180;
		button_img_off_y[button_id] = 8;
		button_img_width[button_id] = 327;
		button_img_height[button_id] = 66;
		
		//gem display button
		button_id = AVAILABLE_GEMS;
		button_width[button_id] = 35.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = (35.0f * JumpinJason.screen_scale_y) * JumpinJason.screen_aspect_y;
		button_x1[button_id] = (-130.0f * JumpinJason.screen_scale_x);
		button_y1[button_id] = (200.0f * JumpinJason.screen_scale_y);
		// Same source rectangle as STATUS_GEM_ICON. Both are drawn from
		// JumpinJason.sprites2_texture.
		button_img_off_x[button_id] = 191;
		button_img_off_y[button_id] = 415;
		button_img_width[button_id] = 126;
		button_img_height[button_id] = 94;
		//coins display button
		button_id = AVAILABLE_COINS;
		// No source rectangle is set, because process draws the whole gold_coin_texture here.
		// initRotatingCoins aims the flying coins 15 and 10 units inside this corner.
		button_width[button_id] = 35.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = (35.0f * JumpinJason.screen_scale_y) * JumpinJason.screen_aspect_y;
		button_x1[button_id] = (20.0f * JumpinJason.screen_scale_x);
		button_y1[button_id] = (200.0f * JumpinJason.screen_scale_y);
	
		//back button
		button_id = BACK_BUTTON;
		// The back arrow is only drawn. Leaving the screen is handled through the BACK key check
		// in process.
		button_width[button_id] = 80.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = (80.0f * JumpinJason.screen_scale_y) * JumpinJason.screen_aspect_y;
		button_x1[button_id] = (-330.0f * JumpinJason.screen_scale_x);
		button_y1[button_id] = (-300.0f * JumpinJason.screen_scale_y);

		//buttons on left side
		button_id = PRIMARY_BUTTON;
		// Left-hand slot buttons. PRIMARY_BUTTON and SECONDARY_BUTTON share one source frame and
		// are 125 units apart vertically.
		button_width[button_id] = 220.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 100.0f * JumpinJason.screen_scale_y;
		button_x1[button_id] = (-330.0f * JumpinJason.screen_scale_x);
		button_y1[button_id] = (60.0f * JumpinJason.screen_scale_y);
		button_img_off_x[button_id] = 561;
		button_img_off_y[button_id] = 15;
		button_img_width[button_id] = 308;
		button_img_height[button_id] = 109;
		
		// Capture the parent's corner so that the children below are placed at fixed offsets from
		// it. This capture must come before the children, or they would be placed against a stale
		// parent.
		disp_x1 = button_x1[button_id];
		disp_y1 = button_y1[button_id];
		button_id = PRIMARY_TEXT;
		button_width[button_id] = 100.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 20.0f * JumpinJason.screen_scale_y;
		button_x1[button_id] = ((10.0f * JumpinJason.screen_scale_x) + disp_x1);
		button_y1[button_id] = ((70.0f * JumpinJason.screen_scale_y) + disp_y1);
		button_img_off_x[button_id] = 3;
		button_img_off_y[button_id] = 429;
		button_img_width[button_id] = 150;
		button_img_height[button_id] = 32;
		// DESC and IMAGE get only a position. The drawn size and source come from the equipped
		// item's own ids, so they change with the equipment.
		button_id = PRIMARY_DESC;
		button_x1[button_id] = ((10.0f * JumpinJason.screen_scale_x) + disp_x1);
		button_y1[button_id] = ((40.0f * JumpinJason.screen_scale_y) + disp_y1);
		button_id = PRIMARY_IMAGE;
		button_x1[button_id] = ((165.0f * JumpinJason.screen_scale_x) + disp_x1);
		button_y1[button_id] = ((50.0f * JumpinJason.screen_scale_y) + disp_y1);
		button_id = SECONDARY_BUTTON;
		button_width[button_id] = 220.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 100.0f * JumpinJason.screen_scale_y;
		button_x1[button_id] = (-330.0f * JumpinJason.screen_scale_x);
		button_y1[button_id] = (-65.0f * JumpinJason.screen_scale_y);
		button_img_off_x[button_id] = 561;
		button_img_off_y[button_id] = 15;
		button_img_width[button_id] = 308;
		button_img_height[button_id] = 109;
		// Re-anchor on the secondary button, so SECONDARY_TEXT, DESC and IMAGE repeat the primary
		// offsets 125 units lower.
		disp_x1 = button_x1[button_id];
		disp_y1 = button_y1[button_id];
		button_id = SECONDARY_TEXT;
		button_width[button_id] = 120.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 20.0f * JumpinJason.screen_scale_y;
		button_x1[button_id] = ((10.0f * JumpinJason.screen_scale_x) + disp_x1);
		button_y1[button_id] = ((70.0f * JumpinJason.screen_scale_y) + disp_y1);
		button_img_off_x[button_id] = 1;
		button_img_off_y[button_id] = 464;
		button_img_width[button_id] = 209;
		button_img_height[button_id] = 31;
		
		button_id = SECONDARY_DESC;
		button_x1[button_id] = ((10.0f * JumpinJason.screen_scale_x) + disp_x1);
		button_y1[button_id] = ((40.0f * JumpinJason.screen_scale_y) + disp_y1);
		button_id = SECONDARY_IMAGE;
		button_x1[button_id] = ((165.0f * JumpinJason.screen_scale_x) + disp_x1);
		button_y1[button_id] = ((50.0f * JumpinJason.screen_scale_y) + disp_y1);
		
		
		//primary and additional weapon display on right side
		button_id = DISPLAY;
		// Central panel, 300 by 320 units, whose corner sits at (-20, -150) when the scale is 1.
		button_width[button_id] = 300.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 320.0f * JumpinJason.screen_scale_y;
		button_x1[button_id] = (-20.0f * JumpinJason.screen_scale_x);
		button_y1[button_id] = (-150.0f * JumpinJason.screen_scale_y);
		button_img_off_x[button_id] = 2;
		button_img_off_y[button_id] = 8;
		button_img_width[button_id] = 452;
		button_img_height[button_id] = 423;
		// Every element from here up to the dialog section, including the status icons and the
		// equip, buy and scroll buttons, is placed relative to this panel's corner.
		disp_x1 = button_x1[button_id];
		disp_y1 = button_y1[button_id];
		button_id = DISPLAY_TEXT;
		// Anchors for the enlarged title, name and picture. process centres the title and picture
		// on their anchors and draws the name from its anchor corner.
		button_x1[button_id] = ((180.0f * JumpinJason.screen_scale_x) + disp_x1);
		button_y1[button_id] = ((295.0f * JumpinJason.screen_scale_y) + disp_y1);
		button_id = DISPLAY_DESC;
		button_x1[button_id] = ((22.0f * JumpinJason.screen_scale_x) + disp_x1);
		button_y1[button_id] = ((230.0f * JumpinJason.screen_scale_y) + disp_y1);
		button_id = DISPLAY_IMAGE;
		button_x1[button_id] = ((150.0f * JumpinJason.screen_scale_x) + disp_x1);
		button_y1[button_id] = ((130.0f * JumpinJason.screen_scale_y) + disp_y1);
		
		// Label for the damage meter. The meter itself is drawn just to the right of this label's
		// width, so it has no position of its own.
		button_id = DISPLAY_ITEM_DAMAGE;
		button_width[button_id] = 60.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 19.0f * JumpinJason.screen_scale_y;
		button_x1[button_id] = ((165.0f * JumpinJason.screen_scale_x) + disp_x1);
		button_y1[button_id] = ((235.0f * JumpinJason.screen_scale_y) + disp_y1);
		button_img_off_x[button_id] = 401;
		button_img_off_y[button_id] = 395;
		button_img_width[button_id] = 99;
		button_img_height[button_id] = 22;

		button_id = DISPLAY_ITEM_AMMO;
		button_width[button_id] = 50.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 17.0f * JumpinJason.screen_scale_y;
		button_x1[button_id] = ((165.0f * JumpinJason.screen_scale_x) + disp_x1);
		button_y1[button_id] = ((210.0f * JumpinJason.screen_scale_y) + disp_y1);
		button_img_off_x[button_id] = 400;
		button_img_off_y[button_id] = 427;
		button_img_width[button_id] = 76;
		button_img_height[button_id] = 19;

		// Size and source only. showDamageMeter receives the position from process each frame.
		button_id = EQUIP_DAMAGE_METER;
		button_width[button_id] = 60.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 15.0f * JumpinJason.screen_scale_y;
		button_img_off_x[button_id] = 300;
		button_img_off_y[button_id] = 214;
		button_img_width[button_id] = 144;
		button_img_height[button_id] = 29;

		// Source only. showDamageMeter derives the bar's size from the meter's size and the damage
		// fraction.
		button_id = EQUIP_DAMAGE_METER_BAR;
		button_img_off_x[button_id] = 473;
		button_img_off_y[button_id] = 217;
		button_img_width[button_id] = 24;
		button_img_height[button_id] = 20;

		
		//status text
		button_id = STATUS_EQUIPPED_TEXT;
		// Shown at the bottom of the panel when the displayed item is already in a slot, in place
		// of a price.
		button_width[button_id] = 130.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 25.0f * JumpinJason.screen_scale_y;
		button_x1[button_id] = ((80.0f * JumpinJason.screen_scale_x) + disp_x1);
		button_y1[button_id] = ((15.0f * JumpinJason.screen_scale_y) + disp_y1);
		button_img_off_x[button_id] = 828;
		button_img_off_y[button_id] = 442;
		button_img_width[button_id] = 134;
		button_img_height[button_id] = 35;

		//num coins display button
		button_id = STATUS_COIN_ICON;
		// The price icons share the rectangle of the equipped label. Only one of them is drawn in
		// a frame, because prices show only while the buy button is shown.
		button_width[button_id] = 35.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = (35.0f * JumpinJason.screen_scale_y) * JumpinJason.screen_aspect_y;
		button_x1[button_id] = ((80.0f * JumpinJason.screen_scale_x) + disp_x1);
		button_y1[button_id] = ((15.0f * JumpinJason.screen_scale_y) + disp_y1);

		//num gems display button
		button_id = STATUS_GEM_ICON;
		button_width[button_id] = 35.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = (35.0f * JumpinJason.screen_scale_y) * JumpinJason.screen_aspect_y;
		button_x1[button_id] = ((80.0f * JumpinJason.screen_scale_x) + disp_x1);
		button_y1[button_id] = ((15.0f * JumpinJason.screen_scale_y) + disp_y1);
		button_img_off_x[button_id] = 191;
		button_img_off_y[button_id] = 415;
		button_img_width[button_id] = 126;
		button_img_height[button_id] = 94;

		
		/////////////////////////////////////////////////////////////////////
		button_id = EQUIP_BUTTON;
		// 40 units right of the panel corner and 120 units below it. BUY_NOW_BUTTON below gets the
		// identical rectangle.
		button_width[button_id] = 220.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 100.0f * JumpinJason.screen_scale_y;
		button_x1[button_id] = ((40.0f * JumpinJason.screen_scale_x) + disp_x1);
		button_y1[button_id] = (-120.0f * JumpinJason.screen_scale_y + disp_y1);
		button_img_off_x[EQUIP_BUTTON] = 0;
		button_img_off_y[EQUIP_BUTTON] = 2;
		button_img_width[EQUIP_BUTTON] = 183;
		button_img_height[EQUIP_BUTTON] = 93;

		/////////////////////////////////////////////////////////////////////
		button_id = BUY_NOW_BUTTON;
		button_width[button_id] = 220.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 100.0f * JumpinJason.screen_scale_y;
		button_x1[button_id] = ((40.0f * JumpinJason.screen_scale_x) + disp_x1);
		button_y1[button_id] = (-120.0f * JumpinJason.screen_scale_y + disp_y1);
		button_img_off_x[button_id] = 1;
		button_img_off_y[button_id] = 96;
		button_img_width[button_id] = 280;
		button_img_height[button_id] = 126;

		/////////////////////////////////////////////////////////////////////
		
		///scroll buttons
		button_id = SCROLL_LEFT_BUTTON;
		// Full-height strips on each side of the panel: the left one starts 60 units left of it,
		// and the right one starts at 307, just past the panel's 300-unit width. Both use the same
		// source frame, and process flips the left one.
		button_width[button_id] = 50.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 320.0f * JumpinJason.screen_scale_y;
		button_x1[button_id] = ((-60.0f * JumpinJason.screen_scale_x) + disp_x1);
		button_y1[button_id] = (0.0f * JumpinJason.screen_scale_y + disp_y1);
		button_img_off_x[button_id] = 459;
		button_img_off_y[button_id] = 11;
		button_img_width[button_id] = 87;
		button_img_height[button_id] = 417;

		button_id = SCROLL_RIGHT_BUTTON;
		button_width[button_id] = 50.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 320.0f * JumpinJason.screen_scale_y;
		button_x1[button_id] = ((307.0f * JumpinJason.screen_scale_x) + disp_x1);
		button_y1[button_id] = (0.0f * JumpinJason.screen_scale_y + disp_y1);
		button_img_off_x[button_id] = 459;
		button_img_off_y[button_id] = 11;
		button_img_width[button_id] = 87;
		button_img_height[button_id] = 417;

		
		/////////////////////////////////////////////////////////////////////
		/////////////////////////////////////////////////////////////////////
		//setup dialog box for not enough coins
		//window
		button_id = DLG_NO_COINS_WINDOW;
		// Not-enough-coins dialog, centred on the origin. Its children are offset from the
		// window's lower corner. The title ignores that corner for x and is centred on the origin
		// instead.
		button_width[button_id] = 400.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 350.0f * JumpinJason.screen_scale_y;
		button_x1[button_id] = 0.0f * JumpinJason.screen_scale_x - (button_width[button_id] / 2);
		button_y1[button_id] = 0.0f * JumpinJason.screen_scale_y - (button_height[button_id] / 2);
		//title
		disp_x1 = button_x1[button_id];
		disp_y1 = button_y1[button_id];
		button_id = DLG_NO_COINS_TITLE;
		button_width[button_id] = 180.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 45.0f * JumpinJason.screen_scale_y;
		button_x1[button_id] = 0.0f * JumpinJason.screen_scale_x - (button_width[button_id] / 2);
		button_y1[button_id] = (280.0f * JumpinJason.screen_scale_y) + disp_y1;
		button_img_off_x[button_id] = 279;
		button_img_off_y[button_id] = 75;
		button_img_width[button_id] = 227;
		button_img_height[button_id] = 40;

		//text
		button_id = DLG_NO_COINS_TEXT;
		button_width[button_id] = 300.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 45.0f * JumpinJason.screen_scale_y;
		button_x1[button_id] = ((40.0f * JumpinJason.screen_scale_x) + disp_x1);
		button_y1[button_id] = (220.0f * JumpinJason.screen_scale_y) + disp_y1;
		button_img_off_x[button_id] = 15;
		button_img_off_y[button_id] = 436;
		button_img_width[button_id] = 357;
		button_img_height[button_id] = 29;

		button_id = DLG_NO_COINS_NEEDED_TEXT;
		button_width[button_id] = 180.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 45.0f * JumpinJason.screen_scale_y;
		button_x1[button_id] = ((70.0f * JumpinJason.screen_scale_x) + disp_x1);
		button_y1[button_id] = (165.0f * JumpinJason.screen_scale_y) + disp_y1;
		button_img_off_x[button_id] = 16;
		button_img_off_y[button_id] = 470;
		button_img_width[button_id] = 182;
		button_img_height[button_id] = 29;
		
		button_id = DLG_NO_COINS_NUM_COINS_NEEDED;
		// Only a position is set, so its width stays 0.0 and the number is drawn 10 units right of
		// x1. At a scale of 1, that is x = 240 + 10 = 250 past the window edge.
		button_x1[button_id] = ((240.0f * JumpinJason.screen_scale_x) + disp_x1);
		button_y1[button_id] = (165.0f * JumpinJason.screen_scale_y) + disp_y1;
		
		//buy now button
		button_id = DLG_NO_COINS_BUY_NOW_BUTTON;
		button_width[button_id] = 150.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 85.0f * JumpinJason.screen_scale_y;
		button_x1[button_id] = ((40.0f * JumpinJason.screen_scale_x) + disp_x1);
		button_y1[button_id] = ((20.0f * JumpinJason.screen_scale_y) + disp_y1);
		// Copies the main buy button's source rectangle, so it must run after BUY_NOW_BUTTON is
		// set up.
		button_img_off_x[button_id] = button_img_off_x[BUY_NOW_BUTTON];
		button_img_off_y[button_id] = button_img_off_y[BUY_NOW_BUTTON];
		button_img_width[button_id] = button_img_width[BUY_NOW_BUTTON];
		button_img_height[button_id] = button_img_height[BUY_NOW_BUTTON];

		//cancel button
		button_id = DLG_NO_COINS_CANCEL_BUTTON;
		button_width[button_id] = 150.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 85.0f * JumpinJason.screen_scale_y;
		button_x1[button_id] = ((210.0f * JumpinJason.screen_scale_x) + disp_x1);
		button_y1[button_id] = ((20.0f * JumpinJason.screen_scale_y) + disp_y1);
		button_img_off_x[button_id] = 4;
		button_img_off_y[button_id] = 276;
		button_img_width[button_id] = 244;
		button_img_height[button_id] = 110;
		/////////////////////////////////////////////////////////////////////
		/////////////////////////////////////////////////////////////////////
		
		/////////////////////////////////////////////////////////////////////
		/////////////////////////////////////////////////////////////////////
		//setup dialog box for buying coins
		//window
		button_id = DLG_BUY_COINS_WINDOW;
		// Buy-coins dialog, 450 by 500. The four tiles form a 2x2 grid: 500 and 1000 on the upper
		// row at y offset 290, and 5000 and 10000 on the lower row at 170.
		button_width[button_id] = 450.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 500.0f * JumpinJason.screen_scale_y;
		button_x1[button_id] = 0.0f * JumpinJason.screen_scale_x - (button_width[button_id] / 2);
		button_y1[button_id] = 0.0f * JumpinJason.screen_scale_y - (button_height[button_id] / 2);
		//title
		disp_x1 = button_x1[button_id];
		disp_y1 = button_y1[button_id];
		button_id = DLG_BUY_COINS_TITLE;
		button_width[button_id] = 200.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 50.0f * JumpinJason.screen_scale_y;
		button_x1[button_id] = 0.0f * JumpinJason.screen_scale_x - (button_width[button_id] / 2);
		button_y1[button_id] = (423.0f * JumpinJason.screen_scale_y) + disp_y1;
		button_img_off_x[button_id] = 293;
		button_img_off_y[button_id] = 121;
		button_img_width[button_id] = 204;
		button_img_height[button_id] = 43;

		//buy 10000 coins
		button_id = DLG_BUY_COINS_10000;
		button_width[button_id] = 180.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 95.0f * JumpinJason.screen_scale_y;
		button_x1[button_id] = ((240.0f * JumpinJason.screen_scale_x) + disp_x1);
		button_y1[button_id] = ((170.0f * JumpinJason.screen_scale_y) + disp_y1);
		button_img_off_x[button_id] = 7;
		button_img_off_y[button_id] = 11;
		button_img_width[button_id] = 194;
		button_img_height[button_id] = 81;

		//buy 500 coins
		button_id = DLG_BUY_COINS_500;
		button_width[button_id] = 180.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 95.0f * JumpinJason.screen_scale_y;
		button_x1[button_id] = ((30.0f * JumpinJason.screen_scale_x) + disp_x1);
		button_y1[button_id] = ((290.0f * JumpinJason.screen_scale_y) + disp_y1);
		button_img_off_x[button_id] = 7;
		button_img_off_y[button_id] = 96;
		button_img_width[button_id] = 194;
		button_img_height[button_id] = 81;

		//buy 1000 coins
		button_id = DLG_BUY_COINS_1000;
		button_width[button_id] = 180.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 95.0f * JumpinJason.screen_scale_y;
		button_x1[button_id] = ((240.0f * JumpinJason.screen_scale_x) + disp_x1);
		button_y1[button_id] = ((290.0f * JumpinJason.screen_scale_y) + disp_y1);
		button_img_off_x[button_id] = 7;
		button_img_off_y[button_id] = 181;
		button_img_width[button_id] = 194;
		button_img_height[button_id] = 81;

		//buy 5000 coins
		button_id = DLG_BUY_COINS_5000;
		button_width[button_id] = 180.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 95.0f * JumpinJason.screen_scale_y;
		button_x1[button_id] = ((30.0f * JumpinJason.screen_scale_x) + disp_x1);
		button_y1[button_id] = ((170.0f * JumpinJason.screen_scale_y) + disp_y1);
		button_img_off_x[button_id] = 7;
		button_img_off_y[button_id] = 264;
		button_img_width[button_id] = 194;
		button_img_height[button_id] = 81;

		//all cancel button
		button_id = DLG_BUY_COINS_CANCEL_BUTTON;
		button_width[button_id] = 150.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 85.0f * JumpinJason.screen_scale_y;
		// The cancel button is centred on the origin, like the title, rather than offset from the
		// window corner.
		button_x1[button_id] = 0.0f * JumpinJason.screen_scale_x - (button_width[button_id] / 2);
		button_y1[button_id] = ((20.0f * JumpinJason.screen_scale_y) + disp_y1);
		button_img_off_x[button_id] = 4;
		button_img_off_y[button_id] = 276;
		button_img_width[button_id] = 244;
		button_img_height[button_id] = 110;
		/////////////////////////////////////////////////////////////////////
		/////////////////////////////////////////////////////////////////////

		/////////////////////////////////////////////////////////////////////
		/////////////////////////////////////////////////////////////////////
		//setup dialog box for not enough gems
		//window
		button_id = DLG_NO_GEMS_WINDOW;
		// Same geometry as the coins dialog. The title, message and needed label use source
		// rectangles from equipment_texture, and DisplayNotEnoughGemsDialogBox draws them from
		// that sheet.
		button_width[button_id] = 400.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 350.0f * JumpinJason.screen_scale_y;
		button_x1[button_id] = 0.0f * JumpinJason.screen_scale_x - (button_width[button_id] / 2);
		button_y1[button_id] = 0.0f * JumpinJason.screen_scale_y - (button_height[button_id] / 2);
		//title
		disp_x1 = button_x1[button_id];
		disp_y1 = button_y1[button_id];
		button_id = DLG_NO_GEMS_TITLE;
		button_width[button_id] = 180.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 45.0f * JumpinJason.screen_scale_y;
		button_x1[button_id] = 0.0f * JumpinJason.screen_scale_x - (button_width[button_id] / 2);
		button_y1[button_id] = (280.0f * JumpinJason.screen_scale_y) + disp_y1;
		button_img_off_x[button_id] = 550;
		button_img_off_y[button_id] = 131;
		button_img_width[button_id] = 215;
		button_img_height[button_id] = 44;

		//text
		button_id = DLG_NO_GEMS_TEXT;
		button_width[button_id] = 300.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 45.0f * JumpinJason.screen_scale_y;
		button_x1[button_id] = ((40.0f * JumpinJason.screen_scale_x) + disp_x1);
		button_y1[button_id] = (220.0f * JumpinJason.screen_scale_y) + disp_y1;
		button_img_off_x[button_id] = 557;
		button_img_off_y[button_id] = 183;
		button_img_width[button_id] = 376;
		button_img_height[button_id] = 38;

		button_id = DLG_NO_GEMS_NEEDED_TEXT;
		button_width[button_id] = 180.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 45.0f * JumpinJason.screen_scale_y;
		button_x1[button_id] = ((70.0f * JumpinJason.screen_scale_x) + disp_x1);
		button_y1[button_id] = (165.0f * JumpinJason.screen_scale_y) + disp_y1;
		button_img_off_x[button_id] = 557;
		button_img_off_y[button_id] = 222;
		button_img_width[button_id] = 188;
		button_img_height[button_id] = 38;

		button_id = DLG_NO_GEMS_NUM_GEMS_NEEDED;
		button_x1[button_id] = ((240.0f * JumpinJason.screen_scale_x) + disp_x1);
		button_y1[button_id] = (165.0f * JumpinJason.screen_scale_y) + disp_y1;

		//buy now button
		button_id = DLG_NO_GEMS_BUY_NOW_BUTTON;
		button_width[button_id] = 150.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 85.0f * JumpinJason.screen_scale_y;
		button_x1[button_id] = ((40.0f * JumpinJason.screen_scale_x) + disp_x1);
		button_y1[button_id] = ((20.0f * JumpinJason.screen_scale_y) + disp_y1);
		button_img_off_x[button_id] = button_img_off_x[BUY_NOW_BUTTON];
		button_img_off_y[button_id] = button_img_off_y[BUY_NOW_BUTTON];
		button_img_width[button_id] = button_img_width[BUY_NOW_BUTTON];
		button_img_height[button_id] = button_img_height[BUY_NOW_BUTTON];

		//cancel button
		button_id = DLG_NO_GEMS_CANCEL_BUTTON;
		button_width[button_id] = 150.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 85.0f * JumpinJason.screen_scale_y;
		button_x1[button_id] = ((210.0f * JumpinJason.screen_scale_x) + disp_x1);
		button_y1[button_id] = ((20.0f * JumpinJason.screen_scale_y) + disp_y1);
		button_img_off_x[button_id] = 4;
		button_img_off_y[button_id] = 276;
		button_img_width[button_id] = 244;
		button_img_height[button_id] = 110;
		/////////////////////////////////////////////////////////////////////
		/////////////////////////////////////////////////////////////////////

		/////////////////////////////////////////////////////////////////////
		/////////////////////////////////////////////////////////////////////
		//setup dialog box for buying gems
		//window
		button_id = DLG_BUY_GEMS_WINDOW;
		// Buy-gems dialog with the same 2x2 grid, drawn from the all_gems sheet: 50 and 100 on the
		// upper row, 500 and 1000 on the lower row.
		button_width[button_id] = 450.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 500.0f * JumpinJason.screen_scale_y;
		button_x1[button_id] = 0.0f * JumpinJason.screen_scale_x - (button_width[button_id] / 2);
		button_y1[button_id] = 0.0f * JumpinJason.screen_scale_y - (button_height[button_id] / 2);
		//title
		disp_x1 = button_x1[button_id];
		disp_y1 = button_y1[button_id];
		button_id = DLG_BUY_GEMS_TITLE;
		button_width[button_id] = 200.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 50.0f * JumpinJason.screen_scale_y;
		button_x1[button_id] = 0.0f * JumpinJason.screen_scale_x - (button_width[button_id] / 2);
		button_y1[button_id] = (423.0f * JumpinJason.screen_scale_y) + disp_y1;
		button_img_off_x[button_id] = 773;
		button_img_off_y[button_id] = 130;
		button_img_width[button_id] = 192;
		button_img_height[button_id] = 42;

		//buy 50 gems
		button_id = DLG_BUY_GEMS_50;
		button_width[button_id] = 180.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 95.0f * JumpinJason.screen_scale_y;
		button_x1[button_id] = ((30.0f * JumpinJason.screen_scale_x) + disp_x1);
		button_y1[button_id] = ((290.0f * JumpinJason.screen_scale_y) + disp_y1);
		button_img_off_x[button_id] = 292;
		button_img_off_y[button_id] = 155;
		button_img_width[button_id] = 155;
		button_img_height[button_id] = 76;

		
		//buy 100 gems
		button_id = DLG_BUY_GEMS_100;
		button_width[button_id] = 180.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 95.0f * JumpinJason.screen_scale_y;
		button_x1[button_id] = ((240.0f * JumpinJason.screen_scale_x) + disp_x1);
		button_y1[button_id] = ((290.0f * JumpinJason.screen_scale_y) + disp_y1);
		button_img_off_x[button_id] = 452;
		button_img_off_y[button_id] = 155;
		button_img_width[button_id] = 155;
		button_img_height[button_id] = 76;

		
		//buy 500 gems
		button_id = DLG_BUY_GEMS_500;
		button_width[button_id] = 180.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 95.0f * JumpinJason.screen_scale_y;
		button_x1[button_id] = ((30.0f * JumpinJason.screen_scale_x) + disp_x1);
		button_y1[button_id] = ((170.0f * JumpinJason.screen_scale_y) + disp_y1);
		button_img_off_x[button_id] = 615;
		button_img_off_y[button_id] = 155;
		button_img_width[button_id] = 155;
		button_img_height[button_id] = 76;

		
		//buy 1000 gems
		button_id = DLG_BUY_GEMS_1000;
		button_width[button_id] = 180.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 95.0f * JumpinJason.screen_scale_y;
		button_x1[button_id] = ((240.0f * JumpinJason.screen_scale_x) + disp_x1);
		button_y1[button_id] = ((170.0f * JumpinJason.screen_scale_y) + disp_y1);
		button_img_off_x[button_id] = 775;
		button_img_off_y[button_id] = 155;
		button_img_width[button_id] = 155;
		button_img_height[button_id] = 76;

		
		//all cancel button
		button_id = DLG_BUY_GEMS_CANCEL_BUTTON;
		button_width[button_id] = 150.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 85.0f * JumpinJason.screen_scale_y;
		button_x1[button_id] = 0.0f * JumpinJason.screen_scale_x - (button_width[button_id] / 2);
		button_y1[button_id] = ((20.0f * JumpinJason.screen_scale_y) + disp_y1);
		button_img_off_x[button_id] = 4;
		button_img_off_y[button_id] = 276;
		button_img_width[button_id] = 244;
		button_img_height[button_id] = 110;
		/////////////////////////////////////////////////////////////////////
		/////////////////////////////////////////////////////////////////////

		/////////////////////////////////////////////////////////////////////
		/////////////////////////////////////////////////////////////////////
		//transaction cancelled message
		//window
		button_id = DLG_TRANS_CANCEL_WINDOW;
		// Message box centred horizontally and 150 units above the centre: with a scale of 1,
		// height 200 gives y1 = 150 - 100 = 50.
		button_width[button_id] = 400.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 200.0f * JumpinJason.screen_scale_y;
		button_x1[button_id] = 0.0f * JumpinJason.screen_scale_x - (button_width[button_id] / 2);
		button_y1[button_id] = 150.0f * JumpinJason.screen_scale_y - (button_height[button_id] / 2);

		disp_x1 = button_x1[button_id];
		disp_y1 = button_y1[button_id];
		//text
		button_id = DLG_TRANS_CANCEL_TEXT;
		button_width[button_id] = 300.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 45.0f * JumpinJason.screen_scale_y;
		button_x1[button_id] = ((50.0f * JumpinJason.screen_scale_x) + disp_x1);
		button_y1[button_id] = (80.0f * JumpinJason.screen_scale_y) + disp_y1;
		button_img_off_x[button_id] = 14;
		button_img_off_y[button_id] = 397;
		button_img_width[button_id] = 370;
		button_img_height[button_id] = 30;

		
		////////////////////////////////////////////////////////////////////////////////
		num_coins_bought = 0;
		show_coins_adding_animation = false;
		num_gems_bought = 0;
		show_gems_adding_animation = false;
		Sprites.InitSpinningSprite();
		
		current_display_item = 0;
		waitingForGooglePlay = false;

		// Entering the screen closes every dialog and clears the store-wait flag, so a state left
		// over from an earlier visit cannot block buying.
		dialogbox_not_enough_coins = false;
		dialogbox_buy_coins = false;
		dialogbox_not_enough_gems = false;
		dialogbox_buy_gems = false;
		msgbox_transaction_cancelled = false;
		
		// Starts the back-key delay that process checks before it lets BACK leave.
		// LevelSelect.checkLevelStats then loads the saved stats.
		GamePlay.setBackButtonTimer();
		LevelSelect.checkLevelStats();
		
		// Start on the primary slot. findCurrentSelectedItem searches only the first num_weapons
		// entries, so if the primary weapon's id is not in the filled catalogue, the panel stays
		// on item 0.
		select_equip_type = PRIMARY_TEXT;

		int ret_val = findCurrentSelectedItem(primary_text_id);
		if (ret_val != -1) {
			current_display_item = ret_val;
		}
		
		
		// Hands control to process on the next frame through the program-state switch.
		JumpinJason.ProgramState = JumpinJason.PS_EQUIPMENT;
	}

	/**
	 * Fills the weapon catalogue and the sizes and sources of the item graphics. It rebuilds from
	 * index 0 on every call, so repeated calls do not grow it. Ownership is read from
	 * owned_equipment_id, which therefore has to be loaded before this runs.
	 */
	public static void setupWeaponImages() {

		// Shrinks the in-game sizes only. For example, the pistol's game_screen_width is 60 * 0.7
		// = 42 units at a scale of 1, while its shop size stays 50.
		float scale_size = 0.7f;
		int button_id = NONE_TEXT;

		// NONE_TEXT and NONE_IMAGE use the same source region at two sizes. These are the graphics
		// for an empty secondary slot.
		button_width[button_id] = 50.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 18.0f * JumpinJason.screen_scale_y;
		button_img_off_x[button_id] = 512;
		button_img_off_y[button_id] = 467;
		button_img_width[button_id] = 111;
		button_img_height[button_id] = 31;

		button_id = NONE_IMAGE;

		button_width[button_id] = 80.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 25.0f * JumpinJason.screen_scale_y;
		button_img_off_x[button_id] = 512;
		button_img_off_y[button_id] = 467;
		button_img_width[button_id] = 111;
		button_img_height[button_id] = 31;

		////////////////////////////////////////////////////////////////////////
		
		num_weapons = 0;
		
		// Each entry first sizes its name and picture sprites, then appends the catalogue row at
		// num_weapons and increments the count. The rows end in this order: pistol, machine gun,
		// heavy machine gun, grenades (3), grenades (10), rocket, plasma rifle.
		button_id = PISTOL_TEXT;
		button_width[button_id] = 50.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 16.0f * JumpinJason.screen_scale_y;
		//text only
		button_img_off_x[button_id] = 225;
		button_img_off_y[button_id] = 467;
		button_img_width[button_id] = 80;
		button_img_height[button_id] = 28;

		button_id = PISTOL_SMALL_IMAGE;
		game_screen_width[button_id] = JumpinJason.screen_scale_x  * 60.0f * scale_size;
		game_screen_height[button_id] = JumpinJason.screen_scale_y  * 60.0f * scale_size;
		button_width[button_id] = 50.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 50.0f * JumpinJason.screen_scale_y;
		button_img_off_x[button_id] = 375;
		button_img_off_y[button_id] = 87;
		button_img_width[button_id] = 116;
		button_img_height[button_id] = 86;

		// The pistol costs nothing in either currency. An unowned item with zero coin cost goes
		// through the gem check when bought.
		name_id[num_weapons] = PISTOL_TEXT;
		image_id[num_weapons] = PISTOL_SMALL_IMAGE;
		coin_cost[num_weapons] = 0;
		gem_cost[num_weapons] = 0;
		ammo[num_weapons] = 100;
		shot_damage[num_weapons] = 15;
		effective_damage_power[num_weapons] = 12.0f;
		firing_rate[num_weapons] = 500;
		// Ownership comes from the saved owned-id list, matched on the name sprite id.
		owned[num_weapons] = checkEquipmentOwned(name_id[num_weapons]);
		num_weapons++;

		button_id = MACHINE_GUN_TEXT;
		button_width[button_id] = 80.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 16.0f * JumpinJason.screen_scale_y;
		//text only
		button_img_off_x[button_id] = 313;
		button_img_off_y[button_id] = 467;
		button_img_width[button_id] = 176;
		button_img_height[button_id] = 27;

		button_id = MACHINE_GUN_SMALL_IMAGE;
		game_screen_width[button_id] = 100.0f * JumpinJason.screen_scale_x * scale_size;
		game_screen_height[button_id] = JumpinJason.screen_scale_y * 60.0f * scale_size;
		button_width[button_id] = 80.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 40.0f * JumpinJason.screen_scale_y;
		button_img_off_x[button_id] = 655;
		button_img_off_y[button_id] = 236;
		button_img_width[button_id] = 262;
		button_img_height[button_id] = 88;

		name_id[num_weapons] = MACHINE_GUN_TEXT;
		image_id[num_weapons] = MACHINE_GUN_SMALL_IMAGE;
		coin_cost[num_weapons] = 100;
		gem_cost[num_weapons] = 0;
		ammo[num_weapons] = 150;
		shot_damage[num_weapons] = 15;
		effective_damage_power[num_weapons] = 18.0f;
		firing_rate[num_weapons] = 130;;
		owned[num_weapons] = checkEquipmentOwned(name_id[num_weapons]);
		num_weapons++;

		button_id = HEAVY_MACHINE_GUN_TEXT;
		button_width[button_id] = 80.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 16.0f * JumpinJason.screen_scale_y;
		//text only
		button_img_off_x[button_id] = 383;
		button_img_off_y[button_id] = 433;
		button_img_width[button_id] = 265;
		button_img_height[button_id] = 29;

		button_id = HEAVY_MACHINE_GUN_SMALL_IMAGE;
		game_screen_width[button_id] = 100.0f * JumpinJason.screen_scale_x * scale_size;
		game_screen_height[button_id] = JumpinJason.screen_scale_y * 60.0f * scale_size;
		button_width[button_id] = 80.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 40.0f * JumpinJason.screen_scale_y;
		button_img_off_x[button_id] = 651;
		button_img_off_y[button_id] = 46;
		button_img_width[button_id] = 226;
		button_img_height[button_id] = 130;

		name_id[num_weapons] = HEAVY_MACHINE_GUN_TEXT;
		image_id[num_weapons] = HEAVY_MACHINE_GUN_SMALL_IMAGE;
		coin_cost[num_weapons] = 500;
		gem_cost[num_weapons] = 0;
		ammo[num_weapons] = 200;
		shot_damage[num_weapons] = 20;
		effective_damage_power[num_weapons] = 27.0f;
		firing_rate[num_weapons] = 100;;
		owned[num_weapons] = checkEquipmentOwned(name_id[num_weapons]);
		num_weapons++;

		//grenade bombs
		
		button_id = GRENADE_TEXT_3;
		button_width[button_id] = 80.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 16.0f * JumpinJason.screen_scale_y;
		//text only
		button_img_off_x[button_id] = 742;
		button_img_off_y[button_id] = 410;
		button_img_width[button_id] = 166;
		button_img_height[button_id] = 32;

		// Both grenade entries share GRENADE_SMALL_IMAGE. The second block below rewrites it with
		// identical values, so both rows show the same picture.
		button_id = GRENADE_SMALL_IMAGE;
		game_screen_width[button_id] = JumpinJason.screen_scale_x  * 60.0f * scale_size;
		game_screen_height[button_id] = JumpinJason.screen_scale_y  * 80.0f * scale_size;
		button_width[button_id] = 32.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 45.0f * JumpinJason.screen_scale_y;
		button_img_off_x[button_id] = 266;
		button_img_off_y[button_id] = 353;
		button_img_width[button_id] = 123;
		button_img_height[button_id] = 143;

		name_id[num_weapons] = GRENADE_TEXT_3;
		image_id[num_weapons] = GRENADE_SMALL_IMAGE;
		coin_cost[num_weapons] = 500;
		gem_cost[num_weapons] = 0;
		ammo[num_weapons] = 3;
		shot_damage[num_weapons] = 400;
		effective_damage_power[num_weapons] = 50.0f;
		firing_rate[num_weapons] = 1000;;
		owned[num_weapons] = checkEquipmentOwned(name_id[num_weapons]);
		num_weapons++;

		
		button_id = GRENADE_TEXT_10;
		button_width[button_id] = 80.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 16.0f * JumpinJason.screen_scale_y;
		//text only
		button_img_off_x[button_id] = 789;
		button_img_off_y[button_id] = 475;
		button_img_width[button_id] = 182;
		button_img_height[button_id] = 34;

		button_id = GRENADE_SMALL_IMAGE;
		game_screen_width[button_id] = JumpinJason.screen_scale_x  * 60.0f * scale_size;
		game_screen_height[button_id] = JumpinJason.screen_scale_y  * 80.0f * scale_size;
		button_width[button_id] = 32.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 45.0f * JumpinJason.screen_scale_y;
		button_img_off_x[button_id] = 266;
		button_img_off_y[button_id] = 353;
		button_img_width[button_id] = 123;
		button_img_height[button_id] = 143;

		// Same damage and meter value as the 3-pack. The two rows differ only in name, price and
		// ammo (10 instead of 3).
		name_id[num_weapons] = GRENADE_TEXT_10;
		image_id[num_weapons] = GRENADE_SMALL_IMAGE;
		coin_cost[num_weapons] = 1000;
		gem_cost[num_weapons] = 0;
		ammo[num_weapons] = 10;
		shot_damage[num_weapons] = 400;
		effective_damage_power[num_weapons] = 50.0f;
		firing_rate[num_weapons] = 1000;;
		owned[num_weapons] = checkEquipmentOwned(name_id[num_weapons]);
		num_weapons++;

		//rocket
		button_id = RPG_TEXT;
		button_width[button_id] = 50.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 16.0f * JumpinJason.screen_scale_y;
		//text only
		button_img_off_x[button_id] = 658;
		button_img_off_y[button_id] = 411;
		button_img_width[button_id] = 76;
		button_img_height[button_id] = 32;

		button_id = RPG_SMALL_IMAGE;
		game_screen_width[button_id] = 100.0f * JumpinJason.screen_scale_x * scale_size;
		game_screen_height[button_id] = JumpinJason.screen_scale_y * 60.0f * scale_size;
		button_width[button_id] = 80.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 40.0f * JumpinJason.screen_scale_y;
		button_img_off_x[button_id] = 655;
		button_img_off_y[button_id] = 413;
		button_img_width[button_id] = 270;
		button_img_height[button_id] = 81;

		name_id[num_weapons] = RPG_TEXT;
		image_id[num_weapons] = RPG_SMALL_IMAGE;
		coin_cost[num_weapons] = 2000;
		gem_cost[num_weapons] = 0;
		ammo[num_weapons] = 10;
		shot_damage[num_weapons] = 600;
		effective_damage_power[num_weapons] = 65.0f;
		firing_rate[num_weapons] = 1000;;
		owned[num_weapons] = checkEquipmentOwned(name_id[num_weapons]);
		num_weapons++;

		
		//plasma rifle
		button_id = PLASMA_RIFLE_TEXT;
		button_width[button_id] = 80.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 16.0f * JumpinJason.screen_scale_y;
		//text only
		button_img_off_x[button_id] = 548;
		button_img_off_y[button_id] = 376;
		button_img_width[button_id] = 182;
		button_img_height[button_id] = 32;

		button_id = PLASMA_RIFLE_SMALL_IMAGE;
		game_screen_width[button_id] = 100.0f * JumpinJason.screen_scale_x * scale_size;
		game_screen_height[button_id] = JumpinJason.screen_scale_y * 60.0f * scale_size;
		button_width[button_id] = 80.0f * JumpinJason.screen_scale_x;
		button_height[button_id] = 40.0f * JumpinJason.screen_scale_y;
		button_img_off_x[button_id] = 292;
		button_img_off_y[button_id] = 237;
		button_img_width[button_id] = 294;
		button_img_height[button_id] = 104;

		// Zero coin cost with a gem cost, so process shows a gem price and routes the buy touch to
		// checkAvailableGems.
		name_id[num_weapons] = PLASMA_RIFLE_TEXT;
		image_id[num_weapons] = PLASMA_RIFLE_SMALL_IMAGE;
		coin_cost[num_weapons] = 0;
		gem_cost[num_weapons] = 100;
		ammo[num_weapons] = 250;
		shot_damage[num_weapons] = 35;
		effective_damage_power[num_weapons] = 40.0f;
		firing_rate[num_weapons] = 98;;
		owned[num_weapons] = checkEquipmentOwned(name_id[num_weapons]);
		num_weapons++;

		
		
	}
	
	/**
	 * Runs one frame of the shop. If BACK is pressed, it only tries to leave. Otherwise it clears
	 * the screen, works out the button availability for the shown item, applies the touch flags
	 * (scroll, pick a slot, equip, buy), draws everything in one batch with any open dialog on
	 * top, and then runs the GL reward animations after the batch has ended.
	 */
	static public void process() {

		long current_time = TimeUtils.millis();

		// Leaving is gated by the back-button timer that init started. When it passes, the assets
		// are freed before the state switches, so the level-select screen does not inherit them
		// and init has to reload them on the next visit.
		if (Gdx.input.isKeyPressed(Keys.BACK)){
			if(GamePlay.checkBackButtonTimer()){
				//free textures 
				Equipment.freeEquipment();
				JumpinJason.ProgramState = JumpinJason.PS_LEVEL_SELECT_INIT;
			}
		} else {

			Gdx.gl.glClearColor(0,0,0,1);
			Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
			
			JumpinJason.batch.begin();

			int button_id;

			boolean darken_background = false;
			// Any open dialog dims the screen. The 0.3 tint set below stays on every draw until
			// the colour reset just before the dialogs, so only the dialogs appear bright.
			if(dialogbox_not_enough_coins || dialogbox_buy_coins || dialogbox_not_enough_gems || dialogbox_buy_gems || msgbox_transaction_cancelled){
				darken_background = true;
			}			
			
			//draw background
			if(darken_background)
				JumpinJason.batch.setColor(0.3f,0.3f,0.3f,1.0f);
			// Lower-left corner of a full-screen quad, given that (0,0) is the centre. For
			// example, an 800 by 480 screen gives (-400, -240).
			float pos_x = -JumpinJason.screen_width / 2.0f;
			float pos_y = -JumpinJason.screen_height / 2.0f;
			JumpinJason.batch.draw(level_select_back, pos_x, pos_y, JumpinJason.screen_width, JumpinJason.screen_height, 0, 0, level_select_back.getWidth(), level_select_back.getHeight(), false, false);

            //check buttons
			item_equipped = false;
			equip_button_available = false;
			buy_now_button_available = false;
			if(name_id[current_display_item] == primary_text_id || name_id[current_display_item] == secondary_text_id || name_id[current_display_item] == equipment1_text_id || name_id[current_display_item] == equipment2_text_id){
				item_equipped = true;
				equip_button_available = true;
			} else {
				if(!owned[current_display_item]){
					buy_now_button_available = true;
				} else {
					//equip available
					equip_button_available = true;
				}
			}

			//check for equipment change
			//check for scroll left button
			if(Input.touch_scroll_left && (current_time-last_scroll_time)>200){
				// A scroll touch is accepted only if more than 200 ms have passed since
				// last_scroll_time, so a held touch moves one item per 200 ms. The index stops at
				// 0 and at num_weapons-1 without wrapping.
				last_scroll_time = current_time;
				if(current_display_item > 0){
					current_display_item--;
				}
			}
			if(Input.touch_scroll_right && (current_time-last_scroll_time)>200){
				last_scroll_time = current_time;
				if(current_display_item < (num_weapons-1)){
					current_display_item++;
				}
			}
			
			//check for primary button

			if(Input.touch_primary_button){
				// Choosing a slot jumps the panel to that slot's current item. If the slot's id is
				// not in the catalogue, as with NONE_TEXT for an empty secondary, the panel stays
				// where it is.
				select_equip_type = PRIMARY_TEXT;
				int ret_val = findCurrentSelectedItem(primary_text_id);
				if(ret_val != -1) {
					current_display_item = ret_val;
				}
			}

			if(Input.touch_secondary_button){
				select_equip_type = SECONDARY_TEXT;
				int ret_val = findCurrentSelectedItem(secondary_text_id);
				if(ret_val != -1) {
					current_display_item = ret_val;
				}
			}

			if(Input.touch_equipment1_button){
				select_equip_type = EQUIPMENT_1_TEXT;
				int ret_val = findCurrentSelectedItem(equipment1_text_id);
				if(ret_val != -1) {
					current_display_item = ret_val;
				}
			}
			
			
			//check if buttons touched for equipment change
			if(Input.touch_equip_button && equip_button_available){
				// This is reached for owned items and also for an item already in a slot. For
				// example, with the secondary slot selected and the primary's machine gun scrolled
				// into view, equipping sets the secondary to the machine gun, and
				// checkAlreadyEquipped then puts the pistol back as primary.
				switch(select_equip_type){
				case PRIMARY_TEXT:
					primary_text_id = name_id[current_display_item];
					primary_image_id = image_id[current_display_item];
					// After setting the primary, clear the secondary to NONE if it now holds the
					// same weapon, so that one weapon never fills both slots.
					checkAlreadyEquipped(SECONDARY_TEXT);
					break;
				case SECONDARY_TEXT:
					//the pistol is already the primary weapon, do not equip it as secondary too
					if((primary_text_id == PISTOL_TEXT) && name_id[current_display_item] == PISTOL_TEXT)
						break;
					secondary_text_id = name_id[current_display_item];
					secondary_image_id = image_id[current_display_item];
					// After setting the secondary, put the pistol back as primary if the primary
					// now holds the same weapon. The pistol guard above keeps this from leaving
					// the pistol in both slots.
					checkAlreadyEquipped(PRIMARY_TEXT);
					break;
				case EQUIPMENT_1_TEXT:
					equipment1_text_id = name_id[current_display_item];
					equipment1_image_id = image_id[current_display_item];
					break;
				}
				//save level stats always on equip
				LevelSelect.saveLevelStats();
			}
			
			// The currency is chosen by coin price: a positive coin cost spends coins, and
			// anything else spends gems. The touch is ignored while a store purchase is pending.
			if(Input.touch_buy_now_button && buy_now_button_available && !waitingForGooglePlay){
				//check if enough coins or gems to buy currently selected
				if(coin_cost[current_display_item] > 0){
					checkAvailableCoins();
				} else {
					checkAvailableGems();					
				}
			}

			
			// The title shown is the selected slot's own text sprite, while the name and picture
			// follow the displayed catalogue item.
			int select_display_text_id = select_equip_type; 
			int select_display_desc_id = name_id[current_display_item]; 
			int select_display_image_id = image_id[current_display_item]; 

			
			
			//display background
			float disp_x1 = button_x1[WINDOW_BACK];
			// Translucent backing for the whole screen, drawn over the background image and under
			// all controls.
			float disp_y1 = button_y1[WINDOW_BACK];
			JumpinJason.batch.draw(JumpinJason.transparent, disp_x1, disp_y1, button_width[WINDOW_BACK], button_height[WINDOW_BACK], 0, 0, JumpinJason.transparent.getWidth(), JumpinJason.transparent.getHeight(), false, false);
			
			//display title
			button_id = TITLE_TEXT;
			JumpinJason.batch.draw(equipment2, button_x1[button_id], button_y1[button_id], button_width[button_id], button_height[button_id], button_img_off_x[button_id], button_img_off_y[button_id], button_img_width[button_id], button_img_height[button_id], false, false);

			//display num gems button
			button_id = AVAILABLE_GEMS;
			JumpinJason.batch.draw(JumpinJason.sprites2_texture, button_x1[button_id], button_y1[button_id], button_width[button_id], button_height[button_id], button_img_off_x[button_id], button_img_off_y[button_id], button_img_width[button_id], button_img_height[button_id], false, false);

			//display num gems text
			float txt_x = button_x1[button_id] + button_width[button_id] + 10.0f;
			// The number starts 10 units right of the gem icon. These text sizes are fixed numbers
			// and are not multiplied by the screen scale.
			float txt_y = button_y1[button_id] + 3.0f;
			float txt_width = 20.0f;
			float txt_height = 25.0f;
			Sprites.displayNumber(GamePlay.gems, txt_x, txt_y, txt_width, txt_height);

			
			
			//display num coins button
			button_id = AVAILABLE_COINS;
			JumpinJason.batch.draw(JumpinJason.gold_coin_texture, button_x1[button_id], button_y1[button_id], button_width[button_id], button_height[button_id], 0, 0, JumpinJason.gold_coin_texture.getWidth(), JumpinJason.gold_coin_texture.getHeight(), false, false);

			txt_x = button_x1[button_id] + button_width[button_id] + 10.0f;
			txt_y = button_y1[button_id] + 3.0f;
			txt_width = 20.0f;
			txt_height = 25.0f;
			Sprites.displayNumber(GamePlay.coins, txt_x, txt_y, txt_width, txt_height);
			
			//display back button
			button_id = BACK_BUTTON;
			JumpinJason.batch.draw(back_button, button_x1[button_id], button_y1[button_id], button_width[button_id], button_height[button_id], 0, 0, back_button.getWidth(), back_button.getHeight(), false, false);
			
				
			//display primary button
			button_id = PRIMARY_BUTTON;
			// An unselected slot button, together with its title, item name and picture, is drawn
			// at 0.7 grey, unless the dialog dimming is active, which already applies 0.3.
			if(select_equip_type != PRIMARY_TEXT)
				if(!darken_background)
					JumpinJason.batch.setColor(0.7f,0.7f,0.7f,1.0f);
			JumpinJason.batch.draw(equipment_texture, button_x1[button_id], button_y1[button_id], button_width[button_id], button_height[button_id], button_img_off_x[button_id], button_img_off_y[button_id], button_img_width[button_id], button_img_height[button_id], false, false);

			//display primary button title
			button_id = PRIMARY_TEXT;
			JumpinJason.batch.draw(equipment_texture, button_x1[button_id], button_y1[button_id], button_width[button_id], button_height[button_id], button_img_off_x[button_id], button_img_off_y[button_id], button_img_width[button_id], button_img_height[button_id], false, false);

			
			//display name of current primary item
			button_id = PRIMARY_DESC;
			// The equipped item's name is drawn at PRIMARY_DESC's position, but with the size and
			// source rectangle of primary_text_id, so every weapon name keeps its own proportions.
			JumpinJason.batch.draw(equipment_texture, button_x1[button_id], button_y1[button_id], button_width[primary_text_id], button_height[primary_text_id], button_img_off_x[primary_text_id], button_img_off_y[primary_text_id], button_img_width[primary_text_id], button_img_height[primary_text_id], false, false);

			//draw current primary item
			button_id = PRIMARY_IMAGE;
			// The item picture is centred on PRIMARY_IMAGE's anchor by subtracting half of the
			// picture's own width and height.
			JumpinJason.batch.draw(equipment3, button_x1[button_id] - button_width[primary_image_id]/2, button_y1[button_id] - button_height[primary_image_id]/2, button_width[primary_image_id], button_height[primary_image_id], button_img_off_x[primary_image_id], button_img_off_y[primary_image_id], button_img_width[primary_image_id], button_img_height[primary_image_id], false, false);

			// Restore full brightness after the primary group, unless the screen is dimmed, so
			// that the dimming carries through to the later draws.
			if(!darken_background)
				JumpinJason.batch.setColor(1.0f,1.0f,1.0f,1.0f);

			
			//display secondary button
			button_id = SECONDARY_BUTTON;
			if(select_equip_type != SECONDARY_TEXT)
				if(!darken_background)
					JumpinJason.batch.setColor(0.7f,0.7f,0.7f,1.0f);
			JumpinJason.batch.draw(equipment_texture, button_x1[button_id], button_y1[button_id], button_width[button_id], button_height[button_id], button_img_off_x[button_id], button_img_off_y[button_id], button_img_width[button_id], button_img_height[button_id], false, false);

			//display secondary button title
			button_id = SECONDARY_TEXT;
			JumpinJason.batch.draw(equipment_texture, button_x1[button_id], button_y1[button_id], button_width[button_id], button_height[button_id], button_img_off_x[button_id], button_img_off_y[button_id], button_img_width[button_id], button_img_height[button_id], false, false);

			// An empty secondary slot skips the name. The picture below is still drawn, and it is
			// the NONE_IMAGE graphic when the slot is empty.
			if(secondary_text_id != NONE_TEXT){
				button_id = SECONDARY_DESC;
				JumpinJason.batch.draw(equipment_texture, button_x1[button_id], button_y1[button_id], button_width[secondary_text_id], button_height[secondary_text_id], button_img_off_x[secondary_text_id], button_img_off_y[secondary_text_id], button_img_width[secondary_text_id], button_img_height[secondary_text_id], false, false);
			}
			
			//draw current secondary item
			button_id = SECONDARY_IMAGE;
			JumpinJason.batch.draw(equipment3, button_x1[button_id] - button_width[secondary_image_id]/2, button_y1[button_id] - button_height[secondary_image_id]/2, button_width[secondary_image_id], button_height[secondary_image_id], button_img_off_x[secondary_image_id], button_img_off_y[secondary_image_id], button_img_width[secondary_image_id], button_img_height[secondary_image_id], false, false);

			if(!darken_background)
				JumpinJason.batch.setColor(1.0f,1.0f,1.0f,1.0f);



			//display middle display box for the selected button
			button_id = DISPLAY;
			JumpinJason.batch.draw(equipment_texture, button_x1[button_id], button_y1[button_id], button_width[button_id], button_height[button_id], button_img_off_x[button_id], button_img_off_y[button_id], button_img_width[button_id], button_img_height[button_id], false, false);

			//display large text for all buttons
			button_id = DISPLAY_TEXT;
			// The selected slot's title, drawn at 1.5 times its button size and centred on
			// DISPLAY_TEXT. PRIMARY_TEXT, for example, is 100 by 20 units, so it is drawn at 150
			// by 30.
			float button_wt = button_width[select_display_text_id] * 1.5f;
			float button_ht = button_height[select_display_text_id] * 1.5f;
			JumpinJason.batch.draw(equipment_texture, button_x1[button_id] - button_wt/2, button_y1[button_id] - button_ht/2, button_wt, button_ht, button_img_off_x[select_display_text_id], button_img_off_y[select_display_text_id], button_img_width[select_display_text_id], button_img_height[select_display_text_id], false, false);

			
			button_id = DISPLAY_DESC;
			// The item name, also drawn at 1.5 times its size but from the anchor corner rather
			// than centred, so longer names extend to the right.
			button_wt = button_width[select_display_desc_id] * 1.5f;
			button_ht = button_height[select_display_desc_id] * 1.5f;
			JumpinJason.batch.draw(equipment_texture, button_x1[button_id], button_y1[button_id], button_wt, button_ht, button_img_off_x[select_display_desc_id], button_img_off_y[select_display_desc_id], button_img_width[select_display_desc_id], button_img_height[select_display_desc_id], false, false);
			
			//draw large image for all buttons
			button_id = DISPLAY_IMAGE;
			// The picture is drawn at 2.8 times its size and centred. For example, the machine
			// gun's 80 by 40 image becomes 224 by 112, with its corner at 112 and 56 units below
			// and left of the anchor.
			button_wt = button_width[select_display_image_id] * 2.8f;
			button_ht = button_height[select_display_image_id] * 2.8f;
			JumpinJason.batch.draw(equipment3, button_x1[button_id] - button_wt/2, button_y1[button_id] - button_ht/2, button_wt, button_ht, button_img_off_x[select_display_image_id], button_img_off_y[select_display_image_id], button_img_width[select_display_image_id], button_img_height[select_display_image_id], false, false);
			
			
			
			//damage amount text
			button_id = DISPLAY_ITEM_DAMAGE;
			button_wt = button_width[button_id];
			button_ht = button_height[button_id];
			JumpinJason.batch.draw(equipment2, button_x1[button_id], button_y1[button_id], button_wt, button_ht, button_img_off_x[button_id], button_img_off_y[button_id], button_img_width[button_id], button_img_height[button_id], false, false);

			// Fill fraction of the meter. The rocket's 65 gives 0.65, and the meter goes 2 scaled
			// units right of the label and 3 units up.
			float percent_damage = effective_damage_power[current_display_item] / MAX_EQUIP_DAMAGE_AMT;
			float x1 = button_x1[button_id] + button_wt + 2.0f * JumpinJason.screen_scale_x;
			float y1 = button_y1[button_id] + 3.0f * JumpinJason.screen_scale_y;
			showDamageMeter(x1, y1, percent_damage);
				
			//ammo amount text
			button_id = DISPLAY_ITEM_AMMO;
			button_wt = button_width[button_id];
			button_ht = button_height[button_id];
			JumpinJason.batch.draw(equipment2, button_x1[button_id], button_y1[button_id], button_wt, button_ht, button_img_off_x[button_id], button_img_off_y[button_id], button_img_width[button_id], button_img_height[button_id], false, false);
			
			//ammo amount text display number
			txt_x = button_x1[button_id] + button_width[button_id] + 10.0f * JumpinJason.screen_scale_x;
			// The ammo count is drawn 10 scaled units right of the ammo label, in fixed 15 by 17
			// digits.
			txt_y = button_y1[button_id] + 0.0f * JumpinJason.screen_scale_y;
			txt_width = 15.0f;
			txt_height = 17.0f;
			Sprites.displayNumber(ammo[current_display_item], txt_x, txt_y, txt_width, txt_height);
		
			
			//buy button background when available
			float txt_x1;
			float txt_y1;
			float txt_width1;
			float txt_height1;
			// Under the buy button, the price is shown in coins if the coin cost is positive and
			// in gems otherwise, matching the choice made on the buy touch. Otherwise the equip
			// button is drawn, with the equipped label for an item already in a slot.
			if(buy_now_button_available){
				if(coin_cost[current_display_item] > 0){
					JumpinJason.batch.draw(JumpinJason.gold_coin_texture, button_x1[STATUS_COIN_ICON], button_y1[STATUS_COIN_ICON], button_width[STATUS_COIN_ICON], button_height[STATUS_COIN_ICON], 0, 0, JumpinJason.gold_coin_texture.getWidth(), JumpinJason.gold_coin_texture.getHeight(), false, false);

					txt_x = button_x1[STATUS_COIN_ICON] + button_width[STATUS_COIN_ICON] + 10.0f;
					txt_y = button_y1[STATUS_COIN_ICON] + 3.0f;
					txt_width = 20.0f;
					txt_height = 25.0f;
					Sprites.displayNumber(coin_cost[current_display_item], txt_x, txt_y, txt_width, txt_height);
				} else {
					button_id = STATUS_GEM_ICON;
					JumpinJason.batch.draw(JumpinJason.sprites2_texture, button_x1[button_id], button_y1[button_id], button_width[button_id], button_height[button_id], button_img_off_x[button_id], button_img_off_y[button_id], button_img_width[button_id], button_img_height[button_id], false, false);
					txt_x1 = button_x1[button_id] + button_width[button_id] + 10.0f;
					txt_y1 = button_y1[button_id] + 3.0f;
					txt_width1 = 20.0f;
					txt_height1 = 25.0f;
					Sprites.displayNumber(gem_cost[current_display_item], txt_x1, txt_y1, txt_width1, txt_height1);
				}
				
				button_id = BUY_NOW_BUTTON;
				JumpinJason.batch.draw(equipment2, button_x1[button_id], button_y1[button_id], button_width[button_id], button_height[button_id], button_img_off_x[button_id], button_img_off_y[button_id], button_img_width[button_id], button_img_height[button_id], false, false);				
			} else {
				//do display of equipment button

				//display equipped item
				if(item_equipped){
					button_id = STATUS_EQUIPPED_TEXT;
					JumpinJason.batch.draw(equipment_texture, button_x1[button_id], button_y1[button_id], button_width[button_id], button_height[button_id], button_img_off_x[button_id], button_img_off_y[button_id], button_img_width[button_id], button_img_height[button_id], false, false);

				}
				
				button_id = EQUIP_BUTTON;
				JumpinJason.batch.draw(equipment2, button_x1[button_id], button_y1[button_id], button_width[button_id], button_height[button_id], button_img_off_x[button_id], button_img_off_y[button_id], button_img_width[button_id], button_img_height[button_id], false, false);				
			}
			
			//display scroll buttons
			button_id = SCROLL_LEFT_BUTTON;
			// The left arrow reuses the right arrow's source frame, mirrored horizontally by the
			// flipX argument.
			JumpinJason.batch.draw(equipment_texture, button_x1[button_id], button_y1[button_id], button_width[button_id], button_height[button_id], button_img_off_x[button_id], button_img_off_y[button_id], button_img_width[button_id], button_img_height[button_id], true, false);

			button_id = SCROLL_RIGHT_BUTTON;
			JumpinJason.batch.draw(equipment_texture, button_x1[button_id], button_y1[button_id], button_width[button_id], button_height[button_id], button_img_off_x[button_id], button_img_off_y[button_id], button_img_width[button_id], button_img_height[button_id], false, false);

			// Full brightness for the dialogs, whether or not the screen was dimmed.
			JumpinJason.batch.setColor(1.0f,1.0f,1.0f,1.0f);

			// Each open dialog is drawn in this order, so a later one covers an earlier one if
			// several are open.
			if(dialogbox_not_enough_coins){
				DisplayNotEnoughCoinsDialogBox();
			}
			if(dialogbox_buy_coins){
				DisplayBuyCoinsDialogBox();
			}
			if(dialogbox_not_enough_gems){
				DisplayNotEnoughGemsDialogBox();
			}
			if(dialogbox_buy_gems){
				DisplayBuyGemsDialogBox();
			}
			if(msgbox_transaction_cancelled){
				DisplayTransCancelledDialogBox();
			}
			
			// The batch has to end before the reward animations, which change the GL matrices and
			// render a mesh directly.
			JumpinJason.batch.end();

			if(show_coins_adding_animation){
				displayRotatingCoins();
			}

			if(show_gems_adding_animation){
				displayRotatingGems();
			}
			
		}
	}

	/**
	 * Buys the displayed item with coins if the balance covers it. It deducts the cost, marks the
	 * item owned, puts it in the selected slot, appends it to the persisted owned list and saves
	 * the stats. Otherwise it opens the not-enough-coins dialog with the shortfall.
	 */
	static public void checkAvailableCoins() {

		// For example, 700 coins against the heavy machine gun's 500 leaves 200. With 320 coins,
		// need_coins_count would be 180.
		if(GamePlay.coins >= coin_cost[current_display_item]) {
			//purchase item
			GamePlay.coins -= coin_cost[current_display_item];

			//play cha ching!!!
			cha_ching.play(1.0f);

			//mark item owned
			owned[current_display_item] = true;

			//mark item selected
			switch(select_equip_type){
			case PRIMARY_TEXT:
				primary_text_id = name_id[current_display_item];
				primary_image_id = image_id[current_display_item];
				break;
			case SECONDARY_TEXT:
				secondary_text_id = name_id[current_display_item];
				secondary_image_id = image_id[current_display_item];
				break;
			case EQUIPMENT_1_TEXT:
				equipment1_text_id = name_id[current_display_item];
				equipment1_image_id = image_id[current_display_item];
				break;
			}
			// Appends to the list that checkEquipmentOwned reads the next time the catalogue is
			// built, which is how ownership is kept.
			owned_equipment_id[num_owned_equipment] = name_id[current_display_item];
			num_owned_equipment++;
			
			//save level stats always on buy
			LevelSelect.saveLevelStats();
			
		} else {
			//not enough coins, alert user
			need_coins_count = coin_cost[current_display_item] - GamePlay.coins;
			dialogbox_not_enough_coins = true;
		}
		
	}
	
	/**
	 * Gem counterpart of checkAvailableCoins, with the same steps and the not-enough-gems dialog
	 * on a shortfall. For example, 60 gems against the plasma rifle's 100 gives need_gems_count =
	 * 40.
	 */
	public static void checkAvailableGems() {

		if(GamePlay.gems >= gem_cost[current_display_item]) {
			//purchase item
			GamePlay.gems -= gem_cost[current_display_item];

			//play cha ching!!!
			cha_ching.play(1.0f);

			//mark item owned
			owned[current_display_item] = true;

			//mark item selected
			switch(select_equip_type){
			case PRIMARY_TEXT:
				primary_text_id = name_id[current_display_item];
				primary_image_id = image_id[current_display_item];
				break;
			case SECONDARY_TEXT:
				secondary_text_id = name_id[current_display_item];
				secondary_image_id = image_id[current_display_item];
				break;
			case EQUIPMENT_1_TEXT:
				equipment1_text_id = name_id[current_display_item];
				equipment1_image_id = image_id[current_display_item];
				break;
			}
			owned_equipment_id[num_owned_equipment] = name_id[current_display_item];
			num_owned_equipment++;
			
			//save level stats always on buy
			LevelSelect.saveLevelStats();
			
		} else {
			//not enough gems, alert user
			need_gems_count = gem_cost[current_display_item] - GamePlay.gems;
			dialogbox_not_enough_gems = true;
		}
		
	}

	/**
	 * Draws the not-enough-coins dialog inside the open batch from the rectangles set in init. It
	 * changes no state, so it is drawn again every frame while its flag stays set.
	 */
	public static void DisplayNotEnoughCoinsDialogBox() {
		
		int button_id;
		float txt_x;
		float txt_y;
		float txt_width;
		float txt_height;

		button_id = DLG_NO_COINS_WINDOW;
		JumpinJason.batch.draw(JumpinJason.transparent, button_x1[button_id], button_y1[button_id], button_width[button_id], button_height[button_id], 0, 0, JumpinJason.transparent.getWidth(), JumpinJason.transparent.getHeight(), false, false);

		//title
		button_id = DLG_NO_COINS_TITLE;
		JumpinJason.batch.draw(equipment2, button_x1[button_id], button_y1[button_id], button_width[button_id], button_height[button_id], button_img_off_x[button_id], button_img_off_y[button_id], button_img_width[button_id], button_img_height[button_id], false, false);

		//message text
		button_id = DLG_NO_COINS_TEXT;
		JumpinJason.batch.draw(equipment2, button_x1[button_id], button_y1[button_id], button_width[button_id], button_height[button_id], button_img_off_x[button_id], button_img_off_y[button_id], button_img_width[button_id], button_img_height[button_id], false, false);
			
		button_id = DLG_NO_COINS_NEEDED_TEXT;
		JumpinJason.batch.draw(equipment2, button_x1[button_id], button_y1[button_id], button_width[button_id], button_height[button_id], button_img_off_x[button_id], button_img_off_y[button_id], button_img_width[button_id], button_img_height[button_id], false, false);

		//number of coins needed text field
		button_id = DLG_NO_COINS_NUM_COINS_NEEDED;
		// The needed count is placed 10 units past the count field's zero width, in 25 by 30
		// digits.
		txt_x = button_x1[button_id] + button_width[button_id] + 10.0f;
		txt_y = button_y1[button_id] + 3.0f;
		txt_width = 25.0f;
		txt_height = 30.0f;
		Sprites.displayNumber(need_coins_count, txt_x, txt_y, txt_width, txt_height);

		//buy now button available
		button_id = DLG_NO_COINS_BUY_NOW_BUTTON;
		JumpinJason.batch.draw(equipment2, button_x1[button_id], button_y1[button_id], button_width[button_id], button_height[button_id], button_img_off_x[button_id], button_img_off_y[button_id], button_img_width[button_id], button_img_height[button_id], false, false);

		//cancel button
		button_id = DLG_NO_COINS_CANCEL_BUTTON;
		JumpinJason.batch.draw(equipment2, button_x1[button_id], button_y1[button_id], button_width[button_id], button_height[button_id], button_img_off_x[button_id], button_img_off_y[button_id], button_img_width[button_id], button_img_height[button_id], false, false);

	}

	/**
	 * Draws the coin top-up dialog. Setting purchase_type here is what tells inAppPurchaseInit and
	 * inAppPurchase that this purchase is in coins.
	 */
	public static void DisplayBuyCoinsDialogBox() {
		
		int button_id;
		
		purchase_type = PURCHASE_TYPE_COINS;
		
		button_id = DLG_BUY_COINS_WINDOW;
		JumpinJason.batch.draw(JumpinJason.transparent, button_x1[button_id], button_y1[button_id], button_width[button_id], button_height[button_id], 0, 0, JumpinJason.transparent.getWidth(), JumpinJason.transparent.getHeight(), false, false);

		//title
		button_id = DLG_BUY_COINS_TITLE;
		JumpinJason.batch.draw(equipment2, button_x1[button_id], button_y1[button_id], button_width[button_id], button_height[button_id], button_img_off_x[button_id], button_img_off_y[button_id], button_img_width[button_id], button_img_height[button_id], false, false);
			
		button_id = DLG_BUY_COINS_10000;
		// The four tiles are drawn from equipment3, against which their source rectangles in init
		// were set.
		JumpinJason.batch.draw(equipment3, button_x1[button_id], button_y1[button_id], button_width[button_id], button_height[button_id], button_img_off_x[button_id], button_img_off_y[button_id], button_img_width[button_id], button_img_height[button_id], false, false);

		button_id = DLG_BUY_COINS_500;
		JumpinJason.batch.draw(equipment3, button_x1[button_id], button_y1[button_id], button_width[button_id], button_height[button_id], button_img_off_x[button_id], button_img_off_y[button_id], button_img_width[button_id], button_img_height[button_id], false, false);
			
		button_id = DLG_BUY_COINS_1000;
		JumpinJason.batch.draw(equipment3, button_x1[button_id], button_y1[button_id], button_width[button_id], button_height[button_id], button_img_off_x[button_id], button_img_off_y[button_id], button_img_width[button_id], button_img_height[button_id], false, false);

		button_id = DLG_BUY_COINS_5000;
		JumpinJason.batch.draw(equipment3, button_x1[button_id], button_y1[button_id], button_width[button_id], button_height[button_id], button_img_off_x[button_id], button_img_off_y[button_id], button_img_width[button_id], button_img_height[button_id], false, false);

		//cancel button
		button_id = DLG_BUY_COINS_CANCEL_BUTTON;
		JumpinJason.batch.draw(equipment2, button_x1[button_id], button_y1[button_id], button_width[button_id], button_height[button_id], button_img_off_x[button_id], button_img_off_y[button_id], button_img_width[button_id], button_img_height[button_id], false, false);

	}

	
	
	
	
	/**
	 * Same layout as the coins dialog, but the title and the two text lines are drawn from
	 * equipment_texture, because that is the sheet their source rectangles point into.
	 */
	public static void DisplayNotEnoughGemsDialogBox() {
		
		int button_id;
		float txt_x;
		float txt_y;
		float txt_width;
		float txt_height;

		button_id = DLG_NO_GEMS_WINDOW;
		JumpinJason.batch.draw(JumpinJason.transparent, button_x1[button_id], button_y1[button_id], button_width[button_id], button_height[button_id], 0, 0, JumpinJason.transparent.getWidth(), JumpinJason.transparent.getHeight(), false, false);

		//title
		button_id = DLG_NO_GEMS_TITLE;
		JumpinJason.batch.draw(equipment_texture, button_x1[button_id], button_y1[button_id], button_width[button_id], button_height[button_id], button_img_off_x[button_id], button_img_off_y[button_id], button_img_width[button_id], button_img_height[button_id], false, false);

		//message text
		button_id = DLG_NO_GEMS_TEXT;
		JumpinJason.batch.draw(equipment_texture, button_x1[button_id], button_y1[button_id], button_width[button_id], button_height[button_id], button_img_off_x[button_id], button_img_off_y[button_id], button_img_width[button_id], button_img_height[button_id], false, false);
			
		button_id = DLG_NO_GEMS_NEEDED_TEXT;
		JumpinJason.batch.draw(equipment_texture, button_x1[button_id], button_y1[button_id], button_width[button_id], button_height[button_id], button_img_off_x[button_id], button_img_off_y[button_id], button_img_width[button_id], button_img_height[button_id], false, false);

		//number of gems needed text field
		button_id = DLG_NO_GEMS_NUM_GEMS_NEEDED;
		// This count sits 15 units past its field, 5 more than in the coins dialog.
		txt_x = button_x1[button_id] + button_width[button_id] + 15.0f;
		txt_y = button_y1[button_id] + 3.0f;
		txt_width = 25.0f;
		txt_height = 30.0f;
		Sprites.displayNumber(need_gems_count, txt_x, txt_y, txt_width, txt_height);

		//buy now button available
		button_id = DLG_NO_GEMS_BUY_NOW_BUTTON;
		JumpinJason.batch.draw(equipment2, button_x1[button_id], button_y1[button_id], button_width[button_id], button_height[button_id], button_img_off_x[button_id], button_img_off_y[button_id], button_img_width[button_id], button_img_height[button_id], false, false);

		//cancel button
		button_id = DLG_NO_GEMS_CANCEL_BUTTON;
		JumpinJason.batch.draw(equipment2, button_x1[button_id], button_y1[button_id], button_width[button_id], button_height[button_id], button_img_off_x[button_id], button_img_off_y[button_id], button_img_width[button_id], button_img_height[button_id], false, false);

	}

	/**
	 * Draws the gem top-up dialog from the all_gems sheet and sets purchase_type to gems, in the
	 * same way as the coins dialog.
	 */
	public static void DisplayBuyGemsDialogBox() {
		
		int button_id;
		
		purchase_type = PURCHASE_TYPE_GEMS;
		
		button_id = DLG_BUY_GEMS_WINDOW;
		JumpinJason.batch.draw(JumpinJason.transparent, button_x1[button_id], button_y1[button_id], button_width[button_id], button_height[button_id], 0, 0, JumpinJason.transparent.getWidth(), JumpinJason.transparent.getHeight(), false, false);

		//title
		button_id = DLG_BUY_GEMS_TITLE;
		JumpinJason.batch.draw(equipment_texture, button_x1[button_id], button_y1[button_id], button_width[button_id], button_height[button_id], button_img_off_x[button_id], button_img_off_y[button_id], button_img_width[button_id], button_img_height[button_id], false, false);

		button_id = DLG_BUY_GEMS_50;
		JumpinJason.batch.draw(all_gems, button_x1[button_id], button_y1[button_id], button_width[button_id], button_height[button_id], button_img_off_x[button_id], button_img_off_y[button_id], button_img_width[button_id], button_img_height[button_id], false, false);
			
		button_id = DLG_BUY_GEMS_100;
		JumpinJason.batch.draw(all_gems, button_x1[button_id], button_y1[button_id], button_width[button_id], button_height[button_id], button_img_off_x[button_id], button_img_off_y[button_id], button_img_width[button_id], button_img_height[button_id], false, false);

		button_id = DLG_BUY_GEMS_500;
		JumpinJason.batch.draw(all_gems, button_x1[button_id], button_y1[button_id], button_width[button_id], button_height[button_id], button_img_off_x[button_id], button_img_off_y[button_id], button_img_width[button_id], button_img_height[button_id], false, false);
			
		button_id = DLG_BUY_GEMS_1000;
		JumpinJason.batch.draw(all_gems, button_x1[button_id], button_y1[button_id], button_width[button_id], button_height[button_id], button_img_off_x[button_id], button_img_off_y[button_id], button_img_width[button_id], button_img_height[button_id], false, false);

		//cancel button
		button_id = DLG_BUY_GEMS_CANCEL_BUTTON;
		JumpinJason.batch.draw(equipment2, button_x1[button_id], button_y1[button_id], button_width[button_id], button_height[button_id], button_img_off_x[button_id], button_img_off_y[button_id], button_img_width[button_id], button_img_height[button_id], false, false);

	}

	
	/**
	 * Shows the cancelled-purchase message and closes it by itself once more than 3000 ms have
	 * passed since last_scroll_time. inAppPurchase sets that time on the poll that reports the
	 * cancellation, but a scroll touch in the meantime also moves it and so delays the close.
	 */
	public static void DisplayTransCancelledDialogBox() {
		
		long current_time = TimeUtils.millis();

		int button_id;
		
		button_id = DLG_TRANS_CANCEL_WINDOW;
		JumpinJason.batch.draw(JumpinJason.transparent, button_x1[button_id], button_y1[button_id], button_width[button_id], button_height[button_id], 0, 0, JumpinJason.transparent.getWidth(), JumpinJason.transparent.getHeight(), false, false);

		//text
		button_id = DLG_TRANS_CANCEL_TEXT;
		JumpinJason.batch.draw(equipment2, button_x1[button_id], button_y1[button_id], button_width[button_id], button_height[button_id], button_img_off_x[button_id], button_img_off_y[button_id], button_img_width[button_id], button_img_height[button_id], false, false);

		//wait a few seconds for dialog box then quit dialog to display
		if ((current_time - last_scroll_time) > 3000){
			// Closing the message also clears waitingForGooglePlay, which lets process accept the
			// buy-now touch again.
			msgbox_transaction_cancelled = false;
			waitingForGooglePlay = false;
		}

	}

		
	
	
	
	/**
	 * Starts a store purchase for the tile chosen in the last buy dialog. The store item id is
	 * derived from purchase_type and the selected tile, passed to the external handler, and then
	 * ProgramState is switched to 21.
	 */
	public static void inAppPurchaseInit(){
		
		Gdx.gl.glClearColor(0,0,0,1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		
		//select item id and start purchase
		if(purchase_type == PURCHASE_TYPE_COINS || purchase_type == PURCHASE_TYPE_GEMS){
			// Each currency branch below overwrites this value. If the tile id matches no case,
			// the coin branch falls back to gold_coin_500 and the gem branch to gem_50.
			String item_id = "android.test.purchased";

			if(purchase_type == PURCHASE_TYPE_COINS) {
				item_id = "gold_coin_500";
				
				switch(selected_coin_buy_type){
				case Equipment.DLG_BUY_COINS_500:				
					item_id = "gold_coin_500";
					break;
				case Equipment.DLG_BUY_COINS_1000:
					item_id = "gold_coin_1000";
					break;
				case Equipment.DLG_BUY_COINS_5000:
					item_id = "gold_coin_5000";
					break;
				case Equipment.DLG_BUY_COINS_10000:
					item_id = "gold_coin_10000";
					break;
				}
			} 
			if(purchase_type == PURCHASE_TYPE_GEMS) {
				item_id = "gem_50";

				switch(selected_gem_buy_type){
				case Equipment.DLG_BUY_GEMS_50:				
					item_id = "gem_50";
					break;
				case Equipment.DLG_BUY_GEMS_100:				
					item_id = "gem_100";
					break;
				case Equipment.DLG_BUY_GEMS_500:				
					item_id = "gem_500";
					break;
				case Equipment.DLG_BUY_GEMS_1000:
					item_id = "gem_1000";
					break;
				}
			}
			
			// The external handler receives only the item id. The outcome comes back later through
			// checkBillingResult in inAppPurchase.
			JumpinJason.ExternalHandler.initInAppPurchase(item_id);
			JumpinJason.ProgramState = 21;

			
		}
	}
	
	/**
	 * Polls the external billing handler. On success, it hands off to the coin or gem handler for
	 * the current purchase_type. On cancel, it raises the cancelled message and sets ProgramState
	 * to 13. Any other result leaves the state unchanged so that the next call polls again.
	 */
	public static void inAppPurchase(){
		long current_time = TimeUtils.millis();
		
		Gdx.gl.glClearColor(0,0,0,1);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		// The handler is queried at most once per 200 ms. Calls in between only clear the screen.
		if((current_time - last_scroll_time) > 200){
			last_scroll_time = current_time;

			int billing_result = JumpinJason.ExternalHandler.checkBillingResult();
			
			switch(billing_result) {
			case BILLING_TRANSACTION_SUCCESS:
				if(purchase_type == PURCHASE_TYPE_GEMS){
					updateGemPurchaseSuccess();
				} else if(purchase_type == PURCHASE_TYPE_COINS) {
					updateCoinPurchaseSuccess();
				}
				break;
			case BILLING_TRANSACTION_CANCELLED:
				msgbox_transaction_cancelled = true;
				JumpinJason.ProgramState = 13;
				break;
			}
		}
		
	}
	
	/**
	 * Records how many coins the chosen tile gives, saves the stats, clears the store wait and
	 * starts the reward animation before switching ProgramState to 13. The coins themselves are
	 * added by displayRotatingCoins as each piece lands. If the tile matches no case,
	 * num_coins_bought keeps its previous value.
	 */
	public static void updateCoinPurchaseSuccess(){
		
		switch(selected_coin_buy_type){
		case Equipment.DLG_BUY_COINS_500:
			num_coins_bought = 500;
			break;
		case Equipment.DLG_BUY_COINS_1000:
			num_coins_bought = 1000;
			break;
		case Equipment.DLG_BUY_COINS_5000:
			num_coins_bought = 5000;
			break;
		case Equipment.DLG_BUY_COINS_10000:
			num_coins_bought = 10000;
			break;
		}
		//save stats
		LevelSelect.saveLevelStats();
		//exit to last screen
		waitingForGooglePlay = false;
		//init coins display for more coins
		show_coins_adding_animation = true;
		// initRotatingCoins reads num_coins_bought, so the amount has to be set first, as the
		// switch above does.
		initRotatingCoins();
		JumpinJason.ProgramState = 13;
		
	}
	
	/**
	 * Gem counterpart of updateCoinPurchaseSuccess: it records 50, 100, 500 or 1000 gems, saves,
	 * and starts the gem animation, which credits the gems as pieces land.
	 */
	public static void updateGemPurchaseSuccess(){

		switch(selected_gem_buy_type){
		case Equipment.DLG_BUY_GEMS_50:
			num_gems_bought = 50;
			break;
		case Equipment.DLG_BUY_GEMS_100:
			num_gems_bought = 100;
			break;
		case Equipment.DLG_BUY_GEMS_500:
			num_gems_bought = 500;
			break;
		case Equipment.DLG_BUY_GEMS_1000:
			num_gems_bought = 1000;
			break;
		}
		//save stats
		LevelSelect.saveLevelStats();
		//exit to last screen
		waitingForGooglePlay = false;
		//init gems display for more gems
		show_gems_adding_animation = true;
		initRotatingGems();
		JumpinJason.ProgramState = 13;
		
	}

	/**
	 * Name sprite ids of the owned items in purchase order, with num_owned_equipment as the fill
	 * count. Both purchase methods append here, and checkEquipmentOwned scans it.
	 */
	static public int owned_equipment_id[] = new int[MAX_WEAPONS_LIST];
	static public int num_owned_equipment;

	/**
	 * Linear scan of the first num_owned_equipment entries. It returns false for an empty list or
	 * an id that is not there.
	 */
	static public boolean checkEquipmentOwned(int check_id){
		boolean found = false;

		for(int i=0; i<num_owned_equipment; i++){
			if(owned_equipment_id[i] == check_id){
				found = true;
				break;
			}
		}
		return(found);
	}

	/**
	 * Maps a name sprite id to its catalogue index by a linear scan of the filled entries. It
	 * returns -1 when the id is absent, as for NONE_TEXT, and callers then keep the current index.
	 */
	static public int findCurrentSelectedItem(int check_id){
		int index = -1;

		for(int i=0; i<num_weapons; i++){
			if(name_id[i] == check_id){
				index = i;
				break;
			}
		}
		return(index);
	}

	
	/**
	 * Resolves a weapon that appears in both slots. The parameter names the slot to reset:
	 * PRIMARY_TEXT falls back to the pistol, and SECONDARY_TEXT empties to NONE. Any other value
	 * does nothing. The parameter shadows the static field of the same name.
	 */
	static public void checkAlreadyEquipped(int select_equip_type) {

		switch(select_equip_type){
		case PRIMARY_TEXT:
			if(primary_text_id == secondary_text_id){
				primary_text_id = PISTOL_TEXT;
				primary_image_id = PISTOL_SMALL_IMAGE;
			}
			break;
		case SECONDARY_TEXT:
			if(secondary_text_id == primary_text_id){
				secondary_text_id = NONE_TEXT;
				secondary_image_id = NONE_IMAGE;
			}
			break;
		}
	}
	
	/**
	 * Ammo for a name sprite id, or -1 when the id is not in the catalogue. It only works once
	 * setupWeaponImages has filled the catalogue.
	 */
	static public int getWeaponAmmo(int check_id){
		int ammo_value = -1;
		
		for(int i=0; i<num_weapons; i++){
			if(name_id[i] == check_id){
				ammo_value = ammo[i];
				break;
			}
		}
		return(ammo_value);
	}

	/**
	 * Per-shot damage for a name sprite id, or -1 when it is absent. Note that this is
	 * shot_damage, not the meter value.
	 */
	static public int getWeaponDamage(int check_id){
		int damage_value = -1;
		
		for(int i=0; i<num_weapons; i++){
			if(name_id[i] == check_id){
				damage_value = shot_damage[i];
				break;
			}
		}
		return(damage_value);
	}

	/**
	 * firing_rate for a name sprite id, or -1 when it is absent, found by the same scan as the
	 * other getters.
	 */
	public static int getWeaponFiringRate(int check_id){
		int rate_value = -1;
		
		for(int i=0; i<num_weapons; i++){
			if(name_id[i] == check_id){
				rate_value = firing_rate[i];
				break;
			}
		}
		return(rate_value);
	}
	
	/**
	 * Releases the textures and sounds loaded by init. After this, drawing this screen again
	 * requires init, which process ensures by leaving the screen right after calling this.
	 */
	public static void freeEquipment() {
		level_select_back.dispose();
		equipment_texture.dispose();
		equipment2.dispose();
		equipment3.dispose();
		back_button.dispose();
		all_gems.dispose();
		gem_texture.dispose();
		cha_ching.dispose();
		slots.dispose();
	}

	
	/**
	 * Prepares the coin reward flight. The first coin starts at (-600, -200), and the step is
	 * chosen so that 35 moves reach the coin counter. With a scale of 1, the target is (35, 210),
	 * so each step is 635/35 ≈ 18.1 units in x and 410/35 ≈ 11.7 units in y.
	 */
	public static void initRotatingCoins() {
		// Resetting the shared timestamp delays the second coin by a full 150 ms spawn interval.
		last_scroll_time = TimeUtils.millis();

		float target_x = button_x1[AVAILABLE_COINS] + 15.0f;
		float target_y = button_y1[AVAILABLE_COINS] + 10.0f;

		coin_x[0] = -600.0f; 
		coin_y[0] = -200.0f; 

		coin_move_x = (target_x - coin_x[0])/35;
		coin_move_y = (target_y - coin_y[0])/35;
		
		coin_cnt_moves[0] = 0;
		num_spinning_coins = 1;
		
		// One coin per 100 bought, capped at 20: 500 gives 5 coins, 1000 gives 10, and 5000 or
		// 10000 give 20.
		max_num_spinning_coins = num_coins_bought / 100;
		if(max_num_spinning_coins > 20)
			max_num_spinning_coins = 20;
			
		coins_deposited = 0;
	}

	/**
	 * Gem version of initRotatingCoins, aimed at the gem counter. It reuses the coin slot arrays
	 * and counters, so it resets any coin animation in progress.
	 */
	public static void initRotatingGems() {
		last_scroll_time = TimeUtils.millis();

		float target_x = button_x1[AVAILABLE_GEMS] + 15.0f;
		float target_y = button_y1[AVAILABLE_GEMS] + 10.0f;

		coin_x[0] = -600.0f; 
		coin_y[0] = -200.0f; 

		coin_move_x = (target_x - coin_x[0])/35;
		coin_move_y = (target_y - coin_y[0])/35;
		
		coin_cnt_moves[0] = 0;
		num_spinning_coins = 1;
		
		// One gem per 25 bought, at least 1 and at most 20: 50 gives 2, 100 gives 4, 500 gives 20,
		// and 1000 gives 40, capped to 20.
		max_num_spinning_coins = num_gems_bought / 25;
		if(max_num_spinning_coins <= 0)
			max_num_spinning_coins = 1;
		
		if(max_num_spinning_coins > 20)
			max_num_spinning_coins = 20;
			
		gems_deposited = 0;
	}

	
	/**
	 * Draws one frame of the coin reward flight straight through GL with the spinning-coin mesh.
	 * It spawns coins over time, moves each one 35 steps towards the counter, credits a share of
	 * the purchase as each lands, and ends the animation and saves once all have landed.
	 */
	public static void displayRotatingCoins() {

		long current_time = TimeUtils.millis();
		
	    // Identity projection and modelview, so the mesh vertices are in normalised device
	    // coordinates (-1..1 across the screen), not in the batch's screen units.
	    Gdx.gl10.glMatrixMode(GL10.GL_PROJECTION);
	    Gdx.gl10.glLoadIdentity();
	    Gdx.gl10.glMatrixMode(GL10.GL_MODELVIEW);
	    Gdx.gl10.glLoadIdentity();
		Graphics gc = Gdx.graphics;
		GL10 gl = gc.getGL10();

		gl.glEnable(GL10.GL_TEXTURE_2D);
		JumpinJason.gold_coin_texture.bind();

		Gdx.gl10.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
		Gdx.gl10.glEnable(GL10.GL_BLEND);
		
		// The spin advances 9 degrees per frame and wraps at 360, so cur_rotation steps through
		// frame indices 0 to 39 of the precomputed coin shape.
		Sprites.spinning_sprite_rotation += 9.0f;
		if(Sprites.spinning_sprite_rotation >= 360.0){
			Sprites.spinning_sprite_rotation = 0.0f;
		}
		float cur_rotation = Sprites.spinning_sprite_rotation / 9.0f;
		
		// One more coin joins every 150 ms or more until max_num_spinning_coins are in flight. New
		// coins start at the same point as the first.
		if((current_time-last_scroll_time)>150){
			last_scroll_time = current_time;
			if(num_spinning_coins < max_num_spinning_coins){
				
				coin_x[num_spinning_coins] = -600.0f;
				coin_y[num_spinning_coins] = -200.0f; 
				coin_cnt_moves[num_spinning_coins] = 0;
				num_spinning_coins++;
			}
		}
		
		//move coins towards display for added coins
		for(int i=0; i<num_spinning_coins; i++){
			// A coin that has finished its 35 moves is no longer drawn, but it keeps its slot and
			// is counted towards deposits only once.
			if(coin_cnt_moves[i] < 35){
				
				// The credit happens on a coin's 35th move. For 5000 coins over 20 pieces, each
				// landing adds 250. For 500 coins over 5 pieces, each adds 100. Integer division
				// drops any remainder.
				if(coin_cnt_moves[i] == 34){
					coins_deposited++;
					// rough calc of added coins
					GamePlay.coins += num_coins_bought / max_num_spinning_coins;
					slots.play(1.0f);
					
					if(coins_deposited == max_num_spinning_coins){
						show_coins_adding_animation = false;
						LevelSelect.saveLevelStats();
					}
				}
				
				coin_cnt_moves[i]++;
				coin_x[i] += coin_move_x;
				coin_y[i] += coin_move_y;

				// The coin starts large and shrinks as it nears the counter: after 1 move the
				// scale is 10 * 34/35 ≈ 9.7, and from the 32nd move on it is clamped to 1.
				float t_scale = 10.0f * ((35.0f-coin_cnt_moves[i])/35.0f);
				if(t_scale<1.0f)
					t_scale = 1.0f;

				// Converts screen units to normalised coordinates. On an 800-wide screen the start
				// x of -600 becomes -1.5, just past the left edge.
				float tmp_x = coin_x[i] / (JumpinJason.screen_width / 2.0f);
				float tmp_y = coin_y[i] / (JumpinJason.screen_height / 2.0f);
				
				// Writes only the first three floats of each 6-float vertex. The x and y come from
				// the rotation frame scaled and shifted to the coin's place, and the depth is
				// taken straight from the frame. The remaining floats are left as they are in
				// Sprites.display_vertices.
				for (int j = 0; j < 4; j++) {
					Sprites.display_vertices[(j * 6) + 0] = -Sprites.coin_d_new_x[(int) cur_rotation][j] * t_scale + tmp_x;
					Sprites.display_vertices[(j * 6) + 1] = Sprites.coin_d_new_z[(int) cur_rotation][j] * t_scale + tmp_y;
					Sprites.display_vertices[(j * 6) + 2] = -Sprites.coin_d_new_y[(int) cur_rotation][j];
				}								
				Sprites.mesh.setVertices(Sprites.display_vertices);
				Sprites.mesh.render(GL10.GL_TRIANGLE_STRIP, 0, 4);
				
			}
		}
		
	}

	
	/**
	 * Gem version of displayRotatingCoins. It binds gem_texture, credits GamePlay.gems and clears
	 * the gem flag, but it moves the pieces with the shared coin slot arrays and counters.
	 */
	public static void displayRotatingGems() {

		long current_time = TimeUtils.millis();
		
	    Gdx.gl10.glMatrixMode(GL10.GL_PROJECTION);
	    Gdx.gl10.glLoadIdentity();
	    Gdx.gl10.glMatrixMode(GL10.GL_MODELVIEW);
	    Gdx.gl10.glLoadIdentity();
		Graphics gc = Gdx.graphics;
		GL10 gl = gc.getGL10();

		gl.glEnable(GL10.GL_TEXTURE_2D);
		gem_texture.bind();

		Gdx.gl10.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
		Gdx.gl10.glEnable(GL10.GL_BLEND);
		
		Sprites.spinning_sprite_rotation += 9.0f;
		if(Sprites.spinning_sprite_rotation >= 360.0){
			Sprites.spinning_sprite_rotation = 0.0f;
		}
		float cur_rotation = Sprites.spinning_sprite_rotation / 9.0f;
		
		if((current_time-last_scroll_time)>150){
			last_scroll_time = current_time;
			// Gems use num_spinning_coins and max_num_spinning_coins as their counters, as set up
			// by initRotatingGems.
			if(num_spinning_coins < max_num_spinning_coins){
				
				coin_x[num_spinning_coins] = -600.0f;
				coin_y[num_spinning_coins] = -200.0f; 
				coin_cnt_moves[num_spinning_coins] = 0;
				num_spinning_coins++;
			}
		}
		
		//move gems towards display for added gems
		for(int i=0; i<num_spinning_coins; i++){
			if(coin_cnt_moves[i] < 35){
				
				if(coin_cnt_moves[i] == 34){
					gems_deposited++;
					// rough calc of added gems
					GamePlay.gems += num_gems_bought / max_num_spinning_coins;
					slots.play(1.0f);
					
					if(gems_deposited == max_num_spinning_coins){
						show_gems_adding_animation = false;
						LevelSelect.saveLevelStats();
					}
				}
				
				coin_cnt_moves[i]++;
				coin_x[i] += coin_move_x;
				coin_y[i] += coin_move_y;

				float t_scale = 10.0f * ((35.0f-coin_cnt_moves[i])/35.0f);
				if(t_scale<1.0f)
					t_scale = 1.0f;

				float tmp_x = coin_x[i] / (JumpinJason.screen_width / 2.0f);
				float tmp_y = coin_y[i] / (JumpinJason.screen_height / 2.0f);
				
				for (int j = 0; j < 4; j++) {
					Sprites.display_vertices[(j * 6) + 0] = -Sprites.coin_d_new_x[(int) cur_rotation][j] * t_scale + tmp_x;
					Sprites.display_vertices[(j * 6) + 1] = Sprites.coin_d_new_z[(int) cur_rotation][j] * t_scale + tmp_y;
					Sprites.display_vertices[(j * 6) + 2] = -Sprites.coin_d_new_y[(int) cur_rotation][j];
				}								
				Sprites.mesh.setVertices(Sprites.display_vertices);
				Sprites.mesh.render(GL10.GL_TRIANGLE_STRIP, 0, 4);
				
			}
		}
		
	}

	
	/**
	 * Draws the meter frame at (x1, y1) and a bar inside it whose width is the fraction of the
	 * inner width. The bar is inset 2 units from the left and 3 from the bottom, and is 6 units
	 * shorter than the frame. At a scale of 1 and a fraction of 0.18, the bar is (60 - 5) * 0.18 =
	 * 9.9 wide and 15 - 6 = 9 high.
	 */
	public static void showDamageMeter(float x1, float y1, float percent_damage){
		JumpinJason.batch.draw(JumpinJason.sprites2_texture, x1, y1, button_width[EQUIP_DAMAGE_METER], button_height[EQUIP_DAMAGE_METER], button_img_off_x[EQUIP_DAMAGE_METER], button_img_off_y[EQUIP_DAMAGE_METER], button_img_width[EQUIP_DAMAGE_METER], button_img_height[EQUIP_DAMAGE_METER], false, false);
		float bar_x1 = x1 + (2.0f * JumpinJason.screen_scale_x);
		float bar_y1 = y1 + (3.0f * JumpinJason.screen_scale_y);
		float bar_height = button_height[EQUIP_DAMAGE_METER] - (6.0f * JumpinJason.screen_scale_y);
		float bar_width = (button_width[EQUIP_DAMAGE_METER] - (5.0f * JumpinJason.screen_scale_x)) * percent_damage; 

		JumpinJason.batch.draw(JumpinJason.sprites2_texture, bar_x1, bar_y1, bar_width, bar_height, button_img_off_x[EQUIP_DAMAGE_METER_BAR], button_img_off_y[EQUIP_DAMAGE_METER_BAR], button_img_width[EQUIP_DAMAGE_METER_BAR], button_img_height[EQUIP_DAMAGE_METER_BAR], false, false);
	}
	
}
