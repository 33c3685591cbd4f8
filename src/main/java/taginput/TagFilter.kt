/*
 * Removes subscription items whose hashtag text already appears among the adapter's tags, and
 * returns the list unchanged when there are no tags.
 */
package taginput

import tv.subs.android.ui.explore.tags.TagSubscriptionItem

fun List<TagSubscriptionItem>.filterTags(adapter: TagInputAdapter) = filterOutTags(adapter)

private fun List<TagSubscriptionItem>.filterOutTags(adapter: TagInputAdapter): List<TagSubscriptionItem> {
    if (adapter.items.size > 0) {
        return filter { !adapter.items.contains(it.hashtag?.text) }
    }
    return this
}
