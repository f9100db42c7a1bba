/*
 * Starts the app, waits past the company screen to the title, then disposes the game.
 */
package com.me.jumpinjason;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void gameStartsAndReachesTitleScreen() {
		Device device = Device.start();
		assertTrue(device.runUntil(JumpinJason.PS_COMPANY_SCREEN, 2000));
		assertTrue(device.runUntil(JumpinJason.PS_TITLE_SCREEN, 20000));
		device.activity.getApplicationListener().dispose(); // as the app is closed
		assertEquals(0, JumpinJason.sprites1_texture.getTextureObjectHandle());
	}
}
