/*
 * Callback receiving the username for which an action was requested.
 */
package app.verifiedonly.dialog

interface ActionListener {
    fun onActionRequested(username: String)
}
