/*
 * Callback that the view model uses to report a failed profile update.
 */
package notifications

import errors.ErrorInfo

interface NotificationSettingsView {
    fun onError(serviceError: ErrorInfo)
}
