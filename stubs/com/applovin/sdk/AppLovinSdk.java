/*
 * Stand-in for the AppLovin ad SDK's entry point. There is no ad network here; it logs each call
 * under the tag "AppLovin".
 */
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public final class AppLovinSdk {

    public static final String TAG = "AppLovin";

    private static AppLovinSdk instance;

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            Log.i(TAG, "sdk started for " + context.getPackageName());
            instance = new AppLovinSdk();
        }
        return instance;
    }
}
