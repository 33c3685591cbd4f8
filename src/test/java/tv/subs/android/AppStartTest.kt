/*
 * Starts the splash screen under Robolectric and checks which activity it launches: sign-in when
 * no session is stored, and main once a session from the backend has been saved through the app's
 * AuthenticationDetailsService.
 */
package tv.subs.android

import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import services.AuthenticationDetailsService
import tv.subs.android.ui.login.SignInActivity
import tv.subs.android.ui.main.MainActivity
import tv.subs.android.ui.splash.SplashActivity

/** J1: the launcher routes by the stored session. */
class AppStartTest : BackendTest() {

    private fun routeFromSplash(): String {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash may route only after background work answers, so the looper runs until a
        // start is queued. Peeking leaves it in place for nextStartedActivity.
        settle { shadowOf(splash).peekNextStartedActivity() != null }
        return shadowOf(splash).nextStartedActivity.component!!.className
    }

    @Test
    fun signedOutUserIsSentToSignIn() {
        assertEquals(SignInActivity::class.java.name, routeFromSplash())
    }

    @Test
    fun signedInUserIsSentToMain() {
        // Saved before the splash is built, so the stored session is there when the splash
        // decides.
        GlobalContext.get().get<AuthenticationDetailsService>()
            .saveAuthenticationDetails(signInAtBackend("+491701234567"), System.currentTimeMillis())
        assertEquals(MainActivity::class.java.name, routeFromSplash())
    }
}
