/*
 * Drives the signed-in home feed and the single-post screen, MainContentActivity, against the
 * backend. signIn stores the session and loads the member's user into UserProviderService before
 * any activity is built. signInAtBackend alone gives a member who acts only over HTTP, such as an
 * author or another liker. createPost seeds a post with one picture through the server routes.
 * Posts are opened by deep-link or audience intents, and each test waits with settle for the post
 * pager to fill before tapping views. Results are confirmed at the server through mediaJson,
 * backendCall status codes or server.mediaComplaints.
 */
package tv.subs.android

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.maincontent.MainContentFragment
import com.bumptech.glide.Glide
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import kotlinx.coroutines.runBlocking
import services.AuthenticationDetailsService
import services.UserProviderService
import postfeed.PostFeedAdapter
import tv.subs.android.service.api.PostRestService
import tv.subs.android.service.api.UserRestService
import tv.subs.android.model.AuthenticationDetails
import app.share.dialog.ShareContentDialogFragment
import tv.subs.android.ui.main.MainActivity
import tv.subs.android.ui.main_content.MainContentActivity
import tv.subs.android.ui.main_content.overlays.audience.comments.ContentAudienceCommentsView
import tv.subs.android.ui.main_content.overlays.audience.users.ContentAudienceHeartsView
import tv.subs.android.ui.main_content.overlays.details.action_row.ContentActionRowView

/** J10–J15: the signed-in home screen, its feed and watching posts. */
class MainFeedJobsTest : BackendTest() {

    @Before
    fun logToStdout() {
        // Runs before each test and routes Robolectric's log output to stdout.
        ShadowLog.stream = System.out
    }

    /**
     * Fails with method, URL and status on any non-2xx answer, so seeding errors surface at the
     * call that caused them.
     */
    private fun call(method: String, url: String, token: String?, body: String?, type: String = "application/json"): String {
        val (code, text) = backendCall(method, url, token, body, type)
        check(code in 200..299) { "$method $url: $code" }
        return text
    }

    /** Creates a post with one picture through the server's routes, returns its id and the media's. */
    private fun createPost(session: AuthenticationDetails, title: String): Pair<Long, Long> {
        val token = session.authenticationToken
        // The initiate response supplies the presigned URL and the file hash that the later steps
        // read from it.
        val up = JsonParser.parseString(call("POST", "upload/initiate", token, """{"uploadType":"media","filename":"a.png"}""")).asJsonObject
        // Uploads a small body as image/png with no token, because the presigned URL stands on its
        // own.
        call("PUT", up["presignedUrl"].asString, null, "png", "image/png")
        val postId = JsonParser.parseString(call("POST", "posts", token, """{"type":"regular","title":"$title"}""")).asJsonObject["id"].asLong
        val media = call("POST", "posts/$postId/media", token,
            """{"file_hash":"${up["hash"].asString}","type":"pic","file_meta":{"mime":"image/png","width":100,"height":200}}""")
        // Returns the post id from the create step and the media id from the attach response.
        return postId to JsonParser.parseString(media).asJsonObject["id"].asLong
    }

    private fun signIn(phone: String): AuthenticationDetails {
        val session = signInAtBackend(phone)
        GlobalContext.get().get<AuthenticationDetailsService>().saveAuthenticationDetails(session, System.currentTimeMillis())
        // Loaded with runBlocking, so UserProviderService already holds the user when the next
        // activity starts.
        GlobalContext.get().get<UserProviderService>().user =
            runBlocking { GlobalContext.get().get<UserRestService>().getUserWithId(session.userId).user }
        return session
    }

    /**
     * Returns null until a MainContentFragment with a created view sits under the "content
     * fragment" tag.
     */
    private fun homeFeed(activity: MainActivity): RecyclerView? =
        (activity.supportFragmentManager.findFragmentByTag("content fragment") as? MainContentFragment)
            ?.view?.findViewById(R.id.contentScroller)

    @Test
    fun j10_homeFeedShowsPosts() {
        val session = signIn("+491701110010")
        createPost(session, "first post")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Allows a longer wait than the default, since the first feed load follows activity
        // startup.
        settle(5000) { (homeFeed(main)?.adapter?.itemCount ?: 0) > 0 }
        assertTrue((homeFeed(main)?.adapter?.itemCount ?: 0) > 0)
    }

    @Test
    fun j10_postMovedUnderAnotherPostsIndexLeavesThatPost() {
        val session = signIn("+491701110015")
        val posts = listOf("a", "b", "c").map {
            // Reads each post back from the server through PostRestService, blocking on the single
            // result.
            GlobalContext.get().get<PostRestService>().getPost(createPost(session, it).first).toBlocking().single().post
        }
        // The adapter is built on its own, with no activity, so only its list logic is exercised.
        val adapter = PostFeedAdapter(Glide.with(RuntimeEnvironment.getApplication()))
        adapter.replacePosts(posts)
        // The updated copy of the third post goes to index 0 and its old entry is dropped: from a,
        // b, c the list becomes "c, updated", a, b, with three items rather than four.
        adapter.movePostToTop(posts[2].copy(title = "c, updated"), 0)
        assertEquals(listOf("c, updated", "a", "b"), adapter.getItems().map { it.title })
    }

    @Test
    fun j11_deepLinkOpensOnePostFullScreen() {
        val author = signInAtBackend("+491701110012")
        call("PATCH", "me", author.authenticationToken, """{"username":"lakeneighbour"}""")
        val (postId, mediaId) = createPost(author, "linked post")
        // The author's own comment is seeded so the viewer finds a comment row to reply to.
        call("POST", "post/$postId/media/$mediaId/comment", author.authenticationToken, """{"comment":"agreed?"}""")
        val viewer = signIn("+491701110011")
        val activity = openDeepLink(postId, mediaId)
        // A deep link shows exactly one post in the pager.
        assertEquals(1, pager(activity)?.adapter?.itemCount)
        val row = activity.findViewById<ContentActionRowView>(R.id.actionRow)!!
        val like = row.findViewById<TextView>(R.id.btnLike)!!
        like.performClick()
        // The button's text shows the like count, so "1" means the like has been applied.
        settle { like.text == "1" }
        assertEquals(1, mediaJson(postId, mediaId, viewer.authenticationToken)["likes_count"].asInt)
        like.performClick()
        settle { like.text == "0" }
        assertEquals(0, mediaJson(postId, mediaId, viewer.authenticationToken)["likes_count"].asInt)
        row.findViewById<TextView>(R.id.btnComment)!!.performClick()
        val view = { activity.window.decorView.findViewWithType(ContentAudienceCommentsView::class.java) }
        settle { view() != null }
        val list = view()!!.findViewById<RecyclerView>(R.id.recyclerView)!!
        val comment = { (0 until list.childCount).firstNotNullOfOrNull { list.getChildAt(it).findViewById<View>(R.id.comment) } }
        // Lays out on every poll so the comment rows attach as children.
        settle { activity.layOut(); comment() != null }
        comment()!!.performLongClick()
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.reply)!!.performClick()
        // append keeps any text already in the field; the expected reply below starts with the
        // author's handle, which is not typed here.
        view()!!.findViewById<EditText>(R.id.commentInput)!!.append("agreed, see you there")
        view()!!.findViewById<View>(R.id.sent)!!.performClick()
        // The count reaches 2 because the reply counts along with the seeded comment.
        settle { mediaJson(postId, mediaId, viewer.authenticationToken)["comments_count"].asInt == 2 }
        // Reads the first top-level comment, which is the author's, and then the reply nested
        // under it.
        val parent = JsonParser.parseString(call("GET", "post/$postId/media/$mediaId/comment", viewer.authenticationToken, null))
            .asJsonObject["comments"].asJsonArray[0].asJsonObject
        assertEquals("@lakeneighbour agreed, see you there", parent["replies"].asJsonArray[0].asJsonObject["comment"].asString)
    }

    @Test
    fun j11_moreButtonOfAPostWithOnlyADescriptionOpensItsDetails() {
        val author = signInAtBackend("+491701110013")
        // An empty title combined with the description below leaves the description as the post's
        // only text.
        val (postId, mediaId) = createPost(author, "")
        call("PUT", "post/permanent/$postId", author.authenticationToken, """{"description":"by the lake"}""")
        signIn("+491701110014")
        val activity = openDeepLink(postId, mediaId)
        activity.findViewById<View>(R.id.moreButton)!!.performClick()
        // The more button must reveal the details overlay.
        settle { activity.findViewById<View>(R.id.detailsOverlay)!!.isShown }
        assertTrue(activity.findViewById<View>(R.id.detailsOverlay)!!.isShown)
    }

    /**
     * Unlike openPost, this does not idle the main looper after the pager fills.
     */
    private fun openDeepLink(postId: Long, mediaId: Long): MainContentActivity {
        val intent = MainContentActivity.createDeepLinkIntent(RuntimeEnvironment.getApplication(), postId, mediaId)
        val activity = Robolectric.buildActivity(MainContentActivity::class.java, intent).setup().get()
        settle(5000) { (pager(activity)?.adapter?.itemCount ?: 0) > 0 }
        return activity
    }

    /** Opens one post as a notification does, optionally on its comments or hearts. */
    private fun openPost(postId: Long, mediaId: Long, comments: Boolean = false, hearts: Boolean = false): MainContentActivity {
        val intent = MainContentActivity.createAudienceIntent(RuntimeEnvironment.getApplication(), postId, mediaId, comments, hearts)
        val activity = Robolectric.buildActivity(MainContentActivity::class.java, intent).setup().get()
        settle(5000) { (pager(activity)?.adapter?.itemCount ?: 0) > 0 }
        // Runs tasks still queued on the main looper, so the requested comments or hearts overlay
        // can appear before the activity is returned.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * The post pager is the RecyclerView inside the fragment tagged "MainContentFragment"; it
     * stays null until that view exists.
     */
    private fun pager(activity: MainContentActivity): RecyclerView? =
        (activity.supportFragmentManager.findFragmentByTag("MainContentFragment") as? MainContentFragment)
            ?.view?.findViewById(R.id.mainContentRecyclerView)

    @Test
    fun j12_likeAndUnlikeCountsAtTheServer() {
        val (postId, mediaId) = createPost(signInAtBackend("+491701110120"), "liked post")
        val viewer = signIn("+491701110121")
        val activity = openPost(postId, mediaId)
        val like = activity.findViewById<ContentActionRowView>(R.id.actionRow)!!.findViewById<TextView>(R.id.btnLike)!!
        // Reads likes_count of the post's first media at the server, as mediaJson also does.
        val likes = { JsonParser.parseString(call("GET", "post/$postId/media/$mediaId", viewer.authenticationToken, null))
            .asJsonObject["post"].asJsonObject["media"].asJsonArray[0].asJsonObject["likes_count"].asInt }
        like.performClick()
        settle { like.text == "1" }
        assertEquals(1, likes())
        like.performClick()
        settle { like.text == "0" }
        assertEquals(0, likes())
    }

    /**
     * Returns the post's first media object; the posts created here each have one.
     */
    private fun mediaJson(postId: Long, mediaId: Long, token: String) =
        JsonParser.parseString(call("GET", "post/$postId/media/$mediaId", token, null))
            .asJsonObject["post"].asJsonObject["media"].asJsonArray[0].asJsonObject

    private fun openComments(activity: MainContentActivity): ContentAudienceCommentsView {
        val comments = { activity.window.decorView.findViewWithType(ContentAudienceCommentsView::class.java) }
        settle(5000) { comments() != null }
        return comments()!!
    }

    private fun postComment(view: ContentAudienceCommentsView, text: String) {
        // setText replaces whatever the field held, unlike the append used in the reply flow.
        view.findViewById<EditText>(R.id.commentInput)!!.setText(text)
        view.findViewById<View>(R.id.sent)!!.performClick()
    }

    @Test
    fun j13_commentIsPostedFromTheCommentsOverlay() {
        val (postId, mediaId) = createPost(signInAtBackend("+491701110130"), "commented post")
        val viewer = signIn("+491701110131")
        // comments = true opens the post with its comments overlay already requested.
        postComment(openComments(openPost(postId, mediaId, comments = true)), "nice one")
        settle { mediaJson(postId, mediaId, viewer.authenticationToken)["comments_count"].asInt == 1 }
        assertEquals(1, mediaJson(postId, mediaId, viewer.authenticationToken)["comments_count"].asInt)
    }

    @Test
    fun j13_authorDeletesTheirCommentThroughItsActionsSheet() {
        val (postId, mediaId) = createPost(signInAtBackend("+491701110132"), "post with a deleted comment")
        val viewer = signIn("+491701110133")
        val activity = openPost(postId, mediaId, comments = true)
        val view = openComments(activity)
        postComment(view, "to be deleted")
        val list = view.findViewById<RecyclerView>(R.id.recyclerView)!!
        val row = { (0 until list.childCount).firstNotNullOfOrNull { list.getChildAt(it).findViewById<View>(R.id.comment) } }
        // Waits for the posted comment's row to attach, laying out on every poll.
        settle(5000) { activity.layOut(); row() != null }
        assertEquals(1, mediaJson(postId, mediaId, viewer.authenticationToken)["comments_count"].asInt)
        row()!!.performLongClick()
        ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.delete)!!.performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { mediaJson(postId, mediaId, viewer.authenticationToken)["comments_count"].asInt == 0 }
        assertEquals(0, mediaJson(postId, mediaId, viewer.authenticationToken)["comments_count"].asInt)
    }

    @Test
    fun j14_heartsOverlayListsWhoLiked() {
        val owner = signIn("+491701110140")
        val (postId, mediaId) = createPost(owner, "hearted post")
        // A third member likes the post through the backend only, so the owner's hearts list has
        // exactly one user.
        call("POST", "post/$postId/media/$mediaId/like", signInAtBackend("+491701110141").authenticationToken, null)
        val activity = openPost(postId, mediaId, hearts = true)
        val list = {
            activity.window.decorView.findViewWithType(ContentAudienceHeartsView::class.java)?.findViewById<RecyclerView>(R.id.recyclerView)
        }
        // Waits until more than one row is attached, meaning the header and the user are both laid
        // out.
        settle(5000) { activity.layOut(); (list()?.childCount ?: 0) > 1 }
        // the count header and the one user who liked, laid out as rows
        assertEquals(2, list()?.adapter?.itemCount)
        assertEquals(2, list()?.childCount)
    }

    /** Opens the options sheet from the action row and taps the option with this title. */
    private fun chooseOption(activity: MainContentActivity, title: Int) {
        // The share button opens the options sheet as a child fragment of MainContentFragment.
        activity.findViewById<ContentActionRowView>(R.id.actionRow)!!.findViewById<TextView>(R.id.btnShare)!!.performClick()
        val content = activity.supportFragmentManager.findFragmentByTag("MainContentFragment")!!
        val sheet = { content.childFragmentManager.findFragmentByTag("ShareContentDialogFragment") as? ShareContentDialogFragment }
        settle { sheet()?.view != null }
        val options = sheet()!!.requireView().findViewWithType(RecyclerView::class.java)!!
        // Resolves the resource to text and taps the first row whose first TextView shows it;
        // first throws if no attached row matches.
        val text = activity.getString(title)
        (0 until options.childCount).map { options.getChildAt(it) }
            .first { it.findViewWithType(TextView::class.java)?.text == text }
            .performClick()
    }

    @Test
    fun j15_ownerDeletesPostFromOptionsSheet() {
        val owner = signIn("+491701110150")
        val (postId, mediaId) = createPost(owner, "deleted post")
        // Takes only the option tap, with no alert, before the server answers 404 for the post's
        // media.
        chooseOption(openPost(postId, mediaId), R.string.your_post_delete)
        val status = { backendCall("GET", "post/$postId/media/$mediaId", owner.authenticationToken).first }
        settle { status() == 404 }
        assertEquals(404, status())
    }

    @Test
    fun j15_viewerReportsPostAfterConfirming() {
        val (postId, mediaId) = createPost(signInAtBackend("+491701110151"), "reported post")
        signIn("+491701110152")
        chooseOption(openPost(postId, mediaId), R.string.common_report)
        // No complaint is recorded before confirming, so reporting waits for the alert's positive
        // button.
        assertEquals(0, server.mediaComplaints(mediaId))
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { server.mediaComplaints(mediaId) == 1 }
        assertEquals(1, server.mediaComplaints(mediaId))
    }

    /**
     * Depth-first search that checks this view first and returns the first match of that type, or
     * null.
     */
    private fun <T : View> View.findViewWithType(type: Class<T>): T? {
        if (type.isInstance(this)) return type.cast(this)
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).findViewWithType(type)?.let { return it }
        return null
    }
}
