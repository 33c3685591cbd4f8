/*
 * Maps string keys to Value entries. Every overridden read, removal, view and size call passes
 * straight to HashMap, so it behaves exactly like one; put is not overridden.
 */
package registry

class ItemStore<M> : HashMap<String, Value<M>>() {

    override fun containsKey(key: String): Boolean {
        return super.containsKey(key)
    }

    override fun containsValue(value: Value<M>): Boolean {
        return super.containsValue(value)
    }

    override val entries: MutableSet<MutableMap.MutableEntry<String, Value<M>>>
        get() = super.entries

    override val keys: MutableSet<String>
        get() = super.keys

    override fun get(key: String): Value<M>? {
        return super.get(key)
    }

    override fun getOrDefault(key: String, defaultValue: Value<M>): Value<M> {
        return super.getOrDefault(key, defaultValue)
    }

    override val values: MutableCollection<Value<M>>
        get() = super.values

    override fun remove(key: String): Value<M>? {
        return super.remove(key)
    }

    override val size: Int
        get() = super.size

    /**
     * Removes the entry only when the key currently maps to an equal value, and returns whether it
     * did.
     */
    override fun remove(key: String, value: Value<M>): Boolean {
        return super.remove(key, value)
    }
}
