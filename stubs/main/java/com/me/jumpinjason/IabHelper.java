// Stand-in for the in-app billing helper IabHelper: purchases go unpaid unless a test says otherwise; owned items are kept in memory.
package com.me.jumpinjason;

import java.util.HashMap;
import java.util.Map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Each listener is called before the call returns, whereas the real helper works through the
 * billing service or a background thread.
 */
public class IabHelper {
	private static boolean purchasesSucceed;
	private static final Map<String, Purchase> owned = new HashMap<String, Purchase>();

	public IabHelper(Context context, String base64PublicKey) {
	}

	// For tests only: nothing in the app calls this. Purchases go unpaid by default.
	public static void setPurchasesSucceed(boolean succeed) {
		purchasesSucceed = succeed;
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(true, "Setup successful."));
	}

	/**
	 * No purchase screen is started and the listener hears at once, so handleActivityResult has
	 * nothing to deliver and returns false.
	 */
	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
		if (!purchasesSucceed) {
			listener.onIabPurchaseFinished(new IabResult(false, "Purchase not paid."), null);
			return;
		}
		Purchase purchase = new Purchase(sku);
		owned.put(sku, purchase);
		listener.onIabPurchaseFinished(new IabResult(true, "Purchase successful."), purchase);
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		listener.onQueryInventoryFinished(new IabResult(true, "Inventory refreshed."), new Inventory(owned));
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		boolean consumed = purchase != null && owned.remove(purchase.getSku()) != null;
		listener.onConsumeFinished(purchase, new IabResult(consumed, consumed ? "Consumed." : "Item not owned."));
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
	}

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}
}
