package app.listitem

import adapter.ItemModel
import tv.subs.android.model.dto.Timeline

class TimelineItem(
    itemId: Long,
    timeline: Timeline,
    isFirst: Boolean,
    isLast: Boolean
) : ItemModel {
    override fun getItemId(): Long {
        return id
    }

    override fun isContentSame(other: Any): Boolean {
        // First and last flags are compared along with the timeline, so a change of either
        // reports changed content even for an equal timeline.
        return other is TimelineItem && timeline == other.timeline
                && isFirst == other.isFirst && isLast == other.isLast
    }

    val isFirst: Boolean
    private val id: Long
    val timeline: Timeline
    val isLast: Boolean

    init {
        this.id = itemId
        this.timeline = timeline
        this.isFirst = isFirst
        this.isLast = isLast
    }


}
