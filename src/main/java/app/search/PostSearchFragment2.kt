/*
 * Video results tab, built like the image tab but fed by videosPagedList and videosSearchState
 * from the same shared view model.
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

class PostSearchFragment2 : BaseSearchFragment() {

    private val adapter = PostAdapter(itemCallback)

    private fun submitPosts(posts: PagedList<Post>?) {
        adapter.submitList(posts)
    }

    private fun handleSearchState(searchState: SearchState) {
        showState(searchState)
    }

    override fun getPosts(): PagedList<Post>? {
        // The click handler looks the post up in this same list and passes it on as contentList,
        // so index and list match.
        return viewModel.videosPagedList.value
    }

    override fun retryLoad() {
        adapter.currentList?.dataSource?.invalidate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recycler.adapter = adapter

        // item spacing
        val spacing = recycler.resources.getDimensionPixelSize(R.dimen.item_post_vertical_spacing)
        recycler.addItemDecoration(SpacingDecoration(spacing))

        // Observers use viewLifecycleOwner, so they stop when the view is destroyed and the
        // synthetic views are not touched afterwards.
        viewModel.videosPagedList.observe(viewLifecycleOwner) { posts ->
            submitPosts(posts)
        }
        viewModel.videosSearchState.observe(viewLifecycleOwner) { searchState ->
            handleSearchState(searchState)
        }
    }

}
