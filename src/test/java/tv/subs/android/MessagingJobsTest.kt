/*
 * Runs the chat and notification flows end to end. Test data is created directly at the backend
 * with backendCall; then a MainActivity or MainContentActivity is built under Robolectric with the
 * same session stored in Koin, and results are checked both in the views and by querying the
 * backend again. A push is simulated by handing a RemoteMessage to FirebaseMessagingService and
 * reading the PendingIntent of the notification it posts; that intent becomes the launch intent of
 * a fresh activity. Media goes through the same steps each time: initiate the upload, PUT the
 * bytes to the presigned URL, then refer to the file by its hash.
 */
package tv.subs.android

import android.graphics.Point
import app.chat.db.ChatMessageDao
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlin.concurrent.thread
import tv.subs.android.model.ChatUser
import tv.subs.android.room.entity.ChatMessage
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import services.AuthenticationDetailsService
import services.UserProviderService
import kotlinx.coroutines.runBlocking
import tv.subs.android.service.api.UserRestService
import tv.subs.android.model.AuthenticationDetails
import tv.subs.android.service.impl.FirebaseMessagingService
import tv.subs.android.ui.main_content.MainContentActivity
import android.app.NotificationManager
import android.content.Context
import org.robolectric.RuntimeEnvironment
import androidx.work.ProgressUpdater
import androidx.work.ForegroundUpdater
import androidx.work.ForegroundInfo
import androidx.work.WorkerFactory
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import android.widget.TextView
import app.callbacks.ProfileFragment
import com.google.firebase.messaging.RemoteMessage
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import tv.subs.android.background_service.FirebaseTokenUploadWorker
import java.util.Base64
import java.util.UUID
import java.util.concurrent.Executor
import tv.subs.android.ui.main.MainActivity
import android.content.Intent
import android.app.Activity
import android.view.ViewGroup
import tv.subs.android.ui.main_content.overlays.audience.comments.ContentAudienceCommentsView
import tv.subs.android.ui.main_content.overlays.audience.users.ContentAudienceHeartsView
import app.notifications.NotificationsFragment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import tv.subs.android.service.NotificationHandler

/** J32–J39: chats and notifications through the real App and the backend replacement. */
class MessagingJobsTest : BackendTest() {

    /**
     * Returns the status code and the body as a pair; most callers here use only the body through
     * second.
     */
    private fun call(method: String, path: String, token: String, json: String? = null): Pair<Int, String> =
        backendCall(method, path, token, json)

    /**
     * Gson throws if the body is not a JSON object, so a failed backend call surfaces at parsing.
     */
    private fun jsonOf(body: String): JsonObject = JsonParser.parseString(body).asJsonObject

    /**
     * The session is stored first because the activity reads it during setup; with a null intent,
     * Robolectric builds the activity with its default launch intent.
     */
    private fun signedInApp(me: AuthenticationDetails, intent: Intent? = null): MainActivity {
        saveSession(me)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /**
     * Stores the tokens and also fetches the user object into UserProviderService, so screens that
     * read the current user find it set.
     */
    private fun saveSession(me: AuthenticationDetails) {
        GlobalContext.get().get<AuthenticationDetailsService>()
            .saveAuthenticationDetails(me, System.currentTimeMillis())
        GlobalContext.get().get<UserProviderService>().user =
            runBlocking { GlobalContext.get().get<UserRestService>().getUserWithId(me.userId).user }
    }

    /**
     * Posts a push of the given type, with a fixed display-name argument and an empty body, and
     * returns the intent its notification would fire on tap. The last posted notification is used,
     * so earlier ones from the same test are skipped.
     */
    private fun pushTap(type: String, payload: String): Intent {
        val message = RemoteMessage.Builder("app@fcm").setData(mapOf(
            "title_loc_key" to type, "title" to type, "title_loc_args" to "[\"someone\"]", "body" to "", "payload" to payload
        )).build()
        Robolectric.setupService(FirebaseMessagingService::class.java).onMessageReceived(message)
        val manager = RuntimeEnvironment.getApplication()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        settle { shadowOf(manager).allNotifications.isNotEmpty() }
        return shadowOf(shadowOf(manager).allNotifications.last().contentIntent).savedIntent
    }

    /** A picture uploaded to the backend; answers its file hash. */
    private fun uploadedPicture(owner: AuthenticationDetails): String {
        // The initiation answers a presigned URL and a hash. Placeholder bytes are PUT to that
        // URL, and later calls refer to the file by the returned hash.
        val up = jsonOf(call("POST", "upload/initiate", owner.authenticationToken, "{\"uploadType\":\"media\",\"filename\":\"a.png\"}").second)
        backendCall("PUT", up["presignedUrl"].asString, null, "png", "image/png")
        return up["hash"].asString
    }

    /** A post with one picture, made at the backend; answers its id and its media's. */
    private fun picturePost(owner: AuthenticationDetails): Pair<Long, Long> {
        val hash = uploadedPicture(owner)
        // The post is created without media, and the picture is then attached by hash, with mime
        // type and size in file_meta. The media id returned is needed, together with the post id,
        // in push payloads and links.
        val postId = jsonOf(call("POST", "posts", owner.authenticationToken, "{\"type\":\"regular\",\"title\":\"pushed\"}").second)["id"].asLong
        val media = call("POST", "posts/$postId/media", owner.authenticationToken,
            "{\"file_hash\":\"$hash\",\"type\":\"pic\",\"file_meta\":{\"mime\":\"image/png\",\"width\":100,\"height\":200}}").second
        return postId to jsonOf(media)["id"].asLong
    }

    /** Starts the post screen that [from] started and answers the overlay the post opens on. */
    private fun overlayOpenedBy(from: Activity): View? {
        // Robolectric only records started activities and does not launch them, so the intent is
        // taken from the shadow's queue and the activity is built by hand. nextStartedActivity
        // also removes the intent from that queue.
        settle { shadowOf(from).peekNextStartedActivity() != null }
        val post = Robolectric.buildActivity(MainContentActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // The overlay is the first child of the AudienceOverlayFragment view nested inside
        // MainContentFragment; a missing level at any step yields null, so the settle loop keeps
        // waiting.
        val overlay = { (post.supportFragmentManager.findFragmentByTag("MainContentFragment")?.childFragmentManager
            ?.findFragmentByTag("AudienceOverlayFragment")?.view as? ViewGroup)?.getChildAt(0) }
        settle { overlay() != null }
        return overlay()
    }

    private fun shownNotifications(activity: MainActivity): NotificationsFragment {
        // Waits with the longer bound of 5000 for a NotificationsFragment with a view; single then
        // fails if more than one of them is attached.
        settle(5000) { activity.supportFragmentManager.fragments.any { it is NotificationsFragment && it.view != null } }
        return activity.supportFragmentManager.fragments.filterIsInstance<NotificationsFragment>().single()
    }

    /**
     * Asks the backend, as me, for the chat with other and reads the id from chat.id in the
     * answer.
     */
    private fun chatBetween(me: AuthenticationDetails, other: AuthenticationDetails): Long =
        jsonOf(call("POST", "user/${other.userId}/chat", me.authenticationToken).second)["chat"].asJsonObject["id"].asLong

    /**
     * Returns the raw JSON text of the chat's messages as the viewer sees them; the tests only
     * search it for substrings.
     */
    private fun messagesOf(chatId: Long, viewer: AuthenticationDetails): String =
        call("GET", "chat/$chatId/messages", viewer.authenticationToken).second

    /** Uploads a 1 x 1 GIF and sends it into the chat as an attachment of this type, with its size. */
    private fun sendFile(chatId: Long, from: AuthenticationDetails, type: String) {
        // Initiates a chat_attachment upload tied to chatId through additionalId, PUTs the decoded
        // bytes with OkHttp straight to the presigned URL, then posts a message whose attachment
        // carries the type, the upload hash and a 1 by 1 size.
        val upload = jsonOf(call("POST", "upload/initiate", from.authenticationToken,
            "{\"uploadType\":\"chat_attachment\",\"filename\":\"a.gif\",\"additionalId\":$chatId}").second)
        val gif = Base64.getDecoder().decode("R0lGODlhAQABAIAAAP///wAAACH5BAEAAAAALAAAAAABAAEAAAICRAEAOw==")
        // The response is closed at once; only the stored bytes matter here.
        OkHttpClient().newCall(Request.Builder().url(upload["presignedUrl"].asString).put(gif.toRequestBody("image/gif".toMediaType())).build()).execute().close()
        call("POST", "chats/$chatId/messages", from.authenticationToken,
            "{\"attachment\":{\"type\":\"$type\",\"hash\":\"${upload["hash"].asString}\",\"meta\":{\"width\":1,\"height\":1}}}")
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun j32_messageSentFromChatListShowsForOtherUser() {
        val me = signInAtBackend("+491702000001")
        val other = signInAtBackend("+491702000002")
        // Three items go into one chat: a GIF from other, an image from me and then text from
        // other. The chat list must still show a single row for it.
        val chatId = chatBetween(other, me)
        sendFile(chatId, other, "gif")
        sendFile(chatId, me, "image")
        call("POST", "chats/$chatId/messages", other.authenticationToken, "{\"message\":\"hello there\"}")

        val activity = signedInApp(me)
        activity.onButtonSelected(MainActivity.Section.Messages, Point())
        var list: RecyclerView? = null
        settle(5000) {
            list = activity.findViewById(R.id.recyclerView)
            (list?.adapter?.itemCount ?: 0) > 0
        }
        assertEquals(1, list!!.adapter!!.itemCount)

        // Measuring and then laying out at 1080 by 1920 makes the RecyclerView create view
        // holders; without a layout pass, findViewHolderForAdapterPosition returns null.
        list!!.measure(0, 0); list!!.layout(0, 0, 1080, 1920)
        list!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        var input: EditText? = null
        settle { input = activity.findViewById(R.id.inputEditText); input != null }
        // laid out, the image and, further up, the GIF rows take the height of their square content
        val rows = activity.findViewById<RecyclerView>(R.id.messagesList)!!
        // A view counts when it is shown, has a non-zero width and has a height equal to that
        // width, which is what square content such as the 1 by 1 attachments gives.
        fun shownSquare(id: Int) = (0 until rows.childCount).mapNotNull { rows.getChildAt(it).findViewById<View>(id) }
            .any { it.isShown && it.width > 0 && it.height == it.width }
        // Layout runs again on each check, so rows bound since the last pass have a real size.
        settle { activity.layOut(); shownSquare(R.id.mediaView) }
        assertTrue(shownSquare(R.id.mediaView))
        // Scrolling up by one list height brings the earlier GIF row into view.
        rows.scrollBy(0, -rows.height)
        settle { activity.layOut(); shownSquare(R.id.gifView) }
        assertTrue(shownSquare(R.id.gifView))
        input!!.setText("hi back")
        activity.findViewById<android.view.View>(R.id.sendButton)!!.performClick()
        // The sent text is checked at the backend from the other member's side, which shows the
        // message left the device.
        settle(5000) { messagesOf(chatId, other).contains("hi back") }
        assertTrue(messagesOf(chatId, other).contains("hi back"))
    }

    @Test
    fun j32_memberDeletesTheOtherPersonsMessage() {
        val me = signInAtBackend("+491702000017")
        val other = signInAtBackend("+491702000018")
        val chatId = chatBetween(other, me)
        // The message is written by other, so me deletes a message it did not write.
        call("POST", "chats/$chatId/messages", other.authenticationToken, "{\"message\":\"delete me\"}")

        val activity = signedInApp(me)
        activity.onButtonSelected(MainActivity.Section.Messages, Point())
        var chats: RecyclerView? = null
        settle(5000) { chats = activity.findViewById(R.id.recyclerView); (chats?.adapter?.itemCount ?: 0) > 0 }
        activity.layOut()
        chats!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        var bubble: View? = null
        // Lays out on each pass until a message bubble has a view to long-press.
        settle { activity.layOut(); bubble = activity.findViewById<RecyclerView>(R.id.messagesList)?.findViewById(R.id.bubbleView); bubble != null }
        bubble!!.performLongClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // Choosing the action_info item brings up a confirmation dialog; its positive button
        // empties the list.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.action_info))
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val list = activity.findViewById<RecyclerView>(R.id.messagesList)!!
        settle { list.adapter!!.itemCount == 0 }
        assertEquals(0, list.adapter!!.itemCount)
        // The backend keeps the message with deleted set to true, while the app's list drops it.
        assertTrue(messagesOf(chatId, other).contains("\"deleted\":true"))
    }

    @Test
    fun j32_cachedMessagesOfAChatAreThoseOfTheLastThreeDays() {
        // The DAO is used on a separate thread that is joined before the assertion, because Room
        // refuses queries on the main thread by default.
        val dao = GlobalContext.get().get<ChatMessageDao>()
        // Builds a message in chat 7 dated daysAgo days before now; the ids are chosen so that
        // insertion order differs from age.
        fun message(id: Long, daysAgo: Long) = ChatMessage(id, 7, "m$id", false,
            Instant.now().minus(daysAgo, ChronoUnit.DAYS).toString(), ChatUser(), null)
        var cached = listOf<ChatMessage>()
        thread {
            dao.insertAll(listOf(message(3, 0), message(1, 5), message(2, 1)))
            cached = dao.getMessagesByChatId(7)
        }.join()
        // Of messages 0, 5 and 1 days old, only the 5-day-old one is left out, and the rest must
        // come back as ids 2 then 3, the older first.
        assertEquals(listOf(2L, 3L), cached.map { it.id })
    }

    @Test
    fun j34_chatArchivedAndChatDeletedLeaveTheList() {
        val me = signInAtBackend("+491702000006")
        val first = signInAtBackend("+491702000007")
        val second = signInAtBackend("+491702000008")
        // Each chat gets one message from its partner, so both chats appear in me's list.
        call("POST", "chats/${chatBetween(first, me)}/messages", first.authenticationToken, "{\"message\":\"one\"}")
        call("POST", "chats/${chatBetween(second, me)}/messages", second.authenticationToken, "{\"message\":\"two\"}")

        val activity = signedInApp(me)
        activity.onButtonSelected(MainActivity.Section.Messages, Point())
        var list: RecyclerView? = null
        settle(5000) {
            list = activity.findViewById(R.id.recyclerView)
            (list?.adapter?.itemCount ?: 0) == 2
        }
        assertEquals(2, list!!.adapter!!.itemCount)

        // Sending the first row to the inbox removes it from the list, which leaves one row; that
        // row is then deleted after the confirmation dialog, which leaves none.
        chooseFromChatMenu(list!!, R.id.action_send_to_inbox)
        settle(5000) { list!!.adapter!!.itemCount == 1 }
        assertEquals(1, list!!.adapter!!.itemCount)

        chooseFromChatMenu(list!!, R.id.action_delete_thread)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle(5000) { list!!.adapter!!.itemCount == 0 }
        assertEquals(0, list!!.adapter!!.itemCount)
        // The backend also counts no chats for me after the archive and the delete.
        assertEquals(0, jsonOf(call("GET", "chats", me.authenticationToken).second)["chats"].asJsonArray.size())
    }

    @Test
    fun j37_pushMessageShowsNotificationWhoseTapOpensThePost() {
        val me = signInAtBackend("+491702000003")
        val (postId, mediaId) = picturePost(me)
        // Only the session is stored here; the activity is built later from the tap intent.
        saveSession(me)
        val message = RemoteMessage.Builder("app@fcm").setData(mapOf(
            "title_loc_key" to "ALERT_NEW_COMMENT_POST",
            "title" to "New comment",
            "title_loc_args" to "[\"anna\"]",
            "body" to "nice one",
            "payload" to "{\"postId\":$postId,\"mediaId\":$mediaId,\"commentId\":7,\"userId\":5}"
        )).build()
        Robolectric.setupService(FirebaseMessagingService::class.java).onMessageReceived(message)
        val manager = RuntimeEnvironment.getApplication()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        settle { shadowOf(manager).allNotifications.isNotEmpty() }
        val shown = shadowOf(manager).allNotifications
        // Exactly one notification is expected, and its tap intent carries the app's
        // HANDLE_NOTIFICATION action.
        assertEquals(1, shown.size)
        val tap = shadowOf(shown[0].contentIntent).savedIntent
        assertEquals("tv.subs.intent.HANDLE_NOTIFICATION", tap.action)

        val activity = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
        // A new-comment push on a picture post opens that post on its comments overlay.
        assertTrue(overlayOpenedBy(activity) is ContentAudienceCommentsView)
    }

    @Test
    fun j35_followAndStoryCommentByAnotherUserShowInNotificationList() {
        val me = signInAtBackend("+491702000012")
        val fan = signInAtBackend("+491702000013")
        // The follow and the story comment both come from fan at the backend, so the list should
        // hold two entries.
        call("POST", "user/${me.userId}/follow", fan.authenticationToken)
        val mediaId = jsonOf(call("POST", "story/media", me.authenticationToken, "{\"file_hash\":\"${uploadedPicture(me)}\",\"type\":\"pic\"}").second)["id"].asLong
        // The story id is read from the stories object of me's profile after the story media was
        // added.
        val storyId = jsonOf(call("GET", "profile/${me.userId}", me.authenticationToken).second)["stories"].asJsonObject["id"].asLong
        call("POST", "post/$storyId/media/$mediaId/comment", fan.authenticationToken, "{\"comment\":\"nice\"}")

        saveSession(me)
        // The follower push, with zero post, media and comment ids, is used here to get an intent
        // that opens the app on the notifications list.
        val tap = pushTap("ALERT_NEW_FOLLOWER", "{\"postId\":0,\"mediaId\":0,\"commentId\":0,\"userId\":${fan.userId}}")
        val main = signedInApp(me, tap)
        val list = shownNotifications(main).requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        settle(5000) { (list.adapter?.itemCount ?: 0) > 1 }
        assertEquals(2, list.adapter!!.itemCount)
        // Reads the message text of each laid-out row; a row without a message view yields the
        // string null, which simply fails to match.
        fun messages() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.message)?.text.toString() }
        settle { main.layOut(); messages().any { it.contains("commented on your story") } }
        // The list of texts serves as the failure message, so a failure shows what was on screen.
        assertTrue(messages().toString(), messages().any { it.contains("commented on your story") })
    }

    @Test
    fun j36_acceptedCoCreatorRequestShowsOnThePost() {
        val me = signInAtBackend("+491702000014")
        val author = signInAtBackend("+491702000015")
        // The post names me as co-creator, which gives me a pending request to accept.
        val postId = jsonOf(call("POST", "posts", author.authenticationToken,
            "{\"type\":\"pic\",\"title\":\"duo\",\"co_creators\":[${me.userId}]}").second)["id"].asLong

        saveSession(me)
        val tap = pushTap("ALERT_NEW_LORRIREL_REQUEST", "{\"postId\":$postId,\"mediaId\":0,\"commentId\":0,\"userId\":${author.userId}}")
        val requests = shownNotifications(signedInApp(me, tap)).requireView().findViewById<RecyclerView>(R.id.rvLorriRelRequest)!!
        settle(5000) { (requests.adapter?.itemCount ?: 0) > 0 }
        // Lays out the list so that the first request row has a view holder whose accept button
        // can be clicked.
        requests.measure(0, 0); requests.layout(0, 0, 1080, 1920)
        requests.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.accept)!!.performClick()
        settle { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Reads the co-creators as JSON text from the author's view of the post; the check looks
        // for me's id in it.
        val coCreators = { jsonOf(call("GET", "post/$postId", author.authenticationToken).second)["post"].asJsonObject["co_creators"].toString() }
        settle(5000) { coCreators().contains("\"id\":${me.userId}") }
        assertTrue(coCreators().contains("\"id\":${me.userId}"))
    }

    @Test
    fun j39_branchPostLinkAndLikePushOpenThePost() {
        val me = signInAtBackend("+491702000016")
        val (postId, mediaId) = picturePost(me)
        val activity = signedInApp(me)
        // Hands NotificationHandler a link payload whose canonical identifier is
        // post/postId/mediaId, and expects the comments overlay to open.
        GlobalContext.get().get<NotificationHandler>().parseJson(JSONObject().put("\$canonical_identifier", "post/$postId/$mediaId"))
        assertTrue(overlayOpenedBy(activity) is ContentAudienceCommentsView)
        val tap = pushTap("ALERT_NEW_LIKE_POST", "{\"postId\":$postId,\"mediaId\":$mediaId,\"commentId\":0,\"userId\":${me.userId}}")
        // A like push for the same post opens the hearts overlay instead.
        assertTrue(overlayOpenedBy(signedInApp(me, tap)) is ContentAudienceHeartsView)
    }

    @Test
    fun j33_userForwardedFromSearchSheetArrivesInChat() {
        val me = signInAtBackend("+491702000009")
        val shared = signInAtBackend("+491702000010")
        val recipient = signInAtBackend("+491702000011")
        // Usernames are set so that the profile lookup and the search below can find both users by
        // name.
        call("PATCH", "me", recipient.authenticationToken, "{\"username\":\"j33recipient\",\"full_name\":\"Rita\"}")
        call("PATCH", "me", shared.authenticationToken, "{\"username\":\"j33shared\",\"full_name\":\"Sam\"}")

        val activity = signedInApp(me)
        // Opens shared's profile by username and waits until its user id text is filled, which can
        // take up to 10000.
        activity.onUserClicked("j33shared")
        settle(10000) { (activity.supportFragmentManager.findFragmentByTag("content fragment") as? ProfileFragment)?.view?.findViewById<TextView>(R.id.userIdTextView)?.text?.isNotEmpty() == true }
        val profile = activity.supportFragmentManager.findFragmentByTag("content fragment") as ProfileFragment
        profile.requireView().findViewById<android.view.View>(R.id.options)!!.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The search item opens the chat search sheet as a child fragment of the profile.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.menu_action_search))
        settle { profile.childFragmentManager.findFragmentByTag("ChatSearchDialogFragment")?.view != null }
        val sheet = profile.childFragmentManager.findFragmentByTag("ChatSearchDialogFragment")!!.view!!
        sheet.findViewById<EditText>(R.id.searchView)!!.setText("j33recipient")
        val results = sheet.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Waits for at least two result rows, so that position 1 exists, and then picks it.
        settle(5000) { (results.adapter?.itemCount ?: 0) > 1 }
        results.measure(0, 0); results.layout(0, 0, 1080, 1920)
        results.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        sheet.findViewById<android.view.View>(R.id.sentButton)!!.performClick()
        // The forwarded profile shows up in the chat between recipient and me, with shared's
        // username in the message text.
        val chatId = chatBetween(recipient, me)
        settle(5000) { messagesOf(chatId, recipient).contains("j33shared") }
        assertTrue(messagesOf(chatId, recipient).contains("j33shared"))
    }

    @Test
    fun j38_newPushTokenReachesServer() {
        val me = signInAtBackend("+491702000004")
        GlobalContext.get().get<AuthenticationDetailsService>()
            .saveAuthenticationDetails(me, System.currentTimeMillis())
        // With the session saved, the token handed to onNewToken ends up owned by me at the
        // backend.
        Robolectric.setupService(FirebaseMessagingService::class.java).onNewToken("fcm-token-j38")
        settle(5000) { server.pushTokenOwner("fcm-token-j38") != null }
        assertEquals(me.userId, server.pushTokenOwner("fcm-token-j38"))
    }

    @Test
    fun j38_tokenUploadWorkerCountsConflictAsDone() {
        val me = signInAtBackend("+491702000005")
        GlobalContext.get().get<AuthenticationDetailsService>()
            .saveAuthenticationDetails(me, System.currentTimeMillis())
        // Registering the token beforehand makes the worker's upload of it a repeat, and the
        // worker must still answer success. A new token is uploaded and stored for me, while an
        // empty token makes the worker answer failure.
        call("POST", "push_token", me.authenticationToken, "{\"token\":\"fcm-token-409\"}")
        assertEquals(ListenableWorker.Result.success(), uploadWorker("fcm-token-409").doWork())
        assertEquals(ListenableWorker.Result.success(), uploadWorker("fcm-token-new").doWork())
        assertEquals(me.userId, server.pushTokenOwner("fcm-token-new"))
        assertEquals(ListenableWorker.Result.failure(), uploadWorker("").doWork())
    }

    /**
     * Builds the worker by hand, passing the token under the key fcm token and using executors
     * that run inline, so doWork runs on the calling thread. The progress and foreground updaters
     * throw, so any use of them would fail the test.
     */
    private fun uploadWorker(token: String) = FirebaseTokenUploadWorker(
        RuntimeEnvironment.getApplication(),
        WorkerParameters(UUID.randomUUID(), Data.Builder().putString("fcm token", token).build(), emptyList(),
            WorkerParameters.RuntimeExtras(), 1, 0, Executor { it.run() }, WorkManagerTaskExecutor(Executor { it.run() }),
            WorkerFactory.getDefaultWorkerFactory(),
            object : ProgressUpdater { override fun updateProgress(c: Context, id: UUID, d: Data) = throw UnsupportedOperationException() },
            object : ForegroundUpdater { override fun setForegroundAsync(c: Context, id: UUID, f: ForegroundInfo) = throw UnsupportedOperationException() })
    )

    /**
     * Lays out the chat list, long-presses its first row and picks the given item from the latest
     * popup menu.
     */
    private fun chooseFromChatMenu(list: RecyclerView, itemId: Int) {
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(itemId))
    }

}
