/*
 * Declares the Retrofit endpoints for following, blocking, notifications, user and profile
 * lookups, posts, NFTs, contacts, referrals, push tokens, app config and payout KYC. Retrofit
 * builds the implementation at runtime. It puts each @Path value into the relative URL and adds
 * each @Query value as a parameter, leaving out any that are null. Several actions exist twice on
 * one route: once as a suspend function and once as an RxJava Completable or Observable variant,
 * mostly named with an Old suffix. The Retrofit instance's converter parses typed return values,
 * while ResponseBody and Response<Unit> hand back the raw body or the status.
 */
package tv.subs.android.service.api

import kotlin.Unit
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Completable
import rx.Observable
import tv.subs.android.model.dto.AWSConfigResponseData
import tv.subs.android.model.dto.BankAccountRequestBody
import tv.subs.android.model.dto.LorriRelRequestsResponseData
import tv.subs.android.model.dto.ContactsResponseData
import tv.subs.android.model.dto.FirebaseTokenSubmitData
import tv.subs.android.model.dto.NftListResponseData
import tv.subs.android.model.dto.PayoutKycLinkResponseData
import tv.subs.android.model.dto.PayoutKycStatusResponseData
import tv.subs.android.model.dto.PostListResponseData
import tv.subs.android.model.dto.ProfileResponseData
import tv.subs.android.model.dto.ProfileUpdateBody
import tv.subs.android.model.dto.ReferralSubmitData
import tv.subs.android.model.dto.SharesResponseData
import tv.subs.android.model.dto.UserListResponseData
import tv.subs.android.model.dto.UserResponseData

interface UserRestService {

    /**
     * Follows the user. Unfollow sends DELETE to this same route, and followOld is the Completable
     * form of this call.
     */
    @POST("user/{userId}/follow")
    suspend fun follow(@Path("userId") userId: Long): ResponseBody?

    @POST("user/{userId}/follow")
    fun followOld(@Path("userId") userId: Long): Completable

    /** block user method */
    @POST("user/{userId}/block")
    suspend fun blockUser(@Path("userId") userId: Long): ResponseBody?

    /** unblock user method */
    @DELETE("user/{userId}/block")
    suspend fun unblockUser(@Path("userId") userId: Long): ResponseBody?

    /** turns on notifications for user posts */
    @POST("user/{userId}/notify")
    suspend fun notify(@Path("userId") userId: Long): ResponseBody?

    /** turns off notifications for user posts  */
    @DELETE("user/{userId}/notify")
    suspend fun unnotify(@Path("userId") userId: Long): ResponseBody?

    @DELETE("user/{userId}/follow")
    fun unfollowOld(@Path("userId") userId: Long): Completable

    /**
     * Coroutine form of unfollowOld. The body comes back raw, so callers learn success or failure
     * only from whether the call throws.
     */
    @DELETE("user/{userId}/follow")
    suspend fun unfollow(@Path("userId") userId: Long): ResponseBody?

    @GET("user/follow-suggestions")
    suspend fun getFollowSuggestions(@Query("count") count: Int): UserListResponseData?


    @GET("user/{userId}/follows")
    fun getFollowings(@Path("userId") userId: Long,
                      @Query("count") count: Int,
                      @Query("skip") skip: Int): Observable<UserListResponseData>

    /**
     * Offset paging on the singular follower route, mirroring getFollowings. Count is the page
     * size and skip the number of entries to pass over, so pages of 20 would send skip 0, 20, 40.
     */
    @GET("user/{userId}/follower")
    fun getFollowers(@Path("userId") userId: Long,
                             @Query("count") count: Int,
                             @Query("skip") skip: Int): Observable<UserListResponseData?>

    /** return user's linked posts */
    @GET("user/{userId}/linked-posts")
    suspend fun getUserLinkedPosts(@Path("userId") userId: Long,
                               @Query("count") count: Int,
                               @Query("last") last: Long? = null,
                               @Query("mediaSize") mediaSize: String = "all"): PostListResponseData

    /**
     * Pages with a numeric offset, where the post lists use last. A null offset is left out of the
     * query, and mediaSize defaults to all.
     */
    @GET("user/{userId}/nft")
    suspend fun getUserNfts(@Path("userId") userId: Long,
                        @Query("count") count: Int,
                        @Query("offset") offset: Long? = null,
                        @Query("mediaSize") mediaSize: String = "all"): NftListResponseData

    /** return user's posts */
    @GET("user/{userId}/posts")
    suspend fun getUserPosts(@Path("userId") userId: Long,
                         @Query("count") count: Int,
                         @Query("last") last: Long? = null,
                         @Query("mediaSize") mediaSize: String = "all"): PostListResponseData

    /**
     * Patches the me route rather than a user id. Response<Unit> exposes the status code without
     * parsing a body.
     */
    @PATCH("me")
    suspend fun updateProfile(@Body profileUpdateBody: ProfileUpdateBody): Response<Unit>?

    @POST("user/bank_account_info")
    suspend fun postBankAccountInfo(@Body body: BankAccountRequestBody): Response<Unit>

    /** return users list */
    @GET("user")
    suspend fun getTopUsers(@Query("count") count: Int? = 30): UserListResponseData?

    /** return users list */
    @GET("user")
    fun getTopUsersOld(@Query("count") count: Int? = 30): Observable<UserListResponseData>

    /** return users list */
    @GET("user")
    suspend fun getTopUsersNew(@Query("count") count: Int? = 30): UserListResponseData?

    @GET("profile/{userId}")
    suspend fun getUserWithPosts(@Path("userId") userId: Long,
                             @Query("avatarSize") size: String = "all"): ProfileResponseData

    /**
     * Overload of the id-based lookup. Kotlin tells the two apart by the Long or String parameter,
     * and each maps to its own route.
     */
    @GET("profile/username/{username}")
    suspend fun getUserWithPosts(@Path("username") username: String,
                                   @Query("avatarSize") size: String = "all"): ProfileResponseData

    /**
     * Fetches only the user record, unlike getUserWithPosts, which hits the profile route.
     */
    @GET("user/{userId}")
    suspend fun getUserWithId(@Path("userId") userId: Long,
                         @Query("avatarSize") size: String = "all"): UserResponseData

    /**
     * Name-based counterpart of getUserWithId, but without the avatarSize parameter.
     */
    @GET("user/username/{username}")
    suspend fun getUserWithUsername(@Path("username") username: String): UserResponseData

    /**
     * The Completable carries no body: with the Rx call adapter, a 2xx status completes and any
     * other status signals an error.
     */
    @GET("user/check/{username}")
    fun checkUserName(@Path("username") username: String): Completable

    /** Set user's fcm token. */
    @POST("push_token")
    fun updateFirebaseToken(@Body firebaseTokenSubmitData: FirebaseTokenSubmitData): Completable

    /**
     * Posts the referral body; completion or an error is the only result.
     */
    @POST("referral")
    fun addReferralToAccount(@Body referralSubmitData: ReferralSubmitData) : Completable

    /** Get user's co-creator requests. */
    @GET("me/lorrirel-requests")
    suspend fun getLorriRelRequests(): LorriRelRequestsResponseData

    /**
     * Deletes via the bare user route, with no id or body, unlike the per-user routes above.
     */
    @DELETE("user")
    fun deleteUser(): Completable

    /**
     * Leaving count null drops the parameter from the request.
     */
    @GET("shares")
    suspend fun getShares(@Query("count") count: Int? = null): SharesResponseData

    /** Uploads contacts from the user's address book as a multipart part. */
    @Multipart
    @POST("user/contacts")
    fun getContacts(@Part("contacts") contacts: okhttp3.RequestBody): Observable<ContactsResponseData?>

    /**
     * Files a complaint against the user and returns the raw reply body.
     */
    @POST("user/{userId}/complain")
    suspend fun reportUser(@Path("userId") userId: Long): ResponseBody?

    @GET("app_config")
    suspend fun getAWSConfig(
        @Query("platform") platform: String = "android",
        @Query("version") version: String,
    ): AWSConfigResponseData?

    @GET("user/payout_kyc_link")
    suspend fun getPayoutKycLink(
        @Query("country") country: String
    ): PayoutKycLinkResponseData

    /**
     * Takes no country, unlike getPayoutKycLink, and returns the parsed status data.
     */
    @GET("user/payout_kyc_status")
    suspend fun getPayoutKycStatus(): PayoutKycStatusResponseData

}
