// Stand-in for the sample sign-in helper GameHelper: signs in at once, and remembers an explicit sign-out.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
	public static final int CLIENT_GAMES = 1;
	public static final int CLIENT_APPSTATE = 4;

	// Like the account on a device, an explicit sign-out outlives the activity.
	private static boolean signedOut;

	private final GoogleApiClient apiClient = new GoogleApiClient();
	private GameHelperListener listener;

	public GameHelper(Activity activity, int clientsToUse) {
	}

	public void setup(GameHelperListener listener) {
		this.listener = listener;
	}

	public void onStart(Activity activity) {
		if (!signedOut) {
			listener.onSignInSucceeded();
		}
	}

	public void onStop() {
	}

	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
	}

	public void beginUserInitiatedSignIn() {
		signedOut = false;
		listener.onSignInSucceeded();
	}

	public void signOut() {
		signedOut = true;
		listener.onSignInFailed();
	}

	public GoogleApiClient getApiClient() {
		return apiClient;
	}

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}
}
