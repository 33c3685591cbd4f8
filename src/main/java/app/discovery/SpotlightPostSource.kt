package app.discovery

import app.events.ApiResult
import tv.subs.android.model.Post

/**
 * Contract for [Post] fetching for the Spotlight view
 */
interface SpotlightPostSource {
    /**
     * Both loads request 25 posts unless the caller passes a limit.
     */
    suspend fun loadSpotlight(limit: Int = 25): ApiResult<List<Post>>
    suspend fun loadNftSpotlight(limit: Int = 25): ApiResult<List<Post>>
}
