package eventhook

import adapter.ItemModel

class EventHookMap<M : ItemModel> : HashMap<String, EventHook<M>>() {

    /**
     * Unchecked casts: a hook stored under the wrong tag throws ClassCastException here.
     */
    fun getClickEventHook() = get(ClickEventHook.TAG) as ClickEventHook<M>?
    fun getSwipeEventHook() = get(SwipeEventHook.TAG) as SwipeEventHook<M>?

    val hasClickEventHook get() = getClickEventHook() != null
    val hasSwipeEventHook get() = getSwipeEventHook() != null
}
