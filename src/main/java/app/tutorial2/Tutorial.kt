/*
 * Holds one tutorial's localized names and asset URLs, where image 0 is the cover and images 1 to
 * size are the steps.
 */
package app.tutorial2

import androidx.collection.ArrayMap

data class Tutorial(val ider: Int, val size: Int, val names: ArrayMap<String, String>) {

    fun localizedName(locale: String): String? {
        // A missing or empty locale entry falls back to "en".
        return names[locale]?.takeIf { !it.isNullOrEmpty() } ?: names["en"]
    }

    val coverUrl: String
        get() = "file:///android_asset/steps/$ider/0.png"

    val stepUrls: Array<String>
        get() = Array(size) {
            "file:///android_asset/steps/$ider/${it + 1}.png"
        }
}
