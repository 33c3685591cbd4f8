/*
 * Receives whether the navigation should be shown or hidden.
 */
package app.navigation

interface NavVisibilityListener {

    fun setNavVisible(visible: Boolean)
}
