package com.me.jumpinjason;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The equipment shop, reached from level select's EQUIPMENT button: buying and equipping
// weapons, and buying coins and gems in the app. Every test starts from the same save, so the
// copy that the start's cloud sync keeps stays the same whatever the order.
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	/** Saves 150 coins, no gems, the pistol and 3 grenades equipped, and 10 grenades owned too. */
	@Before
	public void seedSave() throws IOException {
		StringBuilder save = new StringBuilder("\"1\",\"0\",\"0\",\"0\",\"0\"\n");
		for (int i = 1; i < 30; i++) save.append("\"0\",\"0\",\"0\",\"0\",\"0\"\n");
		save.append("\"150\",\"0\",\n\"19\",\"20\",\"52\",\"53\"\n\"3\"\n\"19\"\n\"52\"\n\"54\"\n");
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "level_stats.txt");
		Files.write(file.toPath(), save.toString().getBytes(StandardCharsets.UTF_8));
	}

	/** The shop's right arrow; the shop steps at most once per 200 ms. */
	static void scrollRight(Device device) {
		device.waitMillis(210);
		device.tap(644, 234);
	}

	/** BUY NOW on an item the player can't afford, then the dialog's BUY NOW and the first pack. */
	static void buyPackWhenShort(Device device) {
		device.tap(502, 378); // BUY NOW: not enough coins or gems
		device.tap(334, 310); // not enough: BUY NOW
		device.tap(318, 185); // the first pack
	}

	@Test
	public void buyEquipAndRunShortOfCoins() {
		Device device = Steps.startInShop();
		scrollRight(device); // to the machine gun, 100 coins
		device.tap(502, 378); // BUY NOW
		assertEquals(50, GamePlay.coins);
		assertTrue(Equipment.owned[Equipment.findCurrentSelectedItem(Equipment.MACHINE_GUN_TEXT)]);
		assertEquals(Equipment.MACHINE_GUN_TEXT, Equipment.primary_text_id);

		device.tap(228, 249); // SECONDARY slot: shows its 3 grenades
		scrollRight(device); // to the 10 grenades, owned
		device.tap(502, 378); // EQUIP
		assertEquals(Equipment.GRENADE_TEXT_10, Equipment.secondary_text_id);

		scrollRight(device); // to the rocket launcher, 2000 coins
		device.tap(502, 378); // BUY NOW
		assertTrue(Equipment.dialogbox_not_enough_coins);
		assertEquals(50, GamePlay.coins);

		Device.start(); // a restart reads the save again
		assertEquals(50, GamePlay.coins);
		assertTrue(Equipment.checkEquipmentOwned(Equipment.MACHINE_GUN_TEXT));
		assertEquals(Equipment.MACHINE_GUN_TEXT, Equipment.primary_text_id);
		assertEquals(Equipment.GRENADE_TEXT_10, Equipment.secondary_text_id);
	}

	@Test
	public void coinPackIsAddedOnlyWhenPaid() {
		IabHelper.setPurchasesSucceed(false);
		Device device = Steps.startInShop();
		scrollRight(device);
		scrollRight(device); // to the heavy machine gun, 500 coins
		buyPackWhenShort(device); // 500 coins
		assertTrue(Steps.until(device, () -> Equipment.msgbox_transaction_cancelled, 2000));
		assertEquals(JumpinJason.PS_EQUIPMENT, JumpinJason.ProgramState);
		assertEquals(MainActivity.BILLING_TRANSACTION_CANCELLED, MainActivity.inAppBillingResult);
		assertEquals(150, GamePlay.coins);

		IabHelper.setPurchasesSucceed(true);
		assertTrue(Steps.until(device, () -> !Equipment.msgbox_transaction_cancelled, 4000));
		buyPackWhenShort(device); // 500 coins
		assertTrue(Steps.until(device, () -> Equipment.show_coins_adding_animation, 2000));
		assertTrue(Steps.until(device, () -> !Equipment.show_coins_adding_animation, 5000));
		assertEquals(650, GamePlay.coins);
	}

	@Test
	public void gemPackIsAddedOnlyWhenPaid() {
		IabHelper.setPurchasesSucceed(false);
		Device device = Steps.startInShop();
		for (int i = 0; i < 6; i++) scrollRight(device); // to the plasma rifle, 100 gems
		buyPackWhenShort(device); // 50 gems
		assertTrue(Steps.until(device, () -> Equipment.msgbox_transaction_cancelled, 2000));
		assertEquals(MainActivity.BILLING_TRANSACTION_CANCELLED, MainActivity.inAppBillingResult);
		assertEquals(0, GamePlay.gems);

		IabHelper.setPurchasesSucceed(true);
		assertTrue(Steps.until(device, () -> !Equipment.msgbox_transaction_cancelled, 4000));
		buyPackWhenShort(device); // 50 gems
		assertTrue(Steps.until(device, () -> Equipment.show_gems_adding_animation, 2000));
		assertTrue(Steps.until(device, () -> !Equipment.show_gems_adding_animation, 5000));
		assertEquals(50, GamePlay.gems);
	}
}
