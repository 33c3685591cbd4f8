/*
 * Drives MainActivity under Robolectric against the backend to check two prompts of the main
 * screen: the in-app update flow and the welcome dialog that lists suggested support users. Each
 * test first calls signIn, which puts the backend session and the fetched user into the Koin
 * singletons the activity reads, so the activity is built only after that. Results are read from
 * the Play Core fake, from dialog shadows and from the fragment found by its tag.
 */
package tv.subs.android

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.discovery.JalmeVoSuggestions
import app.media2.InAppUpdateController
import app.services.ActivityHandle
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import jalmevo.JalmeVoDialogFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowAlertDialog
import services.AuthenticationDetailsService
import services.PreferenceStore
import services.UserProviderService
import tv.subs.android.service.api.UserRestService
import tv.subs.android.ui.main.MainActivity

/** The main screen's prompts: J50 in-app update, J51 welcome dialog with suggested support users. */
class MainScreenJobsTest : BackendTest() {

    /**
     * Signs in at the backend, saves the session stamped with the current time, then loads the
     * user record by id in a blocking call so the user is set before any activity is built.
     */
    private fun signIn(phone: String) {
        val details = signInAtBackend(phone)
        GlobalContext.get().get<AuthenticationDetailsService>().saveAuthenticationDetails(details, System.currentTimeMillis())
        GlobalContext.get().get<UserProviderService>().user =
            runBlocking { GlobalContext.get().get<UserRestService>().getUserWithId(details.userId).user }
    }

    @Test
    fun j50_availableUpdateIsDownloadedAndRestartInstallsIt() {
        signIn("+491701235000")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The handle is resolved from Koin with the activity as its parameter and then cast, so
        // this binding has to yield an InAppUpdateController for the test to run.
        val controller = GlobalContext.get().get<ActivityHandle> { parametersOf(main) } as InAppUpdateController
        val store = FakeAppUpdateManager(main)
        // Reflection replaces the controller's private appUpdateManager with the Play Core fake
        // before start, so every later update step is answered by the fake and not by a real
        // update service.
        InAppUpdateController::class.java.getDeclaredField("appUpdateManager").apply { isAccessible = true }.set(controller, store)
        // The fake reports an update with version code 1_000_000 as available, so the controller's
        // check finds one to request.
        store.setUpdateAvailable(1_000_000)

        controller.start()
        settle { store.isConfirmationDialogVisible }
        assertTrue(store.isConfirmationDialogVisible)

        // Accepting, starting and completing the download in this order takes the fake to a
        // downloaded state; the test then waits for the dialog the app shows and presses its
        // positive button.
        store.userAcceptsUpdate()
        store.downloadStarts()
        store.downloadCompletes()
        settle { ShadowAlertDialog.getLatestAlertDialog() != null }
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { store.isInstallSplashScreenVisible }
        assertTrue(store.isInstallSplashScreenVisible)
    }

    @Test
    fun j51_welcomeDialogShowsSuggestedSupportUsers() {
        // The support user is created at the backend before sign-in, so the suggestions behind the
        // welcome dialog can include it.
        server.addSupportUser("helpdesk51", "Help Desk")
        signIn("+491701235100")
        // Set before the activity is built, so the flag is already in place during setup.
        GlobalContext.get().get<PreferenceStore>().setRegistered(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The condition is null-safe at every step, so it keeps failing until the fragment exists,
        // has a view and its message names the support user.
        settle { main.supportFragmentManager.findFragmentByTag("JalmeVo")?.view?.findViewById<TextView>(R.id.textMessage)?.text?.contains("@helpdesk51") == true }
        val welcome = main.supportFragmentManager.findFragmentByTag("JalmeVo") as JalmeVoDialogFragment
        val users = welcome.requireView().findViewById<RecyclerView>(R.id.recyclerUsers)!!
        assertTrue(users.adapter!!.itemCount >= 1)
        assertTrue(welcome.requireView().findViewById<TextView>(R.id.textMessage)!!.text.contains("@helpdesk51"))

        welcome.requireView().findViewById<android.view.View>(R.id.btnClose)!!.performClick()
        settle { main.supportFragmentManager.findFragmentByTag("JalmeVo") == null }
        assertEquals(null, main.supportFragmentManager.findFragmentByTag("JalmeVo"))
        // After the dialog closes, the suggestion source reports that it has no more pages to
        // load.
        assertFalse(GlobalContext.get().get<JalmeVoSuggestions>().canLoadMore())
    }
}
