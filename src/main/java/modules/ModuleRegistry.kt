package modules

import app.errors.MessageFailure
import adapter.ItemModel

/**
 * Maintains a registry of which class references map to which view types.
 * Anything that uses ModuleRegistry must register all class/view types itself.
 * <p/>
 * The type (index) is established by the order of the registration calls at runtime.
 */
class ModuleRegistry() {

    // The position in the list is regarded as the type; and
    // the element is simply the class of the model.
    private val types = mutableListOf<Class<ItemModel>>()

    private val factories = mutableMapOf<Class<ItemModel>, ViewHolderFactory<ItemModel>>()

    /**
     * Associate a reference with a ViewHolderFactory.
     */
    fun register(clazz: Class<ItemModel>, factory: ViewHolderFactory<ItemModel>) {
        // Registering a class again replaces its factory but keeps its first index, so existing
        // view type numbers never shift.
        factories[clazz] = factory
        if (!types.contains(clazz)) {
            types.add(clazz)
        }
    }

    /**
     * Returns the class type configured for the provided integer type.
     */
    fun getType(index: Int): Class<ItemModel> = types[index]


    /**
     * Get the built ViewHolderFactory for the provided Module index.
     */
    fun getFactory(index: Int): ViewHolderFactory<ItemModel>? {
        // Every registered class has a factory, so an in-range index always finds one. An
        // out-of-range index throws from the list lookup.
        return factories[getType(index)]
    }

    /**
     * Determines the zero based index of the provided class type - as it was
     * registered with the "type" configuration.
     */
    fun indexOfType(clazz: Class<ItemModel>): Int {
        // Throws MessageFailure instead of returning indexOf's -1, so an unregistered class never
        // becomes view type -1.
        if (!types.contains(clazz)) {
            throw MessageFailure("${clazz.simpleName} not registered as an Module data type.")
        }
        return types.indexOf(clazz)
    }
}
