/*
 * Sealed base type for the click and swipe hooks, parameterised by item model.
 */
package eventhook

import adapter.ItemModel

sealed class EventHook<M : ItemModel>
