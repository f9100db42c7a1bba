// Stand-in for Google Play services' AppStateManager: cloud save slots kept in memory, never in conflict.
package com.google.android.gms.appstate;

import java.util.HashMap;
import java.util.Map;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * Every call here ignores the client and answers at once from a static map, so saves last only as
 * long as the process.
 */
public final class AppStateManager {
	private static final Map<Integer, byte[]> slots = new HashMap<Integer, byte[]>();

	private AppStateManager() {
	}

	public static PendingResult<StateResult> load(GoogleApiClient client, int stateKey) {
		byte[] data = slots.get(stateKey);
		if (data == null) {
			return answer(AppStateStatusCodes.STATUS_STATE_KEY_NOT_FOUND, null);
		}
		return answer(AppStateStatusCodes.STATUS_OK, data.clone());
	}

	public static PendingResult<StateResult> updateImmediate(GoogleApiClient client, int stateKey, byte[] data) {
		slots.put(stateKey, data.clone());
		return answer(AppStateStatusCodes.STATUS_OK, data.clone());
	}

	/**
	 * The service uses resolvedVersion to settle a conflict, but this stub ignores it and simply
	 * overwrites the slot.
	 */
	public static PendingResult<StateResult> resolve(GoogleApiClient client, int stateKey, String resolvedVersion, byte[] resolvedData) {
		return updateImmediate(client, stateKey, resolvedData);
	}

	private static PendingResult<StateResult> answer(int statusCode, byte[] data) {
		return new PendingResult<StateResult>(new StateResult(new StateLoadedResult(new Status(statusCode), data)));
	}

	public static class StateResult implements Result {
		private final StateLoadedResult loadedResult;

		public StateResult(StateLoadedResult loadedResult) {
			this.loadedResult = loadedResult;
		}

		public Status getStatus() {
			return loadedResult.getStatus();
		}

		public StateConflictResult getConflictResult() {
			return null;
		}

		public StateLoadedResult getLoadedResult() {
			return loadedResult;
		}
	}

	public static class StateLoadedResult implements Result {
		private final Status status;
		private final byte[] localData;

		public StateLoadedResult(Status status, byte[] localData) {
			this.status = status;
			this.localData = localData;
		}

		public Status getStatus() {
			return status;
		}

		public byte[] getLocalData() {
			return localData;
		}
	}

	public interface StateConflictResult extends Result {
		byte[] getServerData();

		String getResolvedVersion();
	}
}
