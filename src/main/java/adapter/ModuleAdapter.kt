package adapter

import androidx.recyclerview.widget.RecyclerView
import app.adapter.animation.ItemModule
import app.listadapter.ListAdapter
import app.ui.util.toLinkedList

/**
 * A module list on a RecyclerView: the block registers the item modules, then setModules or
 * setItems hands over the models to show.
 */
class ModuleAdapter(recyclerView: RecyclerView, block: ModuleAdapter.() -> Unit = {}) {
    private val listAdapter = ListAdapter(recyclerView)

    val delegates = Registry()

    init {
        block()
    }

    fun modules(): Registry = delegates

    @Suppress("UNCHECKED_CAST")
    fun setModules(items: List<*>) {
        listAdapter.setModules((items as List<ItemModel>).toLinkedList())
    }

    fun setItems(items: List<*>) = setModules(items)

    inner class Registry {
        fun register(module: ItemModule<out ItemModel>): Registry {
            listAdapter.addModule(module)
            return this
        }
    }
}
