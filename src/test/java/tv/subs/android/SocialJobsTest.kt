/*
 * Exercises the main screen's profile features against the backend: viewing another user's
 * profile, follow and unfollow, block and mute, editing one's own profile, the followers list,
 * creator share stats, and saving a pending video upload to the device. Helpers create named users
 * and picture posts through direct backend calls. signedInMain then saves one user's session and
 * launches MainActivity. Each test acts through views, popup menus and dialogs, then checks the
 * outcome in both the UI and the backend's JSON. Waits poll the backend or view state, because the
 * app's updates arrive asynchronously.
 */
package tv.subs.android

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Point
import android.media.MediaMetadataRetriever
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.callbacks.ProfileFragment
import app.chat.db.PendingDao
import app.snackbar.SharesFragment
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowPopupMenu
import services.AuthenticationDetailsService
import subscriptions.SubscriptionsDialogFragment
import tv.subs.android.background_service.upload.CleanupWorker
import tv.subs.android.background_service.upload.MediaTransformationsWorker
import tv.subs.android.model.AuthenticationDetails
import tv.subs.android.model.Media
import tv.subs.android.room.entity.PendingUp
import tv.subs.android.ui.main.MainActivity
import tv.subs.android.ui.profile.edit.ProfileEditActivity
import tv.subs.android.ui.stats.StatsActivity
import java.awt.image.BufferedImage
import java.io.File
import java.net.URI
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import kotlin.concurrent.thread
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

/** J25–J31: profiles and what users do to each other. */
class SocialJobsTest : BackendTest() {

    /**
     * Used only for the raw PUT to presigned upload URLs, which go outside backendCall.
     */
    private val http = HttpClient.newHttpClient()

    private fun call(method: String, path: String, token: String, json: String? = null): Pair<Int, String> =
        backendCall(method, path, token, json)

    private fun userAt(id: Long, viewer: AuthenticationDetails): JsonObject =
        JsonParser.parseString(call("GET", "user/$id", viewer.authenticationToken).second).asJsonObject["user"].asJsonObject

    /**
     * A 404 counts as no followers, so an unfollow that leaves the list empty or removed yields an
     * empty list either way.
     */
    private fun followerIds(id: Long, viewer: AuthenticationDetails): List<Long> {
        val (code, body) = call("GET", "user/$id/follower", viewer.authenticationToken)
        if (code == 404) return emptyList()
        return JsonParser.parseString(body).asJsonObject["users"].asJsonArray.map { it.asJsonObject["id"].asLong }
    }

    /** A user signed in at the backend with a username and a name, as sign-up leaves them. */
    private fun namedUser(prefix: String): Pair<AuthenticationDetails, String> {
        // Builds a fresh number from the last eight digits of the nano clock, zero-padded, e.g.
        // 4567 gives "+491700004567" and 123456789012 gives "+491756789012".
        val details = signInAtBackend("+4917${(System.nanoTime() % 100000000L).toString().padStart(8, '0')}")
        // The user id suffix keeps usernames distinct across tests that share a prefix.
        val username = "${prefix}_${details.userId}"
        call("PATCH", "me", details.authenticationToken, """{"username":"$username","full_name":"Name $username"}""")
        return details to username
    }

    /**
     * Initiates an upload of the given type, sends 64 bytes (0 to 63) to the presigned URL and
     * returns the hash that other calls use to refer to the file.
     */
    private fun upload(owner: AuthenticationDetails, type: String): String {
        val upload = JsonParser.parseString(call("POST", "upload/initiate", owner.authenticationToken, """{"uploadType":"$type"}""").second).asJsonObject
        http.send(HttpRequest.newBuilder(URI(upload["presignedUrl"].asString))
            .PUT(HttpRequest.BodyPublishers.ofByteArray(ByteArray(64) { it.toByte() })).build(), HttpResponse.BodyHandlers.discarding())
        return upload["hash"].asString
    }

    private fun postPicture(owner: AuthenticationDetails): Long {
        val token = owner.authenticationToken
        val hash = upload(owner, "media")
        // The post is created first so its id can take the uploaded picture; the meta declares a
        // 10×10 JPEG.
        val postId = JsonParser.parseString(call("POST", "posts", token, """{"type":"post","title":"j25"}""").second).asJsonObject["id"].asLong
        call("POST", "posts/$postId/media", token,
            """{"file_hash":"$hash","type":"pic","file_meta":{"mime":"image/jpeg","width":10,"height":10}}""")
        return postId
    }

    /**
     * The session must be saved before the activity is built, because setup() runs its start-up
     * against the stored session.
     */
    private fun signedInMain(me: AuthenticationDetails): MainActivity {
        GlobalContext.get().get<AuthenticationDetailsService>().saveAuthenticationDetails(me, System.currentTimeMillis())
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun MainActivity.shownProfile(): ProfileFragment {
        // Waits up to 10000 until the content fragment is a profile with a non-empty user id text,
        // i.e. the profile has loaded, not just attached.
        settle(10000) { (supportFragmentManager.findFragmentByTag("content fragment") as? ProfileFragment)?.view?.findViewById<TextView>(R.id.userIdTextView)?.text?.isNotEmpty() == true }
        return supportFragmentManager.findFragmentByTag("content fragment") as ProfileFragment
    }

    /**
     * Both find helpers throw on a missing id, so a wrong layout fails at the lookup.
     */
    private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

    private fun <T : View> Activity.find(id: Int): T = findViewById<T>(id)!!

    /**
     * Collects the text of every TextView in the subtree, depth first.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun View.laidOutTexts(): List<String> {
        // measure(0, 0) and layout at 1080×1920 make a detached or unlaid RecyclerView bind its
        // rows, so their texts exist before texts() collects them; nested lists are laid out by
        // the recursion first.
        if (this is RecyclerView) { measure(0, 0); layout(0, 0, 1080, 1920) }
        if (this is ViewGroup) (0 until childCount).forEach { getChildAt(it).laidOutTexts() }
        return texts()
    }

    @Test
    fun j25_otherProfileShowsUserPostsAndFollowState() {
        val (other, username) = namedUser("j25")
        postPicture(other)
        val (me, _) = namedUser("j25me")
        val main = signedInMain(me)

        // Opening by username loads the other user's profile into the content fragment.
        main.onUserClicked(username)
        val profile = main.shownProfile().requireView()
        settle { (profile.find<RecyclerView>(R.id.rvPosts).adapter?.itemCount ?: 0) > 0 }

        assertTrue(profile.find<TextView>(R.id.userIdTextView).text.contains(username))
        assertEquals("Name $username", profile.find<TextView>(R.id.fullName).text.toString())
        assertEquals(1, profile.find<RecyclerView>(R.id.rvPosts).adapter!!.itemCount)
        // Because the viewer does not follow this user yet, only the follow button shows.
        assertEquals(View.VISIBLE, profile.find<View>(R.id.btnSubscribe).visibility)
        assertEquals(View.GONE, profile.find<View>(R.id.btnSubscribed).visibility)
    }

    @Test
    fun j26_followAndUnfollowRecordedAtServer() {
        val (other, username) = namedUser("j26")
        val (me, _) = namedUser("j26me")
        val main = signedInMain(me)
        main.onUserClicked(username)
        val profile = main.shownProfile().requireView()

        profile.find<View>(R.id.btnSubscribe).performClick()
        settle { profile.find<View>(R.id.btnSubscribed).visibility == View.VISIBLE }
        // The follower list is read as the followed user, so it reflects what the server recorded,
        // not the app's state.
        assertEquals(listOf(me.userId), followerIds(other.userId, other))
        assertEquals(View.VISIBLE, profile.find<View>(R.id.btnSubscribed).visibility)

        profile.find<View>(R.id.btnSubscribed).performClick()
        settle { profile.find<View>(R.id.btnSubscribe).visibility == View.VISIBLE }
        assertEquals(emptyList<Long>(), followerIds(other.userId, other))
        assertEquals(View.VISIBLE, profile.find<View>(R.id.btnSubscribe).visibility)
    }

    @Test
    fun j28_ownProfileEditedAndTakenUsernameRefused() {
        val (_, taken) = namedUser("j28taken")
        val (me, myName) = namedUser("j28me")
        val main = signedInMain(me)
        // An empty Point is enough to select the profile section.
        main.onButtonSelected(MainActivity.Section.Profile, Point())
        val profile = main.shownProfile().requireView()

        profile.find<View>(R.id.editButton).performClick()
        val intent = shadowOf(main).nextStartedActivityForResult
        assertEquals(ProfileEditActivity::class.java.name, intent.intent.component!!.className)
        // The edit screen is built from the intent MainActivity started, as the system would do.
        val edit = Robolectric.buildActivity(ProfileEditActivity::class.java, intent.intent).setup().get()
        val usernameLayout = edit.find<TextInputLayout>(R.id.userIdLayout)

        edit.find<TextInputEditText>(R.id.userId).setText(taken)
        settle { !usernameLayout.error.isNullOrEmpty() }
        // A taken username shows the occupied error, and saving must leave the activity open for
        // at least 500.
        assertEquals(edit.getString(R.string.registration_error_username_occupied), usernameLayout.error)
        edit.find<View>(R.id.saveButton).performClick()
        settle(500) { edit.isFinishing }
        assertFalse(edit.isFinishing)

        // The user's own current name must not count as taken.
        edit.find<TextInputEditText>(R.id.userId).setText(myName)
        settle { usernameLayout.error.isNullOrEmpty() }
        assertTrue(usernameLayout.error.isNullOrEmpty())

        val fresh = "j28new_${me.userId}"
        edit.find<TextInputEditText>(R.id.userId).setText(fresh)
        settle { usernameLayout.error.isNullOrEmpty() }
        edit.find<TextInputEditText>(R.id.fullName).setText("Edited Name")
        edit.find<TextInputEditText>(R.id.description).setText("Edited bio")
        // The condition is never met, so this only gives the edits time to be processed before
        // saving.
        settle(400) { false }
        edit.find<View>(R.id.saveButton).performClick()
        settle { edit.isFinishing }

        val saved = userAt(me.userId, me)
        assertEquals(fresh, saved["username"].asString)
        assertEquals("Edited Name", saved["full_name"].asString)
        assertEquals("Edited bio", saved["description"].asString)
        // A successful save finishes the activity with RESULT_OK, and the backend holds all three
        // edited fields.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
    }

    @Test
    fun j27_blockAndMuteRecordedAtServer() {
        val (other, username) = namedUser("j27")
        val (me, _) = namedUser("j27me")
        // Turning notifications on beforehand is why the menu offers to turn them off.
        call("POST", "user/${other.userId}/notify", me.authenticationToken)
        val main = signedInMain(me)
        main.onUserClicked(username)
        val profile = main.shownProfile().requireView()

        profile.find<View>(R.id.options).performClick()
        var popup = ShadowPopupMenu.getLatestPopupMenu()
        assertFalse(popup.menu.findItem(R.id.menu_action_unblock).isVisible)
        assertTrue(popup.menu.findItem(R.id.menu_action_enable_notifications).isVisible)
        assertEquals("Turn off notifications", popup.menu.findItem(R.id.menu_action_enable_notifications).title.toString())
        // The popup's click listener is called directly with the menu item, as a tap on it would.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.menu_action_enable_notifications))
        settle { !userAt(other.userId, me)["notify"].asBoolean }
        assertFalse(userAt(other.userId, me)["notify"].asBoolean)

        profile.find<View>(R.id.options).performClick()
        popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.menu_action_block))
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { userAt(other.userId, me)["blocked"].asBoolean }
        assertTrue(userAt(other.userId, me)["blocked"].asBoolean)
        // Once blocked, the other user gets a 404 for this user's profile.
        assertEquals(404, call("GET", "profile/${me.userId}", other.authenticationToken).first)
    }

    @Test
    fun j29_followersListOpensFromProfileCounts() {
        val (fan, fanName) = namedUser("j29fan")
        val (me, _) = namedUser("j29me")
        // The fan follows at the backend, so the follower count on the profile opens a list
        // holding the fan.
        call("POST", "user/${me.userId}/follow", fan.authenticationToken)
        val main = signedInMain(me)
        main.onButtonSelected(MainActivity.Section.Profile, Point())
        val profile = main.shownProfile().requireView()

        profile.find<View>(R.id.txtSubscriptionStatus).performClick()
        settle(10000) { main.supportFragmentManager.findFragmentByTag("SubscriptionsDialogFragment")?.view != null }
        val dialog = main.supportFragmentManager.findFragmentByTag("SubscriptionsDialogFragment") as SubscriptionsDialogFragment
        // The pages hold lists that only bind rows when laid out, so laidOutTexts lays them out on
        // each poll.
        settle { dialog.childFragmentManager.fragments.any { page -> page.view?.laidOutTexts()?.any { it.contains(fanName) } == true } }
        val page: Fragment = dialog.childFragmentManager.fragments.first()
        assertNotNull(page.view)
        assertTrue(page.requireView().texts().any { it.contains(fanName) })
    }

    @Test
    fun j30_creatorStatsDrawSharesChart() {
        val (me, _) = namedUser("j30")
        // An uploaded avatar and the creator role are set before launch, so the profile shows the
        // shares button.
        call("PATCH", "me", me.authenticationToken, """{"avatar":"${upload(me, "user_avatar")}"}""")
        server.makeCreator(me.userId)
        val main = signedInMain(me)
        main.onButtonSelected(MainActivity.Section.Profile, Point())
        val profile = main.shownProfile().requireView()
        settle { profile.find<View>(R.id.sharesButton).visibility == View.VISIBLE }

        profile.find<View>(R.id.sharesButton).performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(StatsActivity::class.java.name, started.component!!.className)
        val stats = Robolectric.buildActivity(StatsActivity::class.java, started).setup().get()
        fun shares() = stats.supportFragmentManager.fragments.filterIsInstance<SharesFragment>().firstOrNull()?.view
        settle { shares()?.findViewById<TextView>(R.id.totalShares)?.text?.isNotEmpty() == true }

        // A new creator has no shares, so the total reads "0 SBS" while the chart still holds
        // entries.
        assertEquals("0 SBS", shares()!!.find<TextView>(R.id.totalShares).text.toString())
        assertTrue(shares()!!.find<LineChart>(R.id.chart).data.entryCount > 0)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun j31_cancelledUploadMediaSavedToDevice() {
        val app = RuntimeEnvironment.getApplication()
        // Gives the application info the running process name, then runs the androidx startup
        // provider under the app's authority so WorkManager initialises as in a real app.
        app.applicationInfo.processName = android.app.Application.getProcessName()
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "tv.subs.android.androidx-startup")
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The DCIM folder must exist for the file saved into its "Subs" folder below.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).mkdirs()
        val (me, _) = namedUser("j31")
        // The file holds a 16×16 PNG, and the retriever metadata below reports it as a 1000 ms,
        // 16×16 video.
        val video = File(app.cacheDir, "j31.mp4").apply { ImageIO.write(BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", this) }
        ShadowMediaMetadataRetriever.addMetadata(video.absolutePath, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000")
        ShadowMediaMetadataRetriever.addMetadata(video.absolutePath, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "16")
        ShadowMediaMetadataRetriever.addMetadata(video.absolutePath, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "16")
        val up = PendingUp(orientation = Media.Orientation.Portrait, type = Media.Type.Video, path = video.absolutePath, stickers = emptyList())
        val dao = GlobalContext.get().get<PendingDao>()
        // The insert runs on its own thread and is joined, so it finishes before the work that
        // reads it is enqueued.
        thread { dao.insertPendingUp(up) }.join()
        // Transformation runs first under the upload's uuid. Cleanup is chained behind it with a
        // one-hour delay, so it cannot run during the test.
        WorkManager.getInstance(app)
            .beginUniqueWork(up.uuid, ExistingWorkPolicy.KEEP, OneTimeWorkRequest.Builder(MediaTransformationsWorker::class.java)
                .setInputData(Data.Builder().putString("pending upload id", up.uuid).build()).build())
            .then(OneTimeWorkRequest.Builder(CleanupWorker::class.java).setInitialDelay(1, TimeUnit.HOURS).build())
            .enqueue()
        val main = signedInMain(me)
        main.onButtonSelected(MainActivity.Section.Profile, Point())
        val posts = main.shownProfile().requireView().find<RecyclerView>(R.id.rvPosts)
        // The list is laid out on every call so row 0 has a bound view holder.
        fun row() = posts.apply { measure(0, 0); layout(0, 0, 1080, 1920) }.findViewHolderForAdapterPosition(0)?.itemView
        // The transformation must have succeeded and the row must show the pending state, with its
        // misc button invisible, before it is acted on.
        settle(5000) {
            WorkManager.getInstance(app).getWorkInfosForUniqueWork(up.uuid).get().any { it.state == WorkInfo.State.SUCCEEDED } &&
                row()?.findViewById<ImageView>(R.id.miscButton)?.visibility == View.INVISIBLE
        }

        // The middle button makes the misc button visible; clicking that saves the video.
        row()!!.find<View>(R.id.middleButton).performClick()
        settle(5000) { row()?.findViewById<ImageView>(R.id.miscButton)?.visibility == View.VISIBLE }
        row()!!.find<View>(R.id.miscButton).performClick()
        // The saved copy is named by the upload's uuid inside DCIM/Subs.
        val saved = File(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Subs"), "${up.uuid}.mp4")
        // Waits until the copy reaches the source's length, then checks that the bytes match
        // exactly.
        settle(5000) { saved.length() == video.length() }

        assertTrue(saved.readBytes().contentEquals(video.readBytes()))
    }
}
