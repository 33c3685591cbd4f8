package item

/**
 * Where the handled item stands in its adapter when the event happens.
 */
data class ItemEvent(val position: Int)
