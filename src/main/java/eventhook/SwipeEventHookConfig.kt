/*
 * Supplies the list of swipe directions a SwipeEventHook works with.
 */
package eventhook

interface SwipeEventHookConfig {
    val directions: List<SwipeEventHook.SwipeDirection>
}
