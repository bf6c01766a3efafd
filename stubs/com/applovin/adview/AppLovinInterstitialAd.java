/*
 * Stand-in for the AppLovin ad SDK's interstitial. There is no ad network here: it shows no ad and
 * logs the call under the tag "AppLovin".
 */
package com.applovin.adview;

import android.app.Activity;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;

public final class AppLovinInterstitialAd {

    private AppLovinInterstitialAd() {
    }

    public static void show(Activity activity) {
        Log.i(AppLovinSdk.TAG, "interstitial show: no ad network, nothing shown");
    }
}
