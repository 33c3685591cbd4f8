/*
 * Writes and reads notification rows through the DAO; each public method wraps its blocking DAO
 * work in Observable.fromCallable, so nothing runs until subscription, and then passes it through
 * ioToMainObservable.
 */
package app.notifications

import app.chat.db.NotificationDao
import app.ui.ioToMainObservable
import rx.Observable
import tv.subs.android.room.entity.Notification

/**
 * Handles notifications related database operations
 */
class NotificationRepository(
    private val notificationsDao: NotificationDao
) {

    fun cacheNotifications(notifications: List<Notification>): Observable<List<Notification>> {
        return Observable.fromCallable {
            insertMissingNotifications(notifications)
        }.ioToMainObservable()
    }

    private fun insertMissingNotifications(notifications: List<Notification>): List<Notification> {
        // Each id is looked up first and inserted only when no row exists, so stored notifications
        // are not overwritten; the input list is returned unchanged, already-stored entries
        // included.
        for (not in notifications) {
            val stored = notificationsDao.getById(not.id)
            if (stored == null) notificationsDao.insert(not)
        }
        return notifications
    }

    fun getNotifications(): Observable<List<Notification>> {
        return Observable.fromCallable {
            loadAllNotifications()
        }.ioToMainObservable()
    }

    private fun loadAllNotifications(): List<Notification> {
        return notificationsDao.getAllNotifications()
    }
}
