/*
 * Backs the search/explore feed screen. It fetches top users, new posts, two spotlight post lists
 * and the user's topics, and caches them in mutable lists so a re-attached view gets them without
 * another request. Coroutine work runs in `scope` and reports to the attached `FeedCallbacks` held
 * as `value`. Tag unsubscription goes through an Rx subscription kept in `disposables`.
 * `loadMorePosts` depends on `newPosts` already being filled by `loadInitialData`.
 */
package app.feed

import app.discovery.SearchPostSource
import app.discovery.SpotlightPostSource
import app.discovery.TopicSource
import app.discovery.UserSource
import rx.subscriptions.CompositeSubscription
import errors.ServiceError
import app.events.ApiResult
import app.ui.addToSubscriptions
import app.ui.asAndroidIoTask
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import tv.subs.android.model.Hashtag
import tv.subs.android.model.Post
import tv.subs.android.model.Topic
import tv.subs.android.model.User
import tv.subs.android.service.EventTracker
import tv.subs.android.service.api.SearchRestService

class SearchPresenter(
    private val searchService: SearchRestService,
    private val analyticsService: EventTracker,
    private val loadNewStuffUseCase: SearchPostSource,
    private val loadTopUsersUseCase: UserSource,
    private val loadUserTopicsUseCase: TopicSource,
    private val loadPostsForSpotlightUseCase: SpotlightPostSource,
) : BaseViewModel<FeedCallbacks>() {

    /**
     * Besides the base cleanup, clearing `disposables` unsubscribes any pending tag-unsubscribe
     * request, so its callbacks cannot reach a cleared presenter.
     */
    override fun clear() {
        super.clear()
        disposables.clear()
    }

    fun attachView(view: FeedCallbacks) {
        setValue(view)
        // After the first load has finished, the cached lists are handed straight to the new view
        // instead of being requested again.
        if (initialLoadDone) {
            view.onFeedLoaded(FeedCallbacks.FeedData(topUsers, newPosts, userTopics, featuredPosts, trendingPosts))
        } else {
            loadInitialData()
        }
    }

    private var initialLoadDone = false
    private var loadingMore = false
    private var endReached = false

    private val topUsers = mutableListOf<User>()
    private val newPosts = mutableListOf<Post>()
    private val userTopics = mutableListOf<Topic>()
    private val featuredPosts = mutableListOf<Post>()
    private val trendingPosts = mutableListOf<Post>()

    private val disposables = CompositeSubscription()

    fun loadMorePosts() {
        // This guard blocks overlapping page loads and stops paging after the end is reached. It
        // also requires a first page, because the cursor is taken from the last post.
        if (loadingMore || endReached || newPosts.isEmpty()) return
        loadingMore = true
        scope.launch {
            // The paging cursor is the `lastMediaCreatedAt` of the last post loaded so far. It is
            // passed to the source as `lastId`.
            val lastTimeStamp = newPosts.last().lastMediaCreatedAt
            when (val searchResult = loadNewStuffUseCase.loadNewStuff(lastId = lastTimeStamp)) {
                is ApiResult.Success -> {
                    val posts = mutableListOf<Post>()
                    // Posts already in `newPosts` are dropped using `contains`, which compares
                    // with `equals`. A page made only of duplicates is treated the same as an
                    // empty one.
                    searchResult.data.forEach { if (!newPosts.contains(it)) posts.add(it) }
                    if (posts.isEmpty()) {
                        // Once set, `endReached` is never reset in this class, so later calls do
                        // nothing.
                        endReached = true
                    } else {
                        newPosts.addAll(posts)
                        value?.onPostsLoaded(posts)
                    }
                }
                is ApiResult.Error -> value?.onResult(searchResult.error)
            }
            // The flag is reset after both success and error, so a failed page can be retried.
            loadingMore = false
        }
    }

    fun trackEvent(event: EventTracker.AnalyticsEvent2) {
        analyticsService.trackOneTimeEvent(event)
    }

    fun loadInitialData() {
        value?.setLoading(true)
        scope.launch {
            var errorInfo: ServiceError? = null

            // The sources run one after another in this order. A failed source leaves its list
            // with its previous contents, and the returned error is the last failure. For example,
            // if users and topics both fail, only the topics error reaches `onResult`.
            errorInfo = errorInfo.apply(loadTopUsersUseCase.loadUsers(), topUsers)
            errorInfo = errorInfo.apply(loadNewStuffUseCase.loadNewStuff(), newPosts)
            errorInfo = errorInfo.apply(loadPostsForSpotlightUseCase.loadNftSpotlight(), trendingPosts)
            errorInfo = errorInfo.apply(loadPostsForSpotlightUseCase.loadSpotlight(), featuredPosts)
            errorInfo = errorInfo.apply(loadUserTopicsUseCase.load(), userTopics)

            // When no topics load, a single empty `Topic()` is added so the topics list is never
            // empty.
            if (userTopics.isEmpty()) {
                userTopics.add(Topic())
            }
            // This is set even when some sources failed, so later attaches reuse whatever was
            // loaded.
            initialLoadDone = true
            value?.apply {
                setLoading(false)
                onFeedLoaded(FeedCallbacks.FeedData(topUsers, newPosts, userTopics, featuredPosts, trendingPosts))
                errorInfo?.let(::onResult)
            }
        }
    }

    fun reloadTopics2() {
        scope.launch {
            when (val topicsResult = loadUserTopicsUseCase.load()) {
                is ApiResult.Success -> value?.onTopicsLoaded(topicsResult.data)
                is ApiResult.Error -> value?.onResult(topicsResult.error)
            }
        }
    }

    fun unsubscribeFromTag(tag: Hashtag) {
        searchService.unsubscribeFromTag(tag.text)
            .asAndroidIoTask()
            .subscribe(
                { onUnsubscribed(tag) },
                this::onUnsubscribeError
            ).addToSubscriptions(disposables)
    }

    private fun onUnsubscribed(tag: Hashtag) {
        analyticsService.trackOneTimeEvent(
            EventTracker.AnalyticsEvent2.EXPLORE_TOPIC_UNSUBSCRIBED,
            mapOf("topic" to tag.text)
        )
        // Only the first topic whose `hashtag` equals the tag text is removed. The whole remaining
        // list is then sent to the view.
        userTopics
            .firstOrNull { it.hashtag == tag.text }
            ?.let { userTopics.remove(it) }
        value?.onTopicsLoaded(userTopics)
    }

    private fun onUnsubscribeError(e: Throwable) {
        value?.onResult(ServiceError(e))
    }

    // Replaces the list's contents on success; on failure keeps the list and returns the new error.
    private fun <T> ServiceError?.apply(searchResult: ApiResult<List<T>>, list: MutableList<T>): ServiceError? {
        // On success the accumulated error (`this`) passes through unchanged, so an earlier
        // failure is not cleared by a later success.
        when (searchResult) {
            is ApiResult.Success -> {
                list.clear()
                list.addAll(searchResult.data)
            }
            is ApiResult.Error -> return searchResult.error
        }
        return this
    }
}
