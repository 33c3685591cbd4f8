/*
 * Callbacks the presenter uses to show loading state, the unseen count, errors, and first and
 * older notification pages.
 */
package app.notifications

import errors.ErrorInfo
import tv.subs.android.room.entity.Notification

interface NotificationsView {
    fun showError(error: ErrorInfo)

    fun setUnseenNotificationsIndicator(unseenNotifications: Int?)

    fun setLoading(loading: Boolean)

    fun onNotificationsLoaded(notifications: List<Notification>)

    fun onMoreNotificationsLoaded(notifications: List<Notification>)
}
