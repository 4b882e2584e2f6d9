/*
 * Keeps usage counters and a rated flag in one private SharedPreferences file, each write applied
 * asynchronously with apply().
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

class PrefsCounter private constructor(context: Context) {

    private val interstitialWaitKey: String = "interstitial_wait_count"
    private val launchCountKey: String = "launch_count"
    private val imageOpenCountKey: String = "image_open_count"
    private val ratedKey: String = "isAppRated"

    val prefs: SharedPreferences = context.getSharedPreferences("app_shared_prefs", Context.MODE_PRIVATE)

    fun getImageOpenCount(): Int = prefs.getInt(imageOpenCountKey, 0)

    fun getLaunchCount(): Int = prefs.getInt(launchCountKey, 0)

    fun incrementImageOpenCount() {
        prefs.edit().putInt(imageOpenCountKey, getImageOpenCount() + 1).apply()
    }

    fun incrementInterstitialWait() : Int {
        var count = prefs.getInt(interstitialWaitKey, 0)
        // Returns the stored count plus one; past 1,000,000 it restarts from 100, so a stored
        // 1,000,001 yields and saves 101.
        if (count > 1_000_000) count = 100 // keep the counter bounded
        prefs.edit().putInt(interstitialWaitKey, ++count).apply()
        return count
    }

    fun incrementLaunchCount() {
        prefs.edit().putInt(launchCountKey, getLaunchCount() + 1).apply()
    }

    fun isAppRated(): Boolean = prefs.getBoolean(ratedKey, false)

    /**
     * After this, the next incrementInterstitialWait returns 1.
     */
    fun resetInterstitialWait() {
        prefs.edit().putInt(interstitialWaitKey, 0).apply()
    }

    fun markAppRated() {
        prefs.edit().putBoolean(ratedKey, true).apply()
    }

    /**
     * Serves as the singleton accessor: getInstance(context) builds the counter once, and later
     * context arguments are ignored.
     */
    companion object : LazyHolder<PrefsCounter, Context>(::PrefsCounter)
}
