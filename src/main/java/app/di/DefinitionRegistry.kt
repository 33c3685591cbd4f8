/*
 * Keeps instance factories keyed by mapping string, plus sets of single-instance factories and
 * value providers. Registering an existing key throws unless the caller asks for overwrite.
 */
package app.di

import app.di.qualifiers.ValueProvider
import app.instance.InstanceFactory
import app.instance.SingleInstanceFactory

class DefinitionRegistry(
    private val allowOverride: Boolean = false
) {

    fun isOverrideAllowed(): Boolean = allowOverride
    val scopes = hashSetOf<SingleInstanceFactory<*>>()
    val factories = hashMapOf<String, InstanceFactory<*>>()
    val plugins: HashSet<ValueProvider> = hashSetOf()

    @PublishedApi
    internal fun declare(mapping: String, factory: InstanceFactory<*>, allowOverwrite: Boolean = false) {
        // Only the per-call allowOverwrite argument decides replacement here; otherwise an
        // existing key throws through throwDuplicate.
        if (!allowOverwrite && factories.containsKey(mapping)) {
            throwDuplicate(factory, mapping)
        }

        factories[mapping] = factory
    }
}
