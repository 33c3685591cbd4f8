package app.ui

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes

/**
 * Context helpers called with the context as their first argument.
 */
object ViewInflater {

    /**
     * The new view is never attached to parent; parent only supplies the layout params.
     */
    fun inflate(context: Context, @LayoutRes layoutRes: Int, parent: ViewGroup?): View =
        LayoutInflater.from(context).inflate(layoutRes, parent, false)

    fun startIntent(context: Context, intent: Intent) = context.launchActivity(intent)

    /**
     * True when the active network reports internet access.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun windowManager(context: Context): WindowManager =
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    fun getDisplayMetrics(context: Context): DisplayMetrics = context.resources.displayMetrics

    fun getNotificationManager(context: Context): NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Offers the text to any app that accepts plain text.
     */
    fun shareText(context: Context, text: String) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text)
        context.launchActivity(Intent.createChooser(intent, null))
    }

    fun copyToClipboard(context: Context, label: String, text: String) = context.copyToClipboard(label, text)

    fun sendEmail(context: Context, email: String, subject: String) = context.sendEmail(email, subject)
}
