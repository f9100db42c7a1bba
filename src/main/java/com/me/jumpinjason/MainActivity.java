/*
 * Hosts the libGDX game view with a centred ad banner over it, and links the game to in-app
 * billing and Google Play Games sign-in, leaderboards, achievements and cloud app state. Most
 * requests start asynchronous work, and their callbacks write results into static fields. The game
 * then polls getters such as checkLoadResultFromCloud, checkLeaderboardScore and
 * checkAchievementsLoaded until the loading sentinel changes. A purchase runs buyClick, then the
 * purchase listener, consumeItem, the inventory query and the consume listener, with
 * inAppBillingResult stepping through the BILLING_* codes along the way. onCreate must run before
 * any other method, because it sets mHelper, mGSHelper, MainContext and hActivity, which every
 * other method uses.
 */
package com.me.jumpinjason;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.appstate.AppStateManager;
import com.google.android.gms.appstate.AppStateStatusCodes;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.example.games.basegameutils.GameHelper;

/**
 * Implements GameHelperListener so that mGSHelper.setup(this) routes sign-in outcomes to
 * onSignInFailed and onSignInSucceeded. State the callbacks write is mostly static, so code
 * holding no instance reference can read it.
 */
public class MainActivity extends AndroidApplication implements GameHelper.GameHelperListener, GPGSIReqHandler {
	
	/**
	 * Created in onCreate and set to null in onDestroy. buyClick, consumeItem and onActivityResult
	 * dereference it without a check.
	 */
	public static IabHelper mHelper;
	public static IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener;
	public static IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;
	public static IabHelper.OnConsumeFinishedListener mConsumeFinishedListener;
	
	/**
	 * Polled by the game during a purchase. A successful purchase moves it 0 -> 1 -> 2, and a
	 * failed purchase moves it 0 -> 3.
	 */
	public static int inAppBillingResult;
	final static public int BILLING_IN_PROGRESS = 0;
	final static public int BILLING_TRANSACTION_SUCCESS_WAIT_CONSUME = 1;
	final static public int BILLING_TRANSACTION_SUCCESS = 2;
	final static public int BILLING_TRANSACTION_CANCELLED = 3;
	/**
	 * Set to true in onCreate before setup starts and cleared only by a failed setup callback.
	 * Until that callback arrives, it reads true.
	 */
	static public boolean inAppBillingAvailable;
	public static String ITEM_SKU = "android.test.purchased";
	private boolean signed_in_GPGS = false;
	
	final static int MAX_LEADERBOARDS = 17;
	/**
	 * Holds -1 while a load is pending, 0 when the result is invalid, and the raw score otherwise.
	 */
	public static long leaderboard_score;
	/**
	 * Slot numbers for AppStateManager: slot 0 holds the game save string and slot 1 holds the
	 * user ID string. Each slot has its own status field and its own callbacks.
	 */
	private static final int GAME_DATA_KEY = 0;
	private static final int GAME_USER_ID_KEY = 1;
	/**
	 * Holds one of the CLOUD_LOAD_* codes. loadFromCloud sets CLOUD_LOAD_STILL_LOADING, and the
	 * load callbacks replace it.
	 */
	public static int cloud_load_status;
	private static final int CLOUD_LOAD_STILL_LOADING = 0;
	private static final int CLOUD_LOAD_OK = 1;
	private static final int CLOUD_LOAD_STATE_KEY_NOT_FOUND = 2;
	private static final int CLOUD_LOAD_NETWORK_ERROR_NO_DATA = 3;
	private static final int CLOUD_LOAD_NETWORK_ERROR_STALE_DATA = 4;
	private static final int CLOUD_LOAD_CLIENT_RECONNECT_REQUIRED = 5;
	private static final int CLOUD_LOAD_DATA_CONFLICT = 6;
	/**
	 * Holds either the string decoded from the loaded local data or, after a conflict, the
	 * server's copy.
	 */
	public static String cloud_local_data;
	public static String cloud_userID_local_data;
	/**
	 * Both arrays are replaced by game_data.getBytes() on each save, so the initial sizes never
	 * limit what is sent.
	 */
	byte[] cloud_save_bytes = new byte[50000];
	byte[] cloud_userID_save_bytes = new byte[1000];
	public static int cloud_load_userID_status;
	boolean mExplicitSignOut = false;
	boolean mInSignInFlow = false;
	/**
	 * Records the text most recently passed to showMessage.
	 */
	public static String new_msg;
	public static GameHelper mGSHelper;
    public static Context MainContext;
    public static boolean ad_received;
     /**
      * Handler() binds to the Looper of the thread that initialises this class. Posting
      * mUpdateResults here runs buyClick on that thread.
      */
     public static final Handler mHandler = new Handler();
    final static int MAX_ACHIEVEMENTS = 30;
    public static int num_achievements_found = 0;
    /**
     * Parallel arrays: index i in each one describes the same achievement. Only entries 0 to
     * num_achievements_found - 1 are meaningful after a load.
     */
    public static String[] achievement_id = new String[MAX_ACHIEVEMENTS];
    public static int [] achievement_steps = new int[MAX_ACHIEVEMENTS];
    public static boolean [] achievement_unlocked = new boolean[MAX_ACHIEVEMENTS];
    public static boolean achievements_loaded = false;
    public static String cloud_save_data;
    public static String cloud_version;
    public static String cloud_userID_save_data;
    public static String cloud_userID_version;
    public static Activity hActivity;
    /**
     * Sets BILLING_IN_PROGRESS before launching, so a poller sees 0 until
     * mPurchaseFinishedListener runs. Request code 10001 comes back through onActivityResult to
     * mHelper.handleActivityResult. The developer payload is empty.
     */
    public static void buyClick() {
    	inAppBillingResult = BILLING_IN_PROGRESS;
        mHelper.launchPurchaseFlow(hActivity, ITEM_SKU, 10001, mPurchaseFinishedListener, "");
    }
    /**
     * Wraps buyClick so it can be posted to mHandler rather than called directly.
     */
    final static public Runnable mUpdateResults = new Runnable() {
        public void run() {
        	buyClick();
        }
    };
    
    
	 //ad banner
       protected AdView fullAdView;
    @Override
    public void onCreate (Bundle savedInstanceState) {

            // Sets the static context and activity references before anything below uses them. The
            // billing helper and the toasts read MainContext.
            super.onCreate (savedInstanceState);
            ad_received = false;
            MainContext=this;
            hActivity =this;
    		
            AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration ();
            // Asks the libGDX Android backend not to use a GLES 2.0 context.
            cfg.useGL20 = false;

	      	//Ad System Initialize
	      	//---------------------
	      	RelativeLayout layout = new RelativeLayout(this);
	      	// Android requires window features to be requested before content is set, so this must
	      	// stay ahead of setContentView.
	      	requestWindowFeature(Window.FEATURE_NO_TITLE);
	      	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	      	getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
	      	  
			String pub_id = "YOUR_AD_UNIT_ID";
	      	// Creates a medium-rectangle banner for the given ad unit. The ad view is also handed
	      	// to RequestHandler together with the game.
	      	fullAdView = new AdView(this);
	      	fullAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);   
			fullAdView.setAdUnitId(pub_id);
			//Create GDX View
			
	      	View gameView = initializeForView(new JumpinJason(new RequestHandler(fullAdView),this),false);
	      	// Create an ad request.
	      	AdRequest adRequest = new AdRequest.Builder().build();
	      	// Start loading the ad.
	      	fullAdView.loadAd(adRequest);
	      	// The game view is added first and the ad view second, so the ad draws on top of the
	      	// game.
	      	layout.addView(gameView);
	      	RelativeLayout.LayoutParams adParams = 
	      	new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
	      	RelativeLayout.LayoutParams.WRAP_CONTENT);
	      	// Centres the banner over the game instead of docking it to an edge.
	      	adParams.addRule(RelativeLayout.CENTER_IN_PARENT);
	      	// Starts hidden, so a loaded ad stays invisible until some code changes its
	      	// visibility.
	      	fullAdView.setVisibility(View.GONE); 
	      	layout.addView(fullAdView, adParams);          		
      		// Flips ad_received to true once an ad has loaded, so the game can tell whether there
      		// is anything to show.
      		fullAdView.setAdListener(new AdListener() {
              @Override
              public void onAdLoaded() {
                  // Ad successfully loaded.
            		ad_received = true;
              }
          });
      //----------------
	
      	// compute your public key and store it in base64EncodedPublicKey
      	String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

      	// Assumes billing is available until the asynchronous setup reports otherwise.
      	inAppBillingAvailable = true;
      	// Create the helper, passing it our context and the public key to verify signatures with
        mHelper = new IabHelper(MainContext, base64EncodedPublicKey);
        // Start setup. This is asynchronous and the specified listener will be called once setup completes.
       mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
           // Only a failed setup changes the flag. A successful setup leaves it true.
           public void onIabSetupFinished(IabResult result) {
            if (!result.isSuccess()) inAppBillingAvailable = false;            
           }
       });
        // Create callback for purchase
        mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        	// A failure sets CANCELLED. A success for ITEM_SKU sets WAIT_CONSUME and starts
        	// consumption, so the item can be bought again. A success for any other SKU leaves the
        	// code at BILLING_IN_PROGRESS.
        	public void onIabPurchaseFinished(IabResult result, 
        			                          Purchase purchase) {
        		if (result.isFailure()) {
        			inAppBillingResult = BILLING_TRANSACTION_CANCELLED;
        		} else if (purchase.getSku().equals(ITEM_SKU)) {
        			inAppBillingResult = BILLING_TRANSACTION_SUCCESS_WAIT_CONSUME;
        			consumeItem();
        		}
            }
        };
        // purchase completed, consume purchase so it can be bought again
        mConsumeFinishedListener =
            new IabHelper.OnConsumeFinishedListener() {
            // Both branches store BILLING_TRANSACTION_SUCCESS, so once consumption finishes the
            // game sees the purchase as complete whatever the consume result was.
            public void onConsumeFinished(Purchase purchase, IabResult result) {
                if (result.isSuccess()) {
                	inAppBillingResult = BILLING_TRANSACTION_SUCCESS;
                } 
                else {
                	inAppBillingResult = BILLING_TRANSACTION_SUCCESS;
                }
            }
        };
        // Listener that's called when we finish querying the items and subscriptions we own
        mReceivedInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        	// On failure it shows a toast and leaves inAppBillingResult at WAIT_CONSUME. On
        	// success it consumes the owned ITEM_SKU purchase, and the consume listener then
        	// finishes the flow.
        	public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            if (result.isFailure()) {
        	    Toast toast = Toast.makeText(MainContext, "In-app ITEM could not be found: " + result, Toast.LENGTH_LONG);
        	    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        	    toast.show();
        	} else {
        		mHelper.consumeAsync(inventory.getPurchase(ITEM_SKU), mConsumeFinishedListener);
        	}
        }
       };      
       // Installs the layout holding both the game view and the ad view as the activity's content.
       setContentView(layout);
       
       // Google Play Game Services SDK
       boolean enable_game_services = true;
       // Leaves mGSHelper null when disabled. The lifecycle methods check for null, but the Games
       // methods below do not.
       if (enable_game_services) {
       // Create the Google Api Client with access to the Play Game services and App State
       mGSHelper = new GameHelper(this, GameHelper.CLIENT_GAMES | GameHelper.CLIENT_APPSTATE);
       // Registers this activity as the listener for sign-in results.
       mGSHelper.setup(this);
       }
    }
    
    /**
     * Consumption first looks the purchase up through an inventory query, because consumeAsync
     * needs the Purchase object that the query listener extracts.
     */
    public void consumeItem() {
        mHelper.queryInventoryAsync(mReceivedInventoryListener);
    }
    
    @Override
    public void onDestroy() {
        // Releases the billing helper's resources and clears the static reference, so later uses
        // of mHelper find null.
        super.onDestroy();

        // very important:
        if (mHelper != null) mHelper.dispose();
        mHelper = null;
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Billing gets the first chance at the result, and only request codes it does not claim
        // reach the superclass. GameHelper sees every result either way, so sign-in resolution
        // results also get through.
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
          super.onActivityResult(requestCode, resultCode, data);
        }
        if (mGSHelper != null) {
        mGSHelper.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    @Override
    public void onStart() {
        super.onStart();
        // GameHelper needs the activity start and stop events to manage its API client connection.
        if (mGSHelper != null) {
        mGSHelper.onStart(this);
        }
    }
    
    @Override
    public void onStop() {
        super.onStop();
        if (mGSHelper != null) {
        mGSHelper.onStop();
        }
    }
    
    /**
     * Records the signed-out state polled through isSignedIn and tells the player with a toast.
     */
    public void onSignInFailed() {
    	signed_in_GPGS = false;
    	  Toast toast = Toast.makeText(MainContext, "* Signed Out of Google Play Sevices *", Toast.LENGTH_LONG);
    	  toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
    	  toast.show();
    }

    /**
     * The only place the sign-in flag becomes true.
     */
    public void onSignInSucceeded() {
    	signed_in_GPGS = true;
    }
    
    /**
     * Posted to the UI thread because a Toast must be shown from a Looper thread. Any exception
     * from posting is ignored.
     */
    public void needToSignInMsg() {
    	  try
    	  {
    	    runOnUiThread(new Runnable() {
    	     public void run()
    	     {
    	      Toast toast = Toast.makeText(MainContext, "* Use Settings to Sign In to Google Play Sevices *", Toast.LENGTH_LONG);
    	      toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
    	      toast.show();
    	    }
    	     });
    	  } catch (Exception e) {}
    	}
    
    /**
     * Reflects only the most recent GameHelper callback and starts false.
     */
    public boolean isSignedIn() {
    	return signed_in_GPGS;
    }
    
    /**
     * msg is captured by the Runnable, so the text shown is the argument of this call.
     */
    public void showMessage(String msg) {    	
    	new_msg = msg;
    	try {
    	runOnUiThread(new Runnable() {
    	public void run() {        		
    	Toast toast = Toast.makeText(MainContext, msg, Toast.LENGTH_LONG);
    	toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
    	toast.show();
    	}
    	 });
    	} catch (Exception e) {}     		
    }
    
    
/////////////////////// Leaderboards
    
    public void submitLevelScoreGPGS(int level, int score) {    	  	
    	 // Sends the score to the board that getLeaderBoardId picks for this level. The result is
    	 // not checked.
    	 String item_id = getLeaderBoardId(level);    	 
    	 Games.Leaderboards.submitScore(mGSHelper.getApiClient(), item_id, score); 
    }
    
    public void getLeaderboardGPGS( int level) {    	 
    	 String item_id = getLeaderBoardId(level);    	 
    	 // Opens the platform leaderboard screen. Request code 100 is shared with the achievements
    	 // screen and passes through onActivityResult.
    	 startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGSHelper.getApiClient(),item_id),100);
   }
    
    /**
     * Maps levels 1 to 15 to per-level boards and 16 to the total-score board. Any other value
     * falls back to the level 1 board, so for example 0 or 17 both return the level 1 ID.
     */
    public String getLeaderBoardId(int level) {
    	 String item_id;     	    	 
    	 switch (level) {
    	 case 1: 
    		item_id = getString(R.string.leaderboard_level_1_top_scores);
   	 		break;
    	 case 2: 
    		item_id = getString(R.string.leaderboard_level_2_top_scores);
   	 		break;
    	 case 3: 
    		item_id = getString(R.string.leaderboard_level_3_top_scores);
   	 		break;
    	 case 4: 
    		item_id = getString(R.string.leaderboard_level_4_top_scores);
   	 		break;
    	 case 5: 
    		item_id = getString(R.string.leaderboard_level_5_top_scores);
   	 		break;
    	 case 6: 
    		item_id = getString(R.string.leaderboard_level_6_top_scores);
   	 		break;
    	 case 7: 
    		item_id = getString(R.string.leaderboard_level_7_top_scores);
   	 		break;
    	 case 8: 
    		item_id = getString(R.string.leaderboard_level_8_top_scores);
   	 		break; 
    	 case 9: 
    		item_id = getString(R.string.leaderboard_level_9_top_scores);
   	 		break;
    	 case 10: 
    		item_id = getString(R.string.leaderboard_level_10_top_scores);
   	 		break;
    	 case 11: 
    		item_id = getString(R.string.leaderboard_level_11_top_scores);
   	 		break;
    	 case 12: 
    		item_id = getString(R.string.leaderboard_level_12_top_scores);
   	 		break;
    	 case 13: 
    		item_id = getString(R.string.leaderboard_level_13_top_scores);
   	 		break;
    	 case 14: 
    		item_id = getString(R.string.leaderboard_level_14_top_scores);
   	 		break;
    	 case 15: 
    		item_id = getString(R.string.leaderboard_level_15_top_scores);
   	 		break;
    	 case 16: 
    		item_id = getString(R.string.leaderboard_total_high_scores);
   	 		break;
    	 default:
    		item_id = getString(R.string.leaderboard_level_1_top_scores);
    		break;
    	 }
    	 return item_id;    	 
    }
    
    public void loadLeaderBoardScore( int leaderboard_num) {    	 
    	 String item_id = getLeaderBoardId(leaderboard_num);
    	 // Sets the -1 sentinel before starting the load, so checkLeaderboardScore can tell a
    	 // pending load (-1) apart from a failed load (0).
    	 leaderboard_score = -1; 
    	 Games.Leaderboards.loadCurrentPlayerLeaderboardScore(mGSHelper.getApiClient(), item_id, LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC)
    	    					.setResultCallback(mLeaderboardResult);  	  
      }
   
   ResultCallback<Leaderboards.LoadPlayerScoreResult> mLeaderboardResult = new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
        public void onResult(Leaderboards.LoadPlayerScoreResult scoreResult) {
        	   // When the result is invalid, the score becomes 0 rather than -1, which ends the
        	   // poller's wait.
        	   if (isScoreResultValid(scoreResult)) {
        	      leaderboard_score = scoreResult.getScore().getRawScore();
        	    } else {
        	      leaderboard_score = 0;
        	    }
        }
    };    
    /**
     * Requires a non-null result, a STATUS_OK status and a non-null score. Each check guards the
     * one after it, because && stops at the first false.
     */
    private boolean isScoreResultValid(final Leaderboards.LoadPlayerScoreResult scoreResult) {
        return scoreResult != null && scoreResult.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK && scoreResult.getScore() != null;
    }
    
    public long checkLeaderboardScore() {
    	return leaderboard_score;
    }
  		     
//////////////////////////////////	 
    
    
////////////////////////  Achievements 
    
    
    
    	public void submitAchievement(int achievement_num, int steps) {
    	  // incrementImmediate adds steps to the player's current progress on the server rather
    	  // than setting an absolute value.
    	  String item_id = getAchievementId(achievement_num);
    	  Games.Achievements.incrementImmediate(mGSHelper.getApiClient(), item_id, steps)
    	          .setResultCallback(new ResultCallback<Achievements.UpdateAchievementResult>() {
					@Override
					public void onResult(Achievements.UpdateAchievementResult result) {
						result.getStatus().getStatusCode();
					}	     
           });
    }
    
    /**
     * Maps numbers 1 to 5 to ranked achievements, and any other number to the first one.
     */
    public String getAchievementId( int achievement_num) {
    	 String item_id;     	    	 
    	 switch (achievement_num) {
    	 case 1: 
    		item_id = getString(R.string.achievement_corporal);
   	 		break;
    	 case 2: 
    		item_id = getString(R.string.achievement_sergeant);
   	 		break;
    	 case 3: 
    		item_id = getString(R.string.achievement_master_sergeant);
   	 		break;
    	 case 4: 
    		item_id = getString(R.string.achievement_sergeant_major);
   	 		break;
    	 case 5: 
    		item_id = getString(R.string.achievement_2nd_lieutenant);
   	 		break;
    	 default:
    		item_id = getString(R.string.achievement_corporal);
    		break;
    	 }
    	 return item_id;    	 
    }
    
	public void getAchievementsGPGS() {
		 // Opens the platform achievements screen with the same request code as the leaderboard
		 // screen.
		 startActivityForResult(Games.Achievements.getAchievementsIntent(mGSHelper.getApiClient()),100);
	}
	
	
    public void loadAchievements() {
    	// Cleared before the request, so the game waits on checkAchievementsLoaded until the
    	// callback has copied the data.
    	achievements_loaded = false;
    	// Passing true forces a fresh fetch from the server instead of cached data.
    	Games.Achievements.load(mGSHelper.getApiClient(), true)
    	.setResultCallback(mAchievementsResult);
    }
    
    ResultCallback<Achievements.LoadAchievementsResult> mAchievementsResult = new ResultCallback<Achievements.LoadAchievementsResult>() {
        public void onResult(Achievements.LoadAchievementsResult result) {
        	// Returns early when no buffer is present, which leaves achievements_loaded false.
        	if (result.getAchievements() == null)
        		return;
        	AchievementBuffer buffer = result.getAchievements();
        	// Resets the count so that a reload overwrites the arrays from index 0.
        	num_achievements_found = 0;
            for (Achievement ach : buffer) {            	
        	   achievement_id[num_achievements_found] = ach.getAchievementId();         
        	   achievement_steps[num_achievements_found] = ach.getCurrentSteps();          
        	   if (ach.getState() == Achievement.STATE_UNLOCKED)
        	     achievement_unlocked[num_achievements_found] = true;
        	   else achievement_unlocked[num_achievements_found] = false;
        	   num_achievements_found++;
            }
            achievements_loaded = true;
            // The buffer is closed only after its values have been copied out as Java strings,
            // ints and booleans.
            buffer.close();
        }       
    };
    
    public boolean checkAchievementsLoaded() {
    	return achievements_loaded;
    }
    
    /**
     * Needs loadAchievements to have completed, because it compares against the cached arrays. An
     * ID not found there sends nothing. Example: the server has 3 steps and num_steps is 5 with
     * unlock false, so 2 steps are submitted. With unlock true on a locked achievement,
     * total_steps_to_unlock is submitted instead.
     */
    public void validateAchievement(int achievement_num, int num_steps, boolean unlock, int total_steps_to_unlock) {    	
    	String item_id = getAchievementId(achievement_num);
    	for (int i=0;i<num_achievements_found;i++) {
    		if (achievement_id[i].equals(item_id)) {
    			if (!achievement_unlocked[i] && unlock) {
    				submitAchievement(achievement_num, total_steps_to_unlock); 
    			} else {
    				if (achievement_steps[i] < num_steps) {
    			      submitAchievement(achievement_num, num_steps - achievement_steps[i]);
    				}
    			}
    			// Stops after the first matching ID, so at most one increment is sent per call.
    			break;
    		}
    	}    	
    }
    
    
////////////////////////////////
    
    // Cloud App State
    
    
    
    	public void loadFromCloud() {    		
    		// Set before posting, so a poller never reads a status left over from an earlier load.
    		cloud_load_status = CLOUD_LOAD_STILL_LOADING;
    		try {
    	    	// The request is made from the UI thread, and the result is delivered to
    	    	// mResultCallback.
    	    	runOnUiThread(new Runnable() {
    	        public void run() 	{              		
            		AppStateManager.load(mGSHelper.getApiClient(), GAME_DATA_KEY)
					.setResultCallback(mResultCallback);
    	        }
    	        });
    	}	catch (Exception e) {}    	
    } 	
    	
    	
    	ResultCallback<AppStateManager.StateResult> mResultCallback = new ResultCallback<AppStateManager.StateResult>() {
    		@Override
    		public void onResult(AppStateManager.StateResult result) {
    			// A conflict takes precedence over a loaded result. Only one of the two processing
    			// paths runs per result.
    			AppStateManager.StateConflictResult conflictResult = result.getConflictResult();
    			AppStateManager.StateLoadedResult loadedResult = result.getLoadedResult();
    			if (conflictResult != null) {    				
    				processStateConflict(conflictResult);      
    			} else if (loadedResult != null) {    				
    				processStateLoaded(loadedResult);
    			}    			
    		}
    	};
    	
    	
    	
    		public void processStateLoaded(AppStateManager.StateLoadedResult result) {    			
    		switch (result.getStatus().getStatusCode()) {
    		case AppStateStatusCodes.STATUS_OK:
    			// Decodes the bytes with the platform default charset, which matches the
    			// getBytes() call used on save.
    			cloud_local_data = new String(result.getLocalData());
    			cloud_load_status = CLOUD_LOAD_OK;
    			break;
    		case AppStateStatusCodes.STATUS_STATE_KEY_NOT_FOUND:
    			// key not found
    			cloud_load_status = CLOUD_LOAD_STATE_KEY_NOT_FOUND;
    			break;
    		case AppStateStatusCodes.STATUS_NETWORK_ERROR_NO_DATA:
    			// no data
    			cloud_load_status = CLOUD_LOAD_NETWORK_ERROR_NO_DATA;
    			Toast toast = Toast.makeText(MainContext, "* OFFLINE (check connection) *", Toast.LENGTH_LONG);
    			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
    			toast.show();
    			break;
    		case AppStateStatusCodes.STATUS_NETWORK_ERROR_STALE_DATA:
    			// stale data
    			cloud_load_status = CLOUD_LOAD_NETWORK_ERROR_STALE_DATA;
    			toast = Toast.makeText(MainContext, "* OFFLINE (check connection) *", Toast.LENGTH_LONG);
    			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
    			toast.show();
    			break;
    		case AppStateStatusCodes.STATUS_CLIENT_RECONNECT_REQUIRED:
    			// client reconnect required
    			cloud_load_status = CLOUD_LOAD_CLIENT_RECONNECT_REQUIRED;    			
    			toast = Toast.makeText(MainContext, "* OFFLINE (check connection) *", Toast.LENGTH_LONG);
    			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
    			toast.show();
    			break;
    		// The key-limit case is reported to the game with the same code as a network failure
    		// with no data.
    		case AppStateStatusCodes.STATUS_STATE_KEY_LIMIT_EXCEEDED:
    			// app key limit exceeded
    			cloud_load_status = CLOUD_LOAD_NETWORK_ERROR_NO_DATA;
    			break;
    		default:
    			cloud_load_status = CLOUD_LOAD_NETWORK_ERROR_NO_DATA;
    			break;
    		}
    	}
    	
    		/**
    		 * Keeps the server's copy and the resolved version. saveConflictResultToCloud needs
    		 * that version to resolve the conflict, so this must run before it.
    		 * CLOUD_LOAD_DATA_CONFLICT signals the game to choose data and call it.
    		 */
    		public void processStateConflict(AppStateManager.StateConflictResult result) {    			
    		cloud_local_data = new String(result.getServerData());
    		cloud_version = result.getResolvedVersion();
    		cloud_load_status = CLOUD_LOAD_DATA_CONFLICT;
    		}
    		
    		/**
    		 * Sends the game's chosen data as the resolution for the version recorded in
    		 * processStateConflict. No result callback is attached.
    		 */
    		public void saveConflictResultToCloud(String game_data) {
    			cloud_save_bytes = game_data.getBytes();
    			try {	    		
    		    	runOnUiThread(new Runnable() {
    		        public void run() 	{
    		            	  Toast toast = Toast.makeText(MainContext, "* Cloud Load Conflict *", Toast.LENGTH_LONG);
    		            	  toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
    		            	  toast.show();
    		        	      AppStateManager.resolve(mGSHelper.getApiClient(), GAME_DATA_KEY, cloud_version, cloud_save_bytes);
    		        }
    		        });
    		}	catch (Exception e) {}
    	}
    	
    	/**
    	 * Writes slot 0 from the UI thread. mSaveResultCallback only shows toasts or changes
    	 * cloud_load_status on error.
    	 */
    	public void saveToCloud(String game_data) {	      	
   		  cloud_save_bytes = game_data.getBytes();
   		  try {
  	    	runOnUiThread(new Runnable() {
  	        public void run() 	{
  	    	        AppStateManager.updateImmediate(mGSHelper.getApiClient(), GAME_DATA_KEY, cloud_save_bytes)
  	    			.setResultCallback(mSaveResultCallback);
  	        }
  	        });
   		}	catch (Exception e) {}
	}
    	
    	/**
    	 * Success and a missing key are both treated as saved. The network cases only show a
    	 * toast, and only the default case changes cloud_load_status.
    	 */
    	private void processStateSaved(AppStateManager.StateLoadedResult result) {    	
    	 switch (result.getStatus().getStatusCode()) {
    	    case AppStateStatusCodes.STATUS_OK:
    	    case AppStateStatusCodes.STATUS_STATE_KEY_NOT_FOUND:
    	      break;
    	    case AppStateStatusCodes.STATUS_CLIENT_RECONNECT_REQUIRED:
    	    	Toast toast = Toast.makeText(MainContext, "* OFFLINE (check connection) *", Toast.LENGTH_LONG);
	      	  	toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
	      	  	toast.show();
    	    	break;
    	    case AppStateStatusCodes.STATUS_NETWORK_ERROR_NO_DATA:
	      	  	toast = Toast.makeText(MainContext, "* OFFLINE (check connection) *", Toast.LENGTH_LONG);
	      	  	toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
	      	  	toast.show();
    	        break;
    	    case AppStateStatusCodes.STATUS_NETWORK_ERROR_STALE_DATA:
	      	  	toast = Toast.makeText(MainContext, "* OFFLINE (check connection) *", Toast.LENGTH_LONG);
	      	  	toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
	      	  	toast.show();
	      	  	break;
    	    default:
    	    	cloud_load_status = CLOUD_LOAD_NETWORK_ERROR_NO_DATA;
    	        // Error. 	       
    	    	break;
    	    }
    	  }
    	
    	/**
    	 * A save result that carries no loaded result is ignored.
    	 */
    	ResultCallback<AppStateManager.StateResult> mSaveResultCallback = new ResultCallback<AppStateManager.StateResult>() {
    		@Override
    	    public void onResult(AppStateManager.StateResult result) {
    	      AppStateManager.StateLoadedResult loadedResult = result.getLoadedResult();
    	      if (loadedResult != null) {
    	    	processStateSaved(loadedResult);
    	      } 
    	    }
    	}; 
    	
    	
    	
    		/**
    		 * Polled after loadFromCloud until the value leaves CLOUD_LOAD_STILL_LOADING.
    		 */
    		public int checkLoadResultFromCloud() {
    			return cloud_load_status;
    		}
    	
    		/**
    		 * Holds meaningful data only after CLOUD_LOAD_OK or CLOUD_LOAD_DATA_CONFLICT has been
    		 * reported.
    		 */
    		public String getCloudLocalData() {
    			return cloud_local_data;
    		}
    		    	    	
    		/**
    		 * Starts the interactive sign-in from the UI thread. The outcome arrives later through
    		 * onSignInSucceeded or onSignInFailed.
    		 */
    		public void signInGPGS() {
    		try {
    			runOnUiThread(new Runnable() {
     	        public void run() 	{              		
    				mGSHelper.beginUserInitiatedSignIn();
    	        }
    	        });
    			} catch (Exception e) {}
    		}
    		
    		public void signOutGPGS() {
    			try {
        			runOnUiThread(new Runnable() {
         	        public void run() 	{                      		
        				 // Runs on the UI thread like sign-in. signed_in_GPGS is changed only by
        				 // the listener callbacks.
        				 mGSHelper.signOut(); 
        	        }
        	        });
        			} catch (Exception e) {}
    		}
    		
    		/**
    		 * Mirrors loadFromCloud for slot 1, with its own status field, so the two loads can be
    		 * in flight at once.
    		 */
    		public void loadUserIDFromCloud() {    		
        		cloud_load_userID_status = CLOUD_LOAD_STILL_LOADING;
        		try {
        	    	runOnUiThread(new Runnable() {
        	        public void run() 	{              		
        	    		AppStateManager.load(mGSHelper.getApiClient(), GAME_USER_ID_KEY)
    					.setResultCallback(mUserIDResultCallback);
        	        }
        	        });
        	}	catch (Exception e) {}    		
    		
    			}
    	
    		/**
    		 * Uses the same dispatch as mResultCallback, but writes only the user ID fields.
    		 */
    		ResultCallback<AppStateManager.StateResult> mUserIDResultCallback = new ResultCallback<AppStateManager.StateResult>() {
        		@Override
        		public void onResult(AppStateManager.StateResult result) {
        			AppStateManager.StateConflictResult conflictResult = result.getConflictResult();
        			AppStateManager.StateLoadedResult loadedResult = result.getLoadedResult();
        			if (conflictResult != null) {    				
        				processUserIDStateConflict(conflictResult);      
        			} else if (loadedResult != null) {    				
        				processUserIDStateLoaded(loadedResult);
        			}    			
        		}
        	};
        	    	    	
        		/**
        		 * Uses the same status mapping as processStateLoaded, applied to
        		 * cloud_userID_local_data and cloud_load_userID_status.
        		 */
        		public void processUserIDStateLoaded(AppStateManager.StateLoadedResult result) {    			
        		switch (result.getStatus().getStatusCode()) {
        		case AppStateStatusCodes.STATUS_OK:
        			cloud_userID_local_data = new String(result.getLocalData());
        			cloud_load_userID_status = CLOUD_LOAD_OK;
        			break;
        		case AppStateStatusCodes.STATUS_STATE_KEY_NOT_FOUND:
        			// key not found
        			cloud_load_userID_status = CLOUD_LOAD_STATE_KEY_NOT_FOUND;
        			break;
        		case AppStateStatusCodes.STATUS_NETWORK_ERROR_NO_DATA:
        			// no data
        			cloud_load_userID_status = CLOUD_LOAD_NETWORK_ERROR_NO_DATA;
        			Toast toast = Toast.makeText(MainContext, "* OFFLINE (check connection) *", Toast.LENGTH_LONG);
        			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        			toast.show();
        			break;
        		case AppStateStatusCodes.STATUS_NETWORK_ERROR_STALE_DATA:
        			// stale data
        			cloud_load_userID_status = CLOUD_LOAD_NETWORK_ERROR_STALE_DATA;
        			toast = Toast.makeText(MainContext, "* OFFLINE (check connection) *", Toast.LENGTH_LONG);
        			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        			toast.show();
        			break;
        		case AppStateStatusCodes.STATUS_CLIENT_RECONNECT_REQUIRED:
        			// client reconnect required
        			cloud_load_userID_status = CLOUD_LOAD_CLIENT_RECONNECT_REQUIRED;    			
        			toast = Toast.makeText(MainContext, "* OFFLINE (check connection) *", Toast.LENGTH_LONG);
        			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        			toast.show();
        			break;
        		case AppStateStatusCodes.STATUS_STATE_KEY_LIMIT_EXCEEDED:
        			// app key limit exceeded
        			cloud_load_userID_status = CLOUD_LOAD_NETWORK_ERROR_NO_DATA;
        			break;
        		default:
        			cloud_load_userID_status = CLOUD_LOAD_NETWORK_ERROR_NO_DATA;
        			break;
        		}
        	}
        	
        		/**
        		 * Records the server's copy and the resolved version. No user ID resolve call
        		 * appears alongside this, so the version is only stored.
        		 */
        		public void processUserIDStateConflict(AppStateManager.StateConflictResult result) {    			
        		cloud_userID_local_data = new String(result.getServerData());
        		cloud_load_userID_status = CLOUD_LOAD_DATA_CONFLICT;
        		cloud_userID_version = result.getResolvedVersion();
        		}
    		
        		/**
        		 * Polled after loadUserIDFromCloud until the value leaves
        		 * CLOUD_LOAD_STILL_LOADING.
        		 */
        		public int checkUserIDLoadResultFromCloud() {
        			return cloud_load_userID_status;
        		}
    	    	
            		public String getCloudUserIDLocalData() {
            			return cloud_userID_local_data;
            		}            		

            		/**
            		 * Writes slot 1 immediately. Errors surface through mSaveUserIDResultCallback.
            		 */
            		public void saveUserIDToCloud(String game_data) {	      	
                  		  cloud_userID_save_bytes = game_data.getBytes();
                  		  try {
                 	    	runOnUiThread(new Runnable() {
                 	        public void run() 	{
                 	    	        AppStateManager.updateImmediate(mGSHelper.getApiClient(), GAME_USER_ID_KEY, cloud_userID_save_bytes)            	    			
                 	    			.setResultCallback(mSaveUserIDResultCallback);
                 	        }
                 	        });
                  		}	catch (Exception e) {}
            	}
           	
            		/**
            		 * Like processStateSaved, but the toast names a save error, and the default
            		 * case updates the user ID status instead.
            		 */
            		private void processUserIDStateSaved(AppStateManager.StateLoadedResult result) {    	
          	    	 switch (result.getStatus().getStatusCode()) {
          	    	    case AppStateStatusCodes.STATUS_OK:
          	    	    case AppStateStatusCodes.STATUS_STATE_KEY_NOT_FOUND:
          	    	      break;
          	    	    case AppStateStatusCodes.STATUS_CLIENT_RECONNECT_REQUIRED:
          	    	    	Toast toast = Toast.makeText(MainContext, "* NETWORK ERROR SAVING TO CLOUD *", Toast.LENGTH_LONG);
    	      	      	  	toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
    	      	      	  	toast.show();
          	    	    	break;
          	    	    case AppStateStatusCodes.STATUS_NETWORK_ERROR_NO_DATA:
    	    	      	  	toast = Toast.makeText(MainContext, "* NETWORK ERROR SAVING TO CLOUD *", Toast.LENGTH_LONG);
    	    	      	  	toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
    	    	      	  	toast.show();
          	    	        break;
          	    	    case AppStateStatusCodes.STATUS_NETWORK_ERROR_STALE_DATA:
    	    	      	  	toast = Toast.makeText(MainContext, "* NETWORK ERROR SAVING TO CLOUD *", Toast.LENGTH_LONG);
    	    	      	  	toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
    	    	      	  	toast.show();
    	    	      	  	break;
          	    	    default:
          	    	    	cloud_load_userID_status = CLOUD_LOAD_NETWORK_ERROR_NO_DATA;
          	    	        // Error. 	       
          	    	    	break;
          	    	    }
          	    	  }
          	    	
          	    	/**
          	    	 * Only results that carry a loaded result are examined.
          	    	 */
          	    	ResultCallback<AppStateManager.StateResult> mSaveUserIDResultCallback = new ResultCallback<AppStateManager.StateResult>() {
          	    		@Override
          	    	    public void onResult(AppStateManager.StateResult result) {
          	    	      AppStateManager.StateLoadedResult loadedResult = result.getLoadedResult();
          	    	      if (loadedResult != null) {
          	    	    	processUserIDStateSaved(loadedResult);
          	    	      } 
          	    	    }
          	    	}; 
          	    	

} //End of MainActivity
