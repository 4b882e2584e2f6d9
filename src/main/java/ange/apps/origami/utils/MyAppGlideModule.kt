package ange.apps.origami.utils

import android.content.Context
import ange.apps.origami.aircraft.R
import com.bumptech.glide.GlideBuilder
import n3.f_2
import x2.j_2

/**
 * GlideModule implementation to override default parameters
 */
@Suppress("unused")
class MyAppGlideModule: l3.a_2() {

    /**
     * PREFER_RGB_565 stores 2 bytes per pixel instead of 4, halving bitmap memory but dropping
     * alpha.
     */
    override fun a(context: Context, builder: GlideBuilder) {

        // Default options applied to every request
        val options = f_2()
            .g(j_2.a)
            .e0(true)
            // Default to lower quality
            .j(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)
            .V(R.drawable.fragment_detail_view_image_bg)
            .i(android.R.color.white)

        builder.c(options)
    }
}
