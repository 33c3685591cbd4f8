package app.discovery

import app.events.ApiResult
import tv.subs.android.model.Topic

/**
 * Contract for [Topic] fetching
 */
interface TopicSource {
    /**
     * Defaults to five topics when the caller passes no limit.
     */
    suspend fun load(limit: Int = 5): ApiResult<List<Topic>>
}
