// A plain stand-in for the Appodeal SDK, an ad service that no registry here serves: it keeps the
// members app.ads.AdsManager calls, shows a blank banner view and has its interstitial at hand
// without a network. It is not the SDK and fetches no ads.
package com.appodeal.ads;

import android.app.Activity;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public final class Appodeal {

    public static final int BANNER = 1;
    public static final int INTERSTITIAL = 1 << 1;
    public static final int BANNER_VIEW = 1 << 2;

    private static final Map<Activity, BannerView> banners = new WeakHashMap<>();
    private static String appKey;
    private static int initializedTypes;
    private static InterstitialCallbacks interstitialCallbacks;

    private Appodeal() {
    }

    public static void initialize(Activity activity, String appKey, int adTypes, boolean consent) {
        Appodeal.appKey = appKey;
        initializedTypes |= adTypes;
    }

    public static void muteVideosIfCallsMuted(boolean flag) {
        // The stand-in plays no video.
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static BannerView getBannerView(Activity activity) {
        BannerView banner = banners.get(activity);
        if (banner == null) {
            banner = new BannerView(activity);
            banners.put(activity, banner);
        }
        return banner;
    }

    public static boolean isLoaded(int adTypes) {
        return appKey != null && (initializedTypes & adTypes) == adTypes;
    }

    public static boolean show(Activity activity, int adTypes) {
        if ((adTypes & BANNER_VIEW) != 0) {
            getBannerView(activity).setVisibility(View.VISIBLE);
        }
        if ((adTypes & INTERSTITIAL) != 0 && isLoaded(INTERSTITIAL)) {
            // Nothing to display: the interstitial is shown and closed at once.
            InterstitialCallbacks callbacks = interstitialCallbacks;
            if (callbacks != null) {
                callbacks.onInterstitialShown();
                callbacks.onInterstitialClosed();
            }
            return true;
        }
        return (adTypes & BANNER_VIEW) != 0;
    }

    public static void hide(Activity activity, int adTypes) {
        if ((adTypes & BANNER_VIEW) != 0) {
            getBannerView(activity).setVisibility(View.GONE);
        }
    }

    public static void destroy(int adTypes) {
        if ((adTypes & BANNER) != 0) {
            banners.clear();
        }
    }
}
