/*
 * Builds a RecyclerView list adapter out of item modules. Each module is passed straight to an
 * internal ListAdapter, either one by one through the chained add calls or after being collected
 * in a ModuleScope block. Data items are then handed over through setModules or its alias submit.
 */
package adapter

import androidx.recyclerview.widget.RecyclerView
import app.listadapter.ListAdapter
import adapter.ItemModel
import app.adapter.animation.ItemModule
import app.ui.util.toLinkedList

class ModuleAdapterBuilder(recyclerView: RecyclerView) {
    private val moduleManager: ListAdapter = ListAdapter(recyclerView)

    /**
     * Runs the block on a fresh scope, then registers what it collected, so unary-plus entries
     * take effect only once the block returns.
     */
    constructor(recyclerView: RecyclerView, moduleScope: ModuleAdapterBuilder.ModuleScope.() -> Unit) : this(recyclerView) {
        ModuleScope().let {
            moduleScope(it)
            it.applyModules()
        }
    }

    fun <M: ItemModel> addModule(module: ItemModule<out M>) : ModuleAdapterBuilder {
        moduleManager.addModule(module)
        return this
    }

    fun addModules(vararg modules: ItemModule<*>) : ModuleAdapterBuilder {
        modules.forEach {
            addModule(it)
        }
        return this
    }

    @Suppress("UNCHECKED_CAST")
    fun setModules(modules: List<*>) {
        // The cast is unchecked, so the list's elements are not verified at this point.
        moduleManager.setModules((modules as List<ItemModel>).toLinkedList())
    }

    fun submit(modules: List<*>) = setModules(modules)

    inner class ModuleScope() {
        val itemModules = ModuleMap()

        val modules: ModuleMap
            get() = itemModules

        fun applyModules() {
            // Registration order follows HashMap iteration, not the order the modules were
            // declared in.
            addModules(*itemModules.values.toTypedArray())
        }

        operator fun ItemModule<out ItemModel>.unaryPlus() {
            itemModules.putModule(this)
        }

        inner class ModuleMap : HashMap<String, ItemModule<out ItemModel>>() {
            // Registers the module under its class name.
            fun putModule(module: ItemModule<out ItemModel>) {
                // A later module of the same class replaces the earlier one.
                super.put(module.javaClass.name, module)
            }

            fun addModule(module: ItemModule<out ItemModel>) = putModule(module)

            fun addItemModule(module: ItemModule<out ItemModel>) = putModule(module)
        }
    }
}
