/*
 * Stand-in for the AppLovin ad SDK's banner view. There is no ad network here: the view stays
 * empty and, as a container that wraps its empty content, takes no room. Each load is logged
 * under the tag "AppLovin". No listener is called back, since a failure callback would make the
 * caller fetch again at once, forever.
 */
package com.applovin.adview;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinAdView extends FrameLayout {

    private final AppLovinAdSize size;

    public AppLovinAdView(AppLovinAdSize size, Activity activity) {
        super(activity);
        this.size = size;
    }

    public void loadNextAd() {
        Log.i(AppLovinSdk.TAG, "banner loadNextAd " + size + ": no ad network, no banner");
    }

    /**
     * The listener is ignored here, while AppLovin calls it back after each load.
     */
    public void setAdLoadListener(AppLovinAdLoadListener listener) {
    }
}
