package com.me.jumpinjason;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.appstate.AppStateManager;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

// Google Play services through the game: cloud sync at start, sign-out and sign-in in Settings,
// leaderboards, achievements and merging a save from the cloud. The device starts signed in.
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
	static final String SIGN_IN_MESSAGE = "* Use Settings to Sign In to Google Play Sevices *";

	static File file(String name) {
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
	}

	static String read(String name) throws IOException {
		return new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void startWhileSignedInSyncsWithTheCloud() throws IOException, InterruptedException {
		Device device = Device.start();
		assertTrue(device.runUntil(JumpinJason.PS_SYNCH_CLOUD, 5000));
		assertTrue(device.runUntil(JumpinJason.PS_TITLE_SCREEN, 10000));

		String userId = read("UserID.txt");
		assertFalse(userId.isEmpty());
		// The game's thread saves its data and then the user ID before the UI thread runs either.
		String data = read("level_stats.txt") + "~" + read("game_services.txt");
		Thread game = new Thread(() -> {
			device.activity.saveToCloud(data);
			device.activity.saveUserIDToCloud(userId);
		});
		game.start();
		game.join();
		device.frame();
		device.activity.loadUserIDFromCloud();
		assertEquals(userId, device.activity.getCloudUserIDLocalData());
		device.activity.loadFromCloud();
		assertEquals(data, device.activity.getCloudLocalData());
	}

	@Test
	public void settingsSignOutAndSignInAgain() {
		Device device = Steps.startAtTitle();
		device.tap(267, 419); // title: SETTINGS
		assertTrue(device.runUntil(JumpinJason.PS_SETTINGS, 2000));
		device.tap(400, 225); // settings: SIGN OUT
		assertFalse(device.activity.isSignedIn());
		device.tap(400, 396); // settings: back
		assertTrue(device.runUntil(JumpinJason.PS_TITLE_SCREEN, 2000));

		ShadowToast.reset();
		device.tap(650, 419); // title: LEADERBOARDS
		assertEquals(SIGN_IN_MESSAGE, ShadowToast.getTextOfLatestToast());
		device.tap(533, 419); // title: ACHIEVEMENTS
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(SIGN_IN_MESSAGE, ShadowToast.getTextOfLatestToast());
		assertEquals(JumpinJason.PS_TITLE_SCREEN, JumpinJason.ProgramState);
		assertNull(shadowOf(device.activity).getNextStartedActivityForResult());

		device.tap(267, 419); // title: SETTINGS
		assertTrue(device.runUntil(JumpinJason.PS_SETTINGS, 2000));
		device.tap(400, 225); // settings: SIGN IN
		assertTrue(device.activity.isSignedIn());
		assertTrue(device.runUntil(JumpinJason.PS_SYNCH_CLOUD, 2000));
		assertTrue(device.runUntil(JumpinJason.PS_TITLE_SCREEN, 10000));
	}

	@Test
	public void leaderboardsOpenTheLevelAndTotalLeaderboards() {
		Device device = Steps.startAtTitle();
		device.tap(650, 419); // title: LEADERBOARDS
		assertTrue(device.runUntil(JumpinJason.PS_LEADERBOARD_SELECT, 2000));

		device.tap(136, 171); // leaderboard select: level 1
		Intent level1 = shadowOf(device.activity).getNextStartedActivityForResult().intent;
		assertEquals(device.activity.getString(R.string.leaderboard_level_1_top_scores), level1.getStringExtra("leaderboard_id"));
		device.tap(400, 99); // leaderboard select: TOTAL HIGH SCORES
		Intent total = shadowOf(device.activity).getNextStartedActivityForResult().intent;
		assertEquals(device.activity.getString(R.string.leaderboard_total_high_scores), total.getStringExtra("leaderboard_id"));
	}

	@Test
	public void achievementsOpenTheAchievementsScreen() {
		Device device = Steps.startAtTitle();
		device.tap(533, 419); // title: ACHIEVEMENTS
		Intent achievements = shadowOf(device.activity).getNextStartedActivityForResult().intent;
		assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", achievements.getAction());
	}

	@Test
	public void syncMergesACloudSaveIntoLevelSelect() throws IOException {
		// Saved in the cloud from another phone: level 1 done with 1200 points, posted; level 2 open.
		StringBuilder cloud = new StringBuilder("\"1\",\"1\",\"0\",\"1200\",\"2\"\n\"1\",\"0\",\"0\",\"0\",\"0\"\n");
		for (int i = 2; i < 30; i++) cloud.append("\"0\",\"0\",\"0\",\"0\",\"0\"\n");
		cloud.append("\"0\",\"0\",\n\"19\",\"20\",\"52\",\"53\"\n\"2\"\n\"19\"\n\"52\"\n~");
		for (int i = 0; i < 30; i++) cloud.append(i == 0 ? "\"0\",\"120\"\n" : "\"0\",\"0\"\n");
		for (int i = 0; i < 17; i++) cloud.append(i == 0 ? "\"1200\"\n" : "\"0\"\n");
		AppStateManager.updateImmediate(null, 0, cloud.toString().getBytes(StandardCharsets.UTF_8));
		// On this phone: three hearts on level 1 and a posted total of 5000.
		StringBuilder levels = new StringBuilder("\"1\",\"0\",\"3\",\"0\",\"0\"\n");
		for (int i = 1; i < 30; i++) levels.append("\"0\",\"0\",\"0\",\"0\",\"0\"\n");
		Files.write(file("level_stats.txt").toPath(), levels.toString().getBytes(StandardCharsets.UTF_8));
		StringBuilder local = new StringBuilder();
		for (int i = 0; i < 30; i++) local.append("\"0\",\"0\"\n");
		for (int i = 0; i < 17; i++) local.append(i == 16 ? "\"5000\"\n" : "\"0\"\n");
		Files.write(file("game_services.txt").toPath(), local.toString().getBytes(StandardCharsets.UTF_8));

		Device device = Steps.startAtTitle();
		List<String> merged = Files.readAllLines(file("level_stats.txt").toPath());
		assertEquals("\"1\",\"1\",\"3\",\"1200\",\"2\"", merged.get(0)); // the hearts kept from this phone
		assertTrue(merged.get(1).startsWith("\"1\","));
		List<String> services = Files.readAllLines(file("game_services.txt").toPath());
		assertEquals("\"1200\"", services.get(30)); // level 1's posted score, from the cloud
		assertEquals("\"5000\"", services.get(46)); // the total posted here

		device.tap(400, 415); // title: PLAY
		assertTrue(device.runUntil(JumpinJason.PS_LEVEL_SELECT, 2000));
		assertEquals(2, LevelSelect.num_levels_enabled);
		assertTrue(LevelSelect.enabled[1]);
	}
}
