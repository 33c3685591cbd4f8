package app.events

import com.google.gson.reflect.TypeToken
import rx.e_2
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
    fun mediaCreated(): e_2<MediaCreatedEvent>
    fun chatMessages(): e_2<ChatMessageEvent>
    fun chatTyping(): e_2<ChatTypingEvent>
    fun userFollowStats(): e_2<UserFollowStatsEvent>
    /**
     * Shares ChatMessageEvent with chatMessages, as chatTypingStarted shares ChatTypingEvent with
     * chatTyping; callers choose by method, not by type.
     */
    fun newChatMessages(): e_2<ChatMessageEvent>
    fun postCreated(): e_2<PostCreatedEvent>
    fun mediaDeleted(): e_2<MediaDeletedEvent>
    fun commentAdded(): e_2<CommentAddedEvent>
    fun commentRemoved(): e_2<CommentRemovedEvent>
    fun postDeleted(): e_2<PostDeletedEvent>
    fun postViewed(): e_2<PostViewedEvent>
    fun chatMessageRead(): e_2<ChatMessageReadEvent>
    fun nftCreated(): e_2<NftCreatedEvent>
    fun mediaModified(): e_2<MediaModifiedEvent>
    fun postLiked(): e_2<PostLikeEvent>
    fun chatTypingStarted(): e_2<ChatTypingEvent>
    fun nftPurchased(): e_2<NftPurchasedEvent>
    fun socketConnection(): e_2<SocketConnection>
    /**
     * The kind, action and params select the event. The callback is typed on SocketResponse<T>,
     * while the returned stream emits plain T.
     */
    fun <T> observeEvent(
        source: EntityKind,
        action: ActivityState,
        params: Map<String, Any>,
        callback: TypeToken<SocketResponse<T>>
    ): e_2<T>
    /**
     * The only member here that pushes an event rather than returning a stream.
     */
    fun emitPostViewed(postViewedEvent: PostViewedEvent)
}
