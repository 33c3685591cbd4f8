/*
 * Declares the Retrofit endpoints for posts: feeds and single posts, post creation, editing and
 * deletion, NFT and drop purchases, lorrirel accept and reject, user suggestions and sticker
 * catalogs. Paths are relative, so they resolve against the Retrofit base URL. Both the singular
 * post prefix and the plural posts prefix are used, so each method is bound to its own route.
 * Methods come in three styles: RxJava 1 Observable or Completable, suspend functions returning
 * the decoded body, and a Call that the caller runs itself.
 */
package tv.subs.android.service.api

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Completable
import rx.Observable
import tv.subs.android.model.EditPostRequest
import tv.subs.android.model.User
import tv.subs.android.model.dto.AcceptLorriRelBody
import tv.subs.android.model.dto.BuyRequestBody
import tv.subs.android.model.dto.BuyResponse
import tv.subs.android.model.dto.CreateNftResponseData
import tv.subs.android.model.dto.CreatePostRequest
import tv.subs.android.model.dto.CreatePostResponseData
import tv.subs.android.model.dto.InitiateBuyRequestBody
import tv.subs.android.model.dto.InitiateBuyResponse
import tv.subs.android.model.dto.NftCreationBody
import tv.subs.android.model.dto.PostIdsResponseData
import tv.subs.android.model.dto.PostListResponseData
import tv.subs.android.model.dto.PostResponseData
import tv.subs.android.model.dto.StickersAsciiResponseData
import tv.subs.android.model.dto.StickersRegularResponseData
import tv.subs.android.model.dto.StickersSnippetResponseData
import tv.subs.android.model.dto.UserListResponseData
import tv.subs.android.model.dto.UserSuggestionResponseData
import tv.subs.android.model.dto.ViewNftResponseData

interface PostRestService {

    /**
     * Uses the singular post prefix and sends count as a query parameter.
     */
    @GET("post/{postId}/current_views")
    fun getCurrentUsersWatching(
        @Path("postId") postId: Long,
        @Query("count") count: Int,
    ): Observable<UserListResponseData>

    /**
     * Suspend function returning the decoded body, so a non-2xx status is thrown as an
     * HttpException rather than returned.
     */
    @PUT("posts/{postId}/drop/purchase/{paymentId}")
    suspend fun dropPurchase(
        @Path("postId") postId: Long,
        @Path("paymentId") paymentId: Long,
        @Body buyBody: BuyRequestBody,

    ): BuyResponse

    /**
     * Same shape as dropPurchase; only the nft path segment in place of drop selects the
     * fixed-price route.
     */
    @PUT("posts/{postId}/nft/purchase/{paymentId}")
    suspend fun fixedPricePurchase(
        @Path("postId") postId: Long,
        @Path("paymentId") paymentId: Long,
        @Body buyBody: BuyRequestBody,

    ): BuyResponse


    /**
     * Unlike the fixed-price start, no item id is in the path, so the drop is addressed by postId
     * alone.
     */
    @POST("posts/{postId}/drop/purchase")
    suspend fun initiateActiveDropPurchase(
        @Path("postId") postId: Long,
        @Body initiateBuyBody: InitiateBuyRequestBody,
    ): InitiateBuyResponse

    /**
     * The fixed-price start needs both the post id and the nft id in the path.
     */
    @POST("posts/{postId}/nft/{nftId}/purchase")
    suspend fun initiateFixedPricePurchase(
        @Path("postId") postId: Long,
        @Path("nftId") nftId: Long,
        @Body initiateBuyBody: InitiateBuyRequestBody,
    ): InitiateBuyResponse

    /**
     * Returns Response, so a non-2xx status does not throw and callers must check isSuccessful. It
     * has the same path as acceptLorriRel; only DELETE versus PUT tells them apart.
     */
    @DELETE("posts/{postId}/lorrirel")
    suspend fun rejectLorriRel(
        @Path("postId") postId: Long,
    ): retrofit2.Response<Unit>

    /**
     * Returns a Call, so the caller chooses execute or enqueue. For query cat, offset 20 and limit
     * 10, the request is posts?search=cat&offset=20&limit=10 followed by the given media_type.
     */
    @GET("posts")
    fun searchPostsCall(
        @Query("search") query: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("media_type") mediaType: String,
    ): Call<PostListResponseData>

    /**
     * This PUT carries a body, while the DELETE on the same path sends none.
     */
    @PUT("posts/{postId}/lorrirel")
    suspend fun acceptLorriRel(
        @Path("postId") postId: Long,
        @Body acceptLorriRelBody: AcceptLorriRelBody,
    ): retrofit2.Response<Unit>

    @POST("posts/{postId}/nft")
    suspend fun createNft(
        @Path("postId") postId: Long,
        @Body createNftBody: NftCreationBody,

    ): CreateNftResponseData

    /**
     * Decodes a bare JSON array of users rather than a wrapper object like most responses here.
     */
    @GET("posts/{postId}/nft_creators")
    suspend fun getNftCreators(
        @Path("postId") postId: Long,
    ): List<User>

    @GET("posts/{postId}/nft")
    suspend fun getNft(
        @Path("postId") postId: Long,
    ): ViewNftResponseData

    /**
     * The count argument goes out as the size query parameter.
     */
    @GET("featured-posts")
    suspend fun getPostsForSpotlight(
        @Query("size") count: Int,
    ): PostListResponseData

    /**
     * Same size parameter as getPostsForSpotlight, but on the featured-nft route.
     */
    @GET("featured-nft")
    suspend fun getNftPostsForSpotlight(
        @Query("size") count: Int
    ): PostListResponseData

    /**
     * Retrofit leaves a null last out of the query, so getPosts(20) requests
     * post?count=20&mediaSize=all; a non-null last adds last=<value>.
     */
    @GET("post")
    fun getPosts(
        @Query("count") count: Int,
        @Query("last") last: Long? = null,
        @Query("mediaSize") mediaSize: String = "all"
    ): Observable<PostListResponseData>

    /**
     * Same route as getPosts, but it decodes into id-only data and sends no mediaSize.
     */
    @GET("post")
    fun getPostsWithIdOnly(
        @Query("count") count: Int,
        @Query("last") last: Long? = null
    ): Observable<PostIdsResponseData>

    @GET("post/{postId}")
    fun getPost(@Path("postId") postId: Long): Observable<PostResponseData>

    @GET("post/{postId}/media/{mediaId}")
    fun getPostWithMedia(
        @Path("postId") postId: Long,
        @Path("mediaId") mediaId: Long
    ): Observable<PostResponseData>

    @POST("posts")
    suspend fun createPost(@Body post: CreatePostRequest): CreatePostResponseData

    /**
     * Edits go to the post/permanent route under the singular prefix, while creation uses plural
     * posts.
     */
    @PUT("post/permanent/{postId}")
    suspend fun editPost(
        @Path("postId") postId: Long,
        @Body postEdit: EditPostRequest
    ): PostResponseData

    /**
     * Here last has no default, so Kotlin callers must pass it, and passing null omits it from the
     * query.
     */
    @GET("post/hashtag/{hashTag}")
    fun getPostsByHashTag(
        @Path("hashTag") hashTag: String,
        @Query("count") count: Int,
        @Query("last") last: Long?,
        @Query("mediaSize") mediaSize: String = "all"
    ): Observable<PostListResponseData>

    /**
     * The Completable only signals completion or error, and no response body is decoded.
     */
    @DELETE("post/{postId}")
    fun delete(@Path("postId") postId: Long): Completable

    /**
     * skip and avatarSize default to 0 and mid; a null searchTerm is omitted, so no searchTerm
     * parameter is sent.
     */
    @GET("post/{postId}/media/{mediaId}/users")
    fun getUsersForPostSuggestions(
        @Path("postId") postId: Long,
        @Path("mediaId") mediaId: Long,
        @Query("count") count: Int,
        @Query("skip") skip: Int = 0,
        @Query("avatarSize") size: String = "mid",
        @Query("searchTerm") query: String? = null,
    ): Observable<List<UserSuggestionResponseData>>

    /**
     * Sticker catalogs page with count and skip, with skip defaulting to 0. The ASCII list takes
     * no mediaSize, while regular and snippet stickers default it to mid.
     */
    @GET("ascii_stickers")
    fun getAsciiStickers(
        @Query("count") count: Int,
        @Query("skip") skip: Int = 0,
    ): Observable<StickersAsciiResponseData>

    @GET("stickers")
    fun getRegularStickers(
        @Query("count") count: Int,
        @Query("skip") skip: Int = 0,
        @Query("mediaSize") size: String = "mid",
    ): Observable<StickersRegularResponseData>

    @GET("snippets")
    fun getSnippetStickers(
        @Query("count") count: Int,
        @Query("skip") skip: Int = 0,
        @Query("mediaSize") size: String = "mid",
    ): Observable<StickersSnippetResponseData>

}
