// Stand-in for Google Play services' Achievements: keeps each incremented achievement's steps in memory.
package com.google.android.gms.games.achievement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;

/**
 * Any id is accepted and its steps are summed with no upper limit, whereas the service knows only
 * the game's own achievements and caps steps at their total.
 */
public class Achievements {
	private static final Map<String, Integer> steps = new LinkedHashMap<String, Integer>();

	public PendingResult<UpdateAchievementResult> incrementImmediate(GoogleApiClient client, String id, int numSteps) {
		Integer current = steps.get(id);
		steps.put(id, (current == null ? 0 : current) + numSteps);
		return new PendingResult<UpdateAchievementResult>(new UpdateAchievementResult(new Status(GamesStatusCodes.STATUS_OK)));
	}

	/**
	 * Lists only the achievements incremented so far, in order of first increment, and ignores
	 * forceReload, whereas the service lists every achievement of the game.
	 */
	public PendingResult<LoadAchievementsResult> load(GoogleApiClient client, boolean forceReload) {
		List<Achievement> list = new ArrayList<Achievement>();
		for (Map.Entry<String, Integer> entry : steps.entrySet()) {
			list.add(new Achievement(entry.getKey(), entry.getValue()));
		}
		return new PendingResult<LoadAchievementsResult>(new LoadAchievementsResult(new Status(GamesStatusCodes.STATUS_OK), new AchievementBuffer(list)));
	}

	public Intent getAchievementsIntent(GoogleApiClient client) {
		return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
	}

	public static class UpdateAchievementResult implements Result {
		private final Status status;

		public UpdateAchievementResult(Status status) {
			this.status = status;
		}

		public Status getStatus() {
			return status;
		}
	}

	public static class LoadAchievementsResult implements Result {
		private final Status status;
		private final AchievementBuffer achievements;

		public LoadAchievementsResult(Status status, AchievementBuffer achievements) {
			this.status = status;
			this.achievements = achievements;
		}

		public Status getStatus() {
			return status;
		}

		public AchievementBuffer getAchievements() {
			return achievements;
		}
	}
}
