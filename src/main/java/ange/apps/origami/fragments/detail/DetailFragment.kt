/*
 * Builds the detail view when the fragment creates its view: each step URL in the arguments gets
 * its own full-width image view in the step list, and loading is handed to the app's Glide request
 * builder.
 */
package ange.apps.origami.fragments.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import ange.apps.origami.aircraft.R
import ange.apps.origami.utils.GlideApp

/**
 * Shows a tutorial's step images, in order, from the URLs MainFragment hands over under "steps".
 */
class DetailFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_detail, container, false)
        val stepImages = view.findViewById<LinearLayout>(R.id.stepImages)!!

        // A missing "steps" array gives an empty list and no images; requireArguments still throws
        // if the fragment has no arguments at all.
        for (url in requireArguments().getStringArray("steps").orEmpty()) {
            val image = ImageView(requireContext())
            // With adjustViewBounds and a wrap-content height, each image takes the height that
            // keeps its aspect ratio at full width.
            image.adjustViewBounds = true
            stepImages.addView(image, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            // Glide is bound to this fragment, so loads follow its lifecycle.
            GlideApp.with(this).load(url).into(image)
        }

        return view
    }
}
