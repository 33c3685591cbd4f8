/*
 * Declares a socket event contract with one Observable per server notification kind: media, chat,
 * posts, comments, NFTs and follow stats. It adds a connection-state stream, a generic typed
 * request sender and a way to push a post-viewed event in from the client. The smaller
 * event-source interfaces in this package declare the same event types in subsets.
 */
package app.events

import com.google.gson.reflect.TypeToken
import rx.Observable
import tv.subs.android.model.SocketResponse
import tv.subs.android.model.notification.ChatMessageEvent
import tv.subs.android.model.notification.ChatMessageReadEvent
import tv.subs.android.model.notification.ChatTypingEvent
import tv.subs.android.model.notification.CommentAddedEvent
import tv.subs.android.model.notification.CommentRemovedEvent
import tv.subs.android.model.notification.MediaCreatedEvent
import tv.subs.android.model.notification.MediaDeletedEvent
import tv.subs.android.model.notification.MediaModifiedEvent
import tv.subs.android.model.notification.NftCreatedEvent
import tv.subs.android.model.notification.NftPurchasedEvent
import tv.subs.android.model.notification.PostCreatedEvent
import tv.subs.android.model.notification.PostDeletedEvent
import tv.subs.android.model.notification.PostLikeEvent
import tv.subs.android.model.notification.PostViewedEvent
import tv.subs.android.model.notification.SocketConnection
import tv.subs.android.model.notification.UserFollowStatsEvent
import tv.subs.android.service.api.ActivityState
import tv.subs.android.service.api.EntityKind

interface SocketEventSource {
    fun mediaCreated(): Observable<MediaCreatedEvent>
    fun chatMessages(): Observable<ChatMessageEvent>
    fun chatTyping(): Observable<ChatTypingEvent>
    fun userFollowStats(): Observable<UserFollowStatsEvent>
    fun newChatMessages(): Observable<ChatMessageEvent>
    fun postCreated(): Observable<PostCreatedEvent>
    fun mediaDeleted(): Observable<MediaDeletedEvent>
    fun commentAdded(): Observable<CommentAddedEvent>
    fun commentRemoved(): Observable<CommentRemovedEvent>
    fun postDeleted(): Observable<PostDeletedEvent>
    fun postViewed(): Observable<PostViewedEvent>
    fun chatMessageRead(): Observable<ChatMessageReadEvent>
    fun nftCreated(): Observable<NftCreatedEvent>
    fun mediaModified(): Observable<MediaModifiedEvent>
    fun postLiked(): Observable<PostLikeEvent>
    /**
     * This shares ChatTypingEvent with chatTyping, just as newChatMessages shares ChatMessageEvent
     * with chatMessages.
     */
    fun chatTypingStarted(): Observable<ChatTypingEvent>
    fun nftPurchased(): Observable<NftPurchasedEvent>
    /**
     * Reports connection state as SocketConnection values, kept apart from the notification
     * streams.
     */
    fun socketConnection(): Observable<SocketConnection>
    /**
     * The request is identified by entity kind and activity state, and params carries its
     * arguments. The TypeToken holds the full generic type SocketResponse<T>, which erasure would
     * otherwise lose, so the reply can be parsed and its T payload emitted.
     */
    fun <T> sendMessage(
        source: EntityKind,
        action: ActivityState,
        params: Map<String, Any>,
        callback: TypeToken<SocketResponse<T>>
    ): Observable<T>
    /**
     * Takes an already built event and returns nothing, unlike sendMessage, so there is no reply
     * to observe.
     */
    fun emitPostViewed(postViewedEvent: PostViewedEvent)
}
