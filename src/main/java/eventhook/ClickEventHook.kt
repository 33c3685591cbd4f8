/*
 * Event hook holding an optional click callback, stored in EventHookMap under its TAG key.
 */
package eventhook

import item.ItemEvent
import item.ItemState
import adapter.ItemModel

open class ClickEventHook<M : ItemModel> : EventHook<M>() {

    companion object {
        val TAG: String = ClickEventHook::class.java.simpleName
    }

    var clickHandler: ((M, ItemState, ItemEvent) -> Unit)? = null
}
