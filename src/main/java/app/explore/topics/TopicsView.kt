package app.explore.topics

import tv.subs.android.ui.explore.tags.TagListItem
import errors.ServiceError

interface TopicsView {
    fun showEmptyResults()
    fun showTopics(topics: List<TagListItem>)
    fun showError(errorInfo: ServiceError)
    /**
     * Called with true when a load or search starts, and false when it ends.
     */
    fun showLoading(loading: Boolean)
}
