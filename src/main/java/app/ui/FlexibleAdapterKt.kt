package app.ui

import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import ui.BaseFragment

/**
 * FlexibleAdapter extension functions for managing the adapter's BaseFragment item.
 */

/**
 * Sets up the FlexibleAdapter with default configuration and a new BaseFragment.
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
    o0()
    (this as FlexibleAdapter<IFlexible<*>>).setEndlessProgressItem(BaseFragment())
}

/**
 * Creates a default BaseFragment for FlexibleAdapter.
 *
 * Usage:
 * ```
 * val callback = adapter.createDefaultCallback()
 * ```
 */
fun <T : IFlexible<*>> FlexibleAdapter<T>.createDefaultCallback(): BaseFragment {
    return BaseFragment() // Always create fresh instance
}

/**
 * Resets the adapter and clears its BaseFragment.
 *
 * Usage:
 * ```
 * adapter.clearCallback()
 * ```
 */
fun <T : IFlexible<*>> FlexibleAdapter<T>.clearCallback() {
    y1()
    setEndlessProgressItem(null)
}

/**
 * Sets the listener together with a new default BaseFragment.
 *
 * Usage:
 * ```
 * adapter.setListenerWithDefaults(this)
 * ```
 */
fun <T : IFlexible<*>> FlexibleAdapter<T>.setListenerWithDefaults(listener: FlexibleAdapter.EndlessScrollListener) {
    // Each call passes a new BaseFragment, so no instance is shared between adapters or between
    // calls.
    setEndlessScrollListener(listener, createDefaultCallback())
}
