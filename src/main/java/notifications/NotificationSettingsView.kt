package notifications

import vo.ErrorInfo

/**
 * Receives failed profile update results.
 */
interface NotificationSettingsView {
    fun onError(serviceError: ErrorInfo)
}
