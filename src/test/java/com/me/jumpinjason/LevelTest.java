package com.me.jumpinjason;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Playing level 1 through MainActivity: the full-screen ad, loading while BACK is held, completing it
// and going back to level select, failing and retrying it, and going on to level 2; then levels 2
// to 5 and the kinds of level object they place.
@RunWith(RobolectricTestRunner.class)
public class LevelTest {
	@Test
	public void adShowsBeforePlayAndItsCloseReturnsToTheGame() {
		Device device = Steps.pickLevel(1);
		assertTrue(MainActivity.ad_received);
		assertTrue(device.runUntil(JumpinJason.PS_FULL_SCREEN_AD, 5000));
		assertTrue(Steps.until(device, () -> device.activity.fullAdView.getVisibility() == View.VISIBLE, 1000));
		device.tap(696, 51); // ad: close
		assertTrue(device.runUntil(JumpinJason.PS_GAMEPLAY, 2000));
		assertEquals(View.GONE, device.activity.fullAdView.getVisibility());
	}

	@Test
	public void walkingRightCollectsCoinsAndTheExitCompletesLevel1() {
		Device device = Steps.playLevel(1);
		assertTrue(Steps.holdUntil(device, 170, 400, () -> Steps.state(JumpinJason.PS_LEVEL_COMPLETE), 15000)); // move pad, right
		assertTrue(GamePlay.coins > 0);
		// level_stats.txt, read as the game reads it: "enabled","complete","hearts","highscore","stars" per level
		DB_data.setResultText(Gdx.files.local("level_stats.txt").readString());
		DB_data.ParseAllRecords();
		assertEquals("" + GamePlay.score, DB_data.GetRecordField(0, 4));
		assertEquals("2", DB_data.GetRecordField(0, 5));
		assertEquals("1", DB_data.GetRecordField(1, 1)); // level 2 enabled

		assertTrue(Steps.until(device, () -> GamePlay.level_complete_show_buttons, 15000));
		Texture background = GamePlay.background_texture;
		device.back(); // like LEVELS, frees the level
		assertEquals(JumpinJason.PS_LEVEL_SELECT, JumpinJason.ProgramState);
		assertEquals(0, background.getTextureObjectHandle());
	}

	@Test
	public void holdingBackWhileTheLevelLoadsWaitsAndFreesEachLoadingImage() {
		Device device = Steps.startAtTitle();
		device.tap(400, 415); // title: PLAY
		assertTrue(device.runUntil(JumpinJason.PS_LEVEL_SELECT, 2000));
		device.touch(MotionEvent.ACTION_DOWN, 110, 115); // level select: level 1
		device.frame();
		device.view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		device.frame();
		Texture loading = GamePlay.loading;
		device.frame();
		assertEquals(JumpinJason.PS_GAMEPLAY_INIT, JumpinJason.ProgramState);
		assertEquals(0, loading.getTextureObjectHandle());
		device.view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		device.touch(MotionEvent.ACTION_UP, 110, 115);
		Steps.closeAd(device);
	}

	@Test
	public void fallingOffTheLeftEdgeFailsAndReplayStartsTheLevelAgain() {
		Device device = Steps.playLevel(1);
		int items = JumpinJason.mWorld.getNumSpriteShapes();
		assertTrue(Steps.holdUntil(device, 40, 400, () -> Steps.state(JumpinJason.PS_LEVEL_FAILED), 10000)); // move pad, left
		device.tap(400, 349); // level failed: REPLAY
		Steps.closeAd(device);
		assertFalse(Sprites.player_dead);
		assertEquals(items, JumpinJason.mWorld.getNumSpriteShapes());
	}

	@Test
	public void nextOnLevelCompleteStartsLevel2() {
		Device device = Steps.playLevel(1);
		assertTrue(Steps.holdUntil(device, 170, 400, () -> Steps.state(JumpinJason.PS_LEVEL_COMPLETE), 15000)); // move pad, right
		device.tap(556, 368); // level complete: NEXT
		Steps.closeAd(device);
		assertEquals(1, LevelSelect.current_level);
		// level 2 is the first with a gorgon (43)
		boolean gorgon = false;
		for (int i = 0; i < JumpinJason.mWorld.getNumSpriteShapes(); i++)
			gorgon |= JumpinJason.mWorld.getSpriteShapeType(i) == 43;
		assertTrue(gorgon);
	}

	@Test
	public void levels2To5PlaceEveryKindOfLevelObjectAndPlay() throws IOException {
		// A save with levels 1 to 5 open: "enabled","complete","hearts","highscore","stars" per level
		StringBuilder save = new StringBuilder();
		for (int i = 0; i < 30; i++) save.append(i < 5 ? "\"1\",\"0\",\"0\",\"0\",\"0\"\n" : "\"0\",\"0\",\"0\",\"0\",\"0\"\n");
		Files.write(ServicesTest.file("level_stats.txt").toPath(), save.toString().getBytes(StandardCharsets.UTF_8));
		Set<Integer> kinds = new HashSet<>();
		for (int level = 2; level <= 5; level++) {
			Device device = Steps.playLevel(level);
			assertEquals(level - 1, LevelSelect.current_level);
			for (int i = 0; i < JumpinJason.mWorld.getNumSpriteShapes(); i++)
				kinds.add(JumpinJason.mWorld.getSpriteShapeType(i));
			int ammo = GamePlay.primary_ammo;
			for (int i = 0; i < 3; i++) {
				device.hold(170, 400, 30); // move pad, right
				device.hold(717, 226, 30); // shoot
			}
			assertTrue(GamePlay.primary_ammo < ammo);
			assertEquals("level " + level, JumpinJason.PS_GAMEPLAY, JumpinJason.ProgramState);
		}
		// crate, grasshopper, gift box, insect, ice block, rock, moving platforms, porcupine, spider,
		// stump, ammo, mole gunner, soldier, fire and gem
		for (int kind : new int[] { 4, 6, 12, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 26, 33, 61 })
			assertTrue("level object type " + kind, kinds.contains(kind));
	}
}
