package app.adapter.animation

import androidx.annotation.LayoutRes
import java.lang.reflect.ParameterizedType
import adapter.ItemModel
import eventhook.EventHookMap
import item.ItemEvent
import item.ItemState

/**
 * Describes how one model class M is shown in a list: its layout, its bind and unbind actions
 * and its event hooks. Subclasses pass M as the type argument; the adapter reads it to match
 * models to modules.
 */
abstract class ItemModule<M : ItemModel> {

    @LayoutRes
    var layoutResource: Int = 0

    var animationConfig: AnimationConfig = AnimationConfig()

    /**
     * Per-item state values kept by tag, handed to each view holder.
     */
    val items: MutableMap<String, Any> = HashMap()

    /**
     * The click and swipe hooks of this module.
     */
    val viewHolders: EventHookMap<M> = EventHookMap()

    private var bind: ((M, ItemState, ItemEvent) -> Unit)? = null
    private var unbind: ((M, ItemState, ItemEvent) -> Unit)? = null

    val bindAction: ((M, ItemState, ItemEvent) -> Unit)?
        get() = bind

    val unbindAction: ((M, ItemState, ItemEvent) -> Unit)?
        get() = unbind

    /**
     * Runs once when a view holder of this module is created.
     */
    var onBind: ((ItemState) -> Unit)? = null

    /**
     * The model class M this module serves.
     */
    @Suppress("UNCHECKED_CAST")
    val modelClass: Class<M> by lazy {
        var type = javaClass.genericSuperclass
        var clazz: Class<*> = javaClass
        while (!(type is ParameterizedType && type.rawType == ItemModule::class.java)) {
            clazz = clazz.superclass
            type = clazz.genericSuperclass
        }
        val argument = type.actualTypeArguments[0]
        (if (argument is ParameterizedType) argument.rawType else argument) as Class<M>
    }

    fun config(block: ItemModule<M>.() -> Unit) {
        block()
    }

    fun setLayoutRes(@LayoutRes layoutRes: Int) {
        layoutResource = layoutRes
    }

    fun setBindAction(action: (M, ItemState, ItemEvent) -> Unit) {
        bind = action
    }

    fun onBind(action: (M, ItemState, ItemEvent) -> Unit) {
        bind = action
    }

    fun onUnbind(action: (M, ItemState, ItemEvent) -> Unit) {
        unbind = action
    }
}
