package com.me.jumpinjason;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Fighting on level 1: the six snakes live on the island left of the start, in the line of fire.
@RunWith(RobolectricTestRunner.class)
public class FightTest {
	@Test
	public void shootingASnakeKillsItAndTheSecondWeaponCanBeSelected() {
		Device device = Steps.playLevel(1);
		device.tap(40, 400); // move pad, left: face the snakes
		assertTrue(Steps.holdUntil(device, 717, 226, () -> GamePlay.score > 0, 5000)); // shoot
		assertEquals(75, GamePlay.score); // a snake's points
		device.tap(735, 27); // weapon switch
		assertEquals(7, GamePlay.selected_weapon_type); // the secondary weapon
	}

	@Test
	public void completingLevel1AboveItsRankThresholdAwardsTheRankAndItsCoins() {
		Device device = Steps.playLevel(1);
		device.tap(40, 400); // move pad, left: face the snakes
		assertTrue(Steps.holdUntil(device, 717, 226, () -> GamePlay.score >= 6 * 75, 10000)); // shoot all six
		assertTrue(Steps.holdUntil(device, 170, 400, () -> Steps.state(JumpinJason.PS_LEVEL_COMPLETE), 15000)); // move pad, right
		assertTrue(GamePlay.score >= GameServices.total_to_unlock_achievement[0]);
		int coins = GamePlay.coins;
		assertTrue(device.runUntil(JumpinJason.PS_ACHIEVEMENT, 20000));
		assertEquals(coins + GameServices.achievement_gold_award[0], GamePlay.coins);
	}
}
