package tv.subs.android

import config.BackendHosts
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import stubs.server.BackendServer

/**
 * Robolectric with one backend replacement for the whole test run: the server and its holder stay
 * out of the sandboxes (each graphics mode has its own), so every App, whichever sandbox it starts
 * in, reaches the same server from its first request.
 */
class BackendTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    init {
        SharedBackend.server
    }

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("stubs.server")
            .doNotAcquireClass(SharedBackend::class.java.name)
            .build()
}

/** The backend replacement of the run; the app's hosts point at it before any App starts. */
object SharedBackend {
    val server: BackendServer = BackendServer.start(0, 0).also {
        System.setProperty(BackendHosts.API_PROPERTY, it.baseUrl())
        System.setProperty(BackendHosts.AUTH_PROPERTY, it.baseUrl() + "auth/")
        System.setProperty(BackendHosts.GIPHY_PROPERTY, it.baseUrl() + "giphy/v1/")
        System.setProperty(BackendHosts.SOCKET_PROPERTY, it.socketUrl())
    }
}
