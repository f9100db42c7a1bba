// Stand-in for Google Play services' AdListener: told when an AdView has loaded its ad.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
