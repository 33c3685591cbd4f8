/*
 * Base for the search result tabs, sharing one layout where a switcher shows either the
 * refreshable list or an empty-or-error view. Subclasses attach an adapter after
 * super.onViewCreated, feed it from the shared view model and pass each SearchState to showState;
 * pull-to-refresh and the retry button both end in their retryLoad.
 */
package app.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.launchActivity
import kotlinx.android.synthetic.main.item_search_result.*
import postsearch.SearchState
import search2.SearchViewModel
import tv.subs.android.R
import tv.subs.android.model.Post
import tv.subs.android.ui.main_content.MainContentActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import errors.ErrorInfo

abstract class BaseSearchFragment : Fragment() {

    protected abstract fun retryLoad()

    protected open fun getPosts(): List<Post>? = null

    /**
     * Scoped to the parent fragment, so every tab nested in the same parent reads one
     * SearchViewModel; requireParentFragment throws if this fragment is not nested.
     */
    protected val viewModel: SearchViewModel by lazy(LazyThreadSafetyMode.NONE) {
        requireParentFragment().getViewModel(null, SearchViewModel::class, null)
    }

    protected val itemCallback = object : PostAdapter.PostClickListener {

        override fun onPostClick(post: Post) {
            // Null, which the default getPosts returns, makes the click do nothing; indexOf relies
            // on equals and gives -1 for a post not in the list.
            val posts = getPosts()
            if (posts != null) {
                val index = posts.indexOf(post)
                requireContext().launchActivity(
                    MainContentActivity.createPostIntent(requireContext(), post, index, contentList = posts)
                )
            }
        }

    }

    private fun showEmpty() {
        swipeRefreshLayout.isRefreshing = false
        emptyOrErrorView.showEmpty()
        // Child 1 is the empty-or-error view and child 0 the list, as showContent shows.
        viewSwitcher.displayedChild = 1
    }

    private fun showLoading() {
        // Loading only shows the spinner and leaves the switcher on whatever it showed before.
        swipeRefreshLayout.isRefreshing = true
    }

    private fun showError(error: ErrorInfo) {
        swipeRefreshLayout.isRefreshing = false
        viewSwitcher.displayedChild = 1
        emptyOrErrorView.setError(error)
    }

    private fun onRefresh() {
        retryLoad()
    }

    private fun showContent() {
        swipeRefreshLayout.isRefreshing = false
        viewSwitcher.displayedChild = 0
    }

    protected fun showState(searchState: SearchState) {
        when (searchState) {
            is SearchState.Loaded -> showContent()
            is SearchState.Loading -> showLoading()
            is SearchState.Empty -> showEmpty()
            is SearchState.Error -> showError(searchState.serviceError)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.item_search_result, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        swipeRefreshLayout.setOnRefreshListener { onRefresh() }

        emptyOrErrorView.retryListener = { retryLoad() }

        recycler.layoutManager = LinearLayoutManager(requireContext())
    }

}
