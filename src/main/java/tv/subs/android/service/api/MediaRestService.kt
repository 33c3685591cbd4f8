/*
 * Retrofit endpoints for a media item inside a post: comments and replies, watched and like marks,
 * complaints, deletion, liker and viewer lists, and adding media to a post. Every per-item path
 * except createPost needs both postId and mediaId. Some actions exist as both an RxJava 1 call and
 * a suspend call on the same URL. Like and unlike pair POST and DELETE on one path.
 */
package tv.subs.android.service.api

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import rx.Completable
import rx.Observable
import rx.Single

import tv.subs.android.model.Comment
import tv.subs.android.model.dto.CommentListResponseData
import tv.subs.android.model.dto.CreateMediaBody
import tv.subs.android.model.dto.MarkAsLikeResponseData
import tv.subs.android.model.dto.MarkAsViewedResponseData
import tv.subs.android.model.dto.MediaCreateResponseData
import tv.subs.android.model.dto.RepliesListResponseData
import tv.subs.android.model.dto.UserListResponseData

interface MediaRestService {
    /**
     * Cursor paging: a null last sends no parameter and so fetches from the start. avatarSize is
     * sent as "tiny" unless the caller passes another value.
     */
    @GET("post/{postId}/media/{mediaId}/comment")
    fun getComments(
        @Path("postId") postId: Long,
        @Path("mediaId") mediaId: Long,
        @Query("count") count: Int,
        @Query("last") last: Long? = null,
        @Query("avatarSize") size: String = "tiny"
    ): Observable<CommentListResponseData>

    /**
     * Unlike getComments, last has no default here, so every caller must pass it, using null for
     * the first page.
     */
    @GET("post/{postId}/media/{mediaId}/comment/{commentId}/replies")
    fun getCommentReplies(
        @Path("postId") postId: Long,
        @Path("mediaId") mediaId: Long,
        @Path("commentId") commentId: Long,
        @Query("count") count: Int,
        @Query("last") last: Long?
    ): Observable<RepliesListResponseData>

    @POST("post/{postId}/media/{mediaId}/watched")
    fun markAsWatched(
        @Path("postId") postId: Long,
        @Path("mediaId") mediaId: Long
    ): Observable<MarkAsViewedResponseData>

    /**
     * likeOld and like post to the same path. likeOld returns a Single that emits once, while like
     * suspends and returns the body directly.
     */
    @POST("post/{postId}/media/{mediaId}/like")
    fun likeOld(
        @Path("postId") postId: Long,
        @Path("mediaId") mediaId: Long,
    ): Single<MarkAsLikeResponseData>

    @POST("post/{postId}/media/{mediaId}/like")
    suspend fun like(
        @Path("postId") postId: Long,
        @Path("mediaId") mediaId: Long,
    ): MarkAsLikeResponseData

    /**
     * dislike and unLikeOld both send DELETE to the like path, and both give back the same
     * MarkAsLikeResponseData type as a like.
     */
    @DELETE("post/{postId}/media/{mediaId}/like")
    suspend fun dislike(
        @Path("postId") postId: Long,
        @Path("mediaId") mediaId: Long,
    ): MarkAsLikeResponseData

    @DELETE("post/{postId}/media/{mediaId}/like")
    fun unLikeOld(
        @Path("postId") postId: Long,
        @Path("mediaId") mediaId: Long,
    ): Single<MarkAsLikeResponseData>

    @DELETE("post/{postId}/media/{mediaId}")
    fun deleteMedia(
        @Path("postId") postId: Long,
        @Path("mediaId") mediaId: Long
    ): Completable

    @POST("post/{postId}/media/{mediaId}/complain")
    fun complainMedia(
        @Path("postId") postId: Long,
        @Path("mediaId") mediaId: Long
    ): Completable

    @POST("post/{postId}/media/{mediaId}/comment/{commentId}/complain")
    fun complainComment(
        @Path("postId") postId: Long,
        @Path("mediaId") mediaId: Long,
        @Path("commentId") commentId: Long
    ): Completable

    @DELETE("post/{postId}/media/{mediaId}/comment/{commentId}")
    fun deleteComment(
        @Path("postId") postId: Long,
        @Path("mediaId") mediaId: Long,
        @Path("commentId") commentId: Long
    ): Completable

    /**
     * A top-level comment goes to the comment collection. addReplyComment posts the same
     * NewComment body under the parent comment's id instead.
     */
    @POST("post/{postId}/media/{mediaId}/comment")
    fun addComment(
        @Path("postId") postId: Long,
        @Path("mediaId") mediaId: Long,
        @Body comment: Comment.NewComment
    ): Observable<Comment>

    @POST("post/{postId}/media/{mediaId}/comment/{commentId}")
    fun addReplyComment(
        @Path("postId") postId: Long,
        @Path("mediaId") mediaId: Long,
        @Path("commentId") commentId: Long,
        @Body comment: Comment.NewComment
    ): Observable<Comment>

    /**
     * Offset paging, shared with getViewers: skip is the number of users already loaded. For
     * example, count 30 with skip 30 asks for the second page.
     */
    @GET("post/{postId}/media/{mediaId}/likers")
    suspend fun getLikes(
        @Path("postId") postId: Long,
        @Path("mediaId") mediaId: Long,
        @Query("count") count: Int,
        @Query("skip") skip: Int,
    ): UserListResponseData

    @GET("post/{postId}/media/{mediaId}/viewers")
    suspend fun getViewers(
        @Path("postId") postId: Long,
        @Path("mediaId") mediaId: Long,
        @Query("count") count: Int,
        @Query("skip") skip: Int,
    ): UserListResponseData

    /**
     * This path uses the plural "posts" prefix, and it takes only postId, not a mediaId.
     */
    @POST("posts/{postId}/media")
    suspend fun createPost(
        @Path("postId") postId: Long,
        @Body newPost: CreateMediaBody
    ): MediaCreateResponseData
}
