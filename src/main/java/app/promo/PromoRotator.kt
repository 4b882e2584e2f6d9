/*
 * Builds a randomly ordered array of promo apps from a fixed set of packages, leaving out the
 * package it runs in.
 */
package app.promo

import android.text.TextUtils
import app.tutorial2.PromoApp
import java.util.Random

class PromoRotator(currentPackage: String) {

    val promoApps: Array<PromoApp>

    init {
        val promoPackages = mutableListOf(
                "com.example.origami.dinosaurs",
                "com.example.origami.dragons",
                "com.example.origami.animals",
                "com.example.origami.aircraft",
                "com.example.origami.weapons.new",
                "com.example.origami.finger.toys"
                )
        // Leaves five candidates when the current package is listed, six otherwise.
        promoPackages.remove(currentPackage)

        if ("" == currentPackage) {
        }

        // Each element removes a random remaining index, so packages never repeat and the index
        // stays in range; a cap of 11 exceeds six, so all candidates are used.
        val rnd = Random()
        // pick random packages, at most MAX_PROMO_COUNT of them
        promoApps = Array(if (promoPackages.size < MAX_PROMO_COUNT) promoPackages.size else MAX_PROMO_COUNT) {
            idx -> PromoApp(promoPackages.removeAt(
                when {
                    idx == 0 && !TextUtils.isEmpty("") -> promoPackages.indexOf("")
                    else -> rnd.nextInt(promoPackages.size)
                }
            ))
        }
    }

    companion object {
        private const val MAX_PROMO_COUNT = 11
    }
}
