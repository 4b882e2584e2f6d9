/*
 * Shows up to eleven promo images, one per ImageView with ids ad1 to ad11 in the inflated layout,
 * filled from the PromoRotator list in the same order. Each slot with a matching promo entry gets
 * a Glide load and a click handler that opens that app's store listing, and a failed launch is
 * ignored.
 */
package ange.apps.origami.views

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import ange.apps.origami.aircraft.R
import ange.apps.origami.utils.GlideApp
import app.promo.PromoRotator
import app.tutorial2.PromoApp
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.util.Locale

class AdAppsHorizontalLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Built from this app's package name; its promoApps order decides which image slot shows which
     * app.
     */
    val appList = PromoRotator(context.packageName)

    init {

        inflate(context, R.layout.view_ad_apps_horizontal_layout, this)

        // Produces the id names "ad1" through "ad11", resolved at runtime with getIdentifier.
        val adImageIds = Array(11) { "ad" + (it + 1) }

        for ((index, adImageIdName) in adImageIds.withIndex()) {
            val adView = findViewById<ImageView>(
                resources.getIdentifier(adImageIdName, "id", context.packageName)
            )
            // The loop stops at the first slot missing from the layout, so later ids are not
            // checked even if present.
            if (adView != null) {
                // Slots beyond the list stay empty: with 3 promo apps, ad1 to ad3 load images and
                // ad4 onward get no listener.
                if (appList.promoApps.size > index) {
                    adView.setOnClickListener {
                        onAdClicked(index, it)
                    }

                    // Build glide request:
                    GlideApp
                        // Create Glide request for this view
                        .with(this)
                        // Load the ad image:
                        .load(appList.promoApps[index].adImageUrl)
                        .placeholder(android.R.color.transparent)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .centerCrop()
                        .into(adView)
                }

            } else {
                // no more ad views in the layout
                break
            }
        }
    }

    private fun onAdClicked(index: Int, view: View) {
        openAppStore(appList.promoApps[index])
    }

    private fun openAppStore(app: PromoApp) {
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(STORE_LINK_FORMAT.format(Locale.US, app.packageName))
                )
            )
        } catch (ex: android.content.ActivityNotFoundException) {
            // ignore error, no app can open the store link
        }

    }

    companion object {
        private const val STORE_LINK_FORMAT = "https://play.google.com/store/apps/details?id=%s"
    }
}
