/*
 * Robolectric tests of TutorialAdapter and MainFragment's span lookup: the adapter puts the
 * tutorials between a header row and an apps footer, those two span the full width of a
 * three-column grid, and a tap on a row with no adapter position reports no tutorial.
 */
package app.tutorial

import android.widget.FrameLayout
import androidx.collection.ArrayMap
import ange.apps.origami.fragments.main.MainFragment
import ange.apps.origami.utils.GlideApp
import app.tutorial2.Tutorial
import com.bumptech.glide.Glide
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TutorialAdapterTest {

    @After
    fun tearDownGlide() = Glide.tearDown()

    @Test
    fun headerTutorialsAndFooterRowsWithTheirSpans() {
        val context = RuntimeEnvironment.getApplication()
        // An empty name map is enough here, since only row types and spans are checked.
        val tutorials = (1..4).map { Tutorial(it, 1, ArrayMap()) }
        // The last argument is the click listener; null is accepted when nothing is tapped.
        val adapter = TutorialAdapter(tutorials, GlideApp.with(context), context.resources, null)
        val spans = MainFragment.SpanSizeLookup(adapter, 3)

        // Four tutorials give six items: header, four tutorials, footer.
        assertEquals(6, adapter.itemCount)
        assertEquals(
            listOf(TutorialAdapter.TYPE_MORE) + List(4) { TutorialAdapter.TYPE_TUTORIAL } + TutorialAdapter.TYPE_APPS,
            (0 until 6).map { adapter.getItemViewType(it) }
        )
        // A span of 3 fills a row of the three-column grid, so header and footer each take a full
        // row while each tutorial takes one cell.
        assertEquals(listOf(3, 1, 1, 1, 1, 3), (0 until 6).map { spans.getSpanSize(it) })
    }

    @Test
    fun tapOnARowWithNoAdapterPositionReportsNoTutorial() {
        val context = RuntimeEnvironment.getApplication()
        val clicked = mutableListOf<Tutorial>()
        val listener = object : TutorialAdapter.Listener {
            override fun onTutorialClick(tutorial: Tutorial) { clicked += tutorial }
            override fun onMoreAppsClick() {}
            override fun onPrivacyPolicyClick() {}
        }
        val adapter = TutorialAdapter(listOf(Tutorial(1, 1, ArrayMap())), GlideApp.with(context), context.resources, listener)
        // A holder not (or no longer) in a list has adapterPosition NO_POSITION.
        val holder = adapter.onCreateViewHolder(FrameLayout(context), TutorialAdapter.TYPE_TUTORIAL)

        // The holder was created but never bound or added to a list.
        holder.itemView.performClick()

        // With no adapter position there is no tutorial to pass, so the listener is never called.
        assertEquals(emptyList<Tutorial>(), clicked)
    }
}
