/* Stand-in for the AppBrain ad SDK's banner callback interface. */
package com.appbrain;

public interface BannerListener {

    void onAdRequestDone(boolean hasAd);

    void onClick();
}
