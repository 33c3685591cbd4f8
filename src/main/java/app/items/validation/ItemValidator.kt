/*
 * Guards for attaching item modules and building items. Each check returns silently when its
 * condition holds and otherwise throws an exception carrying a message. Modules are keyed by model
 * class, so callers check for a duplicate before attaching and check that every non-UuidKey item
 * has a module before use.
 */
package app.items.validation

import app.adapter.animation.ItemModule
import adapter.ItemModel
import app.errors.MessageException
import app.errors.MessageFailure
import app.errors.MessageThrowable
import app.identity.UuidKey
import android.content.Context

class ItemValidator {
    companion object {
        fun checkModelNotAttached(
            map: Map<Class<*>, ItemModule<*>>,
            model: Class<*>
        ) {
            if (map.containsKey(model)) {
                throw MessageThrowable("ItemModule with model class ${model.simpleName} already attached")
            }
        }

        fun checkModuleAttached(
            moduleMap: Map<Class<*>, ItemModule<*>>,
            items: List<ItemModel>
        ) {
            // Lookup is by exact runtime class, so a subclass of a registered model counts as
            // missing. Only the first unmatched item is reported.
            val model = items
                .filterNot { it is UuidKey }
                .find { !moduleMap.containsKey(it.javaClass) }

            if (model != null) {
                throw MessageFailure("Did you forget to attach an ItemModule? (model: ${model.javaClass.simpleName})")
            }
        }

        fun checkLayoutResource(
            context: Context,
            model: Class<*>,
            layoutResource: Int?
        ) {
            if (layoutResource == null) {
                throw MessageException("Layout resource is null - Layout resource is mandatory for the creation of an ${model.simpleName}")
            }

            // An unknown id makes getResourceEntryName throw, and null resources fail at the !!.
            // Both end as the same MessageException.
            try {
                context.resources?.getResourceEntryName(layoutResource)!! // Fails when the id is not a known resource
            } catch (e: Exception) {
                throw MessageException("Layout resource id not found - Layout resource is mandatory for the creation of an ${model.simpleName}")
            }
        }
    }
}
