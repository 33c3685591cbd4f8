/*
 * Holds one row of the tag subscription list: a type naming the row's kind, an optional hashtag
 * and a mutable subscribed flag.
 */
package tv.subs.android.ui.explore.tags

import tv.subs.android.model.Hashtag

class TagSubscriptionItem(val hashtag: Hashtag? = null,
                          var subscribed: Boolean = false,
                          val type: TagItemType) {

    enum class TagItemType {
        Topic,
        SubscribedHeader,
        EmptySubscribedTopics,
        FeaturedHeader,
        Divider,
        SearchResult
    }
}
