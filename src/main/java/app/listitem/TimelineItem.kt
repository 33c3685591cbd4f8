package app.listitem

import adapter.ItemModel
import tv.subs.android.model.dto.Timeline

class TimelineItem(
    itemId: Long,
    timeline: Timeline,
    isExpanded: Boolean,
    isVisible: Boolean
) : ItemModel {
    override fun getItemId(): Long {
        return id
    }

    override fun isContentSame(other: Any): Boolean {
        // Expanded and visible flags are compared along with the timeline, so toggling either
        // reports changed content even for an equal timeline.
        return other is TimelineItem && timeline == other.timeline
                && expanded == other.expanded && visible == other.visible
    }

    val expanded: Boolean
    private val id: Long
    val timeline: Timeline
    val visible: Boolean

    init {
        this.id = itemId
        this.timeline = timeline
        this.expanded = isExpanded
        this.visible = isVisible
    }


}
