/*
 * Holds mutable app lifecycle flags, and background is derived as not foreground.
 */
package tv.subs.android.model.notification

class AppLifecycleEvent {
    var isDestroying: Boolean = false
    var isForeground: Boolean = false
    val isBackground: Boolean
        get() = !isForeground
}
