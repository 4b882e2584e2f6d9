/*
 * Robolectric tests of the ad wiring as MainActivity drives it: the banner placed in the ad
 * container at launch, the interstitial wait counter after an interstitial is shown, and a launch
 * where no ad is set up at all.
 */
package app.ads

import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import ange.apps.origami.MainActivity
import ange.apps.origami.aircraft.R
import app.prefs.PrefsCounter
import com.appodeal.ads.BannerView
import com.bumptech.glide.Glide
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdsManagerTest {

    @After
    fun tearDownGlide() = Glide.tearDown()

    private fun adContainer(activity: MainActivity) = activity.requireViewById<ViewGroup>(R.id.adViewContainer)

    @Test
    fun launchAddsAndShowsTheBannerAndAClosedInterstitialRestartsTheWait() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()

        // The banner is expected as the container's first child, visible once the activity is set
        // up.
        val banner = adContainer(activity).getChildAt(0)
        assertTrue(banner is BannerView)
        assertEquals(View.VISIBLE, banner.visibility)

        val prefs = PrefsCounter.getInstance(activity.applicationContext)
        // Two increments bring the wait to 2; showing an interstitial is expected to reset it, so
        // the next increment returns 1 rather than 3.
        prefs.incrementInterstitialWait()
        prefs.incrementInterstitialWait()
        activity.adsManager.showInterstitial()
        assertEquals(1, prefs.incrementInterstitialWait())

        // Destroying the activity also destroys its ad manager.
        controller.destroy()
    }

    @Test
    fun onTestLabNoAdIsSetUp() {
        // With the firebase.test.lab system setting set to "true" before launch, the ad container
        // is expected to stay empty.
        Settings.System.putString(RuntimeEnvironment.getApplication().contentResolver, "firebase.test.lab", "true")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        assertEquals(0, adContainer(activity).childCount)
    }
}
