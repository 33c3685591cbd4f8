/*
 * Declares one Retrofit endpoint that posts a new story's media body to story/media and returns
 * the creation response as an Observable.
 */
package tv.subs.android.service.api

import retrofit2.http.Body
import retrofit2.http.POST
import rx.Observable
import tv.subs.android.model.dto.CreateMediaBody
import tv.subs.android.model.dto.MediaCreateResponseData

interface StoriesRestService {
    @POST("story/media")
    suspend fun createStory(@Body newStory: CreateMediaBody): Observable<MediaCreateResponseData>
}
