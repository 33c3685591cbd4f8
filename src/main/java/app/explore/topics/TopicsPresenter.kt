/*
 * Drives a topic browsing screen. On attach it loads the user's topic lists in parallel, builds
 * one sectioned list from them and caches it. Typed queries go through a subject that waits for a
 * pause, drops repeats and blank text, then searches on the IO scheduler and shows the hits on the
 * main thread. Subscribe and unsubscribe calls set a change flag and log an analytics event. Every
 * request is held in one composite, which detachView clears.
 */
package app.explore.topics

import app.ui.handleEmptyResult
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import rx.subscriptions.CompositeSubscription
import app.ui.Logger
import app.ui.addToSubscriptions
import app.ui.asAndroidIoTask
import rx.Observable
import tv.subs.android.model.Hashtag
import tv.subs.android.service.EventTracker
import tv.subs.android.service.api.SearchRestService
import tv.subs.android.ui.explore.tags.TagSubscriptionItem
import rx.android.schedulers.AndroidSchedulers
import errors.ErrorHandler
import errors.ServiceError
import java.util.concurrent.TimeUnit

//used for suggested and subscribed topic searches
class TopicsPresenter(private val searchService: SearchRestService, private val errorHandler: ErrorHandler, private val analyticsService: EventTracker) {
    /**
     * Nullable so that callbacks finishing after detachView do nothing.
     */
    private var view: TopicsView? = null
    /**
     * Set by any successful subscribe or unsubscribe and never reset within this class.
     */
    var didSubscriptionsChange = false
    /**
     * Holds the last full list from loadTopics, which onQueryChanged shows again when the query is
     * cleared.
     */
    private val loadedDefaultTags = mutableListOf<TagSubscriptionItem>()
    private val disposables = CompositeSubscription()
    /**
     * The search pipeline built in init is this subject's only subscriber.
     */
    private val querySubject: BehaviorSubject<String> = BehaviorSubject.create()

    companion object {
        private const val QUERY_DEBOUNCE_MS = 200L
    }

    /**
     * Order is subscribed header, then subscribed topics or an empty placeholder, divider,
     * featured header and featured topics. For example, one subscribed and two featured topics
     * give 6 items.
     */
    private fun toViewModel(pair: Pair<List<Hashtag>, List<Hashtag>>): List<TagSubscriptionItem> {
        val result = mutableListOf<TagSubscriptionItem>()

        result.add(0, TagSubscriptionItem(type = TagSubscriptionItem.TagItemType.SubscribedHeader))
        if (pair.first.isEmpty()) {
            result.add(TagSubscriptionItem(type = TagSubscriptionItem.TagItemType.EmptySubscribedTopics))
        } else {
            result.addAll(pair.first.map { tag -> TagSubscriptionItem(hashtag = tag, subscribed = true, type = TagSubscriptionItem.TagItemType.Topic) })
        }

        result.add(TagSubscriptionItem(type = TagSubscriptionItem.TagItemType.Divider))
        result.add(TagSubscriptionItem(type = TagSubscriptionItem.TagItemType.FeaturedHeader))

        result.addAll(pair.second.map { tag -> TagSubscriptionItem(hashtag = tag, subscribed = false, type = TagSubscriptionItem.TagItemType.Topic) })
        return result
    }

    private fun getSubscribedTopics(): Observable<List<Hashtag>> {
        return searchService.getUserTopics().handleEmptyResult()
    }

    private fun getSuggestedTopics(): Observable<List<Hashtag>> {
        return searchService.getUserSubscribedTopics().handleEmptyResult()
    }

    fun subscribe(topic: Hashtag) {
        // On success it sets the change flag and logs the topic text. Failures reach the view
        // wrapped in a ServiceError.
        val disposable = searchService.subscribeToTag(topic.text).asAndroidIoTask().subscribe({
            didSubscriptionsChange = true
            analyticsService.trackOneTimeEvent(EventTracker.AnalyticsEvent2.EXPLORE_TOPIC_SUBSCRIBED, mapOf<String, Any>(Pair("topic", topic.text)))
        }, {
            view?.showError(ServiceError(it))
        })
        disposable.addToSubscriptions(disposables)
    }

    fun unsubscribe(topic: Hashtag) {
        val disposable = searchService.unsubscribeFromTag(topic.text).asAndroidIoTask().subscribe({
            didSubscriptionsChange = true
            analyticsService.trackOneTimeEvent(EventTracker.AnalyticsEvent2.EXPLORE_TOPIC_UNSUBSCRIBED, mapOf<String, Any>(Pair("topic", topic.text)))
        }, {
            view?.showError(ServiceError(it))
        })
        disposable.addToSubscriptions(disposables)
    }

    fun refresh() {
        loadTopics()
    }

    fun onQueryChanged(query: String?) {
        querySubject.onNext(query)
        // Blank queries are filtered out of the search pipeline, so the cached default list is
        // shown here at once instead.
        if (query.isNullOrEmpty()) {
            view?.showTopics(loadedDefaultTags)
        }
    }

    fun attachView(view: TopicsView) {
        this.view  = view
        loadTopics()
    }

    fun detachView() {
        // Unsubscribes every tracked request, including the search pipeline created in init.
        disposables.clear()
        view = null
    }

    fun loadTopics() {
        view?.showLoading(true)

        // zip waits for one list from each source and pairs them, subscribed first. If either
        // source fails, the pair fails.
        val topics = Observable.zip(getSubscribedTopics(), getSuggestedTopics(), { subscribed, suggested -> Pair(subscribed, suggested) })
        val disposable = topics.asAndroidIoTask()
                .doOnTerminate { view?.showLoading(false) }
                .subscribe({ tags ->
                    val items = toViewModel(tags)
                    // The cache is replaced only on success, so a failed refresh keeps the
                    // previous list.
                    loadedDefaultTags.clear()
                    loadedDefaultTags.addAll(items)
                    view?.showTopics(items)
                }, {
                    Logger.e(it, "Error refreshing tags")
                    view?.showError(errorHandler.logAndGetUserError(it))
                })

        disposable.addToSubscriptions(disposables)
    }

    init {
        // The search starts only after 200 ms with no new input. Typing "a" then "ab" quickly
        // sends a single search for "ab", and the same query twice in a row is not searched again.
        val disposable = querySubject.debounce(QUERY_DEBOUNCE_MS, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .filter { !it.isNullOrEmpty() }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { view?.showLoading(true) }
                .observeOn(Schedulers.io())
                .flatMap { query ->
                    searchService.searchForAllTopics(query).handleEmptyResult()
                            .observeOn(AndroidSchedulers.mainThread())
                            .onErrorReturn {
                                // Handling errors inside flatMap keeps the outer stream subscribed
                                // for later queries. The returned empty list then takes the
                                // empty-results branch below.
                                view?.run {
                                    showLoading(false)
                                    showError(errorHandler.logAndGetUserError(it))
                                }
                                emptyList()
                            }
                }
                .subscribe({ tags ->
                    val items: MutableList<TagSubscriptionItem> = tags.map { TagSubscriptionItem(hashtag = it, subscribed = it.isSubscribed, type = TagSubscriptionItem.TagItemType.Topic) }.toMutableList()
                    view?.showLoading(false)
                    if (items.isEmpty()) {
                        view?.showEmptyResults()
                    } else {
                        // The SearchResult header goes first, and only when there are hits.
                        items.add(0, TagSubscriptionItem(type = TagSubscriptionItem.TagItemType.SearchResult))
                        view?.showTopics(items)
                    }
                }, { Logger.e(it) })

        disposable.addToSubscriptions(disposables)
    }
}
