// Stand-in for Google Play services' Achievement: an achievement's id, steps and state.
package com.google.android.gms.games.achievement;

public final class Achievement {
	public static final int STATE_UNLOCKED = 0;
	public static final int STATE_REVEALED = 1;

	private final String achievementId;
	private final int currentSteps;

	public Achievement(String achievementId, int currentSteps) {
		this.achievementId = achievementId;
		this.currentSteps = currentSteps;
	}

	public String getAchievementId() {
		return achievementId;
	}

	public int getCurrentSteps() {
		return currentSteps;
	}

	// Nothing knows how many steps unlock an achievement, so none is ever unlocked.
	public int getState() {
		return STATE_REVEALED;
	}
}
