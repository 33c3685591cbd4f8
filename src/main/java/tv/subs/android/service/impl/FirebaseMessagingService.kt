/*
 * Handles push messages and new registration tokens, but only while a user is logged in. For a
 * message, it parses the "payload" value on its own, turns the other keys into a notification, and
 * drops any notification the handler reports as already handled. It then builds a localized title
 * and posts a notification. With no payload image it posts text only; otherwise Glide loads the
 * bitmap and it posts a big-picture notification, or text if the load fails. For a new token, it
 * uploads the token, falls back to a queued upload on failure, and stores it locally.
 */
package tv.subs.android.service.impl

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import org.json.JSONObject
import org.koin.android.ext.android.inject
import rx.subscriptions.CompositeSubscription
import services.AuthenticationDetailsService
import tv.subs.android.service.NotificationHelper
import services.UserProviderService
import tv.subs.android.R
import tv.subs.android.model.dto.FirebaseTokenSubmitData
import tv.subs.android.service.EventTracker
import tv.subs.android.service.NotificationHandler
import tv.subs.android.service.NotificationHandler.Notification as Notification2
import tv.subs.android.service.NotificationHandler.Payload
import tv.subs.android.service.api.UserRestService
import app.ui.Logger as LogUtils
import app.ui.ViewInflater
import app.ui.addToSubscriptions
import app.ui.ioToIoSingle
import app.push.TokenUploader

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {

  private val gson: Gson by inject()
  private val requestManager: RequestManager by inject()
  private val pushManager: NotificationHandler by inject()
  private val settings: AuthenticationDetailsService by inject()
  private val preferences: UserProviderService by inject()
  private val notificationHelper: NotificationHelper by inject()
  private val userRestService: UserRestService by inject()
  private val tokenStore: EventTracker by inject()
  /**
   * Holds the token-upload subscription from onNewToken so that onDestroy can clear it.
   */
  private val subscriptions: CompositeSubscription = CompositeSubscription()

  private fun createDefaultNotification(title: String, message: String?): NotificationCompat.Builder {
    return NotificationCompat.Builder(this, notificationHelper.getNotificationChannel())
      .setDefaults(NotificationCompat.DEFAULT_ALL)
      .setPriority(NotificationCompat.PRIORITY_MAX)
      .setSmallIcon(R.drawable.icon_incoming_notification)
      .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher_round))
      .setShowWhen(true)
      .setContentTitle(title)
      .setContentText(message)
      .setAutoCancel(true)
  }

  private fun showNotification(
    notificationBuilder: NotificationCompat.Builder,
    notification: Notification2
  ) {
    // The hash is used as both the notification id and the PendingIntent request code. Equal
    // notifications therefore replace each other, and FLAG_UPDATE_CURRENT refreshes the extras
    // when ids match.
    val id = notification.hashCode()
    val intent = Intent().apply {
      action = "tv.subs.intent.HANDLE_NOTIFICATION"
      // The whole notification, serialized back to JSON, travels in the "payload" extra to
      // whichever activity handles this action.
      putExtra("payload", gson.toJson(notification))
    }
    val contentIntent =
      PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    notificationBuilder.setContentIntent(contentIntent)
    val notificationManager = ViewInflater.getNotificationManager(this)
    notificationManager.notify(id, notificationBuilder.build())
    // Every posted notification sets the unread flag and is passed to the handler, whichever style
    // was built.
    preferences.setUnreadNotification(true)
    pushManager.onNotification(notification)
  }

  private fun buildBigPictureNotification(
    resource: Bitmap,
    title: String,
    message: String?
  ): NotificationCompat.Builder {
    return createDefaultNotification(title, message)
      .setStyle(
        NotificationCompat.BigPictureStyle()
          .bigPicture(resource)
      )
  }

  private fun buildTextNotification(title: String, message: String?): NotificationCompat.Builder {
    return createDefaultNotification(title, message)
  }

  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    super.onMessageReceived(remoteMessage)
    // While no user is logged in, messages are dropped and nothing is shown.
    if (settings.isLoggedIn.not()) {
      return
    }
    notificationHelper.createNotificationChannel()
    LogUtils.logDebug(
      "Creating a payload object from json(notification key): ${remoteMessage.data}"
    )

    // The payload is parsed on its own; the remaining keys describe the notification itself.
    val dataMap = remoteMessage.data.toMutableMap()
    dataMap.remove("payload")
    dataMap.remove("message")

    val objectWithoutPayloadJson = JSONObject(dataMap)
    // When the key is missing, toString() yields "null", which Gson parses to a null Payload, so
    // the image check below falls to plain text.
    val payload: Payload? = gson.fromJson(remoteMessage.data["payload"].toString(),
      Payload::class.java)

    val notification: Notification2 =
        gson.fromJson(objectWithoutPayloadJson.toString(), Notification2::class.java)
          .copy(payload = payload)
    // The handler may consume the notification itself, and then no system notification is posted.
    if (pushManager.isHandled(notification)) {
      return
    }

    // If the title arguments cannot be parsed or formatted into the type's string resource, the
    // failure is logged and the message is discarded.
    val title = try {
      val arguments = notification.parseTitleArguments(gson)
      getString(notification.getType().resource, *arguments)
    } catch (throwable: Exception) {
      LogUtils.logThrowableWithMessage(
        throwable,
        "Could not create title of notification of the type ${notification.getType()} with arguments ${notification.localizedTitleArguments}"
      )
      return
    }
    val body = notification.body

    if (notification.payload?.image == null) {
      showNotification(buildTextNotification(title, body), notification)
      return
    }

    // The bitmap is requested at its original size. The listener, not a target, decides which
    // notification is shown.
    requestManager
      .asBitmap()
      .load(notification.payload?.image)
      .listener(object : RequestListener<Bitmap> {

        override fun onResourceReady(
          resource: Bitmap?, model: Any?,
          target: Target<Bitmap>?,
          dataSource: DataSource?,
          isFirstResource: Boolean
        ): Boolean {
          // If Glide reports success with a null bitmap, no notification is posted at all.
          resource?.apply {
            val builder = buildBigPictureNotification(this, title, body)
            showNotification(builder, notification)
          }
          // Returning false lets Glide continue its normal handling of the result.
          return false
        }

        override fun onLoadFailed(
          e: GlideException?,
          model: Any?,
          target: Target<Bitmap>?,
          isFirstResource: Boolean
        ): Boolean {
          // A failed image load still shows the message, just without the picture.
          showNotification(buildTextNotification(title, body), notification)
          return false
        }
      })
      .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
  }

  override fun onDestroy() {
    super.onDestroy()
    subscriptions.clear()
  }

  override fun onNewToken(token: String) {
    super.onNewToken(token)
    // Logged-out users get neither an upload nor a locally stored token.
    if (settings.isLoggedIn.not()) {
      return
    }
    userRestService
        .updateFirebaseToken(FirebaseTokenSubmitData(token))
        .ioToIoSingle()
        .subscribe({ }, {
          // On upload failure, the token is handed to a TokenUploader job to be sent later.
          TokenUploader(token).enqueue()
        })
        .addToSubscriptions(subscriptions)
    // The token is stored right away, without waiting for the upload result.
    tokenStore.setPushToken(token)
  }

  companion object
}
