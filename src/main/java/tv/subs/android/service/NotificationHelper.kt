package tv.subs.android.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.ui.ViewInflater
import tv.subs.android.R

/**
 * Owns the notification channel that push notifications are posted to.
 */
class NotificationHelper(private val context: Context) {

    fun getNotificationChannel(): String = CHANNEL_ID

    /**
     * Creates the channel on Android 8 and later; creating it again leaves it unchanged.
     */
    fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                context.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            ViewInflater.getNotificationManager(context).createNotificationChannel(channel)
        }
    }

    companion object {
        const val CHANNEL_ID = "subs_notifications"
    }
}
