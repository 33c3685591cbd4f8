package app.ui

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import tv.subs.android.widget.ProgressItem

/**
 * FlexibleAdapter extension functions for managing the adapter's endless progress item.
 */

/**
 * Sets up the FlexibleAdapter with default configuration and a new ProgressItem.
 *
 * Usage:
 * ```
 * adapter.initDefaults()
 * ```
 */
@Suppress("UNCHECKED_CAST")
fun <T : IFlexible<*>> FlexibleAdapter<T>.initDefaults() {
    // The cast below is unchecked: it only widens the item type for the setEndlessProgressItem call and is not
    // verified at runtime.
    clear()
    (this as FlexibleAdapter<IFlexible<*>>).setEndlessProgressItem(ProgressItem())
}

/**
 * Creates a default ProgressItem for FlexibleAdapter.
 *
 * Usage:
 * ```
 * val callback = adapter.createDefaultCallback()
 * ```
 */
fun <T : IFlexible<*>> FlexibleAdapter<T>.createDefaultCallback(): ProgressItem {
    return ProgressItem() // Always create fresh instance
}

/**
 * Resets the adapter and clears its ProgressItem.
 *
 * Usage:
 * ```
 * adapter.clearCallback()
 * ```
 */
fun <T : IFlexible<*>> FlexibleAdapter<T>.clearCallback() {
    removeAllScrollableFooters()
    setEndlessProgressItem(null)
}

/**
 * Sets the listener together with a new default ProgressItem.
 *
 * Usage:
 * ```
 * adapter.setListenerWithDefaults(this)
 * ```
 */
fun <T : IFlexible<*>> FlexibleAdapter<T>.setListenerWithDefaults(listener: FlexibleAdapter.EndlessScrollListener) {
    // Each call passes a new ProgressItem, so no instance is shared between adapters or between
    // calls.
    (this as FlexibleAdapter<IFlexible<*>>).setEndlessScrollListener(listener, createDefaultCallback())
}
