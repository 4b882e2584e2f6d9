/*
 * Shows the tutorial grid, handles the TutorialAdapter.Listener callbacks for tutorial, privacy
 * and more-apps taps, and asks for a rating once usage counters are high enough. onCreateView
 * finds the RecyclerView. onViewCreated then builds the adapter and a grid where TYPE_SPACE,
 * TYPE_MORE and TYPE_APPS rows span the full width, and onDestroyView detaches both. PrefsCounter
 * is the shared state: tutorial taps raise the image-open count, and either rating button sets the
 * rated flag that keeps the prompt from returning. External links open through ACTION_VIEW
 * intents, and a missing handler app is ignored.
 */
package ange.apps.origami.fragments.main

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ange.apps.origami.aircraft.R
import ange.apps.origami.utils.GlideApp
import app.prefs.PrefsCounter
import app.tutorial.TutorialAdapter
import app.tutorial2.Tutorial
import app.tutorial2.TutorialRepository
import java.util.Locale

class MainFragment: Fragment(), TutorialAdapter.Listener {

    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated dereferences it with !!,
     * relying on that order.
     */
    var tutorialList: RecyclerView? = null

    private fun openStoreListing(
        dialogInterface: DialogInterface,
        which: Int
    ) {

        // The rated flag is set before the store is launched, so the prompt stays suppressed even
        // if no app can open the link.
        val prefs = PrefsCounter.getInstance(requireContext().applicationContext)
        prefs.markAppRated()

        try {
            requireContext().startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        "https://play.google.com/store/apps/details?id=%s"
                            .format(Locale.US, requireContext().packageName)
                    )
                )
            )
        } catch (ex: android.content.ActivityNotFoundException) {
        }

    }

    /**
     * The negative button also marks the app as rated, so declining ends the prompt for good, just
     * as accepting does.
     */
    private fun dismissRatePrompt(dialogInterface: DialogInterface, which: Int) {
        val prefs = PrefsCounter.getInstance(requireContext().applicationContext)
        prefs.markAppRated()
    }

    override fun onPrivacyPolicyClick() {

        try {
            val webpage = Uri.parse(getString(R.string.privacy_policy_link))
            val intent = Intent(Intent.ACTION_VIEW, webpage)
            requireContext().startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
        }
    }

    override fun onMoreAppsClick() {

        try {
            val webpage = Uri.parse(getString(R.string.store_link))
            val intent = Intent(Intent.ACTION_VIEW, webpage)
            requireContext().startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
        }
    }

    override fun onTutorialClick(tutorial: Tutorial) {

        val prefs = PrefsCounter.getInstance(requireContext().applicationContext)
        prefs.incrementImageOpenCount()

        // Navigates only while the main destination is current; a second quick tap after
        // navigation started would otherwise use an action the detail destination lacks, which
        // Navigation rejects with an exception.
        val navController = NavHostFragment.findNavController(this)
        val curDest = navController.currentDestination
        if (curDest != null && curDest.id == R.id.mainFragment) {
            val args = Bundle()
            // The detail screen reads the tutorial's step image URLs under the key "steps".
            args.putStringArray("steps", tutorial.stepUrls)
            navController.navigate(R.id.action_mainFragment_to_detailFragment, args)
        }
    }

    /**
     * With spanCount 3, a spacer fills a whole row while tutorials sit three per row.
     */
    internal class SpanSizeLookup(
        private val adapter: TutorialAdapter,
        private val spanCount: Int
    ) : GridLayoutManager.SpanSizeLookup() {

        // The spacer, header and apps rows take the full row, all others a single column
        override fun getSpanSize(position: Int): Int {

            return when (adapter.getItemViewType(position)) {
                TutorialAdapter.TYPE_SPACE -> spanCount
                TutorialAdapter.TYPE_MORE -> spanCount
                TutorialAdapter.TYPE_APPS -> spanCount
                else -> 1
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(
            R.layout.fragment_main, container, false
        )

        tutorialList = view.findViewById(R.id.listTutorials)

        return view
    }

    override fun onDestroyView() {
        // Clearing the listener and the adapter stops either from still referring to this fragment
        // after its view is gone.
        super.onDestroyView()
        (tutorialList?.adapter as? TutorialAdapter)?.listener = null
        tutorialList?.adapter = null
        tutorialList = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val repo = TutorialRepository.getInstance(requireContext())
        val items = repo.tutorials
        val adapter = TutorialAdapter(
            items,
            GlideApp.with(requireContext()),
            resources,
            this
        )

        val columnCount = resources.getInteger(R.integer.fragment_content_rv_tutorials_columns)

        val lm = GridLayoutManager(tutorialList!!.context, columnCount)
        lm.spanSizeLookup = SpanSizeLookup(adapter, columnCount)

        tutorialList!!.layoutManager = lm
        tutorialList!!.adapter = adapter


        val launchCount = PrefsCounter.getInstance(requireContext().applicationContext).getLaunchCount()
        val imageOpenCount = PrefsCounter.getInstance(requireContext().applicationContext).getImageOpenCount()
        val isRated = PrefsCounter.getInstance(requireContext().applicationContext).isAppRated()

        // All three must hold: 2 launches and 10 opened tutorials without a rating shows the
        // prompt, while 9 opened tutorials does not. If the dialog closes without a button press,
        // it appears again on the next view creation.
        if (launchCount >= 2 && imageOpenCount >= 10 && !isRated) {
            AlertDialog.Builder(
                requireContext()
            )
                .setTitle(R.string.rate_title)
                .setPositiveButton(R.string.rate_pos) { dialog, which -> openStoreListing(dialog, which) }
                .setNegativeButton(R.string.rate_neg) { dialog, which -> dismissRatePrompt(dialog, which) }
                .create()
                .show()

        }
    }
}
