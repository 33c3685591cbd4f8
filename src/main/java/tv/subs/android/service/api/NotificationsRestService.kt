/*
 * Three calls on the same notifications URL that differ only in their query: count alone, count
 * plus latest, or count plus last as the cursor.
 */
package tv.subs.android.service.api

import retrofit2.http.GET
import retrofit2.http.Query

import rx.Observable

import tv.subs.android.model.dto.NotificationResponseData

interface NotificationsRestService {

    @GET("notifications")
    fun getNotifications(@Query("count") count: Int): Observable<NotificationResponseData>

    @GET("notifications")
    fun getNewestNotifications(@Query("count") count: Int, @Query("latest") lastSeenId: Long): Observable<NotificationResponseData>

    @GET("notifications")
    fun getElderNotifications(@Query("count") count: Int, @Query("last") lasId: Long): Observable<NotificationResponseData>
}
