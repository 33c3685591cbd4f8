package tv.subs.android

import android.view.View
import app.callbacks.ProfileFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import services.AuthenticationDetailsService
import tv.subs.android.model.AuthenticationDetails
import tv.subs.android.ui.main.MainActivity
import java.net.HttpURLConnection
import java.net.URL

/** J25–J31: profiles and what users do to each other. */
@RunWith(RobolectricTestRunner::class)
class SocialJobsTest : BackendTest() {

    private var phoneCounter = 0

    private fun newPhone() = "+4917${System.nanoTime() % 100000000L + 100000000L}${phoneCounter++}".take(14)

    private fun signedInMain(): Pair<AuthenticationDetails, MainActivity> {
        val me = signInAtBackend(newPhone())
        GlobalContext.get().get<AuthenticationDetailsService>().saveAuthenticationDetails(me, System.currentTimeMillis())
        return me to Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun showProfile(main: MainActivity, userId: Long): ProfileFragment {
        val fragment = ProfileFragment.newInstance(userId)
        main.pushFragment(fragment, false, false)
        settle { fragment.view?.findViewById<View>(R.id.viewSubscribe)?.visibility == View.VISIBLE }
        return fragment
    }

    private fun get(path: String, token: String): String =
        (URL(server.baseUrl() + path).openConnection() as HttpURLConnection).run {
            setRequestProperty("Authorization", "Bearer $token")
            if (responseCode !in 200..299) "" else inputStream.bufferedReader().readText()
        }

    @Test
    fun j25_j26_otherProfileShownAndFollowRecorded() {
        val other = signInAtBackend(newPhone())
        val (me, main) = signedInMain()
        val profile = showProfile(main, other.userId)
        val subscribe = profile.requireView().findViewById<View>(R.id.btnSubscribe)!!
        assertTrue(subscribe.visibility == View.VISIBLE)

        subscribe.performClick()
        settle { get("user/${other.userId}/follower", other.authenticationToken).contains("\"id\":${me.userId}") }
        assertTrue(get("user/${other.userId}/follower", other.authenticationToken).contains("\"id\":${me.userId}"))
    }
}
