/*
 * Maintains one socket.io connection to a server and turns it into Rx streams: server pushes
 * arrive as JSON "message" events, are sorted by their "message" field, parsed with Gson and
 * pushed into one BehaviorSubject per event type, which the SocketEventSource accessors expose
 * with backpressure handling. Outgoing requests go through sendMessage, which emits a command and
 * resolves the returned Observable from the acknowledgement's status code. The connection follows
 * the app lifecycle: it opens when the app comes to the foreground with a logged-in user and is
 * torn down when the app goes to the background. connect and disconnect can also be called
 * directly. The socket field is the shared state; it is null until connect runs and again after
 * disconnect.
 */
package app.remote

import errors.ErrorHandler
import app.events.SocketEventSource
import services.AuthenticationDetailsService
import app.services.LocaleProviderService
import app.services.LogoutService
import services.UserProviderService
import app.ui.Logger
import app.ui.ioToIoObservable
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.net.HttpURLConnection
import org.json.JSONObject
import rx.Observable
import rx.Subscriber
import rx.subjects.BehaviorSubject
import tv.subs.android.AppLifecycleService
import tv.subs.android.model.Post
import tv.subs.android.model.SocketResponse
import tv.subs.android.model.notification.AppLifecycleEvent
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
import tv.subs.android.model.notification.UserFollowedEvent
import tv.subs.android.service.api.ActivityState
import tv.subs.android.service.api.EntityKind
import io.socket.client.Ack
import io.socket.client.IO
import io.socket.client.Socket

class SocketService(
    private val endpoint: String,
    private val authenticationDetailsService: AuthenticationDetailsService,
    private val localeProviderService: LocaleProviderService,
    appLifecycleService: AppLifecycleService,
    private val userProviderService: UserProviderService,
    private val gson: Gson,
    private val errorHandler: ErrorHandler,
    private val logoutService: LogoutService
) : SocketEventSource {

    /**
     * Null until connect builds a socket, and reset to null by disconnect; isSocketConnected and
     * subscribeSocketCall treat null as not connected.
     */
    var socket: Socket? = null

    /**
     * A BehaviorSubject replays its latest value, so a subscriber that joins late first receives
     * the most recent event of that type, even one delivered before it subscribed.
     */
    private val viewCountSubject = BehaviorSubject.create<PostViewedEvent>()
    private val likeCountSubject = BehaviorSubject.create<PostLikeEvent>()
    private val commentAddedSubject = BehaviorSubject.create<CommentAddedEvent>()
    private val commentRemovedSubject = BehaviorSubject.create<CommentRemovedEvent>()
    private val userFollowedSubject = BehaviorSubject.create<UserFollowedEvent>()
    private val userFollowStatsSubject = BehaviorSubject.create<UserFollowStatsEvent>()
    private val postCreatedSubject = BehaviorSubject.create<PostCreatedEvent>()
    private val postDeletedSubject = BehaviorSubject.create<PostDeletedEvent>()
    private val mediaDeletedSubject = BehaviorSubject.create<MediaDeletedEvent>()
    private val mediaCreatedSubject = BehaviorSubject.create<MediaCreatedEvent>()
    private val mediaModifiedSubject = BehaviorSubject.create<MediaModifiedEvent>()
    private val socketConnectionSubject = BehaviorSubject.create<SocketConnection>()
    private val chatMessageSubject = BehaviorSubject.create<ChatMessageEvent>()
    /**
     * Carries the same event type as chatMessageSubject; the two are told apart only by the
     * message name, chatMessage versus chatMessageUpdate.
     */
    private val chatMessageUpdateSubject = BehaviorSubject.create<ChatMessageEvent>()
    private val chatMessageReadSubject = BehaviorSubject.create<ChatMessageReadEvent>()
    private val chatTypingSubject = BehaviorSubject.create<ChatTypingEvent>()
    /**
     * Shares ChatTypingEvent with chatTypingSubject and is filled only from chatStoppedTyping
     * messages.
     */
    private val chatStoppedTypingSubject = BehaviorSubject.create<ChatTypingEvent>()
    private val nftCreatedSubject = BehaviorSubject.create<NftCreatedEvent>()
    private val nftPurchasedSubject = BehaviorSubject.create<NftPurchasedEvent>()

    init {
        // Subscribed once at construction; from then on each lifecycle event is routed to
        // onAppLifecycleEvent.
        appLifecycleService.getEvents().ioToIoObservable().subscribe { onAppLifecycleEvent(it) }
    }

    private fun onAppLifecycleEvent(event: AppLifecycleEvent) {
        // A foreground event opens a connection only when none is live and the user is logged in,
        // so repeated foreground events do not rebuild the socket. A background event disconnects
        // regardless of login state, and an event matching neither branch is ignored.
        if (event.isForeground && !isSocketConnected && authenticationDetailsService.isLoggedIn) {
            connect()
        } else if (event.isBackground) {
            disconnect()
        }
    }

    private fun createSocket(): Socket {
        val opts = IO.Options().apply {
            // The token and locale are read when the socket is built. Because disconnect discards
            // the socket, the next connect builds a new one with the current token and language.
            // Only the websocket transport is allowed.
            query = "token=${authenticationDetailsService.authenticationDetails.authenticationToken}&__sails_io_sdk_version=$SOCKET_VERSION&acceptedLanguages=${localeProviderService.getLocale().language}"
            transports = arrayOf("websocket")
        }

        return IO.socket(endpoint, opts).apply {
            // Handlers are attached once per socket; the connect handler receives this socket so
            // the handshake goes out on the instance that connected.
            on("connect") { os -> onSocketConnect(this, os) }
            on("disconnect") { os -> onSocketDisconnect(os) }
            on("connect_error") { os -> onSocketConnectError(os) }
            on("error") { os -> onSocketError(os) }
            on("message") { os -> onSocketMessage(os) }
        }
    }

    private fun onSocketConnect(socket: Socket, os: Array<out Any?>) {
        // The hello is emitted before CONNECTED is published, so subscribers reacting to CONNECTED
        // run after the handshake has been sent.
        socket.emit("handshake:hello")
        socketConnectionSubject.onNext(SocketConnection.CONNECTED)
        Logger.i("Socket connected")
    }

    private fun onSocketDisconnect(os: Array<out Any?>) {
        // Only the state change is reported here; the socket field is not cleared, so a later
        // connect call reuses the same socket object.
        socketConnectionSubject.onNext(SocketConnection.DISCONNECTED)
        Logger.i("Socket disconnected")
    }

    private fun onSocketConnectError(os: Array<out Any?>) {
        // Connection and event errors are only logged and publish nothing to
        // socketConnectionSubject, so its last value stays as it was.
        Logger.logError("Socket connection error")
    }

    private fun onSocketError(os: Array<out Any?>) {
        Logger.logError("Socket event error")
    }

    private fun onSocketMessage(os: Array<out Any?>) {
        // Only the first argument is used, and only when it is a JSONObject; empty calls and other
        // payload types are dropped silently.
        if (os.isEmpty() || os.first() !is JSONObject) return

        val json = os.first() as JSONObject
        Logger.i("Socket event message: $json")
        dispatchMessage(json)
    }

    private fun dispatchMessage(json: JSONObject) {
        // The message field picks the target subject; payloads without it, and names not listed
        // below, are ignored. The whole JSON object, not a nested part, is then parsed into the
        // event class.
        if (!json.has("message")) return

        when (val entityName = json.get("message")) {
            "postViewed" -> emitEvent(json, viewCountSubject, PostViewedEvent::class.java)
            "postLiked" -> emitEvent(json, likeCountSubject, PostLikeEvent::class.java)
            "commentAdded" -> emitEvent(json, commentAddedSubject, CommentAddedEvent::class.java)
            "commentDeleted" -> emitEvent(json, commentRemovedSubject, CommentRemovedEvent::class.java)
            "followed" -> emitEvent(json, userFollowedSubject, UserFollowedEvent::class.java)
            "followStats" -> emitEvent(json, userFollowStatsSubject, UserFollowStatsEvent::class.java)
            "postCreated" -> {
                // Posts with sensitive media only reach users who opted in to see them.
                val post = gson.fromJson(json.get("post").toString(), Post::class.java)
                // A single sensitive media item is enough to require the opt-in; if no current
                // user is known, the event is dropped.
                if (post.media.any { it.isSensitiveContent }) {
                    userProviderService.user?.let {
                        if (it.showSensitiveContent) {
                            emitEvent(json, postCreatedSubject, PostCreatedEvent::class.java)
                        }
                    }
                } else {
                    // No media item is sensitive, which includes a post with an empty media list,
                    // so the event is emitted unconditionally.
                    emitEvent(json, postCreatedSubject, PostCreatedEvent::class.java)
                }
            }
            "postDeleted" -> emitEvent(json, postDeletedSubject, PostDeletedEvent::class.java)
            "mediaDeleted" -> emitEvent(json, mediaDeletedSubject, MediaDeletedEvent::class.java)
            "mediaCreated" -> {
                // Applies the same sensitive-media rule as postCreated, reading the post from the
                // same post field before deciding.
                val post = gson.fromJson(json.get("post").toString(), Post::class.java)
                if (post.media.any { it.isSensitiveContent }) {
                    userProviderService.user?.let {
                        if (it.showSensitiveContent) {
                            emitEvent(json, mediaCreatedSubject, MediaCreatedEvent::class.java)
                        }
                    }
                } else {
                    emitEvent(json, mediaCreatedSubject, MediaCreatedEvent::class.java)
                }
            }
            "mediaModified" -> emitEvent(json, mediaModifiedSubject, MediaModifiedEvent::class.java)
            "chatMessage" -> emitEvent(json, chatMessageSubject, ChatMessageEvent::class.java)
            "chatMessageUpdate" -> emitEvent(json, chatMessageUpdateSubject, ChatMessageEvent::class.java)
            "chatRead" -> emitEvent(json, chatMessageReadSubject, ChatMessageReadEvent::class.java)
            "chatTyping" -> emitEvent(json, chatTypingSubject, ChatTypingEvent::class.java)
            "chatStoppedTyping" -> emitEvent(json, chatStoppedTypingSubject, ChatTypingEvent::class.java)
            "nftCreated" -> emitEvent(json, nftCreatedSubject, NftCreatedEvent::class.java)
            "nftPurchased" -> emitEvent(json, nftPurchasedSubject, NftPurchasedEvent::class.java)
        }
    }

    private val isSocketConnected: Boolean
        get() = socket?.connected() ?: false

    /**
     * Malformed payloads go to errorHandler instead of onError, so the subject is never terminated
     * and later events of the same type still flow.
     */
    private fun <T> emitEvent(json: JSONObject, subject: BehaviorSubject<T>, clazz: Class<T>) {
        try {
            subject.onNext(gson.fromJson(json.toString(), clazz))
        } catch (e: JsonSyntaxException) {
            errorHandler.handle(e)
        }
    }

    private fun <T> subscribeSocketCall(
        endpoint: EntityKind,
        function: ActivityState,
        data: Map<String, Any>,
        typeToken: TypeToken<SocketResponse<T>>,
        subscriber: Subscriber<in T>
    ) {
        val s = socket
        // Fails fast with SocketNotConnectedException when the socket is null or disconnected,
        // rather than queuing the call until a connection exists.
        if (s?.connected() != true) {
            subscriber.onError(SocketNotConnectedException())
            Logger.v("Rogue socket call: $endpoint with $function")
            return
        }

        // The command name is the two serialized names joined with no separator.
        val socketCommand = endpoint.serializedName + function.serializedName

        Logger.i("SocketService: $socketCommand \t${JSONObject(data)}")
        // The Ack callback runs when the server replies, and onSocketResponse settles the
        // subscriber from that reply. If no reply arrives, the Observable never terminates.
        socket?.emit(
            socketCommand,
            JSONObject(data),
            Ack { os -> onSocketResponse(subscriber, typeToken, os) }
        )
    }

    private fun <T> onSocketResponse(
        subscriber: Subscriber<in T>,
        typeToken: TypeToken<SocketResponse<T>>,
        os: Array<out Any?>
    ) {
        // A caller that unsubscribed before the reply arrived gets nothing, and the reply is not
        // parsed.
        if (subscriber.isUnsubscribed()) return

        try {
            // Only the first acknowledgement argument is read; its string form is parsed with the
            // caller's TypeToken, so the body comes out as the caller's T.
            val response = gson.fromJson<SocketResponse<T>>(os[0].toString(), typeToken.getType())

            // An unauthorized reply ends the session instead of completing the call.
            if (response.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                logoutService.logout(true)
                return
            }

            // Only status 200 counts as success: the body is delivered once and the stream
            // completes. Any other code, for example 404, fails the call with a SocketException
            // that carries the parsed response.
            if (response.statusCode == HttpURLConnection.HTTP_OK) {
                subscriber.onNext(response.body)
                subscriber.onCompleted()
            } else {
                subscriber.onError(SocketException(response))
            }
        } catch (e: JsonSyntaxException) {
            // Unparseable replies reach the caller through onError, unlike push events, which go
            // to the shared errorHandler.
            subscriber.onError(e)
        }
    }

    /**
     * The exception message is the status code as text, so a 500 reply yields the message 500.
     * Callers can read the full response from socketResponse.
     */
    class SocketException constructor(val socketResponse: SocketResponse<*>) :
        Exception(socketResponse.statusCode.toString())

    class SocketNotConnectedException : Exception("Socket not connected")

    fun connect() {
        /**
         * Synchronized so that two concurrent connect calls cannot each build a socket. An
         * existing socket is reused, and connect on it returns that same instance.
         */
        synchronized(this@SocketService) {
            socket = (socket ?: createSocket()).connect()
        }
    }

    fun disconnect() {
        // Clearing the field makes the next connect build a fresh socket through createSocket.
        socket?.disconnect()
        socket = null
    }

    /**
     * Events that arrive while the subscriber has no outstanding demand are discarded.
     */
    override fun postLiked(): Observable<PostLikeEvent> =
        likeCountSubject.onBackpressureDrop()

    /**
     * Unlike the other streams, view events are buffered under backpressure rather than dropped,
     * so a slow subscriber still sees every view count.
     */
    override fun postViewed(): Observable<PostViewedEvent> =
        viewCountSubject.onBackpressureBuffer()

    override fun commentAdded(): Observable<CommentAddedEvent> =
        commentAddedSubject.onBackpressureDrop()

    override fun commentRemoved(): Observable<CommentRemovedEvent> =
        commentRemovedSubject.onBackpressureDrop()

    override fun userFollowStats(): Observable<UserFollowStatsEvent> =
        userFollowStatsSubject.onBackpressureDrop()

    override fun postCreated(): Observable<PostCreatedEvent> =
        postCreatedSubject.onBackpressureDrop()

    override fun postDeleted(): Observable<PostDeletedEvent> =
        postDeletedSubject.onBackpressureDrop()

    override fun mediaCreated(): Observable<MediaCreatedEvent> =
        mediaCreatedSubject.onBackpressureDrop()

    override fun mediaModified(): Observable<MediaModifiedEvent> =
        mediaModifiedSubject.onBackpressureDrop()

    override fun mediaDeleted(): Observable<MediaDeletedEvent> =
        mediaDeletedSubject.onBackpressureDrop()

    override fun socketConnection(): Observable<SocketConnection> =
        socketConnectionSubject.onBackpressureDrop()

    override fun newChatMessages(): Observable<ChatMessageEvent> =
        chatMessageSubject.onBackpressureDrop()

    override fun chatMessages(): Observable<ChatMessageEvent> =
        chatMessageUpdateSubject.onBackpressureDrop()

    override fun chatMessageRead(): Observable<ChatMessageReadEvent> =
        chatMessageReadSubject.onBackpressureDrop()

    override fun chatTypingStarted(): Observable<ChatTypingEvent> =
        chatTypingSubject.onBackpressureDrop()

    /**
     * Exposes chatStoppedTypingSubject, so this stream carries events parsed from
     * chatStoppedTyping messages.
     */
    override fun chatTyping(): Observable<ChatTypingEvent> =
        chatStoppedTypingSubject.onBackpressureDrop()

    override fun nftCreated(): Observable<NftCreatedEvent> =
        nftCreatedSubject.onBackpressureDrop()

    override fun nftPurchased(): Observable<NftPurchasedEvent> =
        nftPurchasedSubject.onBackpressureDrop()

    /**
     * Nothing is sent until subscription, and each subscription emits its own command and waits
     * for its own acknowledgement.
     */
    override fun <T> sendMessage(
        endpoint: EntityKind,
        function: ActivityState,
        data: Map<String, Any>,
        typeToken: TypeToken<SocketResponse<T>>
    ): Observable<T> =
        Observable.create({ subscriber ->
            subscribeSocketCall(
                endpoint,
                function,
                data,
                typeToken,
                subscriber
            )
        })

    /**
     * Pushes a locally built view event into the same subject as server pushes, so postViewed
     * subscribers cannot tell the two apart.
     */
    override fun emitPostViewed(postViewedEvent: PostViewedEvent) = viewCountSubject.onNext(postViewedEvent)

    companion object {
        // Sent with every connection as the __sails_io_sdk_version query parameter.
        private const val SOCKET_VERSION = "0.11.0"
    }
}
