/* Stand-in for the AppLovin ad SDK's loaded-ad type. */
package com.applovin.sdk;

public interface AppLovinAd {
}
