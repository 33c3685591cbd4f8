/*
 * Lets callers check whether support is available before offering it.
 */
package app.navigation

interface SupportHost {
    fun isSupportAvailable(): Boolean
}
