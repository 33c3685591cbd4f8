/*
 * Hooks keyed by each hook class's TAG; the accessors cast the entry back and give null when the
 * key is absent.
 */
package eventhook

import adapter.ItemModel

class EventHookMap<M : ItemModel> : HashMap<String, EventHook<M>>() {

    val clickEventHook get() = get(ClickEventHook.TAG) as ClickEventHook<M>?
    val swipeEventHook get() = get(SwipeEventHook.TAG) as SwipeEventHook<M>?

    val hasClickEventHook get() = clickEventHook != null
    val hasSwipeEventHook get() = swipeEventHook != null
}
