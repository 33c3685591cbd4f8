/*
 * Image results tab: it observes the view model's image paged list and image search state,
 * submitting the list to a PostAdapter and the state to showState.
 */
package app.search

import android.os.Bundle
import android.view.View
import decoration.SpacingDecoration
import kotlinx.android.synthetic.main.item_search_result.*
import androidx.paging.PagedList
import postsearch.SearchState
import tv.subs.android.model.Post
import tv.subs.android.R

class PostSearchFragment : BaseSearchFragment() {

    /**
     * itemCallback is set by the base class before this initializer runs, so the adapter gets a
     * live listener; the adapter outlives view recreation and is reattached in onViewCreated.
     */
    private val adapter = PostAdapter(itemCallback)

    private fun submitPosts(posts: PagedList<Post>?) {
        adapter.submitList(posts)
    }

    private fun handleSearchState(searchState: SearchState) {
        showState(searchState)
    }

    override fun getPosts(): PagedList<Post>? {
        return viewModel.imagesPagedList.value
    }

    override fun retryLoad() {
        // Does nothing until a list has been submitted.
        adapter.currentList?.dataSource?.invalidate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recycler.adapter = adapter

        // item spacing
        val spacing = recycler.resources.getDimensionPixelSize(R.dimen.item_post_vertical_spacing)
        recycler.addItemDecoration(SpacingDecoration(spacing))

        viewModel.imagesPagedList.observe(viewLifecycleOwner) { posts ->
            submitPosts(posts)
        }
        viewModel.imagesSearchState.observe(viewLifecycleOwner) { searchState ->
            handleSearchState(searchState)
        }
    }

}
