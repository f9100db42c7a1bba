/*
 * Declares the sign-in, achievement, leaderboard and cloud-save calls the game makes on the
 * platform side. Several operations come as a start call that returns nothing plus a check call
 * that returns the result later: loadAchievements with checkAchievementsLoaded,
 * loadLeaderBoardScore with checkLeaderboardScore, loadFromCloud with checkLoadResultFromCloud,
 * and loadUserIDFromCloud with checkUserIDLoadResultFromCloud.
 */
package com.me.jumpinjason;

public interface GPGSIReqHandler {
	
	// google accounts
	public boolean isSignedIn();
	public void signInGPGS();
	public void signOutGPGS();
	public void showMessage(String string);
	
	// achievements
	public void loadAchievements();
	public boolean checkAchievementsLoaded();
	public void getAchievementsGPGS();
	public void submitAchievement(int achievementIndex,int curAchievementXp);
	/**
	 * Carries both the requested XP and the unlock state and XP to compare it against.
	 */
	public void validateAchievement(int achievementIndex, int requestedXP, boolean valAchievementUnlocked, int valAchievementXp);
	
	//leaderboards
	public void loadLeaderBoardScore(int leaderboardIndex);
	public long checkLeaderboardScore();	
	public void getLeaderboardGPGS(int leaderboardIndex);
	public void submitLevelScoreGPGS(int levelIndex, int curLevelScore);
	
	//cloud
 	public String getCloudLocalData();
	public void loadFromCloud();
	/**
	 * Returns an int code rather than the data, which is read separately through
	 * getCloudLocalData.
	 */
	public int checkLoadResultFromCloud();
	public void saveToCloud(String saveData);
	public void saveUserIDToCloud(String userID);
	public void saveConflictResultToCloud(String resolvedLocalData);

	
	public void needToSignInMsg();
	
	public String getCloudUserIDLocalData();

	public void loadUserIDFromCloud();

	public int checkUserIDLoadResultFromCloud();

	

}
