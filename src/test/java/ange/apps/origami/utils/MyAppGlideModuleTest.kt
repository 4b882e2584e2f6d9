/*
 * Checks that a request built through GlideApp with no options of its own already carries the
 * module's defaults: all disk caching, skipped memory cache, RGB 565 decoding, and the placeholder
 * and error images.
 */
package ange.apps.origami.utils

import ange.apps.origami.aircraft.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.Downsampler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MyAppGlideModuleTest {

    @After
    fun tearDownGlide() = Glide.tearDown()

    @Test
    fun everyRequestCarriesTheModulesDefaults() {
        // The request is only built, never started, so the asset does not have to load.
        val request = GlideApp.with(RuntimeEnvironment.getApplication()).load("file:///android_asset/steps/1/1.png")

        assertEquals(DiskCacheStrategy.ALL, request.diskCacheStrategy)
        assertTrue(request.isSkipMemoryCacheSet)
        assertEquals(DecodeFormat.PREFER_RGB_565, request.options.get(Downsampler.DECODE_FORMAT))
        assertEquals(R.drawable.fragment_detail_view_image_bg, request.placeholderId)
        assertEquals(android.R.color.white, request.errorId)
    }
}
