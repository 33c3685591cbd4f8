/*
 * Default swipe config enabling all four real directions and leaving out SwipeDirection.None.
 */
package eventhook

import eventhook.SwipeEventHook.SwipeDirection

class DefaultSwipeDirections : SwipeEventHookConfig {
    override val directions = listOf(
        SwipeDirection.Start,
        SwipeDirection.End,
        SwipeDirection.Up,
        SwipeDirection.Down
    )
}
