/*
 * Shows the originals feed as a three-column staggered grid of post cards driven by
 * NewStuffViewModel. The view model's result stream feeds the adapter: a Refreshed state replaces
 * all cards and an Appended state adds a page at the end. Its loading flag drives the
 * pull-to-refresh spinner, and its error states are passed to showErrorSnackbarIfAttached. The
 * scroll listener's load-more callback asks for the next page, a pull-down asks for a fresh first
 * page, and a tapped card builds a MainContentActivity post intent carrying the whole loaded list
 * and the tapped position.
 */
package originals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.EndlessScrollListener2
import app.ui.ViewInflater
import app.ui.showErrorSnackbarIfAttached
import decoration.SpacingItemDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel
import tv.subs.android.R
import tv.subs.android.model.Post
import tv.subs.android.ui.main_content.MainContentActivity
import ui.BaseFragment

class AllOriginalsFragment : BaseFragment() {
  private val viewModel by viewModel<NewStuffViewModel>()

  /**
   * Lazy and held by the fragment rather than the view, so a recreated view reattaches this same
   * adapter with the posts it already holds.
   */
  private val adapter by lazy {
    NewStuffAdapter().apply {
      onPostClickListener = ::onNewStuffPostClicked
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = inflater.inflate(R.layout.fragment_all_originals, container, false)
  
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    requireActivity().apply {
      // The host must be an AppCompatActivity; any other activity makes this cast throw.
      this as AppCompatActivity
      setSupportActionBar(requireView().findViewById<Toolbar>(R.id.toolbar))
    }

    requireView().findViewById<RecyclerView>(R.id.recyclerView)
      .apply {
        adapter = this@AllOriginalsFragment.adapter
        layoutManager = StaggeredGridLayoutManager(
          3, StaggeredGridLayoutManager.VERTICAL
        ).also {
          // With no gap handling, cards keep the spans they were laid out in instead of being
          // moved to fill holes.
          it.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        }
        // Every load-more signal is forwarded as is; the view model ignores calls while a page is
        // loading, after the end is reached or before a first page exists.
        EndlessScrollListener2().apply { setOnLoadMore {
            viewModel.loadMore()
          }
        }.also { addOnScrollListener(it) }
        // Keeps a repeated setup of the same RecyclerView from stacking a second spacing
        // decoration, which would double the gaps.
        if (itemDecorationCount == 0) {
          val padding = resources.getDimensionPixelSize(R.dimen.mini_card_padding)
          addItemDecoration(SpacingItemDecoration(padding, 3))
        }
      }

    requireView().findViewById<SwipeRefreshLayout>(R.id.landingLayout)
      .setOnRefreshListener { this.refreshFeed() }

    observeViewModel()
  }

  override val statusBarColorOverride: Int? get() = context?.getColor(R.color.cardBackground)

  private fun onNewStuffPostClicked(posts: List<Post>, position: Int) {
    ViewInflater.startIntent(
      requireContext(),
      MainContentActivity.createPostIntent(
        context = requireContext(),
        targetPost = posts[position],
        startIndex = position,
        contentList = posts
      )
    )
  }

  private fun observeViewModel() {
    viewModel.run {
      state.observe(viewLifecycleOwner) { handleStateError(it) }
      loading.observe(viewLifecycleOwner) { updateRefreshing(it) }
      result.observe(viewLifecycleOwner) { handlePostsState(it) }
    }
  }
  
  private fun handleStateError(state: NewStuffViewModel.State) {
    if (state is NewStuffViewModel.State.Error) {
      showErrorSnackbarIfAttached(state.error)
    }
  }
  
  private fun updateRefreshing(refreshing: Boolean?) {
    
    // A null loading value leaves the spinner as it is.
    refreshing?.let {
      requireView()
        .findViewById<SwipeRefreshLayout>(R.id.landingLayout)
        .isRefreshing = refreshing
    }
  }
  
  private fun handlePostsState(state: NewStuffViewModel.ContentState) {
    if (state is NewStuffViewModel.ContentState.Refreshed) {
      adapter.replacePosts(state.posts)
    } else if (state is NewStuffViewModel.ContentState.Appended) {
      adapter.appendPosts(state.posts)
    }
  }
  
  private fun refreshFeed() {
    viewModel.refresh()
  }

  companion object {
    fun newInstance() = AllOriginalsFragment()
  }
}
