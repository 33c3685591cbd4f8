package app.listitem

import adapter.ItemModel
import tv.subs.android.model.dto.Timeline

/**
 * One timeline entry of an NFT as a list row: collapsed rows hide their user line, and rows
 * outside the shown range hide their content.
 */
data class TimelineEntryItem(
    val id: Long,
    val timeline: Timeline,
    val isExpanded: Boolean,
    val isVisible: Boolean
) : ItemModel {
    override fun getItemId(): Long = id

    override fun isContentSame(other: Any): Boolean = this == other
}
