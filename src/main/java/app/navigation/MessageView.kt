package app.navigation

/**
 * Shows a message to the user.
 */
interface MessageView {
    /**
     * Takes already-resolved text, not a string resource id.
     */
    fun showMessage(message: String)
}
