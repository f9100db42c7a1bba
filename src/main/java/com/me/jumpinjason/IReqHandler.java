package com.me.jumpinjason;

/**
 * Results come back only through checkAdReceived and checkBillingResult.
 */
public interface IReqHandler {
	/**
	 * Provides access to services, e.g., Ad.
	 */

	// ads
	public void showFullAd(boolean show); // Show Ad
	public boolean checkAdReceived();
	
	// in app purchase
	public void initInAppPurchase(String productType);
	public int checkBillingResult();
	

}
