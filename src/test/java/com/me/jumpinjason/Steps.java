package com.me.jumpinjason;

import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

// Steps the tests share. Touches are on the game's own controls at 800x480 (screen pixels,
// y down), found from GamePlay's and LevelSelect's button tables.
final class Steps {
	private Steps() {
	}

	/** Starts the game; the stand-in signs in, so it syncs with the cloud on the way to the title. */
	static Device startAtTitle() {
		Device device = Device.start();
		assertTrue(device.runUntil(JumpinJason.PS_TITLE_SCREEN, 20000));
		return device;
	}

	/** Starts the game and opens the equipment shop from level select. */
	static Device startInShop() {
		Device device = startAtTitle();
		device.tap(400, 415); // title: PLAY
		assertTrue(device.runUntil(JumpinJason.PS_LEVEL_SELECT, 2000));
		device.tap(400, 431); // level select: EQUIPMENT
		assertTrue(device.runUntil(JumpinJason.PS_EQUIPMENT, 2000));
		return device;
	}

	/** Starts the game and picks the level on level select; the full-screen ad comes next. */
	static Device pickLevel(int level) {
		Device device = startAtTitle();
		device.tap(400, 415); // title: PLAY
		assertTrue(device.runUntil(JumpinJason.PS_LEVEL_SELECT, 2000));
		device.tap(110 + 133 * (level - 1), 115); // level select: levels 1 to 5 along the top row
		return device;
	}

	/** Starts the game and plays the level, past the full-screen ad. */
	static Device playLevel(int level) {
		Device device = pickLevel(level);
		closeAd(device);
		return device;
	}

	/** The stand-in ad always loads, so the full-screen ad shows before play; its close returns to the game. */
	static void closeAd(Device device) {
		assertTrue(device.runUntil(JumpinJason.PS_FULL_SCREEN_AD, 5000));
		device.tap(696, 51); // ad: close
		assertTrue(device.runUntil(JumpinJason.PS_GAMEPLAY, 2000));
	}

	/** Runs frames until done, or millis have passed; true when done. */
	static boolean until(Device device, BooleanSupplier done, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) return false;
			device.frame();
		}
		return true;
	}

	/** Holds the control at x, y in short stretches until done, or millis have passed; true when done. */
	static boolean holdUntil(Device device, float x, float y, BooleanSupplier done, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) return false;
			device.hold(x, y, 5);
		}
		return true;
	}

	static boolean state(int state) {
		return JumpinJason.ProgramState == state;
	}
}
