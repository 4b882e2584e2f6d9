/*
 * Feeds a RecyclerView with a TYPE_MORE row first, one TYPE_TUTORIAL row per tutorial, and a
 * TYPE_APPS row last. Positions map to tutorial indices by subtracting the rows above the
 * tutorials, so getItemCount, getItemViewType and tutorialIndex must agree on that layout.
 * onCreateViewHolder inflates one layout per view type. onBindViewHolder fills only tutorial rows,
 * loading each cover through the Glide requests with a cross-fade, a center crop and rounded
 * corners. Clicks go to the optional Listener: tutorial rows report their tutorial, and the first
 * row's two buttons report more-apps and privacy-policy taps.
 */
package app.tutorial

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.ConfigurationCompat
import androidx.recyclerview.widget.RecyclerView
import ange.apps.origami.aircraft.R
import ange.apps.origami.utils.GlideRequests
import app.tutorial2.Tutorial
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * The listener is a var and is read on every click, so it can be replaced or set to null after
 * construction; while it is null, clicks are ignored.
 */
class TutorialAdapter(
        val tutorials: List<Tutorial>,
        val imageLoader: GlideRequests,
        resources: Resources,
        var listener: Listener?)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        fun onTutorialClick(tutorial: Tutorial)
        fun onMoreAppsClick()
        fun onPrivacyPolicyClick()
    }

    companion object {
        const val TYPE_SPACE = 1
        const val TYPE_MORE = 2
        const val TYPE_TUTORIAL = 3
        const val TYPE_APPS = 4
    }

    /**
     * These row flags are fixed. tutorialIndex, getItemCount and getItemViewType must all agree with
     * them.
     */
    private val hasTopSpacer = false
    private val hasHeader = true
    private val hasFooter = true

    /**
     * With the fixed flags this subtracts 1, so position 1 gives index 0 and position 0 gives -1,
     * which callers filter out.
     */
    private fun tutorialIndex(position: Int): Int {
        return position - (if (hasTopSpacer) 1 else 0) - (if (hasHeader) 1 else 0)
    }

    private val cornerRadius = resources.getDimensionPixelSize(R.dimen.view_corners_default)

    /**
     * This is read once at construction, so a later locale change is not picked up until a new
     * adapter is made.
     */
    private val language = ConfigurationCompat.getLocales(resources.configuration).get(0).language

    /**
     * With the fixed flags this is tutorials.size + 2; three tutorials give five rows.
     */
    override fun getItemCount(): Int {
        return tutorials.size + (if (hasHeader) 1 else 0) + (if (hasFooter) 1 else 0)
    }

    /**
     * Branches are tried in order, so when tutorials.size equals 1, the earlier position branch
     * wins. With three tutorials, position 0 is TYPE_MORE, positions 1 to 3 are TYPE_TUTORIAL and
     * position 4 is TYPE_APPS.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> when {
                hasTopSpacer -> TYPE_SPACE
                hasHeader -> TYPE_MORE
                else -> TYPE_TUTORIAL
            }
            1 -> when {
                hasTopSpacer && hasHeader -> TYPE_MORE
                // With no tutorials, index 0 is out of range, so position 1 becomes the TYPE_APPS
                // row.
                tutorialIndex(1) >= tutorials.size -> TYPE_APPS
                else -> TYPE_TUTORIAL
            }
            tutorials.size -> when {
                hasTopSpacer || hasHeader -> TYPE_TUTORIAL
                else -> TYPE_APPS
            }
            // With the fixed flags this is the last row, TYPE_APPS.
            tutorials.size + 1 -> when {
                hasTopSpacer && hasHeader -> TYPE_TUTORIAL
                else -> TYPE_APPS
            }
            tutorials.size + 2 -> TYPE_APPS
            else -> TYPE_TUTORIAL
        }
    }

    /**
     * TYPE_SPACE has no case here, so getItemViewType must never return it; with hasTopSpacer
     * false, it does not.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when(viewType) {

            TYPE_TUTORIAL -> {
                TutorialViewHolder(
                        LayoutInflater.from(parent.context).inflate(R.layout.fragment_main_list_item, parent, false))
            }

            TYPE_MORE -> {
                MoreViewHolder(
                        LayoutInflater.from(parent.context).inflate(R.layout.fragment_main_list_more, parent, false))
            }

            TYPE_APPS -> {
                AppsViewHolder(
                        LayoutInflater.from(parent.context).inflate(R.layout.fragment_main_list_apps, parent, false))
            }

            else -> throw RuntimeException("There is no holder that matches the view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TutorialViewHolder -> {
                // Only the upper bound is checked; getItemViewType gives TYPE_TUTORIAL only to
                // rows whose index is valid.
                if (tutorialIndex(position) < tutorials.size) {

                    holder.name.setTextColor(ResourcesCompat.getColor(holder.itemView.resources, R.color.textColorDark, holder.itemView.context.theme))

                    val tutorial = tutorials[tutorialIndex(position)]
                    imageLoader.load(tutorial.coverUrl)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .transform(CenterCrop(), RoundedCorners(cornerRadius))
                            .into(holder.image)

                    // Holders are recycled, so a row with a name must restore the visibility and
                    // text that an earlier nameless row may have hidden.
                    tutorial.localizedName(language).let {
                        if (it.isNullOrEmpty()) {
                            if (holder.name.visibility != View.GONE) holder.name.visibility = View.GONE
                        } else {
                            if (holder.name.visibility != View.VISIBLE) holder.name.visibility = View.VISIBLE
                            holder.name.text = it
                        }
                    }
                }
            }

            is MoreViewHolder -> {

            }
        }
    }

    // view holders

    inner class TutorialViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        /**
         * The !! makes holder creation throw if the inflated layout lacks these ids.
         */
        val image = itemView.findViewById<ImageView>(R.id.imgPreview)!!
        val name = itemView.findViewById<TextView>(R.id.tvName)!!

        init {
            // The listener is attached once per holder. The position is read from adapterPosition
            // at click time, so it follows moves made since binding.
            itemView.setOnClickListener { view -> onItemClick(this@TutorialAdapter, this@TutorialViewHolder, view) }
        }

        private fun onItemClick(adapter: TutorialAdapter, viewHolder: TutorialViewHolder, view: View) {
            // Only rows that map into tutorials report a tutorial click; NO_POSITION maps below 0.
            if (adapter.tutorialIndex(viewHolder.adapterPosition) in adapter.tutorials.indices) {
               adapter.listener?.onTutorialClick(adapter.tutorials[adapter.tutorialIndex(viewHolder.adapterPosition)])
            }
        }
    }

    inner class MoreViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        val btnMoreApps = itemView.findViewById<LinearLayout>(R.id.btnMoreApps)!!
        val btnPrivacyPolicy = itemView.findViewById<ImageView>(R.id.btnPrivacyPolicy)!!

        init {
            btnMoreApps.setOnClickListener { view -> onMoreAppsClick(this@TutorialAdapter, view) }
            btnPrivacyPolicy.setOnClickListener { view -> onPrivacyClick(this@TutorialAdapter, view) }
        }

        private fun onMoreAppsClick(adapter: TutorialAdapter, view: View) {
            adapter.listener?.onMoreAppsClick()
        }

        private fun onPrivacyClick(adapter: TutorialAdapter, view: View) {
            adapter.listener?.onPrivacyPolicyClick()
        }
    }

    /**
     * The last row is inflated but never bound and gets no click handling.
     */
    inner class AppsViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)
}
