/*
 * Sets Glide's default request options once for the app, so every request made through GlideApp
 * inherits them unless it overrides them.
 */
package ange.apps.origami.utils

import android.content.Context
import ange.apps.origami.aircraft.R
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions

/**
 * GlideModule implementation to override default parameters
 */
@GlideModule
@Suppress("unused")
class MyAppGlideModule: AppGlideModule() {

    /**
     * Disk caching keeps both source and transformed images, while skipping the memory cache and
     * decoding as RGB_565 (2 bytes per pixel instead of 4) lowers memory use.
     */
    override fun applyOptions(context: Context, builder: GlideBuilder) {

        // Default options applied to every request
        val options = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .skipMemoryCache(true)
            // Default to lower quality
            .format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)
            .placeholder(R.drawable.fragment_detail_view_image_bg)
            .error(android.R.color.white)

        builder.setDefaultRequestOptions(options)
    }
}
