/*
 * Stand-in for the AppBrain ad SDK's banner view. There is no ad network here: the view stays
 * empty and, as a container that wraps its empty content, takes no room. Each request is logged
 * under the tag "AppBrain" and reported to the listener as done without an ad.
 */
package com.appbrain;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class AppBrainBanner extends FrameLayout {

    private BannerListener listener;

    public AppBrainBanner(Context context) {
        super(context);
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    public void requestAd() {
        Log.i(AppBrain.TAG, "banner requestAd: no ad network, no banner");
        if (listener != null) {
            listener.onAdRequestDone(false);
        }
    }
}
