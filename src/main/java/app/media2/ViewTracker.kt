/*
 * Polls a caller-supplied ViewTrackingEvent every 200 ms. While the event is active, has a nonzero
 * media id and shows an unviewed media of someone else's post, each tick adds 200 ms to that
 * media's entry in viewCounts. The tick that brings a media to exactly 1000 ms sends an analytics
 * event and markAsWatched() on the IO scheduler, then publishes the view count.
 * trackingSubscription holds the running pipeline, and viewCounts outlives stop and start.
 */
package app.media2

import app.events.PostEventSource
import services.AuthenticationDetailsService
import app.services.FeedbackService
import app.services.FeedbackService.ViewTrackingEvent
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import tv.subs.android.model.Post
import tv.subs.android.model.dto.MarkAsViewedResponseData
import tv.subs.android.service.EventTracker
import tv.subs.android.service.api.MediaRestService
import errors.ErrorHandler

/**
 * Tracks views on [tv.subs.android.model.Media]s of [Post]s while [FeedbackService.startTracking]
 * is active, marking them as watched and publishing the new view counts through [PostEventSource].
 */
class ViewTracker(
    private val postEventsService: PostEventSource,
    private val mediaRestService: MediaRestService,
    private val authenticationDetailsService: AuthenticationDetailsService,
    private val analyticsService: EventTracker,
    private val errorHandler: ErrorHandler
) : FeedbackService {

    companion object {
        private const val POLL_INTERVAL_MILLIS = 200L
        private const val MIN_VIEW_TIME_MILLIS = 1000L
    }

    /**
     * Cold interval: each subscription gets its own timer from tick 0, and ticks are dropped
     * rather than buffered when downstream lags.
     */
    private var viewTicks = Observable.interval(POLL_INTERVAL_MILLIS, TimeUnit.MILLISECONDS)
        .onBackpressureDrop()
        .subscribeOn(Schedulers.computation())
    private var trackingSubscription: Subscription? = null
    private val viewCounts = mutableMapOf<Long, Long>()
    /**
     * The user id is read on first use and then kept for the tracker's lifetime.
     */
    private val currentUserIdLazy: Lazy<Long> =
        lazy { authenticationDetailsService.authenticationDetails.userId }

    private val currentUserId
        get() = currentUserIdLazy.value

    /**
     * Example: media ids [5, 7] with 7 unviewed gives index 1 and false for mediaId 7, so it is
     * tracked.
     */
    private fun hasViewedMedia(feedPost: Post, mediaId: Long): Boolean {
        // a media id that is not found counts as viewed, so it is not tracked

        return feedPost.media.withIndex()
            .firstOrNull { (_, it) -> it.id == mediaId }?.index
            ?.let { feedPost.media[it].viewed }
            ?: true
    }

    private fun isOwnPost(feedPost: Post) = feedPost.user.id == currentUserId

    /**
     * The tick number is unused; the supplier runs on every tick, on the interval's computation
     * thread.
     */
    private fun selectCurrentCall(
        currentUpDownloadedCall: () -> ViewTrackingEvent?,
        tick: Long
    ): ViewTrackingEvent? {
        return currentUpDownloadedCall()
    }

    private fun isValidCall(event: ViewTrackingEvent?): Boolean {
        return event != null && event.isActive && event.mediaId != 0L
    }

    private fun isNotOwnUnviewed(event: ViewTrackingEvent): Boolean {
        return !hasViewedMedia(event.post, event.mediaId) && !isOwnPost(event.post)
    }

    private fun incrementViewTime(event: ViewTrackingEvent) {
        viewCounts[event.mediaId] =
            (viewCounts[event.mediaId] ?: 0L) + POLL_INTERVAL_MILLIS
    }

    // true only on the tick where the accumulated time equals the threshold
    private fun hasReachedThreshold(event: ViewTrackingEvent): Boolean {
        // Counts only grow, so 1000 ms is matched once and each media is marked at most once per
        // tracker.
        return viewCounts[event.mediaId]?.let { it == MIN_VIEW_TIME_MILLIS } ?: false
    }

    /**
     * The analytics event is sent when the Observable is built, before the request runs, so it
     * fires even if marking fails.
     */
    private fun markViewed(event: ViewTrackingEvent): Observable<MarkAsViewedResponseData> {
        val postId = event.post.id
        val mediaId = event.mediaId
        analyticsService.trackEvent(
            EventTracker.AnalyticsEvent2.VIEWED_CONTENT,
            mapOf(
                "postId" to postId,
                "mediaId" to mediaId
            )
        )

        return mediaRestService.markAsWatched(event.post.id, event.mediaId)
            .doOnNext { onViewMarked(event, it) }
    }

    private fun onViewMarked(
        event: ViewTrackingEvent,
        markedViewResponse: MarkAsViewedResponseData
    ) {
        // Publishes the larger of the post's first media view count and the server's new count;
        // for example, 41 local and 40 returned publishes 41.
        postEventsService.publishPostViewed(
            event.post.id,
            currentUserId,
            event.mediaId,
            maxOf(
                event.post.getFirstMedia()?.viewsCount?.toLong() ?: 0L,
                markedViewResponse.newCount
            )
        )
    }

    private fun onViewError(throwable: Throwable) {
        errorHandler.handleError(throwable)
    }

    private fun ignoreError(throwable: Throwable): MarkAsViewedResponseData? = null

    override fun startTracking(currentUpDownloadedCall: () -> ViewTrackingEvent?) {
        // Starting twice keeps the first supplier; stopTracking() must run before a new supplier
        // takes effect.
        if (isTracking()) {
            return
        }

        // The !! calls rely on isValidCall having removed nulls. incrementViewTime runs before the
        // threshold filter, so the tick that reaches 1000 ms is the one that passes.
        trackingSubscription = viewTicks
            .map { tick ->
                selectCurrentCall(
                    currentUpDownloadedCall,
                    tick
                )
            }
            .filter { isValidCall(it) }
            .filter { isNotOwnUnviewed(it!!) }
            .doOnNext { incrementViewTime(it!!) }
            .filter { hasReachedThreshold(it!!) }
            .observeOn(Schedulers.io())
            .flatMap {
                // A failed mark is reported and replaced by an empty stream, so one request error
                // does not end the tick stream.
                markViewed(it!!)
                    .doOnError { error -> onViewError(error) }
                    .onErrorResumeNext { Observable.empty() }
            }
            .doOnError { onViewError(it) }
            .onErrorReturn { ignoreError(it) }
            .subscribe()
    }

    override fun stopTracking() {
        trackingSubscription?.unsubscribe()
        // Clearing the field makes isTracking() false so startTracking() can subscribe again.
        trackingSubscription = null
    }

    fun isTracking(): Boolean {
        return trackingSubscription != null
    }
}
