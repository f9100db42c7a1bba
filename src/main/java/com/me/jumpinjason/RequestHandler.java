/*
 * Sends ad visibility and in-app purchase requests from game code to the Android side. showAds and
 * showFullAd post message codes to a Handler, which shows or hides the banner or full-screen ad
 * view. The purchase and ad-status methods read and write static fields of MainActivity, and a
 * purchase starts by posting MainActivity's runnable.
 */
package com.me.jumpinjason;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.ads.AdView;

public class RequestHandler  extends AndroidApplication implements IReqHandler {
    protected AdView fullAdView, adView;
    protected int adHeight =10;
    private final int SHOW_ADS=1;
    private final int HIDE_ADS=0;
    private final int SHOW_FULLADS=3;
    private final int HIDE_FULLADS=4;

    /**
     * Built with no Looper argument, so it handles messages on the looper of the thread that
     * constructs this object rather than on the caller's thread.
     */
    protected Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // Every message, banner ones included, is dropped while fullAdView is null.
            if (fullAdView!=null) {
                switch (msg.what) {

                    case SHOW_ADS: {

                        adView.setVisibility(View.VISIBLE);

                        break;
                    }
                    case HIDE_ADS: {

                        adView.setVisibility(View.GONE);
                        break;
                    }
                    case SHOW_FULLADS: {
                        fullAdView.setVisibility(View.VISIBLE);
                        break;
                    }
                    case HIDE_FULLADS: {
                        fullAdView.setVisibility(View.GONE);
                        break;
                    }
                }
            }
        }
    };

    public RequestHandler(AdView fad)
    {
        fullAdView = fad;
    }

    @Override
    public void showFullAd(boolean show) {
        // For example, true sends 3, which makes fullAdView VISIBLE; false sends 4, which makes it
        // GONE.
        handler.sendEmptyMessage(show?SHOW_FULLADS:HIDE_FULLADS);
    }

    @Override
    public boolean checkAdReceived() {
        return MainActivity.ad_received;
    }

    public void showAds(boolean show) {
        handler.sendEmptyMessage(show? SHOW_ADS:HIDE_ADS);
    }

    @Override
    public void initInAppPurchase(String item_id) {
        // Set before posting so the field already holds this id when the runnable runs.
        MainActivity.ITEM_SKU=item_id;
        MainActivity.mHandler.post(MainActivity.mUpdateResults);
    }

    @Override
    public int checkBillingResult() {
        return  MainActivity.inAppBillingResult;
    }
}
