/*
 * Shows the explore landing screen as a three-column staggered grid driven by a FeedAdapter, with
 * a SearchPresenter supplying data through the FeedCallbacks methods. Adapter click events are
 * forwarded to private handlers that push fragments or launch activities. onViewCreated connects
 * the RecyclerView, endless scrolling and pull-to-refresh to the presenter, then attaches this
 * fragment as the presenter's view. onDestroyView clears the presenter and adapter. Topic changes
 * made in the subscriptions activity come back through onActivityResult and trigger a topic
 * reload.
 */
package ui.explore.landing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.EndlessScrollListener2
import app.ui.launchActivity
import app.ui.showErrorSnackbarIfAttached
import app.ui.startActivityForResultSlideDown
import decoration.SpacingItemDecoration
import errors.ErrorInfo
import app.feed.TopicSectionView
import app.feed.FeedAdapter
import app.feed.FeedCallbacks
import app.feed.SearchPresenter
import app.navigation.SupportHost
import org.koin.android.ext.android.inject
import originals.AllOriginalsFragment
import app.callbacks.ProfileFragment
import tv.subs.android.R
import tv.subs.android.model.Post
import tv.subs.android.model.Topic
import tv.subs.android.model.User
import tv.subs.android.service.EventTracker
import tv.subs.android.ui.explore.search.ui.SearchViewFragment
import tv.subs.android.ui.explore.tags.TagsSubscriptionsActivity
import tv.subs.android.ui.main_content.MainContentActivity
import ui.BaseFragment
import app.userlist.UserListFragment

class LandingFragment : BaseFragment(), FeedCallbacks, SupportHost {
    private val presenter by inject<SearchPresenter>()

    /**
     * The adapter is created on first access, using the glide instance inherited from
     * BaseFragment. Each lambda forwards one adapter event to the matching private handler. The
     * same instance outlives view recreation, so onDestroyView empties it instead of discarding
     * it.
     */
    private val adapter by lazy {
        FeedAdapter(glide).apply {
            onTopicPostClicked = { list, idx, topic ->
                onPostClicked(list, idx, topic)
            }
            onUserClicked = { user ->
                onUserClicked(user)
            }
            onSeeAllUsersClicked = {
                onSeeAllUsersClicked()
            }
            onPostClicked = { list, idx ->
                onNewStuffPostClicked(list, idx)
            }
            onSeeAllOriginalsClicked = {
                onSeeAllOriginalsClicked()
            }
            onSeeAllTopicsClicked = {
                onSeeAllTagsClicked()
            }
            onTopicRemoved = {
                onTopicRemoved(it)
            }
        }
    }


    override fun onPostsLoaded(posts: List<Post>) {
        // Incoming posts are added after the existing ones rather than replacing them.
        adapter.appendPosts(posts)
    }

    override fun onTopicsLoaded(topics: List<Topic>) {
        adapter.setTopics(topics)
    }

    override fun onResult(error: ErrorInfo) {
        showErrorSnackbarIfAttached(error)
    }


    override fun onFeedLoaded(params: FeedCallbacks.FeedData) {
        adapter.submitFeed(params)
    }

    override fun setLoading(loading: Boolean) {
        // requireView throws IllegalStateException when the fragment has no view, so this must
        // only be called between attachView and presenter.clear.
        requireView().findViewById<SwipeRefreshLayout>(R.id.landingLayout).isRefreshing = loading
    }

    override fun onDestroyView() {
        // Clears the presenter, then drops the adapter's items, and only then lets the base class
        // tear down the view.
        presenter.clear()
        adapter.clearItems()
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_explore, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).run {

            adapter = this@LandingFragment.adapter
            // Three spans: the span count given to SpacingItemDecoration below must stay equal to
            // it. GAP_HANDLING_NONE stops the layout manager from moving items between spans to
            // close gaps.
            layoutManager  = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL).apply {
                gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            }

            addOnScrollListener(EndlessScrollListener2().apply {
                // Each time the scroll listener signals the end of the list, the presenter is
                // asked for the next page of posts.
                setOnLoadMore {
                    presenter.loadMorePosts()
                }
            })
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerView).run {
            addItemDecoration(
                SpacingItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.topic_margin),
                    3
                )
            )
        }

        requireView()
            .findViewById<SwipeRefreshLayout>(R.id.landingLayout).setOnRefreshListener {
            // A pull-to-refresh reloads the initial data. The spinner is turned off only when the
            // presenter calls setLoading(false).
            presenter.loadInitialData()
        }

        // Attaching comes after the list and refresh layout are set up, so presenter callbacks
        // find them ready.
        presenter.attachView(this)

        presenter.trackEvent(EventTracker.AnalyticsEvent2.EXPLORE_PAGE_OPENED)
    }

    override val statusBarColorOverride: Int?
        get() = context?.getColor(R.color.home_feed_status_bar_color)

    private fun onNewStuffPostClicked(list: List<Post>, position: Int) {
        // The whole list and the position are passed so the opened post can be shown among its
        // neighbours. list[position] throws if the position is out of range.
        requireContext().launchActivity(
            MainContentActivity.createPostIntent(
                requireContext(),
                list[position],
                position,
                contentList = list
            )
        )
    }

    private fun onPostClicked(list: List<Post>, position: Int, topicId: Topic?) {
        // Same as onNewStuffPostClicked, but it also passes the topic section the post came from,
        // which may be null.
        requireContext().launchActivity(
            MainContentActivity.createPostIntent(
                requireContext(),
                list[position],
                position,
                topic = topicId,
                contentList = list
            )
        )
    }

    private fun onSeeAllOriginalsClicked() {
        AllOriginalsFragment.newInstance().let {
            // If navigationListener is null, nothing is shown.
            navigationListener?.pushFragment(it, false, true)
        }
    }

    private fun onSeeAllTagsClicked() {
        // The result of this launch arrives in onActivityResult with REQUEST_TOPICS.
        startActivityForResultSlideDown(
            Intent(context, TagsSubscriptionsActivity::class.java),
            REQUEST_TOPICS
        )
    }

    private fun onSeeAllUsersClicked() {
        UserListFragment.create().let {
            navigationListener?.pushFragment(it, false, true)
        }
    }

    private fun onTopicRemoved(topic: TopicSectionView.RemoveTopic) {
        // Only the tag of the removed section is passed to the presenter.
        presenter.unsubscribeFromTag(topic.tag)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled or failed REQUEST_TOPICS result is passed to super. An OK result without the
        // "topics changed" extra defaults to false and reloads nothing.
        if (requestCode == REQUEST_TOPICS && resultCode == Activity.RESULT_OK) {
            if (data?.getBooleanExtra("topics changed", false) == true) {
                presenter.reloadTopics2()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }



    private fun onUserClicked(user: User) {
        ProfileFragment.newInstance(user.id).let {
            navigationListener?.pushFragment(it, false, true)
        }
    }



    companion object {
        /**
         * Links the launch in onSeeAllTagsClicked to the check in onActivityResult.
         */
        private const val REQUEST_TOPICS = 64321

        fun create(): LandingFragment = LandingFragment()
    }

    override fun isSupportAvailable(): Boolean =
        (childFragmentManager.findFragmentById(R.id.nav_host_fragment) as SearchViewFragment?)?.isSupportAvailable() ?: false
}
