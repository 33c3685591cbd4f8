/*
 * Drives a RecyclerView from a list of ItemModel values, with one ItemModule per model class.
 * Modules must be added through addModule before setModules receives models of their class; each
 * is stored in a class-keyed map and registered with a ModuleRegistry that supplies view types and
 * holder factories. setModules replaces the held list, either with a full refresh or with DiffUtil
 * range notifications, and the RecyclerView callbacks read that list to pick view types, create
 * holders and bind them. Swipes go through an ItemTouchHelper whose directions and handlers come
 * from each holder's swipe hook.
 */
package app.listadapter

import android.graphics.Canvas
import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import app.adapter.animation.AnimationConfig
import app.adapter.animation.ItemModule
import eventhook.SwipeEventHook
import adapter.ItemModel
import app.items.validation.ItemValidator
import app.ui.Logger
import modules.ModuleRegistry
import modules.ViewHolderFactory
import item.ItemEvent
import viewholder.ItemViewHolder

/**
 * The constructor wires everything itself: it installs a LinearLayoutManager only when none is
 * set, makes this the adapter and attaches the swipe helper, so creating the instance is enough to
 * connect the list.
 */
class ListAdapter(private val recyclerView: RecyclerView) : RecyclerView.Adapter<ItemViewHolder<ItemModel>>() {

    /**
     * Keyed by model class in addModule order; ItemValidator uses it to check for duplicate
     * modules and for models that have no module.
     */
    private val modules = LinkedHashMap<Class<*>, ItemModule<*>>()
    private val registry = ModuleRegistry()
    /**
     * The list currently shown; getItemCount, getItemViewType and onBindViewHolder read it, and
     * setModules replaces it as a whole.
     */
    private var data: List<ItemModel> = emptyList()
    /**
     * Incremented only for diffed updates and used only in the debug message, so successive diff
     * requests can be told apart.
     */
    private var requestId = 0

    init {
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
        recyclerView.adapter = this
        ItemTouchHelper(SwipeCallback()).attachToRecyclerView(recyclerView)
    }

    /**
     * The casts widen the module to ItemModel so it fits the registry; it is registered under its
     * own modelClass, which is the key getItemViewType later looks up.
     */
    @Suppress("UNCHECKED_CAST")
    fun addModule(module: ItemModule<out ItemModel>) {
        val modelClass = module.modelClass
        // Both checks run before the map or the registry is touched.
        ItemValidator.checkModelNotAttached(modules, modelClass)
        ItemValidator.checkLayoutResource(recyclerView.context, modelClass, module.layoutResource)
        modules[modelClass] = module
        // The factory receives the module's layoutResource in its viewType parameter, and the
        // holder then gets that value as its layout resource.
        registry.register(
            modelClass as Class<ItemModel>,
            ViewHolderFactoryImpl(module as ItemModule<ItemModel>, module.layoutResource, module.animationConfig)
        )
    }

    fun setModules(items: List<ItemModel>) {
        // Every incoming model needs a registered module, since getItemViewType looks each model's
        // class up in the registry.
        ItemValidator.checkModuleAttached(modules, items)
        val oldData = data
        // toList copies the caller's list, so later changes to it do not alter what the adapter
        // holds or what the diff compares.
        val newData = items.toList()
        // With an empty side there is nothing to match, so a full refresh replaces the diff, e.g.
        // going from [] to [a, b] or from [a, b] to [].
        if (oldData.isEmpty() || newData.isEmpty()) {
            log(NoDiffLogger)
            data = newData
            notifyDataSetChanged()
            return
        }
        log(UpdateDataLogger(++requestId, newData))
        // calculateDiff runs synchronously on the calling thread and, with this overload, also
        // detects moves.
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldData.size
            override fun getNewListSize() = newData.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = oldData[oldItemPosition]
                val newItem = newData[newItemPosition]
                // Identity needs the same concrete class as well as the same id, so two models of
                // different classes sharing an id are reported as a removal plus an insertion, not
                // a change.
                return oldItem.javaClass == newItem.javaClass && oldItem.getItemId() == newItem.getItemId()
            }
            // When this returns false for a matched pair, DiffUtil reports onChanged for that
            // position.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldData[oldItemPosition].isContentSame(newData[newItemPosition])
        })
        // The new list is stored before dispatching, so the adapter already reports the new
        // contents while the range notifications are applied.
        data = newData
        result.dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {
                log(OnInsertedLogger(position, count))
                notifyItemRangeInserted(position, count)
            }
            override fun onRemoved(position: Int, count: Int) {
                log(OnRemovedLogger(position, count))
                notifyItemRangeRemoved(position, count)
            }
            override fun onMoved(fromPosition: Int, toPosition: Int) {
                log(OnMovedLogger(fromPosition, toPosition))
                notifyItemMoved(fromPosition, toPosition)
            }
            override fun onChanged(position: Int, count: Int, payload: Any?) {
                log(OnChangedLogger(position, count, payload))
                notifyItemRangeChanged(position, count, payload)
            }
        })
    }

    /**
     * Takes a lambda rather than a string so the message, including toString of whole lists and
     * models, is built only when debug logging for TAG is enabled.
     */
    private fun log(message: () -> String) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Logger.logDebug(message())
        }
    }

    override fun getItemCount(): Int = data.size

    /**
     * Looks up the model's runtime class, the same key addModule registered.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getItemViewType(position: Int): Int =
        registry.indexOfType(data[position].javaClass)

    /**
     * If getFactory returns null, the !! throws a NullPointerException here; onBindView runs once
     * per new holder, before any model is bound to it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<ItemModel> =
        registry.getFactory(viewType)!!.createViewHolder(parent).also { it.onBindView() }

    override fun onBindViewHolder(holder: ItemViewHolder<ItemModel>, position: Int) {
        val model = data[position]
        // The holder receives both the model and its adapter position; the debug line records the
        // holder's metadata after binding.
        holder.bind(model, position)
        log(OnBindLogger(holder, model, holder.metadata()))
    }

    override fun onViewRecycled(holder: ItemViewHolder<ItemModel>) {
        // Lets the holder release what bind set up before RecyclerView reuses it for another
        // position.
        holder.unbind()
    }

    companion object {
        private const val TAG = "ListAdapter"
    }

    /**
     * Dragging is off (zero drag flags and onMove returns false); only swipes are handled, and
     * only for holders that carry a swipe hook.
     */
    private inner class SwipeCallback : ItemTouchHelper.Callback() {
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // A holder that is not an ItemViewHolder, or has no swipe hook, gets 0, which disables
            // swiping for that row.
            val hook = (viewHolder as? ItemViewHolder<*>)?.viewHolders?.swipeEventHook
                ?: return 0
            var flags = 0
            // Directions are OR-ed together: a config of [Start, End] yields START or END,
            // allowing a horizontal swipe either way, while None adds nothing.
            hook.config.directions.forEach {
                flags = flags or when (it) {
                    SwipeEventHook.SwipeDirection.Start -> ItemTouchHelper.START
                    SwipeEventHook.SwipeDirection.End -> ItemTouchHelper.END
                    SwipeEventHook.SwipeDirection.Up -> ItemTouchHelper.UP
                    SwipeEventHook.SwipeDirection.Down -> ItemTouchHelper.DOWN
                    SwipeEventHook.SwipeDirection.None -> 0
                }
            }
            return makeMovementFlags(0, flags)
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean = false

        /**
         * ItemTouchHelper may report relative (START/END) or absolute (LEFT/RIGHT) directions, so
         * both are folded into Start and End; any other value becomes None.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            (viewHolder as? ItemViewHolder<*>)?.swipe(
                when (direction) {
                    ItemTouchHelper.START, ItemTouchHelper.LEFT -> SwipeEventHook.SwipeDirection.Start
                    ItemTouchHelper.END, ItemTouchHelper.RIGHT -> SwipeEventHook.SwipeDirection.End
                    ItemTouchHelper.UP -> SwipeEventHook.SwipeDirection.Up
                    ItemTouchHelper.DOWN -> SwipeEventHook.SwipeDirection.Down
                    else -> SwipeEventHook.SwipeDirection.None
                }
            )
        }

        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            // Custom drawing runs only during swipes; super is still called so ItemTouchHelper
            // applies its default translation of the item view.
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                (viewHolder as? ItemViewHolder<*>)?.onDraw(c, dX)
            }
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }

    /**
     * Builds holders for one module by passing its layout, swipe layout, items and hooks into an
     * anonymous ItemViewHolder whose callbacks forward to the module's optional handlers; a null
     * handler makes that callback do nothing.
     */
    class ViewHolderFactoryImpl(
        private val module: ItemModule<ItemModel>,
        private val viewType: Int,
        private val animationConfig: AnimationConfig

    ) : ViewHolderFactory<ItemModel> {

        override fun createViewHolder(parent: ViewGroup): ItemViewHolder<ItemModel> =
            object : ItemViewHolder<ItemModel>(
                animatableViewGroup = parent,
                viewTypeLayoutResource = viewType,
                swipeLayoutRes = animationConfig.swipeLayoutRes(),
                items = module.items,
                viewHolders = module.viewHolders) {

                override fun onClick(
                    model: ItemModel
                ) {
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
                    // The handler gets the model, content view and metadata; the direction
                    // parameter is not passed on.
                    module.viewHolders.swipeEventHook?.swipeHandler?.invoke(model, contentView(), metadata())
                }

                override fun onDraw(canvas: Canvas, offset: Float) {
                    module.viewHolders.swipeEventHook?.swipeDrawHandler?.invoke(canvas, offset, contentView())
                }

                override fun onBindView() {
                    module.onBind?.invoke(contentView())
                }
            }
    }

    /**
     * Each log message is a small Function0 that captures its values when created but formats them
     * only if log invokes it.
     */
    private class UpdateDataLogger(
        private val requestId: Int,
        private val incomingData: List<ItemModel>
    ) : Function0<String> {
        override fun invoke(): String =
            "updateData -> diffing request (#$requestId) with incomingData: $incomingData"
    }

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
        private val holder: ItemViewHolder<ItemModel>,
        private val model: ItemModel,
        private val metadata: ItemEvent
    ) : Function0<String> {
        override operator fun invoke(): String =
            "onBindViewHolder -> holder: $holder, model: $model, metadata: $metadata"
    }
}
