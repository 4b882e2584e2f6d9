/*
 * Robolectric tests that drive MainActivity end to end: launch it, let the main looper run, then
 * inspect the tutorial list, navigation to the detail screen, header and promo links, the rate
 * prompt and the stored counters. Every launch uses the same preferences counter, so each test
 * first empties its preferences, and Glide is torn down after each test so its singleton does not
 * carry over. Started activities are read back from the shadow application one at a time, in the
 * order they were started.
 */
package ange.apps.origami

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import ange.apps.origami.aircraft.R
import ange.apps.origami.views.AdAppsHorizontalLayout
import app.prefs.PrefsCounter
import app.promo.PromoRotator
import com.bumptech.glide.Glide
import com.bumptech.glide.request.SingleRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Getters, so each use reads the current Robolectric application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PrefsCounter.getInstance(app)

    @Before
    fun clearPrefs() {
        // PrefsCounter is one instance for the whole run: start each test from empty preferences.
        prefs.prefs.edit().clear().commit()
    }

    /**
     * Glide is a process-wide singleton; tearing it down keeps the next test from reusing its
     * state.
     */
    @After
    fun tearDownGlide() = Glide.tearDown()

    /**
     * setup runs create, start and resume; idling afterwards runs what the launch posted to the
     * main looper before the test looks at views.
     */
    private fun launch(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Only rows currently laid out as children of the list are returned, in display order.
     */
    private fun rows(activity: MainActivity): List<View> {
        val list = activity.requireViewById<RecyclerView>(R.id.listTutorials)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Rows without a name view, the header and the promo footer, drop out, leaving the tutorial
     * names.
     */
    private fun names(activity: MainActivity) =
        rows(activity).mapNotNull { it.findViewById<TextView>(R.id.tvName)?.text?.toString() }

    /**
     * Looks the promo image ids ad1, ad2 and so on up by name at run time; 0 comes back when no
     * such id exists.
     */
    private fun adId(activity: MainActivity, number: Int) =
        activity.resources.getIdentifier("ad$number", "id", activity.packageName)

    /**
     * Takes the next started activity off the queue and gives its data URI, or null if nothing was
     * started since the last call.
     */
    private fun nextStartedUri(): String? = shadowOf(app).nextStartedActivity?.data?.toString()

    private fun storeListing(packageName: String) = "https://play.google.com/store/apps/details?id=$packageName"

    @Test
    fun launchShowsHeaderTutorialsAndPromoFooterAndCountsTheLaunch() {
        val activity = launch()
        val rows = rows(activity)

        // Five rows: the header, three tutorials and the promo footer.
        assertEquals(5, rows.size)
        assertTrue(rows[0].findViewById<View>(R.id.btnMoreApps) != null)
        assertEquals(listOf("Classic dart", "Glider", "Stunt plane"), names(activity))
        val footer = rows[4] as AdAppsHorizontalLayout
        // Eleven promo image slots exist, but only six are expected to carry a click listener.
        val promos = (1..11).map { footer.requireViewById<ImageView>(adId(activity, it)) }
        assertEquals(6, promos.count { it.hasOnClickListeners() })
        // The count starts from zero after clearPrefs, so one launch reads 1.
        assertEquals(1, prefs.getLaunchCount())
    }

    @Test
    @Config(qualifiers = "de")
    fun namesFollowTheDeviceLanguageAndFallBackToEnglish() {
        // Under the German qualifier only the first tutorial has a German name; the other two keep
        // their English names.
        assertEquals(listOf("Klassischer Pfeil", "Glider", "Stunt plane"), names(launch()))
    }

    @Test
    fun tapOnATutorialCountsAnOpenAndShowsItsStepsInOrderUntilBack() {
        val activity = launch()
        val navController = NavHostFragment.findNavController(
            activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
        )

        // Row 2 is the second tutorial, since row 0 is the header.
        rows(activity)[2].performClick()
        idle()

        assertEquals(1, prefs.getImageOpenCount())
        assertEquals(R.id.detailFragment, navController.currentDestination!!.id)
        val steps = activity.requireViewById<LinearLayout>(R.id.stepImages)
        val models = (0 until steps.childCount).map {
            // Glide keeps its request on the target view under this tag; the request's private
            // model field holds the URL it loads, read through reflection.
            val request = steps.getChildAt(it).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)
            SingleRequest::class.java.getDeclaredField("model").apply { isAccessible = true }.get(request)
        }
        // The second tutorial is expected to have four steps, loaded from 1.png to 4.png in that
        // order.
        assertEquals((1..4).map { "file:///android_asset/steps/2/$it.png" }, models)

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.mainFragment, navController.currentDestination!!.id)
    }

    @Test
    fun headerButtonsOpenTheStoreAndThePrivacyPolicy() {
        val activity = launch()
        val header = rows(activity)[0]

        header.requireViewById<View>(R.id.btnMoreApps).performClick()
        // The More apps button is expected to start a view intent on the store link string.
        val moreApps = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, moreApps.action)
        assertEquals(activity.getString(R.string.store_link), moreApps.dataString)
        header.requireViewById<View>(R.id.btnPrivacyPolicy).performClick()
        assertEquals(activity.getString(R.string.privacy_policy_link), nextStartedUri())
    }

    /**
     * One launch stored here plus the launch in the test makes two, alongside the given number of
     * image opens.
     */
    private fun primeRatePrompt(opens: Int) {
        prefs.incrementLaunchCount()
        repeat(opens) { prefs.incrementImageOpenCount() }
    }

    /**
     * ShadowDialog keeps the latest dialog shown, even after it is dismissed; the cast gives null
     * when none has been shown.
     */
    private fun ratePrompt() = ShadowDialog.getLatestDialog() as AlertDialog?

    @Test
    fun ratePromptWaitsForTwoLaunchesAndTenOpens() {
        // A first launch with no opens gets no prompt.
        launch()
        assertNull(ratePrompt())

        // Two launches but only nine opens, one short, still gets none.
        prefs.prefs.edit().clear().commit()
        primeRatePrompt(opens = 9)
        launch()
        assertNull(ratePrompt())
    }

    @Test
    fun ratePromptPositiveButtonMarksRatedAndOpensTheOwnStoreListing() {
        // Two launches and ten opens are enough for the prompt to appear.
        primeRatePrompt(opens = 10)
        val activity = launch()

        ratePrompt()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        assertTrue(prefs.isAppRated())
        assertEquals(storeListing(activity.packageName), nextStartedUri())
    }

    @Test
    fun ratePromptCancelLeavesItUnratedAndNegativeButtonMarksRatedForGood() {
        primeRatePrompt(opens = 10)
        launch()
        // Cancelling is not an answer: the flag stays unset, so the next launch prompts again.
        ratePrompt()!!.cancel()
        assertFalse(prefs.isAppRated())

        launch()
        val prompt = ratePrompt()!!
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertTrue(prefs.isAppRated())
        // The negative button starts no activity.
        assertNull(nextStartedUri())

        // After a negative answer another launch shows no new dialog: the latest one is still the
        // earlier prompt.
        launch()
        assertTrue(prompt === ratePrompt())
    }

    @Test
    fun promoTapOpensThatAppsStoreListingAndTheRunningAppIsNeverPromoted() {
        val activity = launch()
        val footer = rows(activity).last() as AdAppsHorizontalLayout

        footer.requireViewById<View>(adId(activity, 1)).performClick()
        // Slot ad1 opens the listing of the footer's first promoted app.
        assertEquals(storeListing(footer.appList.promoApps[0].packageName), nextStartedUri())

        // A rotator built for a package leaves that package out and is expected to offer five
        // others.
        val promoted = PromoRotator("com.example.origami.dragons").promoApps.map { it.packageName }
        assertEquals(5, promoted.size)
        assertFalse("com.example.origami.dragons" in promoted)
    }
}
