/*
 * Retrofit endpoints for listing chats, paging messages, sending, forwarding, reading, deleting
 * and archiving. The Rx calls return RxJava 1 Observables or Completables that run only when
 * subscribed. The suspend calls run inside a coroutine and return the parsed body or a Response.
 * Paths mix the singular "chat/" and plural "chats/" prefixes from endpoint to endpoint, so copy
 * each one exactly.
 */
package tv.subs.android.service.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import rx.Completable
import rx.Observable

import tv.subs.android.model.dto.ArchiveChatBody
import tv.subs.android.model.dto.ChatMessageBody
import tv.subs.android.model.dto.ChatMessageResponseData
import tv.subs.android.model.dto.ChatResponseData
import tv.subs.android.model.dto.ChatsResponseData
import tv.subs.android.model.dto.MessageResponseData
import tv.subs.android.model.dto.UnreadMessagesResponseData
import tv.subs.android.room.entity.ChatMessage

interface ChatRestService {

    /**
     * Offset paging: skip is the number of chats already loaded and count is the page size. For
     * example, count 20 with skip 40 asks for the third page.
     */
    @GET("chats")
    fun getChats(
        @Query("count") count: Int,
        @Query("skip") skip: Int
    ): Observable<ChatsResponseData>

    @GET("chat/{chatId}")
    fun getChat(
        @Path("chatId") chatId: Long
    ): Observable<ChatResponseData>

    @POST("user/{userId}/chat")
    suspend fun createChat(
        @Path("userId") userId: Long
    ): ChatResponseData

    @GET("chats/unread")
    fun getUnreadMessagesCount(): Observable<UnreadMessagesResponseData>

    /**
     * Cursor paging: a null lastItemId leaves out the last query parameter, because Retrofit drops
     * null query values, so the first page is fetched. Otherwise pass the id of the last message
     * already held.
     */
    @GET("chat/{chatId}/messages")
    fun getChatMessages(
        @Path("chatId") chatId: Long,
        @Query("count") count: Int,
        @Query("last") lastItemId: Long? = null
    ): Observable<ChatMessageResponseData>

    @POST("chats/{chatId}/messages")
    suspend fun sendMessage(
        @Path("chatId") chatId: Long,
        @Body message: ChatMessageBody
    ): ChatMessage

    /**
     * forwardPost and forwardPostNew hit the same URL with the same fields and differ only in
     * returning an Observable versus suspending.
     */
    @FormUrlEncoded
    @POST("post/{postId}/forward")
    fun forwardPost(
        @Path("postId") postId: Long,
        @Field("mediaId") mediaId: Long,
        @Field("toUser") userId: Long
    ): Observable<MessageResponseData>


    @FormUrlEncoded
    @POST("user/{userId}/forward")
    suspend fun forwardUser(
        @Path("userId") userId: Long,
        @Field("toUser") toUserId: Long
    ): MessageResponseData

    @FormUrlEncoded
    @POST("post/{postId}/forward")
    suspend fun forwardPostNew(
        @Path("postId") postId: Long,
        @Field("mediaId") mediaId: Long,
        @Field("toUser") userId: Long
    ): MessageResponseData

    /**
     * The message id follows the chat id directly, with no extra path segment between them.
     */
    @DELETE("chat/{chatId}/{messageId}")
    fun deleteMessage(
        @Path("chatId") chatId: Long,
        @Path("messageId") messageId: Long,
    ): Observable<MessageResponseData>

    @POST("chat/{chatId}/{messageId}/read")
    fun markChatAsRead(
        @Path("chatId") chatId: Long,
        @Path("messageId") messageId: Long
    ): Completable

    /**
     * A Response return means an HTTP error comes back as an unsuccessful Response instead of a
     * thrown HttpException, so callers must check isSuccessful. The same holds for archiveChat.
     */
    @DELETE("chat/{chatId}")
    suspend fun deleteChat(
        @Path("chatId") chatId: Long
    ): Response<Unit>

    @PATCH("chats/{chatId}")
    suspend fun archiveChat(
        @Path("chatId") chatId: Long,
        @Body archiveChatRequestBody: ArchiveChatBody
    ): Response<Unit>
}
