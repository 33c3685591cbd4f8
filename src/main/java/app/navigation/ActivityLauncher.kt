package app.navigation

import android.content.Intent

/**
 * Lets callers start activities without holding an Activity or Context.
 */
interface ActivityLauncher {
    /**
     * Start an activity.
     */
    fun startActivity(intent: Intent)
}
