/*
 * Wraps Appodeal for one activity. setup must run first: it stores the activity and its ad
 * container, then stops there under Firebase Test Lab; otherwise it initializes banner and
 * interstitial ads and adds a banner view to the container. hideBanner and showBanner dereference
 * the stored activity, so they throw when called before setup or after destroy. Closing an
 * interstitial resets the wait counter kept by PrefsCounter.
 */
package app.ads

import android.app.Activity
import android.provider.Settings
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.RelativeLayout
import ange.apps.origami.aircraft.R
import app.prefs.PrefsCounter
import com.appodeal.ads.Appodeal
import com.appodeal.ads.BannerView
import com.appodeal.ads.InterstitialCallbacks

class AdsManager : InterstitialCallbacks {

    private var isTestLab = false

    private var activity: Activity? = null
    private var container: ViewGroup? = null
    private var banner: BannerView? = null

    // lifecycle

    fun setup(activityWithContainer: Activity) {
        activity = activityWithContainer

        container = activity!!.findViewById(R.id.adViewContainer)

        // The check needs the activity stored above. Under Test Lab no SDK call is made here and
        // no banner is added.
        isTestLab = isFirebaseTestLab()
        if (isTestLab)
            return

        Appodeal.muteVideosIfCallsMuted(true)

        Appodeal.initialize(activity!!, activity!!.getString(R.string.ad_application_key), Appodeal.BANNER or Appodeal.INTERSTITIAL, false)
        // Registers this object so onInterstitialClosed runs when an interstitial closes.
        Appodeal.setInterstitialCallbacks(this)

        banner = Appodeal.getBannerView(activity!!)
        banner!!.layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        container!!.addView(banner)
    }

    fun destroy() {
        // Callbacks are cleared before the activity, since onInterstitialClosed dereferences it.
        Appodeal.setInterstitialCallbacks(null)
        Appodeal.destroy(Appodeal.BANNER)

        banner = null

        activity = null
        container = null
    }

    // support

    private fun isFirebaseTestLab(): Boolean {
        val testLabSetting = Settings.System.getString(activity!!.contentResolver, "firebase.test.lab")
        // Putting the literal first makes a missing (null) setting compare as false.
        return "true" == testLabSetting
    }

    // banner

    fun hideBanner() {
        Appodeal.hide(activity!!, Appodeal.BANNER_VIEW)
    }

    fun showBanner() {
        Appodeal.show(activity!!, Appodeal.BANNER_VIEW)
    }

    // interstitial

    fun showInterstitial() {
        if (isTestLab)
            return

        // When no interstitial is loaded yet, the call does nothing.
        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
            Appodeal.show(activity!!, Appodeal.INTERSTITIAL)
        }
    }

    override fun onInterstitialLoaded(isPrecache: Boolean) {}
    override fun onInterstitialFailedToLoad() {}
    override fun onInterstitialShown() {}
    override fun onInterstitialShowFailed() {}
    override fun onInterstitialClicked() {}
    override fun onInterstitialExpired() {}

    override fun onInterstitialClosed() {
        PrefsCounter.getInstance(activity!!).resetInterstitialWait()
    }
}
