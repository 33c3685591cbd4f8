package tv.subs.android

import android.app.Activity
import android.os.Looper
import android.view.View
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import rx.plugins.RxJavaPlugins
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import tv.subs.android.model.AuthenticationDetails
import java.net.HttpURLConnection
import java.net.URL

/**
 * Base of the job tests: the backend replacement runs on this machine and the app's hosts point
 * at it before the real App starts ([BackendTestRunner]); Koin is stopped after each test, as the
 * next App starts it anew.
 */
@RunWith(BackendTestRunner::class)
abstract class BackendTest {

    /** Frames the screens still have due run while the App's Koin is up, not in the next test's start. */
    @After
    fun stopApp() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        stopKoin()
        RxJavaPlugins.getInstance().reset()
    }

    /** Runs the main looper until the background work the screen waits for has answered. */
    protected fun settle(millis: Long = 8000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** Lays the window out at a phone's size, as a frame on a device does, so pagers and lists make their pages and rows. */
    protected fun Activity.layOut() {
        val decor = window.decorView
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        decor.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Signs a phone number in at the backend as the app's sign-in does, and returns the session it hands out. */
    protected fun signInAtBackend(phone: String): AuthenticationDetails {
        val encoded = java.net.URLEncoder.encode(phone, "UTF-8")
        post("auth/code/phone", "phone=$encoded")
        val login = post("auth/login", "phone=$encoded&code=${server.lastSmsCode(phone)}")
        val body = login.inputStream.bufferedReader().readText()
        val json = com.google.gson.JsonParser.parseString(body).asJsonObject
        val refresh = login.getHeaderField("Set-Cookie").substringAfter("refresh=").substringBefore(";")
        return AuthenticationDetails(json["user"].asJsonObject["id"].asLong, json["token"].asString, refresh)
    }

    /**
     * Calls the backend replacement as another client would: [path] lies below its base URL or is a
     * whole URL (a presigned upload, a link). Answers the status and the body.
     */
    protected fun backendCall(method: String, path: String, token: String?, json: String? = null, type: String = "application/json"): Pair<Int, String> {
        val body = json?.toRequestBody(type.toMediaType())
            ?: if (method == "GET" || method == "DELETE") null else ByteArray(0).toRequestBody()
        val request = Request.Builder().url(if (path.startsWith("http")) path else server.baseUrl() + path)
            .apply { token?.let { header("Authorization", "Bearer $it") } }
            .method(method, body).build()
        return OkHttpClient().newCall(request).execute().use { it.code to it.body!!.string() }
    }

    private fun post(path: String, form: String): HttpURLConnection =
        (URL(server.baseUrl() + path).openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            outputStream.use { it.write(form.toByteArray()) }
            check(responseCode in 200..299) { "$path: $responseCode" }
        }

    companion object {
        val server: BackendServer get() = SharedBackend.server
    }
}
