/*
 * Inflates the view from the constructor's layout resource with the parent's context, without
 * attaching it, so RecyclerView can add it. bind records the position in a new ItemEvent and
 * stores the model, which unbind and swipe then pass to the subclass. Both do nothing before the
 * first bind, and unbind leaves the model in place.
 */
package viewholder

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import adapter.ItemModel
import eventhook.EventHookMap
import eventhook.SwipeEventHook
import item.ItemEvent
import item.ItemState

/**
 * Holds one item view of a module: inflates the module layout into the parent and forwards the
 * bind, unbind, click, swipe and draw steps to the subclass.
 */
abstract class ItemViewHolder<M : ItemModel>(
    animatableViewGroup: ViewGroup,
    @LayoutRes viewTypeLayoutResource: Int,
    @LayoutRes val swipeLayoutRes: Int?,
    val items: Map<String, Any>,
    val viewHolders: EventHookMap<M>
) : RecyclerView.ViewHolder(
    LayoutInflater.from(animatableViewGroup.context).inflate(viewTypeLayoutResource, animatableViewGroup, false)
) {
    private val state = ItemState(itemView)
    private var event = ItemEvent(RecyclerView.NO_POSITION)

    var model: M? = null
        private set

    fun contentView(): ItemState = state

    fun metadata(): ItemEvent = event

    abstract fun onClick(model: M)

    abstract fun onBindModel(model: M)

    abstract fun onUnbindModel(model: M)

    abstract fun onSwipe(model: M, direction: SwipeEventHook.SwipeDirection)

    abstract fun onDraw(canvas: Canvas, offset: Float)

    abstract fun onBindView()

    fun bind(model: M, position: Int) {
        event = ItemEvent(position)
        this.model = model
        // The listener is set only when the hook map asks for click events, and it captures the
        // model of this bind.
        if (viewHolders.hasClickEventHook) {
            itemView.setOnClickListener { onClick(model) }
        }
        onBindModel(model)
    }

    fun unbind() {
        model?.let { onUnbindModel(it) }
    }

    fun setActive(active: Boolean) {
        // The activated state feeds any activated-state drawables and selectors of the item view.
        itemView.isActivated = active
    }

    fun swipe(direction: SwipeEventHook.SwipeDirection) {
        model?.let { onSwipe(it, direction) }
    }
}
