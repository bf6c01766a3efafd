/*
 * Stand-in for the AppBrain ad SDK's banner view. There is no ad network here: the view stays
 * empty, each request is logged under the tag "AppBrain" and reported to the listener as done
 * without an ad.
 */
package com.appbrain;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AppBrainBanner extends View {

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
