/*
 * Shows a list of notifications that is first filled from a local repository, then topped up from
 * a REST service, and paged backward on demand. loadNotifications reads the cache and picks one of
 * three fetches: a full first page, items newer than the newest cached one, or none. It then
 * merges, sorts and stores the fetched items and hands the whole list to the attached view.
 * loadOlderNotifications pages back from the oldest held item. Both share the data list and the
 * subscriptions container, which detachView clears.
 */
package app.notifications

import rx.subscriptions.CompositeSubscription
import errors.ErrorHandler
import errors.ErrorInfo
import rx.Observable
import tv.subs.android.R
import tv.subs.android.room.entity.Notification
import tv.subs.android.service.api.NotificationsRestService
import services.UserProviderService
import app.ui.Logger
import app.ui.addAllUnique
import app.ui.addTo
import app.ui.asAndroidIoTask

class NotificationsPresenter(
    private val notificationsRestService: NotificationsRestService,
    private val notificationsCache: NotificationRepository,
    private val userProviderService: UserProviderService,
    private val errorHandler: ErrorHandler
) {
    /**
     * Every call goes through ?., so results that arrive while no view is attached are simply
     * dropped.
     */
    private var view: NotificationsView? = null
    private var isLoadingNotifications = false
    /**
     * Set only by handleError on a blocking error and never reset here, so after that
     * loadOlderNotifications does nothing.
     */
    private var isLoadBlocked = false
    /**
     * Id of the cached notification with the latest created time, or 0 when the cache is empty.
     */
    private var lastSeenId: Long = 0
    private val subscriptions = CompositeSubscription()

    private val data = ArrayList<Notification>()

    companion object {
        private const val NOTIFICATIONS_COUNT = 15
    }

    fun attachView(view: NotificationsView) {
        this.view = view
    }

    fun detachView() {
        this.view = null
        // Clearing cancels in-flight requests, and doOnTerminate does not run for them, so the
        // paging flag is reset by hand here.
        this.subscriptions.clear()
        this.isLoadingNotifications = false
    }

    fun getLastSeenId() = lastSeenId

    fun setLastSeenId(lastSeenId: Long) {
        this.lastSeenId = lastSeenId
    }

    fun refresh() {
        // Load newest notifications
        loadNotifications()
    }

    fun loadNotifications() {
        view?.setLoading(true)

        // Load all notifications from DB
        val observable: Observable<List<Notification>> = notificationsCache.getNotifications()
            .flatMap {
                // The list is rebuilt from the cache on each call, so repeated refreshes do not
                // pile up entries.
                data.clear()
                data.addAll(it)
                val maxCreated = data.maxByOrNull { notification -> notification.created }
                // Example: cached items with ids 7 and 9, where 9 was created later, give
                // lastSeenId 9.
                lastSeenId = maxCreated?.id ?: 0

                (
                    if (it.isEmpty()) {
                        notificationsRestService.getNotifications(NOTIFICATIONS_COUNT)
                    } else if (lastSeenId != 0L) {
                        notificationsRestService.getNewestNotifications(
                            NOTIFICATIONS_COUNT,
                            lastSeenId
                        )
                    } else {
                        // This case is reached only with a non-empty cache whose newest id is 0.
                        // The second flatMap then never runs, so onNotificationsLoaded is skipped
                        // and only setLoading(false) follows.
                        Observable.empty()
                    }
                ).asAndroidIoTask()
            }
            .flatMap { notificationsResponse ->
                view?.setUnseenNotificationsIndicator(notificationsResponse.totalUnseen)

                val notifications = filterKnownNotifications(notificationsResponse.notifications)
                data.addAllUnique(notifications)
                // Fetched items were appended after the cached ones, so the list is re-sorted
                // newest first.
                data.sortByDescending { notification -> notification.created }
                // Runs on its own subscription, so a failed write is only logged and does not fail
                // the load.
                notificationsCache.cacheNotifications(notifications)
                    .asAndroidIoTask()
                    .subscribe(
                        { /* do nothing */ },
                        { throwable -> Logger.e(throwable) }
                    )
                    .addTo(subscriptions)
                // The view receives the presenter's own list object, not a snapshot.
                return@flatMap Observable.just(data)
            }

        observable.asAndroidIoTask()
            .doOnTerminate { view?.setLoading(false) }
            .subscribe(
                {
                    view?.onNotificationsLoaded(it)
                },
                {
                    handleError(it)
                }
            )
            .addTo(subscriptions)
    }

    fun loadOlderNotifications() {
        // Stops overlapping page requests and stops paging after a blocking error.
        if (!isLoadingNotifications && !isLoadBlocked) {
            isLoadingNotifications = true
            // The item with the earliest created time is the cursor for the next older page.
            val oldestNotificationId = data.minByOrNull { notification ->
                notification.created
            }?.id

            if (oldestNotificationId != null) {
                notificationsRestService.getElderNotifications(
                    NOTIFICATIONS_COUNT,
                    oldestNotificationId
                )
                    .flatMap {
                        val notifications = filterKnownNotifications(it.notifications)
                        notificationsCache.cacheNotifications(notifications)
                            .asAndroidIoTask()
                            .subscribe(
                                { /* do nothing */ },
                                { throwable -> Logger.e(throwable) }
                            )
                            .addTo(subscriptions)
                        return@flatMap Observable.just(notifications)
                    }
                    .asAndroidIoTask()
                    .doOnTerminate { isLoadingNotifications = false }
                    .subscribe(
                        {
                            data.addAll(it)
                            view?.onMoreNotificationsLoaded(it)
                            userProviderService.setUnreadNotification(false)
                        },
                        {
                            handleError(it)
                        }
                    )
                    .addTo(subscriptions)
            } else {
                // With nothing loaded there is no cursor, so the flag is released at once.
                isLoadingNotifications = false
            }
        }
    }

    /**
     * Each distinct unknown subtitle key is reported once per call. For example, three unknown
     * items with keys a, a and b give two reports. Only known types are returned.
     */
    private fun filterKnownNotifications(
        notifications: List<Notification>
    ): List<Notification> {
        val unknownNotifications = notifications.filter {
            it.subtitle.getType() == Notification.Data.Type.UNKNOWN
        }
        val uniqueUnknownNotifications = unknownNotifications.distinctBy {
            it.subtitle.key
        }
        uniqueUnknownNotifications.forEach {
            val exception = Throwable("Unhandled Notification with type: ${it.subtitle.key}")
            errorHandler.report(exception)
        }

        // Filter unknown notifications
        return notifications.filter {
            it.subtitle.getType() != Notification.Data.Type.UNKNOWN
        }
    }

    /**
     * Network errors show a tap-to-retry message, blocking errors stop further paging, and other
     * errors are reported without telling the view.
     */
    private fun handleError(throwable: Throwable) {
        val errorInfo = ErrorInfo(throwable)
        if (errorInfo.isNetworkError()) {
            view?.showError(
                errorHandler.getErrorInfo(throwable, R.string.network_no_connection_tap_to_retry)
            )
        } else if (errorInfo.isBlockingError()) {
            isLoadBlocked = true
        } else {
            errorHandler.report(throwable)
        }
    }
}
