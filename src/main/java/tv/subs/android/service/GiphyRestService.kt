/*
 * Declares Retrofit GET calls for trending and search results and for single items by id, each
 * returned as an RxJava Observable. Relative paths resolve against the base URL of the Retrofit
 * instance that builds the service.
 */
package tv.subs.android.service

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable
import tv.subs.android.model.dto.GiphyListResponseData
import tv.subs.android.model.dto.GiphyResponseData

interface GiphyRestService {
    /**
     * Without arguments, asks for 20 results rated g; both query parameters are always sent.
     */
    @GET("gifs/trending")
    fun getTrendingGifs(
            @Query("limit") limit: Int = 20,
            @Query("rating") rating:String ="g")
            : Observable<GiphyListResponseData>


    @GET("stickers/trending")
    fun getTrendingStickers(
            @Query("limit") limit: Int = 20,
            @Query("rating") rating:String ="g")
            : Observable<GiphyListResponseData>


    /**
     * The search term goes in the q parameter, with limit and rating defaulting as above.
     */
    @GET("gifs/search")
    fun searchGifs(
            @Query("q") query: String,
            @Query("limit") limit: Int = 20,
            @Query("rating") rating:String ="g")
            : Observable<GiphyListResponseData>

    @GET("stickers/search")
    fun searchStickers(
            @Query("q") query: String,
            @Query("limit") limit: Int = 20,
            @Query("rating") rating:String ="g")
            : Observable<GiphyListResponseData>

    /**
     * The id fills the path, so one item returns as GiphyResponseData, not a list.
     */
    @GET("gifs/{gifId}")
    fun getGifById(@Path("gifId") gifId: String): Observable<GiphyResponseData>




}
