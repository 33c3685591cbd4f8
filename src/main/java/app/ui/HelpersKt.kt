package app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.work.BackoffPolicy
import androidx.work.WorkRequest
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import tv.subs.android.model.Media
import tv.subs.android.model.User

/**
 * Focuses the view and opens the soft keyboard for it at once.
 */
fun View.showKeyboard() {
    requestFocus()
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * The nearest parent fragment implementing T, else the activity if it does, else null.
 */
inline fun <reified T> Fragment.findCallback(): T? {
    var parent = parentFragment
    while (parent != null) {
        if (parent is T) return parent
        parent = parent.parentFragment
    }
    return activity as? T
}

/**
 * Opens the system settings page of this app, where its permissions can be granted.
 */
fun Context.openSettings() {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
    launchActivity(intent)
}

/**
 * Runs block at once and then again every intervalMillis until the job is cancelled.
 */
fun launchRepeating(scope: CoroutineScope, intervalMillis: Long, block: suspend () -> Unit): Job =
    scope.launch {
        while (isActive) {
            block()
            delay(intervalMillis)
        }
    }

fun String.encodeForUrl(): String = URLEncoder.encode(this, "UTF-8")

/**
 * Reads a date typed as dd.MM.yyyy.
 */
fun String.parseDate(): DateTime = DateTimeFormat.forPattern("dd.MM.yyyy").parseDateTime(trim())

/**
 * A dd.MM.yyyy date written as yyyy-MM-dd.
 */
fun String.toDashedDate(): String = parseDate().toString("yyyy-MM-dd")

/**
 * Retries after 30 s at first, doubling each time.
 */
fun <B : WorkRequest.Builder<B, W>, W : WorkRequest> B.setDefaultBackoffCriteria(): B =
    setBackoffCriteria(BackoffPolicy.EXPONENTIAL, WorkRequest.MIN_BACKOFF_MILLIS, TimeUnit.MILLISECONDS)

fun List<User>.excludeUser(userId: Long): List<User> = filter { it.id != userId }

/**
 * Replaces the first item with the given one; an empty list gets it as its only item.
 */
fun MutableList<Media>.updateFirstItem(media: Media) {
    if (isEmpty()) add(media) else set(0, media)
}

val Context.displayMetrics: DisplayMetrics get() = resources.displayMetrics

/**
 * Opens the url in whichever app handles it, usually the browser.
 */
fun Context.openUrl(url: String) = launchActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
