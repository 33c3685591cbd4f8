/*
 * Declares the callbacks TopicsPresenter uses to render loading, topic lists, empty searches and
 * errors.
 */
package app.explore.topics

import tv.subs.android.ui.explore.tags.TagSubscriptionItem
import errors.ServiceError

interface TopicsView {
    fun showEmptyResults()
    fun showTopics(topics: List<TagSubscriptionItem>)
    fun showError(errorInfo: ServiceError)
    fun showLoading(loading: Boolean)
}
