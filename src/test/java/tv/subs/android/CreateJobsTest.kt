/*
 * Drives the app's content-making screens and upload workers against the backend replacement, and
 * checks the outcome through the server's own API rather than the app's state. Most tests sign a
 * new account in at the backend and store the session and the fetched user in the app's Koin
 * services. Where uploads run, they first swap in a WorkManager whose only scheduler runs work in
 * this process. settle returns quietly when its time is up, so a change that never comes fails at
 * the assertion after the wait.
 */
package tv.subs.android

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import androidx.recyclerview.widget.RecyclerView
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.SwitchCompat
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.greedy.GreedyScheduler
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.chat.db.PendingDao
import app.upload.scheduler.UploadScheduler
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowNetworkCapabilities
import services.AuthenticationDetailsService
import services.UserProviderService
import tv.subs.android.model.AuthenticationDetails
import tv.subs.android.model.GalleryItem
import tv.subs.android.model.Media
import tv.subs.android.room.entity.PendingPost
import tv.subs.android.room.entity.PendingUp
import tv.subs.android.service.api.ChatRestService
import tv.subs.android.service.api.PostRestService
import tv.subs.android.service.api.SearchRestService
import tv.subs.android.service.api.UserRestService
import tv.subs.android.ui.camera.edit_description.EditDescriptionActivity
import tv.subs.android.ui.camera.edit_post.EditPostActivity
import tv.subs.android.ui.camera.CameraActivity
import tv.subs.android.ui.camera.StorySettingsActivity
import tv.subs.android.ui.gallery_picker.GalleryPickerActivity
import tv.subs.android.ui.gallery_picker.MediaType2
import tv.subs.android.widget.AddLorriRelView
import java.io.File
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** J20–J24, J46: making content, down to the upload chain that ends at the backend replacement. */
class CreateJobsTest : BackendTest() {

    /**
     * A getter, so every use reads the application Robolectric set up for the running test.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    private fun signIn(phone: String): AuthenticationDetails {
        val details = signInAtBackend(phone)
        GlobalContext.get().get<AuthenticationDetailsService>()
            .saveAuthenticationDetails(details, System.currentTimeMillis())
        // The user record is fetched inside runBlocking, so the test thread waits for it before
        // any screen starts.
        GlobalContext.get().get<UserProviderService>().user =
            runBlocking { GlobalContext.get().get<UserRestService>().getUserWithId(details.userId).user }
        return details
    }

    /** WorkManager as its startup initializer makes it, on an online device, with an in-memory database; the in-process scheduler runs the work (Robolectric has no job scheduler). */
    private fun startWorkManager() {
        // The process name is set to the package name, the same name the configuration below gives
        // as the default process, so the two match.
        ShadowApplication.setProcessName(context.packageName)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        // The active network gets internet and validated capabilities, so work that needs a
        // connected network is not held back.
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        val configuration = Configuration.Builder().setDefaultProcessName(context.packageName).build()
        val workManager = WorkManagerImpl(context, configuration, WorkManagerTaskExecutor(configuration.taskExecutor), true)
        // single fails unless exactly one GreedyScheduler was made. replaceAll then puts it in
        // every slot of the list, so no other scheduler receives work.
        val inProcess = workManager.schedulers.single { it is GreedyScheduler }
        workManager.schedulers.replaceAll { inProcess }
        // Code that asks WorkManagerImpl for its instance gets this one from here on.
        WorkManagerImpl.setDelegate(workManager)
    }

    /** The user's profile as the server holds it: `posts` and `stories`. */
    private fun serverProfile(details: AuthenticationDetails): JsonObject =
        JsonParser.parseString(backendCall("GET", "profile/${details.userId}", details.authenticationToken).second).asJsonObject

    /** Room refuses the main thread, as on a device. */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    /**
     * Writes a 40 by 30 pixel, all-red JPEG at quality 90 into the cache directory, overwriting
     * any file of that name. It serves as gallery photo, upload source and presigned upload body.
     */
    private fun photoFile(name: String): File {
        val file = File(context.cacheDir, name)
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    @Test
    fun j46_pendingPostIsUploadedThroughTheWorkerChain() {
        val details = signIn("+491702220046")
        startWorkManager()
        val dao = GlobalContext.get().get<PendingDao>()
        // insertPendingPost returns the id that the PendingUp then refers to through postId, so
        // the post row must come first.
        val postId = offMain { dao.insertPendingPost(PendingPost(0, Media.Type.Photo, "Sunset", 0, Date(), description = "over the sea")) }
        val pendingUp = PendingUp(postId = postId, orientation = Media.Orientation.Portrait, type = Media.Type.Photo,
            path = photoFile("sunset.jpg").path, stickers = emptyList())
        offMain { dao.insertPendingUp(pendingUp) }
        // Starts the worker chain for this PendingUp; with the scheduler from startWorkManager the
        // workers run without any job scheduler.
        UploadScheduler(context, pendingUp).enqueueAll()
        // The chain counts as done once the PendingUp row can no longer be found by its uuid,
        // looked up off the main thread on each round.
        settle { offMain { dao.getPendingUpByKey(pendingUp.uuid) } == null }
        // single fails unless the account has exactly one post, so a second upload of the same
        // item would also fail here.
        val post = serverProfile(details)["posts"].asJsonArray.single().asJsonObject
        assertEquals("Sunset", post["title"].asString)
        assertEquals("pic", post["media"].asJsonArray.single().asJsonObject["type"].asString)
    }

    /** Calls the server as another client would, with the user's token; JSON in and out. */
    private fun api(method: String, path: String, details: AuthenticationDetails, body: String? = null): JsonObject {
        val text = backendCall(method, path, details.authenticationToken, body).second
        // A blank answer becomes an empty JsonObject, so callers that ignore the answer do not
        // fail on parsing. The status code is dropped.
        return if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
    }

    /** A photo post made at the server directly, as the app of another session would have made it. */
    private fun postAtServer(details: AuthenticationDetails, title: String): Long {
        // The answer carries a presignedUrl to PUT the bytes to and a hash that later names the
        // uploaded file.
        val upload = api("POST", "upload/initiate", details, """{"uploadType":"media","filename":"a.jpg"}""")
        (URL(upload["presignedUrl"].asString).openConnection() as HttpURLConnection).apply {
            // The bytes go straight to the presigned URL without the bearer token, and check fails
            // the test on any status outside 200 to 299.
            requestMethod = "PUT"
            doOutput = true
            outputStream.use { it.write(photoFile("a.jpg").readBytes()) }
            check(responseCode in 200..299)
        }
        // Creates the post first, then attaches the uploaded file to it by its hash as pic media.
        // The id is returned so tests can load the post through the app's services.
        val postId = api("POST", "posts", details, """{"type":"pic","title":"$title"}""")["id"].asLong
        api("POST", "posts/$postId/media", details, """{"file_hash":"${upload["hash"].asString}","type":"pic"}""")
        return postId
    }

    @Test
    fun j22_editedTitleAndDescriptionReachTheServer() {
        val details = signIn("+491702220022")
        val postId = postAtServer(details, "Old title")
        // Loaded through the app's PostRestService, so the screen gets the post and media as the
        // app would hold them; toBlocking().single() waits for the one emission.
        val post = GlobalContext.get().get<PostRestService>().getPost(postId).toBlocking().single().post
        val activity = Robolectric.buildActivity(EditPostActivity::class.java,
            EditPostActivity.createIntent(context, post, post.media.first())).setup().get()
        // Runs the new screen's queued main-thread work before the fields are set, so that work
        // cannot run after the typing.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<EditText>(R.id.title_input)!!.setText("New title")
        activity.findViewById<EditText>(R.id.description_input)!!.setText("with a description")
        activity.findViewById<View>(R.id.bt_save)!!.performClick()
        // The server is read only after saving has made the screen finish.
        settle { activity.isFinishing }
        // Read back through the single-post path, whose answer wraps the post in a post field.
        val edited = api("GET", "post/$postId", details)["post"].asJsonObject
        assertEquals("New title", edited["title"].asString)
        assertEquals("with a description", edited["description"].asString)
    }

    @Test
    fun j22_mentionTypedQuicklyIsSearchedOnce() {
        val details = signIn("+491702220024")
        val post = GlobalContext.get().get<PostRestService>().getPost(postAtServer(details, "Lake")).toBlocking().single().post
        val search = GlobalContext.get().get<SearchRestService>()
        val queries = mutableListOf<String>()
        // Koin's SearchRestService becomes a dynamic proxy that records each searchForUsers query
        // and passes every call on to the original service. The screen keeps working while its
        // searches are counted.
        GlobalContext.get().declare(Proxy.newProxyInstance(search.javaClass.classLoader, arrayOf(SearchRestService::class.java)) { _, method, args ->
            if (method.name == "searchForUsers") queries += args[0] as String
            // args is null for calls without arguments, hence orEmpty before spreading.
            method.invoke(search, *args.orEmpty())
        } as SearchRestService)
        // Built after the declaration, so any lookup it makes from then on gets the proxy.
        val activity = Robolectric.buildActivity(EditPostActivity::class.java,
            EditPostActivity.createIntent(context, post, post.media.first())).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val input = activity.findViewById<AddLorriRelView>(R.id.addLorriRel)!!.getEditTextView()
        "lake".forEach { input.append(it.toString()) }
        settle { "lake" in queries }
        // Blank queries are ignored, and the prefixes l, la and lak must never have been searched,
        // which leaves lake as the only query.
        assertEquals(listOf("lake"), queries.filter { it.isNotBlank() })
    }

    @Test
    fun j23_galleryPhotoBecomesAPostOnTheServer() {
        val details = signIn("+491702220023")
        startWorkManager()
        val photo = photoFile("gallery.jpg")
        // The item takes the photo file with the same 40 and 30 as the bitmap.
        val item = GalleryItem(photo.path, 40.0, 30.0, System.currentTimeMillis(), false, 0)
        val activity = Robolectric.buildActivity(EditDescriptionActivity::class.java,
            EditDescriptionActivity.createIntent(context, item)).setup().get()
        activity.findViewById<EditText>(R.id.titleEditText)!!.setText("From the gallery")
        // Clicks the menu item menuActionNext through the activity's shadow; what follows runs
        // while settle polls the server's profile.
        shadowOf(activity).clickMenuItem(R.id.menuActionNext)
        // Waits only for a post to appear, and the next lines then require exactly one post with
        // one media.
        settle { serverProfile(details)["posts"].asJsonArray.size() > 0 }
        val post = serverProfile(details)["posts"].asJsonArray.single().asJsonObject
        assertEquals("From the gallery", post["title"].asString)
        assertEquals(1, post["media"].asJsonArray.size())
    }

    /** Hands the camera screen a gallery photo, as its gallery button's result, and taps share. */
    private fun shareGalleryPhotoFrom(cameraIntent: Intent, edit: CameraActivity.() -> Unit = {}) {
        val camera = Robolectric.buildActivity(CameraActivity::class.java, cameraIntent).setup().get()
        val item = GalleryItem(photoFile("story.jpg").path, 40.0, 30.0, System.currentTimeMillis(), false, 0)
        // Hands the gallery result straight to the camera fragment's onActivityResult with request
        // code 2 and the item under GalleryItem.KEY, so no gallery screen is opened.
        camera.cameraFragment.onActivityResult(2, Activity.RESULT_OK, Intent().putExtra(GalleryItem.KEY, item))
        // Share is tapped only once the presenter holds an image path.
        settle(5000) { camera.cameraFragment.presenter.getImagePath() != null }
        // edit runs with the camera activity as receiver, so a caller can work its views before
        // share.
        camera.edit()
        camera.findViewById<View>(R.id.shareStoryLayout)!!.performClick()
    }

    @Test
    fun j20_storyFromTheCameraScreenEndsAsAStoryOnTheServer() {
        val details = signIn("+491702220020")
        startWorkManager()
        shareGalleryPhotoFrom(CameraActivity.createIntent(context)) {
            // the text tool's colour picker lays out its plus button and the colours
            findViewById<View>(R.id.editControlsView)!!.findViewById<View>(R.id.addTextButton)!!.performClick()
            val colors = findViewById<RecyclerView>(R.id.colorRecyclerView)!!
            // Lays the window out on every round until the colour list has more than one row.
            settle { layOut(); colors.childCount > 1 }
            // The first row must show the plus button.
            assertTrue(colors.getChildAt(0).findViewById<View>(R.id.plus)!!.isShown)
            // The text picker is closed again before sharing.
            findViewById<View>(R.id.textPicker)!!.findViewById<View>(R.id.closeButton)!!.performClick()
        }
        // stories may be missing or not an object until the story exists; the safe call treats a
        // missing field as not yet.
        settle { serverProfile(details)["stories"]?.isJsonObject == true }
        val story = serverProfile(details)["stories"].asJsonObject
        assertEquals("pic", story["media"].asJsonArray.single().asJsonObject["type"].asString)
    }

    @Test
    fun j20_storyMadeForAChatArrivesInTheChat() {
        val details = signIn("+491702220120")
        val other = signInAtBackend("+491702220121")
        startWorkManager()
        // The first user opens the chat with the other at the server. Its id is then loaded
        // through the app's ChatRestService, so the camera intent carries the chat as the app
        // holds it.
        val chatId = api("POST", "user/${other.userId}/chat", details)["chat"].asJsonObject["id"].asLong
        val chat = GlobalContext.get().get<ChatRestService>().getChat(chatId).toBlocking().single().chat
        shareGalleryPhotoFrom(CameraActivity.createIntentWithChat(context, chat))
        // A lambda, so each call fetches the messages anew with the other user's token, as the
        // recipient sees them.
        val messages = { backendCall("GET", "chat/$chatId/messages", other.authenticationToken).second }
        // Waits until the text mentions attachment, then requires the quoted word image in it.
        settle { messages().contains("attachment") }
        assertTrue(messages().contains("\"image\""))
    }

    /** The device's media store as the gallery sees it: one 45-second video, as a MediaStore query returns it. */
    class OneVideoMediaStore : ContentProvider() {
        override fun onCreate() = true
        /**
         * Answers every query with a cursor of exactly the requested columns. Only the external
         * video URI gets a row, and a query on any other URI gets none.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply {
                // The row is built per requested column, so a projection must be given. The clip's
                // path under cacheDir, a duration of 45000 and an added date of 1 come from the
                // map, and any other column gets 640.
                if (uri == MediaStore.Video.Media.EXTERNAL_CONTENT_URI) addRow(projection!!.map {
                    mapOf<String, Any>(MediaStore.Video.VideoColumns.DATA to File(context!!.cacheDir, "clip.mp4").path,
                        MediaStore.Video.VideoColumns.DURATION to 45000, MediaStore.Video.VideoColumns.DATE_ADDED to 1L)[it] ?: 640
                })
            }
        /**
         * Nothing is ever stored: the type and insert answer null, and delete and update report
         * zero rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /** Opens the gallery picker and taps the one item in its grid. */
    private fun pickFirst(intent: Intent): GalleryPickerActivity {
        val picker = Robolectric.buildActivity(GalleryPickerActivity::class.java, intent).setup().get()
        val grid = picker.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Waits until the grid's adapter holds exactly one item, the one row the media store
        // gives.
        settle(5000) { grid.adapter!!.itemCount == 1 }
        // Measured with zero specs, which are UNSPECIFIED, then laid out at a phone's size so the
        // first child view exists to click.
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1920)
        grid.getChildAt(0).performClick()
        // Runs the click's main-thread work, returning a result or opening the next screen, before
        // the picker is handed back.
        shadowOf(Looper.getMainLooper()).idle()
        return picker
    }

    @Test
    fun j24_longGalleryVideoForAStoryIsTrimmedAndReturnedToItsCaller() {
        // The clip holds 2048 bytes counting up; the last assertion compares the cut file's length
        // with this.
        val clip = File(context.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        // Registered under MediaStore's authority, so the gallery's media store queries reach
        // OneVideoMediaStore.
        Robolectric.setupContentProvider(OneVideoMediaStore::class.java, MediaStore.AUTHORITY)
        // Storage read permission is granted up front, so the picker can query the media store.
        shadowOf(context as android.app.Application).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        // Not for a story, as the video picker asks: the long video comes back as it is.
        val plain = pickFirst(GalleryPickerActivity.createIntent(context, mediaType = MediaType2.VIDEO))
        // The result under "gallery item" must point at the untouched clip path.
        assertEquals(clip.path, shadowOf(plain).resultIntent.getParcelableExtra<GalleryItem>("gallery item")!!.itemUri)
        // For a story, from the camera: it opens the trimming screen, whose submit returns the cut.
        val camera = Robolectric.buildActivity(CameraActivity::class.java, CameraActivity.createIntent(context)).setup().get()
        camera.findViewById<View>(R.id.openGalleryButton)!!.performClick()
        // The gallery intent the camera started is taken from its shadow and opened directly, so
        // the picker gets exactly the extras the camera gave.
        val picker = pickFirst(shadowOf(camera).nextStartedActivity)
        // Not finishing shows the pick did not return at once.
        assertTrue(!picker.isFinishing)
        picker.findViewById<View>(R.id.submitButton)!!.performClick()
        // Waits up to 5000 ms for the submit to finish the picker.
        settle(5000) { picker.isFinishing }
        val trimmed = shadowOf(picker).resultIntent.getParcelableExtra<GalleryItem>("gallery item")!!
        // The cut is a new file named after the clip with _cut before the extension, and here it
        // keeps all 2048 bytes of the source.
        assertTrue(trimmed.itemUri.endsWith("clip_cut.mp4"))
        assertEquals(2048L, File(trimmed.itemUri).length())
    }

    @Test
    fun j21_storySettingsReturnSensitiveFlag() {
        // Started with false; one click on the switch and a save must then give true under "is
        // sensitive content".
        val settings = Robolectric.buildActivity(StorySettingsActivity::class.java,
            StorySettingsActivity.createIntent(context, false)).setup().get()
        settings.findViewById<SwitchCompat>(R.id.sensitiveSwitch)!!.performClick()
        settings.findViewById<android.view.View>(R.id.saveButton)!!.performClick()
        // The shadow keeps the result set on the activity, so it can be read without a calling
        // activity.
        assertEquals(Activity.RESULT_OK, shadowOf(settings).resultCode)
        assertTrue(shadowOf(settings).resultIntent.getBooleanExtra("is sensitive content", false))
    }
}
