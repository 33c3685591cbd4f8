/*
 * Two-state connection status, either connected or disconnected.
 */
package tv.subs.android.model.notification

enum class SocketConnection {
    CONNECTED, DISCONNECTED
}
