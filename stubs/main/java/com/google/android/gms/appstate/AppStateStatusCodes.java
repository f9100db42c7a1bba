// Stand-in for Google Play services' AppStateStatusCodes: distinct codes for the cloud save answers.
package com.google.android.gms.appstate;

public final class AppStateStatusCodes {
	public static final int STATUS_OK = 0;
	public static final int STATUS_CLIENT_RECONNECT_REQUIRED = 1;
	public static final int STATUS_NETWORK_ERROR_STALE_DATA = 2;
	public static final int STATUS_NETWORK_ERROR_NO_DATA = 3;
	public static final int STATUS_STATE_KEY_NOT_FOUND = 4;
	public static final int STATUS_STATE_KEY_LIMIT_EXCEEDED = 5;

	private AppStateStatusCodes() {
	}
}
