package app.listadapter

import android.graphics.Canvas
import android.view.ViewGroup
import app.adapter.animation.AnimationConfig
import app.adapter.animation.ItemModule
import eventhook.SwipeEventHook
import adapter.ItemModel
import modules.ViewHolderFactory
import viewholder.ItemEvent
import viewholder.ItemViewHolder

class ListAdapter {
    /**
     * Each callback in the built view holder forwards to an optional hook on the module, and a
     * null hook or handler makes that event a no-op.
     */
    class ViewHolderFactoryImpl(
        private val module: ItemModule,
        private val viewType: Int,
        private val animationConfig: AnimationConfig

    ) : ViewHolderFactory {

        override fun createViewHolder(parent: ViewGroup): ItemViewHolder =
            object : ItemViewHolder(
                animatableViewGroup = parent,
                viewTypeLayoutResource = viewType,
                swipeLayoutRes = animationConfig.swipeLayoutRes(),
                items = module.items,
                viewHolders = module.viewHolders) {

                override fun onClick(
                    model: ItemModel
                ) {
                    // Click and swipe handlers live on module.viewHolders, not on the module, and
                    // receive the current content view and metadata.
                    module.viewHolders.clickEventHook?.clickHandler?.invoke(model, contentView(), metadata())
                }

                override fun onBindModel(
                    model: ItemModel
                ) {
                    module.bindAction?.invoke(model, contentView(), metadata())
                }

                override fun onUnbindModel(
                    model: ItemModel
                ) {
                    module.unbindAction?.invoke(model, contentView(), metadata())
                }

                override fun onSwipe(
                    model: ItemModel,
                    direction: SwipeEventHook.SwipeDirection
                ) {
                    module.viewHolders.swipeEventHook?.swipeHandler?.invoke(model, contentView(), metadata())
                }

                override fun onDraw(canvas: Canvas, offset: Float) {
                    // Draw runs with the swipe offset and content view only, with no model or
                    // metadata.
                    module.viewHolders.swipeEventHook?.drawHandler?.invoke(canvas, offset, contentView())
                }

                override fun onBindView() {
                    module.onBind?.invoke(contentView())
                }
            }
    }

    /**
     * Log messages are Function0 values, so the string, including the whole incomingData list, is
     * built only when invoke() runs.
     */
    private class UpdateDataLogger(
        private val requestId: Int,
        private val incomingData: List<ItemModel>
    ) : Function0<String> {
        override fun invoke(): String =
            "updateData -> diffing request (#$requestId) with incomingData: $incomingData"
    }

    /**
     * No parameters are needed here, so one shared object serves every call.
     */
    private object NoDiffLogger : Function0<String> {
        override fun invoke(): String = "updateData -> no diffing required, inserting all incoming data"
    }

    private object EmptyModuleLogger : Function0<String> {
        override fun invoke(): String = "updateData -> no diffing required, refreshing EmptyModule"
    }

    private class OnInsertedLogger(
        private val position: Int,
        private val count: Int
    ) : Function0<String> {
        override operator fun invoke(): String = "onInserted -> position: $position, count: $count"
    }

    private class OnRemovedLogger(
        private val position: Int,
        private val count: Int
    ) : Function0<String> {
        override operator fun invoke(): String = "onRemoved -> position: $position, count: $count"
    }

    private class OnMovedLogger(
        private val fromPosition: Int,
        private val toPosition: Int
    ) : Function0<String> {
        override operator fun invoke(): String = "onRemoved -> fromPosition: $fromPosition, toPosition: $toPosition"
    }

    private class OnChangedLogger(
        private val position: Int,
        private val count: Int,
        private val payload: Any?
    ) : Function0<String> {
        override operator fun invoke(): String = "onChanged -> position: $position, count: $count, payload: $payload"
    }

    private class OnBindLogger(
        private val holder: ItemViewHolder,
        private val model: ItemModel,
        private val metadata: ItemEvent
    ) : Function0<String> {
        override operator fun invoke(): String =
            "onBindViewHolder -> holder: $holder, model: $model, metadata: $metadata"
    }
}
