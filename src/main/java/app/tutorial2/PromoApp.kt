/*
 * Wraps a promo package name and maps it to a PNG of that name under the bundled ads assets.
 */
package app.tutorial2

import java.util.Locale

class PromoApp(val packageName: String) {

    val adImageUrl: String
        get() = String.format(Locale.US, AD_PATH_TEMPLATE, packageName)

    companion object {
        private const val AD_PATH_TEMPLATE = "file:///android_asset/ads/%s.png"
    }
}
