/*
 * Drives a comment screen for one media item of a post: it fetches comment pages, replies and
 * mention suggestions through REST services, keeps a local list of loaded comments in step with
 * the server, and reports each outcome through the CommentsView callbacks. loadComments has to run
 * first, because it stores the post and media position that every comment, reply, report and
 * suggestion request is built from; until then those calls only log an error and do nothing. Every
 * subscription goes into one composite, so disposeSubscriptions cancels pending requests and the
 * GIF search stream together. The GIF stream, started by attachView, turns text pushed through
 * onGifQueryChanged into debounced GIF searches.
 */
package app.comments2

import errors.ErrorHandler
import errors.ServiceError
import rx.schedulers.Schedulers
import app.media2.StickerGifLoader
import java.util.concurrent.TimeUnit
import tv.subs.android.model.Comment
import tv.subs.android.model.Giphy
import tv.subs.android.model.Post
import tv.subs.android.model.UserSuggestion
import tv.subs.android.service.EventTracker
import tv.subs.android.service.api.MediaRestService
import tv.subs.android.service.api.PostRestService
import app.ui.Logger as LogUtils
import app.ui.addAllUnique
import app.ui.addToSubscriptions
import app.ui.asAndroidIoTask
import rx.android.schedulers.AndroidSchedulers

class ContentAudienceCommentsPresenter(private val mediaRestService: MediaRestService,
                                       private val errorHandler: ErrorHandler,
                                       private val analyticsService: EventTracker,
                                       private val postRestService: PostRestService,
                                       private val inMemoryGiphyService: StickerGifLoader) {

    /**
     * Callbacks the presenter invokes from its subscribers; the view is held nullably, so each
     * callback is skipped while no view is attached.
     */
    interface CommentsView {
        fun showGifSearch(giphys: List<Giphy>)
        fun onCommentDeleted(comment: Comment)
        fun onMoreRepliesLoaded(comment: Comment)
        fun onCommentAdded(comment: Comment)
        fun onCommentsLoaded(comments: List<Comment>)
        fun onEndOfComments()
        fun onError(errorInfo: ServiceError)
        fun onPostCommentFailed(message: String?)
        fun onReplyAdded(comment: Comment)
        fun onUpdateNumberComments(numNewComments: Long)
        fun setGifLoading(loading: Boolean)
        fun setLoading(isLoading: Boolean)
        fun setSuggestionLoading(isLoading: Boolean)
        fun showSuggestions(suggestions: List<UserSuggestion>)
        fun onCommentsCleared()
        fun onCommentReported()
    }

    private var view: CommentsView? = null
    private lateinit var post: Post
    /**
     * Stays -1 until loadComments sets it together with post, so the isInitialized check on post
     * also guarantees a valid position before post.media is indexed.
     */
    private var currentMediaPosition : Int = -1
    /**
     * RxJava 1 CompositeSubscription: clear() unsubscribes every member but leaves the composite
     * usable, so later requests can still be added after disposeSubscriptions.
     */
    private val disposables: rx.subscriptions.CompositeSubscription = rx.subscriptions.CompositeSubscription()
    /**
     * Guards loadMoreComments so only one next-page request runs at a time; reset on success, on
     * failure and in disposeSubscriptions, since a cancelled request would never reset it.
     */
    private var isLoadingMoreComments: Boolean = false
    /**
     * Incremented whenever a new suggestion request starts or the cached list is shown, so only
     * the response whose captured number still matches may update the view.
     */
    private var suggestionsGeneration = 0
    private val loadedComments: MutableList<Comment> = mutableListOf()
    /**
     * Cache of the first successful suggestion response; getSuggestions serves it again for null
     * or empty queries without hitting the network.
     */
    private val initialLoadedSuggestions = ArrayList<UserSuggestion>()
    /**
     * BehaviorSubject keeps the latest query, so a pipeline started later receives that query at
     * once.
     */
    private val querySubject = rx.subjects.BehaviorSubject.create<String>()

    fun deleteComment(comment: Comment) {
        if (!::post.isInitialized) {
            LogUtils.logError("ContentAudienceCommentsPresenter::deleteComment got a null post.")
        }
        if (::post.isInitialized) {
            val post = this.post
            val mediaId = post.media[currentMediaPosition].id
            val observable = mediaRestService.deleteComment(post.id, mediaId, comment.id)
            val subscription = observable.asAndroidIoTask().subscribe({
                // A reply lives inside its parent's replies list rather than in loadedComments, so
                // it is removed from the parent found by parentId; if that parent is no longer
                // loaded, only the view is notified.
                if (comment.isReply) {
                    val parentComment: Comment? = loadedComments.find { it.id==comment.parentId }
                    parentComment?.replies?.remove(comment)
                } else {
                    loadedComments.remove(comment)
                }
                view?.onCommentDeleted(comment)
            }) { throwable ->
                view?.onError(errorHandler.logAndGetUserError(throwable))
            }
            subscription.addToSubscriptions(disposables)
        }
    }

    fun decrementReplyCount(parentCommentId: Long) {
        val parentComment: Comment? = loadedComments.find { it.id == parentCommentId }
        // Clamped at zero, so decrementing a count of 0 leaves 0 instead of -1.
        parentComment?.repliesCount = (parentComment!!.repliesCount - 1).coerceAtLeast(0)
    }

    fun disposeSubscriptions() {
        // Also unsubscribes the GIF search pipeline, which only restarts on the next attachView.
        disposables.clear()
        isLoadingMoreComments = false
    }

    fun loadComments( post: Post, currentMediaPosition : Int) {
        this.post = post
        this.currentMediaPosition = currentMediaPosition
        val currentMedia = post.media[currentMediaPosition]
        // Clearing before the request means a reload or a switch to another media item never mixes
        // old comments with the new page.
        loadedComments.clear()
        initialLoadedSuggestions.clear()
        view?.onCommentsCleared()
        view?.setLoading(true)
        // The first page holds 15 comments; loadMoreComments uses the same size, so a page shorter
        // than 15 marks the end of the list.
        val observable = mediaRestService.getComments(post.id, currentMedia.id, 15).asAndroidIoTask()
        val subscription = observable
            .doAfterTerminate { view?.setLoading(false) }
            .subscribe({
                val (comments, total) = it
                loadedComments.addAll(comments)
                if (comments.size < 15) view?.onEndOfComments()
                view?.onCommentsLoaded(comments)
                view?.onUpdateNumberComments(total)
            }) {
                // A failed first load resets the visible total to 0; a not-found error is shown as
                // an empty list that has ended rather than as an error.
                view?.onUpdateNumberComments(0)
                val errorInfo = ServiceError(it)
                if (errorInfo.isNotFoundError()) {
                    view?.onEndOfComments()
                } else {
                    view?.onError(errorHandler.logAndGetUserError(it))
                }
            }

        subscription.addToSubscriptions(disposables)
        // Suggestions are refetched with no query on each load, and since the cache was just
        // cleared this goes to the network.
        getSuggestions()
    }

    fun onGifQueryChanged(query: String) {
        querySubject.onNext(query)
    }

    fun loadMoreComments() {
        if (!::post.isInitialized) {
            LogUtils.logError("ContentAudienceCommentsPresenter::loadMoreComments got a null post.")
        }
        // Paging needs a first page to take its cursor from, so nothing happens while
        // loadedComments is empty or another page is still loading.
        if (loadedComments.isNotEmpty() && !isLoadingMoreComments && ::post.isInitialized) {
            val post = this.post
            val mediaId = post.media[currentMediaPosition].id
            // The id of the last loaded comment is the cursor; for example, if the last comment
            // has id 880, the next request asks for up to 15 comments after 880.
            val lastCommentId = loadedComments.last().id
            isLoadingMoreComments = true
            val observable =  mediaRestService.getComments(post.id, mediaId, 15, lastCommentId).asAndroidIoTask()
            val subscription = observable.subscribe({
                isLoadingMoreComments = false
                val (comments, total) = it
                // Merging skips comments already in the list; the view is only told about the page
                // when the value returned by addAllUnique is positive, while the total is always
                // updated.
                val size = loadedComments.addAllUnique(comments)
                if (size > 0) {
                    view?.onCommentsLoaded(comments)
                    if (comments.size < 15) view?.onEndOfComments()
                }
                view?.onUpdateNumberComments(total)
            }) {
                isLoadingMoreComments = false
                val errorInfo = ServiceError(it)
                // Not found on a later page means there is nothing more to load, so it ends paging
                // instead of showing an error.
                if (!errorInfo.isNotFoundError()) {
                    view?.onError(errorHandler.logAndGetUserError(it))
                }
                else view?.onEndOfComments()
            }
            subscription.addToSubscriptions(disposables)
        }
    }

    fun loadMoreReplies(comment: Comment) {
        if (!::post.isInitialized) {
            LogUtils.logError("ContentAudienceCommentsPresenter::loadMoreReplies got a null post.")
        }
        if (::post.isInitialized) {
            val post = this.post
            val mediaId = post.media[currentMediaPosition].id
            // Locally added replies are skipped when picking the cursor, so it is always an id
            // from the server; with no server reply yet the cursor is null and the first page of
            // 10 is requested.
            val lastReplyId = comment.replies.lastOrNull { !it.isLocal }?.id
            val observable =  mediaRestService.getCommentReplies(post.id, mediaId, comment.id, 10, lastReplyId).asAndroidIoTask()
            val subscription = observable.subscribe({
                val (comments) = it
                val index = loadedComments.indexOfFirst { it.id == comment.id }
                if (index >= 0) {
                    loadedComments[index].replies.addAllUnique(comments)
                    // Merged server replies may interleave with replies added locally, so the list
                    // is re-sorted by creation time whenever it holds more than one reply.
                    if (loadedComments[index].replies.size > 1) {
                        loadedComments[index].replies.sortBy { it.createdAt }
                    }
                    view?.onMoreRepliesLoaded(loadedComments[index])
                }
            }) {
                val errorInfo = ServiceError(it)
                if (!errorInfo.isNotFoundError()) {
                    view?.onError(errorHandler.logAndGetUserError(it))
                }
            }
            subscription.addToSubscriptions(disposables)
        }
    }

    fun getSuggestions(query: String? = null) {
        // A blank query with a filled cache is served at once; the generation bump makes any
        // request still in flight unable to overwrite this list or turn the spinner off.
        if (query.isNullOrEmpty() && initialLoadedSuggestions.isNotEmpty()) {
            suggestionsGeneration++
            view?.setSuggestionLoading(false)
            view?.showSuggestions(initialLoadedSuggestions)
            return
        }
        if (!::post.isInitialized) {
            LogUtils.logError("ContentAudienceCommentsPresenter::getSuggestions got a null post.")
        }
        if (::post.isInitialized) {
            val post = this.post
            val mediaId = post.media[currentMediaPosition].id
            // Each request captures its own number; if the user types again and generation 4
            // starts before generation 3 answers, response 3 neither shows its users nor clears
            // the loading state.
            val generation = ++suggestionsGeneration
            view?.setSuggestionLoading(true)
            val subscription = postRestService.getUsersForPostSuggestions(
                postId = post.id,
                mediaId = mediaId,
                count = 50,
                query = query
            )
                .asAndroidIoTask()
                .doAfterTerminate { if (generation == suggestionsGeneration) view?.setSuggestionLoading(false) }
                .subscribe({ users ->
                    val suggestions = users.map { user -> user.toUserSuggestion() }
                    // Whichever response succeeds first while the cache is empty fills it, even if
                    // the response is no longer current.
                    if (initialLoadedSuggestions.isEmpty()) {
                        initialLoadedSuggestions.addAll(suggestions)
                    }
                    if (generation == suggestionsGeneration) view?.showSuggestions(suggestions)
                }) {
                    val errorInfo = ServiceError(it)
                    // Not-found and too-many-requests failures are dropped without a message;
                    // other errors go to the view unlogged, not through errorHandler.
                    if (!errorInfo.isNotFoundError() && !errorInfo.isTooManyRequestsError()) {
                        view?.onError(errorInfo)
                    }
                }
            subscription.addToSubscriptions(disposables)
        }
    }

    fun reloadComments() {
        if (::post.isInitialized) {
            // Reuses the stored post and position, so nothing is reloaded before the first
            // loadComments.
            loadComments(post, currentMediaPosition)
        }
    }

    fun postComment(newComment: Comment.NewComment) {
        if (!::post.isInitialized) {
            LogUtils.logError("ContentAudienceCommentsPresenter::postComment got a null post.")
        }
        if (::post.isInitialized) {
            val post = this.post
            val mediaId = post.media[currentMediaPosition].id
            val subscription = mediaRestService.addComment(post.id, mediaId, newComment)
                .asAndroidIoTask()
                .subscribe({
                    // The comment returned by the server is appended to the end of the local list,
                    // after any comments loaded so far.
                    loadedComments.add(it)
                    view?.onCommentAdded(it)
                }) {
                    view?.onError(ServiceError(it))
                    view?.onPostCommentFailed(newComment.comment)
                }
            subscription.addToSubscriptions(disposables)
            // The analytics event is sent as soon as the request is subscribed, before its outcome
            // is known, so failed posts are counted too.
            analyticsService.trackEvent(EventTracker.AnalyticsEvent2.COMMENTED_CONTENT, mapOf("postId" to post.id, "mediaId" to mediaId))
        }
    }

    fun postReplyComment(commentId: Long, newComment: Comment.NewComment) {
        if (!::post.isInitialized) {
            LogUtils.logError("ContentAudienceCommentsPresenter::postReplyComment got a null post.")
        }
        if (::post.isInitialized) {
            val post = this.post
            val mediaId = post.media[currentMediaPosition].id
            val subscription = mediaRestService.addReplyComment(post.id, mediaId, commentId, newComment)
                .asAndroidIoTask()
                .subscribe({ reply ->
                    var index = loadedComments.indexOfFirst { it.id == reply.parentId }
                    // The parent is looked up by the returned reply's parentId rather than the
                    // commentId argument; if that parent is not loaded, the reply is dropped from
                    // the list and the view hears nothing.
                    if (index >= 0) {
                        loadedComments[index].replies.add(reply)
                        view?.onReplyAdded(reply)
                    }
                }) { error ->
                    view?.onError(ServiceError(error))
                    view?.onPostCommentFailed(newComment.comment)
                }
            subscription.addToSubscriptions(disposables)
            analyticsService.trackEvent(EventTracker.AnalyticsEvent2.COMMENTED_CONTENT, mapOf("postId" to post.id, "mediaId" to mediaId))
        }
    }

    fun reportComment(comment: Comment) {
        if (!::post.isInitialized) {
            LogUtils.logError("ContentAudienceCommentsPresenter::reportComment got a null post.")
        }
        if (::post.isInitialized) {
            val post = this.post
            val mediaId = post.media[currentMediaPosition].id
            val subscription = mediaRestService.complainComment(post.id, mediaId, comment.id)
                .asAndroidIoTask()
                .subscribe({
                    view?.onCommentReported()
                }) {
                    view?.onError(errorHandler.logAndGetUserError(it))
                }
            subscription.addToSubscriptions(disposables)
        }
    }

    fun incrementReplyCount(parentCommentId: Long) {
        val parentComment: Comment? = loadedComments.find { it.id == parentCommentId }
        // Unlike decrementReplyCount there is no clamping here, and a parent id that is not in
        // loadedComments makes the non-null assertion throw.
        parentComment?.repliesCount = (parentComment!!.repliesCount + 1)
    }

    fun attachView(view: CommentsView) {
        this.view = view
        // Each attach starts a new subscription to the query subject, which replays the last query
        // into it.
        startSearchPipeline()
    }

    private fun startSearchPipeline() {
        // Debounce waits for 500 ms of quiet typing, distinctUntilChanged drops repeats, and
        // switchMap unsubscribes from the previous GIF request when a new query arrives, so only
        // the newest search can reach the view.
        val compositeDisposable = querySubject
            .debounce(500, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { view?.setGifLoading(true) }
            .observeOn(Schedulers.io())
            .switchMap { query ->
                val service = inMemoryGiphyService.service
                (if (query.isNullOrEmpty()) service.getTrendingGifs()
                else service.searchGifs(query))
                    .map { data ->
                        data.giphys
                    }
                    .onErrorReturn {
                        // A request error becomes an empty list, which clears the loading state without
                        // showing results. Later queries are still searched.
                        emptyList<Giphy>()
                    }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ giphys ->
                view?.let {
                    it.setGifLoading(false)
                    // An empty result leaves the earlier GIFs on screen; this also covers failed
                    // requests, which onErrorReturn has turned into empty lists.
                    if (giphys.isNotEmpty()) it.showGifSearch(giphys)
                }
            }) { error ->
                view?.let {
                    it.setGifLoading(false)
                    val errorInfo = ServiceError(error)
                    // Reached only for errors raised outside the per-query request, which
                    // onErrorReturn already absorbs; not-found and too-many-requests errors are
                    // again hidden from the user.
                    if (!errorInfo.isNotFoundError() && !errorInfo.isTooManyRequestsError()) {
                        it.onError(errorInfo)
                    }
                }
            }
        compositeDisposable.addToSubscriptions(disposables)
    }
}
