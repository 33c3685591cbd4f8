package app.discovery

import app.events.ApiResult
import tv.subs.android.model.User

/**
 * Source of [User] items from the support service
 */
interface SupportUserSource {

    /**
     * Latest users for the current locale's language; see SupportUserSourceImpl.
     */
    suspend fun loadLatestUsers(): ApiResult<List<User>>
}
