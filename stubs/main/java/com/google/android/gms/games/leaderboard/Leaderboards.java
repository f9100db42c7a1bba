// Stand-in for Google Play services' Leaderboards: keeps each leaderboard's best score in memory.
package com.google.android.gms.games.leaderboard;

import java.util.HashMap;
import java.util.Map;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;

/**
 * Scores stay in a static map for the process, and span and collection are ignored, so every query
 * sees the one best score.
 */
public class Leaderboards {
	// Answered while a leaderboard holds no score for the player.
	private static final int STATUS_NO_SCORE = 1;

	private static final Map<String, Long> bestScores = new HashMap<String, Long>();

	public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
		Long best = bestScores.get(leaderboardId);
		// Always keeps the larger score, whereas the service can rank a leaderboard where lower is
		// better.
		if (best == null || score > best) {
			bestScores.put(leaderboardId, score);
		}
	}

	public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient client, String leaderboardId, int span, int leaderboardCollection) {
		Long best = bestScores.get(leaderboardId);
		if (best == null) {
			return new PendingResult<LoadPlayerScoreResult>(new LoadPlayerScoreResult(new Status(STATUS_NO_SCORE), null));
		}
		return new PendingResult<LoadPlayerScoreResult>(new LoadPlayerScoreResult(new Status(GamesStatusCodes.STATUS_OK), new LeaderboardScore(best)));
	}

	public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
		Intent intent = new Intent("com.google.android.gms.games.SHOW_LEADERBOARD");
		intent.putExtra("leaderboard_id", leaderboardId);
		return intent;
	}

	public static class LoadPlayerScoreResult implements Result {
		private final Status status;
		private final LeaderboardScore score;

		public LoadPlayerScoreResult(Status status, LeaderboardScore score) {
			this.status = status;
			this.score = score;
		}

		public Status getStatus() {
			return status;
		}

		public LeaderboardScore getScore() {
			return score;
		}
	}
}
