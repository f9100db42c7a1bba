package com.me.jumpinjason;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Playing level 1 through MainActivity: the full-screen ad, completing it, failing and retrying it,
// and going on to level 2.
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
}
