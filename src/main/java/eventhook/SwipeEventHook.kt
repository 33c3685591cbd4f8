/*
 * Swipe event hook with two optional callbacks: one on a swipe event, one given a Canvas and float
 * for drawing.
 */
package eventhook

import android.graphics.Canvas
import app.errors.WriteOnceProperty
import item.ItemEvent
import item.ItemState
import adapter.ItemModel

open class SwipeEventHook<M : ItemModel> : EventHook<M>() {

    companion object {
        val TAG: String = SwipeEventHook::class.java.simpleName
    }

    var swipeHandler: ((M, ItemState, ItemEvent) -> Unit)? = null
    var swipeDrawHandler: ((Canvas, Float, ItemState) -> Unit)? = null

    /**
     * Starts as DefaultSwipeDirections, so all four directions apply until another config is
     * assigned through the WriteOnceProperty delegate.
     */
    internal var config: SwipeEventHookConfig by WriteOnceProperty<SwipeEventHookConfig>(DefaultSwipeDirections())

    enum class SwipeDirection {
        Start, End, Up, Down, None
    }
}
