/*
 * Stand-in for the AppBrain ad SDK's entry point. There is no ad network here: it shows no ad and
 * logs each call under the tag "AppBrain", so a run shows which fallback the app took.
 */
package com.appbrain;

import android.content.Context;
import android.util.Log;

public final class AppBrain {

    static final String TAG = "AppBrain";

    private static final Ads ADS = new Ads();

    private AppBrain() {
    }

    public static void init(Context context) {
        Log.i(TAG, "init " + context.getPackageName());
    }

    public static Ads getAds() {
        return ADS;
    }

    /** The ad service that getAds() hands out. */
    public static final class Ads {

        private Ads() {
        }

        public void showInterstitial(Context context) {
            Log.i(TAG, "showInterstitial: no ad network, nothing shown");
        }
    }
}
