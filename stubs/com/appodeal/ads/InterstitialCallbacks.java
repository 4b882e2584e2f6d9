// A plain stand-in for the Appodeal SDK's interstitial callbacks: the methods app.ads.AdsManager
// overrides.
package com.appodeal.ads;

public interface InterstitialCallbacks {

    void onInterstitialLoaded(boolean isPrecache);

    void onInterstitialFailedToLoad();

    void onInterstitialShown();

    void onInterstitialShowFailed();

    void onInterstitialClicked();

    void onInterstitialExpired();

    void onInterstitialClosed();
}
