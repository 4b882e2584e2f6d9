/*
 * Prints the main screen as text rather than asserting anything: after setup and an idle of the
 * main looper it walks the laid-out list rows and labels each one by what it contains.
 */
package ange.apps.origami

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ange.apps.origami.aircraft.R
import ange.apps.origami.views.AdAppsHorizontalLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command: launches MainActivity under Robolectric, as Android would, and prints
 * what its main screen shows, row by row.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreen {

    @Test
    fun show() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println(activity.title)
        val list = activity.requireViewById<RecyclerView>(R.id.listTutorials)
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            // A row with a name view is a tutorial and the promo layout is the footer; any other
            // row is printed as the header with fixed button labels.
            when {
                row.findViewById<TextView>(R.id.tvName) != null ->
                    println("tutorial: " + row.requireViewById<TextView>(R.id.tvName).text)
                // The footer line gives the number of promoted apps.
                row is AdAppsHorizontalLayout -> println("promo apps: " + row.appList.promoApps.size + " images")
                else -> println("header: [More apps] [Privacy]")
            }
        }
    }
}
