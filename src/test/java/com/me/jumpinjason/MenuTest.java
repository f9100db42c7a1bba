package com.me.jumpinjason;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The title's menus: the story, BACK out of the other screens, and the old game credits.
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	static void write(String name, CharSequence text) throws IOException {
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
		Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void storyBackReturnsToTheRunningTitle() {
		Device device = Steps.startAtTitle();
		device.tap(150, 419); // title: STORY
		assertTrue(device.runUntil(JumpinJason.PS_STORY, 2000));
		device.waitMillis(1000); // BACK counts from a second after a screen starts
		device.back();
		device.frames(2);
		assertEquals(JumpinJason.PS_TITLE_SCREEN, JumpinJason.ProgramState);
		assertTrue(JumpinJason.title_music_playing);
	}

	@Test
	public void backReturnsFromShopLevelSelectAndLeaderboardSelect() {
		Device device = Steps.startInShop();
		device.waitMillis(1000);
		device.back();
		assertEquals(JumpinJason.PS_LEVEL_SELECT, JumpinJason.ProgramState);
		// The level buttons keep their places on the 1024-wide layout, scaled to the screen.
		assertEquals(110 * JumpinJason.screen_scale_x, LevelSelect.button_x1[0], 0.01f);
		assertEquals(280 * JumpinJason.screen_scale_x, LevelSelect.button_x1[1], 0.01f);
		device.waitMillis(1000);
		device.back();
		assertEquals(JumpinJason.PS_TITLE_SCREEN, JumpinJason.ProgramState);

		device.tap(650, 419); // title: LEADERBOARDS
		assertTrue(device.runUntil(JumpinJason.PS_LEADERBOARD_SELECT, 2000));
		device.waitMillis(1000);
		device.back();
		assertEquals(JumpinJason.PS_TITLE_SCREEN, JumpinJason.ProgramState);
		assertEquals(0, GameServices.back_button.getTextureObjectHandle()); // freed on leaving
	}

	@Test
	public void oldGameCreditsAwardTheRankReachedBefore() throws IOException {
		// Level 1 done with 3200 points, over the first rank's 3000, and 100 coins; no rank yet.
		StringBuilder levels = new StringBuilder("\"1\",\"1\",\"3\",\"3200\",\"3\"\n\"1\",\"0\",\"0\",\"0\",\"0\"\n");
		for (int i = 2; i < 30; i++) levels.append("\"0\",\"0\",\"0\",\"0\",\"0\"\n");
		levels.append("\"100\",\"0\",\n\"19\",\"20\",\"52\",\"53\"\n\"2\"\n\"19\"\n\"52\"\n");
		write("level_stats.txt", levels);
		StringBuilder services = new StringBuilder();
		for (int i = 0; i < 30; i++) services.append("\"0\",\"0\"\n");
		for (int i = 0; i < 17; i++) services.append("\"0\"\n");
		write("game_services.txt", services);

		Device device = Device.start();
		assertTrue(device.runUntil(JumpinJason.PS_OLD_GAME_CREDITS, 20000));
		assertEquals(300, GamePlay.oldGameCreditAwardGold);
		assertEquals(100 + 300, GamePlay.coins);
		device.tap(400, 349); // old game credits: close
		assertTrue(device.runUntil(JumpinJason.PS_TITLE_SCREEN, 2000));
	}
}
