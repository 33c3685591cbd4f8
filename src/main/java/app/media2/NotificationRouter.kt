/*
 * Routes notifications and referral links to screens. handleIntent decodes the notification JSON
 * carried by a tapped-notification intent and, by alert type, opens comments, likes, a chat or the
 * notifications screen, or else refreshes the feed. parseJson classifies referral properties
 * through BranchService. isHandled compares incoming chat messages with the chat fragment on top
 * of the stack. The activity has to hand over the stack, host and listener through
 * setFragmentStack, onAlert and handleIntent before these paths can act; until then each returns
 * early.
 */
package app.media2

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.navigation.ActionCallback
import app.navigation.ActivityLauncher
import app.navigation.AlertKind
import app.navigation.FragmentPushListener
import app.notifications.NotificationsFragment
import app.services.AnalyticsTracker
import com.google.gson.Gson
import errors.ErrorHandler
import java.lang.ref.WeakReference
import java.util.Stack
import org.json.JSONObject
import services.AuthenticationDetailsService
import services.BranchService
import tv.subs.android.room.entity.Chat
import tv.subs.android.service.NotificationHandler
import tv.subs.android.service.NotificationHandler.AlertType

/**
 * Routes tapped push notifications and Branch deep links to the screen that shows them. The
 * screen-side listeners are held weakly, since this router outlives the activity that sets them.
 */
class NotificationRouter(
    private val androidContext: Context,
    private val gson: Gson,
    private val errorHandler: ErrorHandler,
    private val authenticationService: AuthenticationDetailsService,
    private val branchService: BranchService,
    private val analyticsTracker: AnalyticsTracker
) : NotificationHandler {

    /**
     * This reference is not weak: the stack passed in is held until setFragmentStack is called
     * again, with null to drop it.
     */
    private var fragmentStack: Stack<Fragment>? = null
    /**
     * Set by onAlert and read only to push the notifications screen.
     */
    private var alertKind: WeakReference<AlertKind>? = null
    private var activityLauncher: WeakReference<ActivityLauncher>? = null
    /**
     * Replaced on every handleIntent call, including intents that are then ignored; parseJson
     * reads it.
     */
    private var pushListener: WeakReference<FragmentPushListener>? = null

    /**
     * A chat message is handled here, without a system notification, when that chat is the
     * fragment on top of the stack.
     */
    override fun isHandled(notification: NotificationHandler.Notification): Boolean {
        // A notification without a chat message, or a stack that is missing or empty, gives false.
        val chatId = notification.payload?.chatMessage?.chatId ?: return false
        val top = fragmentStack?.takeIf { it.isNotEmpty() }?.peek() ?: return false
        // Example: chat 42 on top and a message for chat 42 gives true; a top fragment without a
        // chat argument gives false.
        return top.arguments?.getParcelable<Chat>(ARG_CHAT)?.id == chatId
    }

    override fun parseJson(json: JSONObject) {
        // Referral properties are ignored while logged out, and also when no listener from
        // handleIntent is still alive.
        if (!authenticationService.isLoggedIn) return
        val listener = pushListener?.get() ?: return
        // Only a post result uses the listener; a user result stores the user id through
        // saveInvitor, an error goes to the error handler, and any other result is dropped.
        when (val result = branchService.classifyProperties(json)) {
            is BranchService.ReferralResult.PostResult -> listener.onCommentClicked(result.deepLinkObject.postId, result.deepLinkObject.mediaId)
            is BranchService.ReferralResult.UserResult -> branchService.saveInvitor(result.userId)
            is BranchService.ReferralResult.ErrorResult -> errorHandler.handleError(result.error)
            else -> Unit
        }
    }

    override fun onNotification(notification: NotificationHandler.Notification) {
        // An incoming notification only fires the analytics trigger here; routing happens on tap,
        // in handleIntent.
        analyticsTracker.trigger()
    }

    override fun onMessage(activityLauncher: ActivityLauncher) {
        this.activityLauncher = WeakReference(activityLauncher)
    }

    override fun onAlert(alertKind: AlertKind) {
        this.alertKind = WeakReference(alertKind)
    }

    override fun setFragmentStack(stack: Stack<Fragment>?) {
        fragmentStack = stack
    }

    /**
     * Only intents built for a shown notification are routed; the payload extra holds the
     * notification as JSON.
     */
    override fun handleIntent(intent: Intent, fragmentPushListener: FragmentPushListener, actionCallback: ActionCallback) {
        pushListener = WeakReference(fragmentPushListener)
        // Any other action returns here, after the listener has already been stored.
        if (intent.action != ACTION_HANDLE_NOTIFICATION) return
        val json = intent.getStringExtra(EXTRA_PAYLOAD) ?: return
        // Consumed once, so a recreated activity does not open the same screen again.
        intent.removeExtra(EXTRA_PAYLOAD)
        // A malformed payload goes to the error handler and nothing opens; a JSON null parses to
        // null and also stops here.
        val notification = try {
            gson.fromJson(json, NotificationHandler.Notification::class.java)
        } catch (e: Exception) {
            errorHandler.handleError(e)
            return
        } ?: return
        // The keyboard is hidden before routing, for every notification that parsed.
        actionCallback.hideKeyboard()
        val payload = notification.payload
        // Comment, mention and like branches need the payload's post and media ids and do nothing
        // without a payload.
        when (notification.getType()) {
            AlertType.NEW_COMMENT_POST, AlertType.NEW_COMMENT_STORY,
            AlertType.NEW_MENTION, AlertType.NEW_POST_MENTION ->
                payload?.let { fragmentPushListener.onCommentClicked(it.postId, it.mediaId) }
            AlertType.NEW_LIKE_POST, AlertType.NEW_LIKE_STORY ->
                payload?.let { fragmentPushListener.onLikeClicked(it.postId, it.mediaId) }
            // A Chat is built from the message alone, with only its id and last message set, for
            // the chat screen to open.
            AlertType.NEW_CHAT_MESSAGE -> payload?.chatMessage?.let { message ->
                fragmentPushListener.onChatOpened(Chat().apply {
                    id = message.chatId
                    lastMessage = message
                })
            }
            // Follower and LORRIREL alerts push the notifications screen if the host is still
            // alive; any other type refreshes the feed.
            AlertType.NEW_FOLLOWER, AlertType.NEW_LORRIREL_REQUEST, AlertType.NEW_LORRIREL_REMOVE,
            AlertType.LORRIREL_CONFIRMED, AlertType.LORRIREL_REJECTED ->
                alertKind?.get()?.pushFragment(NotificationsFragment.newInstance(), false, true)
            else -> fragmentPushListener.onFeedRefresh()
        }
    }

    companion object {
        /**
         * The action and extra an intent must carry for handleIntent to route it; ARG_CHAT is the
         * argument key isHandled reads the open chat from.
         */
        const val ACTION_HANDLE_NOTIFICATION = "tv.subs.intent.HANDLE_NOTIFICATION"
        const val EXTRA_PAYLOAD = "payload"
        const val ARG_CHAT = "chat"
    }
}
