/*
 * Declares one Retrofit endpoint that fetches support users for a language query parameter,
 * wrapped in DataResponse.
 */
package tv.subs.android.service.api

import retrofit2.http.GET
import retrofit2.http.Query
import tv.subs.android.model.DataResponse
import tv.subs.android.model.User

interface SupportRestService {
  @GET("support/users")
  suspend fun searchForLatestPosts(
    @Query("language") language: String,
  ): DataResponse<List<User>>

}
