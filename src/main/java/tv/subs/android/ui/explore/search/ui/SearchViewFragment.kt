/*
 * Hosts a tabbed search screen in which one text field drives several result pages shown in a
 * ViewPager2. Each keystroke is pushed into the shared SearchViewModel as the query, and each page
 * change is pushed in as the selected SearchPage, so the child pages can read both from the same
 * model. Pager positions are matched to SearchPage entries by their position value, both for tab
 * titles and for building child fragments. The tabs, the pager and the cancel button are shown
 * only while the query is non-blank. The pager's internal touch slop is raised through reflection
 * so that horizontal swipes need a longer drag.
 */
package tv.subs.android.ui.explore.search.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.common.annotation.KeepName
import com.google.android.material.tabs.TabLayoutMediator
import app.navigation.SupportHost
import app.search.BaseSearchFragment
import app.search.PostSearchFragment
import app.search.PostSearchFragment2
import app.search.UserSearchFragment
import search2.SearchPage
import search2.SearchViewModel
import tv.subs.android.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.Logger as LogUtils
import app.ui.addTextChangeListener
import app.ui.hideKeyboard
import app.ui.setVisibleOrGone

@KeepName
class SearchViewFragment: Fragment(), SupportHost {
    private val viewModel: SearchViewModel by viewModel()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View
            = inflater.inflate(R.layout.fragment_search, container, false)

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passing this fragment makes the child pages follow this fragment's lifecycle and child
        // fragment manager.
        requireView().findViewById<ViewPager2>(R.id.pager).adapter = SearchPagerAdapter(this)

        // The adapter must already be set on the pager, because attaching the mediator to a pager
        // with no adapter throws.
        TabLayoutMediator(
                requireView().findViewById(R.id.layoutTab),
                requireView().findViewById(R.id.pager)
        ) { tab, position ->
            tab.setText(getTabForPosition(position).titleRes)
        }.attach()

        requireView().findViewById<ImageButton>(R.id.cancelSearchButton).setOnClickListener {
            // Clearing the field also runs the text listener below, which pushes the empty query
            // to the view model and hides the results.
            this.view!!.findViewById<EditText>(R.id.searchView)
                    .setText("")

            this.view!!.findViewById<View>(R.id.searchView).hideKeyboard()
        }

        requireView().findViewById<ViewPager2>(R.id.pager).registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Keeps the view model's selected page in step with swipes as well as tab taps.
                viewModel.setPage(getTabForPosition(position))
            }
        })

        adjustPagerSensitivity()

        view.findViewById<EditText>(R.id.searchView).addTextChangeListener { query ->
            viewModel.setQuery(query)

            // Whitespace-only input counts as blank, so for example "  " hides the cancel button,
            // the tabs and the pager.
            val shouldBeVisible = query.isNotBlank()

            if (shouldBeVisible) {
                this.view!!.findViewById<View>(R.id.cancelSearchButton).setVisibleOrGone(true)
                this.view!!.findViewById<View>(R.id.layoutTab).setVisibleOrGone(true)
                this.view!!.findViewById<View>(R.id.pager).setVisibleOrGone(true)
            } else {
                this.view!!.findViewById<View>(R.id.cancelSearchButton).setVisibleOrGone(false)
                this.view!!.findViewById<View>(R.id.layoutTab).setVisibleOrGone(false)
                this.view!!.findViewById<View>(R.id.pager).setVisibleOrGone(false)
            }
        }

        // The view model outlives this view, so this restores the earlier query into the field
        // after the listener has been registered.
        view.findViewById<EditText>(R.id.searchView).setText(viewModel.query)
    }

    // Clears a non-blank query and reports it as handled
    override fun isSupportAvailable(): Boolean {
        val query = view!!.findViewById<EditText>(R.id.searchView).text

        return if (query.isNotBlank()) {
            view!!.findViewById<ImageButton>(R.id.cancelSearchButton).performClick()

            true
        } else false
    }

    /**
     * Throws NoSuchElementException if no SearchPage has the given position.
     */
    private fun getTabForPosition(position: Int) = SearchPage.values().first {
        it.position == position
    }

    // Multiplies the pager's touch slop so a swipe needs a longer drag before paging
    private fun adjustPagerSensitivity() {
        try {
            // Reads the pager's private RecyclerView; if the field is missing or of another type,
            // the exception is caught below and the pager keeps its default sensitivity.
            val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
            recyclerViewField.isAccessible = true

            val recyclerView = recyclerViewField.get(requireView().findViewById<ViewPager2>(R.id.pager)) as RecyclerView

            val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
            touchSlopField.isAccessible = true
            val touchSlop = touchSlopField.get(recyclerView) as Int
            // For example, a slop of 8 pixels becomes 48, so a drag must travel six times as far
            // before paging starts.
            touchSlopField.set(recyclerView, touchSlop * 6)
        } catch(ex: Exception) {
            LogUtils.e(ex, "Wasn't able to use reflection to update ViewPager sensitivity")
        }
    }

    /**
     * Holds one page per SearchPage entry, so the entries' position values must cover 0 up to the
     * count minus one, or createFragment throws.
     */
    class SearchPagerAdapter(fragment: Fragment): FragmentStateAdapter(fragment) {
        override fun getItemCount() = SearchPage.values().size

        override fun createFragment(position: Int): BaseSearchFragment =
                when (position) {
                    SearchPage.CHANNELS.position -> UserSearchFragment()
                    SearchPage.IMAGES.position -> PostSearchFragment()
                    SearchPage.VIDEOS.position -> PostSearchFragment2()
                    else -> throw IllegalStateException("Don't know fragment for this position " + position)
                }
    }
}
