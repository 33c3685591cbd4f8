package app.ui

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.widget.Toast
import org.joda.time.DateTime

/**
 * The content resolver's type, or else the one the uri's file extension stands for.
 */
fun Context.getMimeType(uri: Uri): String? =
    contentResolver.getType(uri)
        ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))

fun notificationManager(context: Context): NotificationManager = ViewInflater.getNotificationManager(context)

fun getWindowManager(context: Context): WindowManager = ViewInflater.windowManager(context)

fun Context.navigateTo(intent: Intent) = launchActivity(intent)

/**
 * Does nothing without a context.
 */
fun Context?.startActivityForView(intent: Intent) = openActivity(intent)

fun Context.linkPost(link: String) = ViewInflater.shareText(this, link)

/**
 * Shares the drop's title, description and sale window as text.
 */
fun Context.linkNft(title: String, description: String, startTime: DateTime, endTime: DateTime) {
    val pattern = "dd.MM.yy, HH:mm"
    ViewInflater.shareText(
        this,
        "$title\n$description\n${startTime.toString(pattern)} – ${endTime.toString(pattern)}"
    )
}

/**
 * The height of the part of the window not covered by system bars or the keyboard.
 */
fun View.getVisibleDisplayHeight(): Int {
    val rect = Rect()
    getWindowVisibleDisplayFrame(rect)
    return rect.height()
}

fun String.nonEmptyTextOrNull(): String? = takeIf { it.isNotBlank() }

/**
 * Trimmed, with runs of blank lines shortened to one.
 */
fun String.sanitizeText(): String = trim().replace(Regex("\n{3,}"), "\n\n")

/**
 * Shows the message in a short toast, its text in the given colour.
 */
fun Context.showColoredMessage(message: String, color: Int) {
    val text = SpannableString(message)
    text.setSpan(ForegroundColorSpan(color), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}
