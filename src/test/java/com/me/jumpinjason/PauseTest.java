package com.me.jumpinjason;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Texture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The pause menu during play on level 1: RESUME, HELP and its back, REPLAY and LEVELS.
@RunWith(RobolectricTestRunner.class)
public class PauseTest {
	@Test
	public void pauseMenuResumesShowsHelpReplaysAndGoesToLevels() {
		Device device = Steps.playLevel(1);
		assertTrue(Steps.holdUntil(device, 170, 400, () -> GamePlay.score > 0, 5000)); // move pad, right
		device.frames(20); // the player comes to a stop
		int score = GamePlay.score;
		pause(device);
		Texture backdrop = GamePlay.region.getTexture();
		device.tap(400, 214); // pause menu: RESUME
		assertTrue(device.runUntil(JumpinJason.PS_GAMEPLAY, 1000));
		assertEquals(score, GamePlay.score);

		pause(device);
		assertEquals(0, backdrop.getTextureObjectHandle()); // the new backdrop frees the old one
		device.tap(556, 292); // pause menu: HELP
		assertTrue(device.runUntil(JumpinJason.PS_HELP_SCREEN, 1000));
		device.tap(400, 396); // help: back
		assertTrue(device.runUntil(JumpinJason.PS_PAUSE_MENU, 1000));

		device.frames(15); // the menu slides down again
		device.tap(400, 292); // pause menu: REPLAY
		Steps.closeAd(device);
		assertEquals(0, GamePlay.score);

		pause(device);
		device.tap(244, 292); // pause menu: LEVELS
		assertTrue(device.runUntil(JumpinJason.PS_LEVEL_SELECT, 2000));
	}

	static void pause(Device device) {
		device.tap(41, 30); // HUD: pause
		assertTrue(device.runUntil(JumpinJason.PS_PAUSE_MENU, 1000));
		device.frames(15); // the menu slides down from the top in 15 frames
	}
}
