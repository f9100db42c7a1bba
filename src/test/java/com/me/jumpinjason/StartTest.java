package com.me.jumpinjason;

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
	}
}
