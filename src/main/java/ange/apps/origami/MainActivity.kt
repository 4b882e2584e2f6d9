/*
 * Inflates the main layout, adds one to the stored launch count on each create, and sets up the ad
 * manager with this activity before showing its banner; the manager is destroyed before the
 * activity's own teardown.
 */
package ange.apps.origami

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ange.apps.origami.aircraft.R
import app.ads.AdsManager
import app.prefs.PrefsCounter

class MainActivity : AppCompatActivity() {

    val adsManager = AdsManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        PrefsCounter.getInstance(applicationContext).incrementLaunchCount()

        adsManager.setup(this)
        adsManager.showBanner()
    }

    override fun onDestroy() {
        adsManager.destroy()
        super.onDestroy()
    }
}
