/*
 * Declares the Retrofit endpoints for search, hashtag topics, explore feeds and user lookup.
 * Several routes appear more than once: once as an RxJava 1 Observable or Completable and again as
 * a suspend variant, so changing a path means changing every copy. Some paths carry a fixed query
 * string such as filtered=false, and Retrofit appends the @Query arguments after it.
 */
package tv.subs.android.service.api

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Completable
import rx.Observable
import tv.subs.android.model.DataResponse
import tv.subs.android.model.FeaturedTopic
import tv.subs.android.model.Hashtag
import tv.subs.android.model.Topic
import tv.subs.android.model.dto.HashTagResponseData
import tv.subs.android.model.dto.PostListResponseData
import tv.subs.android.model.dto.SearchAllResponseData
import tv.subs.android.model.dto.UserListResponseData

interface SearchRestService {

    /**
     * Suspend call whose list is wrapped in DataResponse, unlike the bare lists returned by the
     * hashtag routes.
     */
    @GET("featured-hashtag")
    suspend fun getFeaturedTopicsNew(): DataResponse<List<FeaturedTopic>>

    /**
     * The query text is a path segment that Retrofit percent-encodes, so a search for a b becomes
     * search/a%20b.
     */
    @GET("search/{query}")
    fun searchForAll(
        @Path("query") query: String,
        @Query("count") count: Int,
        @Query("skip") skip: Int,
    ): Observable<SearchAllResponseData>

    @GET("user/search/{query}")
    fun searchForUsers(
        @Path("query") query: String,
        @Query("count") count: Int,
        @Query("skip") skip: Int,
        @Query("avatarSize") size: String = "tiny",
    ): Observable<UserListResponseData>

    /**
     * Same route as searchForUsers but suspending, with mid rather than tiny avatars by default.
     */
    @GET("user/search/{query}")
    suspend fun searchForUsersNew(
        @Path("query") query: String,
        @Query("count") count: Int,
        @Query("skip") skip: Int,
        @Query("avatarSize") size: String = "mid",
    ): UserListResponseData

    @GET("user/{userId}/rank")
    fun searchForUserRank(
        @Path("userId") userId: Long
    ): Observable<UserListResponseData>

    @GET("hashtags/search/{query}")
    fun searchForHashtags(
        @Path("query") query: String,
        @Query("count") count: Int,
        @Query("skip") skip: Int,
    ): Observable<HashTagResponseData>

    /**
     * The fixed filtered=false is kept and term is appended, so term cat gives
     * hashtags/featured?filtered=false&term=cat.
     */
    @GET("hashtags/featured?filtered=false")
    fun searchForAllTopics(
        @Query("term") query: String,
    ): Observable<List<Hashtag>>

    @GET("hashtags/featured?filtered=false")
    suspend fun searchForAllTopicsNew(
        @Query("term") query: String,
    ): List<Hashtag>

    /**
     * Sends no filtered parameter at all, and getAllTags calls this same route.
     */
    @GET("hashtags/featured")
    fun getFeaturedTopics(): Observable<List<Hashtag>>

    @GET("hashtags/featured?filtered=true")
    fun getUserSubscribedTopics(): Observable<List<Hashtag>>

    @GET("hashtags/featured?filtered=true")
    suspend fun getUserSubscribedTopicsNew(): List<Hashtag>

    @GET("hashtags")
    fun getUserTopics(): Observable<List<Hashtag>>

    @GET("hashtags/featured")
    fun getAllTags(): Observable<List<Hashtag>>

    @DELETE("hashtags/{hashtag}")
    fun unsubscribeFromTag(@Path("hashtag") tag: String): Completable

    /**
     * Returns Response, so a non-2xx status is not thrown and the caller must check isSuccessful.
     */
    @DELETE("hashtags/{hashtag}")
    suspend fun unsubscribeFromTagNew(@Path("hashtag") tag: String): Response<Unit>

    /**
     * POST and DELETE on the same hashtags/{hashtag} path subscribe to and unsubscribe from a tag.
     */
    @POST("hashtags/{hashtag}")
    fun subscribeToTag(@Path("hashtag") tag: String): Observable<Hashtag>

    @POST("hashtags/{hashtag}")
    suspend fun subscribeToTagNew(@Path("hashtag") tag: String): Hashtag

    /**
     * A null lastUpCreatedTime is omitted, so a call without it sends only count and mediaSize.
     */
    @GET("explore/new")
    suspend fun newStuff(
        @Query("count") count: Int,
        @Query("last") lastUpCreatedTime: Long? = null,
        @Query("mediaSize") mediaSize: String = "all"
    ): PostListResponseData

    /**
     * Here last is a nullable Int rather than a Long and has no default, and passing null leaves
     * it out of the query.
     */
    @GET("posts/nft")
    suspend fun getOriginals(
        @Query("limit") limit: Int,
        @Query("last") last: Int?
    ): PostListResponseData

    /**
     * The Kotlin names differ from the wire names: limit is sent as count and offset as skip.
     */
    @GET("user/search/{query}")
    fun searchUsersCall(
        @Path("query") query: String,
        @Query("count") limit: Int,
        @Query("skip") offset: Int,
        @Query("avatarSize") size: String = "tiny"
    ): retrofit2.Call<UserListResponseData>

    /**
     * Same hashtags route as getUserTopics, but it adds postsCount and decodes into Topic.
     */
    @GET("hashtags")
    suspend fun getUserTopicsWithPosts(
        @Query("postsCount") count: Int
    ): List<Topic>
}
