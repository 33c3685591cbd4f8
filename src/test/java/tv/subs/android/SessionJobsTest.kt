/*
 * Drives session handling end to end against the test backend: token refresh, the remote config
 * download at start, and the socket following the foreground state. Stale sessions come from
 * setting the server's access-token lifetime to zero before signing in. An @After hook restores
 * one hour for later tests. Services come from Koin's global context, so restartSignedIn stops
 * Koin and resets RxJava plugins. It then re-runs App.onCreate to build a new graph.
 */
package tv.subs.android

import app.events.SocketEventSource
import app.remote.SocketService
import config.AwsConfigService
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import androidx.startup.InitializationProvider
import java.time.Duration
import java.util.concurrent.atomic.AtomicReference
import rx.plugins.RxJavaPlugins
import tv.subs.android.model.notification.SocketConnection
import tv.subs.android.ui.splash.SplashActivity
import services.AuthenticationDetailsService
import tv.subs.android.service.api.UserRestService

/** J47-J49: the session's token, the remote config at start, the socket in the foreground. */
class SessionJobsTest : BackendTest() {

    /**
     * A getter, not a stored value, so each use looks up the current Koin graph, which
     * restartSignedIn replaces.
     */
    private val auth get() = GlobalContext.get().get<AuthenticationDetailsService>()

    private fun signInWithStaleToken() {
        // A zero lifetime makes the token issued by the next sign-in stale from the start.
        server.setAccessTokenLifetimeMillis(0)
        auth.saveAuthenticationDetails(signInAtBackend("+491701112233"), System.currentTimeMillis())
    }

    /**
     * runCatching turns a failing call into a failed Result instead of an exception; runBlocking
     * bridges the suspend call.
     */
    private fun callApi() = runCatching { runBlocking { GlobalContext.get().get<UserRestService>().getFollowSuggestions(5) } }

    @After
    fun restoreTokenLifetime() = server.setAccessTokenLifetimeMillis(60 * 60 * 1000L)

    @Test
    fun j47_staleTokenIsRefreshedOnceAndTheRequestRetried() {
        signInWithStaleToken()
        val stale = auth.authenticationDetails.authenticationToken
        // Raised only after sign-in, so the stored token stays stale while the refreshed one will
        // be valid.
        server.setAccessTokenLifetimeMillis(60 * 60 * 1000L)
        assertTrue(callApi().isSuccess)
        // A changed token shows a refresh happened, not just a retry with the old one.
        assertNotEquals(stale, auth.authenticationDetails.authenticationToken)
        assertTrue(auth.isLoggedIn)
    }

    @Test
    fun j47_aSecondUnauthorizedAnswerSignsTheUserOut() {
        signInWithStaleToken()
        // The lifetime stays at zero, so the token from the refresh is stale as well and the
        // retried call is rejected again.
        callApi()
        assertFalse(auth.isLoggedIn)
    }

    /** Starts the real App again with a stored session, as a new process would. */
    private fun restartSignedIn(phone: String) {
        val app = RuntimeEnvironment.getApplication() as App
        // Waits until the App's coroutine scope has no child jobs before the graph is torn down.
        settle { app.coroutineContext[Job]!!.children.none() }
        // Saved before stopKoin, because auth resolves through the graph that is about to be
        // stopped.
        auth.saveAuthenticationDetails(signInAtBackend(phone), System.currentTimeMillis())
        stopKoin()
        RxJavaPlugins.getInstance().reset()
        app.onCreate()
    }

    @Test
    fun j48_remoteConfigIsDownloadedAtStart() {
        restartSignedIn("+491701112244")
        val configs = GlobalContext.get().get<AwsConfigService>()
        // A longer limit of 10000 is handed to settle for the download.
        settle(10000) { configs.getAwsConfig() != null }
        assertNotNull(configs.getAwsConfig())
    }

    @Test
    fun j49_socketConnectsInTheForegroundAndDisconnectsInTheBackground() {
        auth.saveAuthenticationDetails(signInAtBackend("+491701112255"), System.currentTimeMillis())
        val socket = GlobalContext.get().get<SocketEventSource>() as SocketService
        val state = AtomicReference<SocketConnection>()
        // Records the latest connection state the socket emits.
        socket.socketConnection().subscribe { state.set(it) }
        // Registers the androidx.startup provider so its initializers run before the activity
        // starts.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "tv.subs.android.androidx-startup")
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup()
        settle(5000) { state.get() == SocketConnection.CONNECTED }
        assertEquals(SocketConnection.CONNECTED, state.get())
        activity.pause().stop()
        // Advances the main looper one second so delayed main-thread work posted on stop can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        settle(5000) { state.get() == SocketConnection.DISCONNECTED }
        assertEquals(SocketConnection.DISCONNECTED, state.get())
    }
}
