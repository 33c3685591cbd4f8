/*
 * Drives the settings screens in Robolectric against the test backend, each test signing in a
 * fresh phone number. Each test then checks either the next started activity or the user record
 * read back from the backend. signIn stores the session and sets the user in UserProviderService,
 * so screens built afterwards see a signed-in user. openSettings and pushed wait for a fragment
 * before returning it. Results that go through the backend are polled with settle and then
 * asserted again, so a condition that never turns true fails at the assert.
 */
package tv.subs.android

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import android.content.DialogInterface
import androidx.recyclerview.widget.RecyclerView
import app.navigation.NavigationDelegate
import app.comments.CommentsFragment
import app.followers.OnlyVerifiedFollowersFragment
import app.onboarding.AcceptPaymentsFragment
import app.onboarding.BankAccountBottomSheet
import app.onboarding.SettingsFragment
import app.onboarding.StripeLegalSheet
import app.profile.ProfileUpdateUseCase
import com.google.android.material.button.MaterialButton
import app.onboarding.SignInMethodFragment
import app.onboarding.TerminateAccountFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import notifications.NotificationSettingsFragment
import settings.MessagesSettingsFragment
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import services.AuthenticationDetailsService
import services.UserProviderService
import tv.subs.android.model.AuthenticationDetails
import tv.subs.android.model.User
import tv.subs.android.model.dto.ProfileUpdateBody
import tv.subs.android.service.api.UserRestService
import tv.subs.android.ui.login.SignInActivity
import tv.subs.android.ui.profile.settings.SettingsActivity
import tv.subs.android.ui.profile.settings.SettingsAdapter
import tv.subs.android.ui.qrcode.QRCodeScanActivity
import java.net.HttpURLConnection
import java.net.URL

/** Settings and account: J40–J45, J50, J51. */
class SettingsJobsTest : BackendTest() {

    /**
     * Order matters: the session is saved before loadUser, which goes through the app's REST
     * service.
     */
    private fun signIn(phone: String): AuthenticationDetails {
        val details = signInAtBackend(phone)
        GlobalContext.get().get<AuthenticationDetailsService>()
            .saveAuthenticationDetails(details, System.currentTimeMillis())
        GlobalContext.get().get<UserProviderService>().user = loadUser(details.userId)
        return details
    }

    /**
     * runBlocking bridges the suspend REST call; returns the user object inside the response.
     */
    private fun loadUser(id: Long): User =
        runBlocking { GlobalContext.get().get<UserRestService>().getUserWithId(id).user }

    /**
     * Waits for an instance of type whose view exists. single() then throws if there are none or
     * several, so a screen pushed twice fails here.
     */
    private fun <T : Fragment> pushed(activity: SettingsActivity, type: Class<T>): T {
        settle { activity.supportFragmentManager.fragments.any { type.isInstance(it) && it.view != null } }
        return type.cast(activity.supportFragmentManager.fragments.single { type.isInstance(it) })
    }

    /**
     * Depth-first search that counts the view itself and returns the first match in child order,
     * or null when none matches.
     */
    private fun <T : View> View.find(type: Class<T>): T? = when {
        type.isInstance(this) -> type.cast(this)
        this is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).find(type) }.firstOrNull()
        else -> null
    }

    /**
     * The latest dialog must be an android.app.AlertDialog or the cast throws; pressing its
     * positive button confirms the prompt.
     */
    private fun confirmLatestDialog() {
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * setup() runs create, start and resume; the fragment is only returned once the manager holds
     * one SettingsFragment.
     */
    private fun openSettings(): Pair<SettingsActivity, SettingsFragment> {
        val activity = Robolectric.buildActivity(
            SettingsActivity::class.java,
            SettingsActivity.createIntent(RuntimeEnvironment.getApplication())
        ).setup().get()
        settle { activity.supportFragmentManager.fragments.any { it is SettingsFragment } }
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
    }

    @Test
    fun j40_settingsHubOpensAndLogoutReturnsToSignIn() {
        signIn("+491701234400")
        val (activity, fragment) = openSettings()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        assertTrue(list.adapter!!.itemCount > 0)

        // Calling onSettingSelected directly skips clicking the list row.
        fragment.onSettingSelected(SettingsAdapter.SettingsItem.LOGOUT)
        confirmLatestDialog()
        // peekNextStartedActivity leaves the intent in place; nextStartedActivity below then
        // consumes it.
        settle { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }

        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SignInActivity::class.java.name, next.component!!.className)
        assertFalse(GlobalContext.get().get<AuthenticationDetailsService>().isLoggedIn)
        assertNotNull(activity)
    }

    @Test
    fun j41_getVerifiedOpensVerificationWithToken() {
        signIn("+491701234410")
        val (activity, fragment) = openSettings()
        fragment.onSettingSelected(SettingsAdapter.SettingsItem.GET_VERIFIED)
        // Unlike logout, this intent is recorded on the activity, not on the application.
        settle { shadowOf(activity).peekNextStartedActivity() != null }

        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertTrue(view.dataString!!.startsWith(NavigationDelegate.VERIFICATION_URL))
        // Being longer than the base URL shows something was appended after it.
        assertTrue(view.dataString!!.length > NavigationDelegate.VERIFICATION_URL.length)
    }

    @Test
    fun j42_scannedQrCodeLogsInTheWebApp() {
        signIn("+491701234420")
        val (_, fragment) = openSettings()
        // The server issues a web login token, which is then fed to the scanner as the decoded QR
        // text.
        val qrToken = server.newWebLoginToken()
        val scanner = Robolectric.buildActivity(
            QRCodeScanActivity::class.java,
            QRCodeScanActivity.createIntent(RuntimeEnvironment.getApplication(), isInverted = true)
        ).create().get()
        // Simulates a decode: the token is the text, and raw bytes and result points are null.
        scanner.barcodeResult(BarcodeResult(Result(qrToken, null, null, BarcodeFormat.QR_CODE), null))
        assertTrue(scanner.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).resultCode)

        // Hands the scanner's result intent to the settings fragment with request code 1, as if
        // the scan had returned to it.
        fragment.onActivityResult(1, Activity.RESULT_OK, shadowOf(scanner).resultIntent)
        settle { server.webLoginUser(qrToken) != null }
        assertNotNull(server.webLoginUser(qrToken))
    }

    @Test
    fun j44_notificationToggleIsSavedAtBackend() {
        val details = signIn("+491701234440")
        // A new user starts with like notifications on, so the later false proves the toggle
        // changed it.
        assertTrue(loadUser(details.userId).notifyLikes)
        val (activity, fragment) = openSettings()
        fragment.onSettingSelected(SettingsAdapter.SettingsItem.PUSH_NOTIFICATIONS)
        val settings = pushed(activity, NotificationSettingsFragment::class.java)
        val list = settings.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // The RecyclerView has no children until measured and laid out. Laying it out at 1080x1920
        // binds the rows, so findViewHolderForAdapterPosition can return the row at position 4.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(4)!!.itemView.findViewById<SwitchCompat>(R.id.toggle)!!.performClick()
        settle { !loadUser(details.userId).notifyLikes }
        assertFalse(loadUser(details.userId).notifyLikes)

        // Rebinding shows whether the row reflects the saved off state rather than the view the
        // click left behind.
        list.adapter!!.notifyDataSetChanged()
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertFalse(list.findViewHolderForAdapterPosition(4)!!.itemView.findViewById<SwitchCompat>(R.id.toggle)!!.isChecked)
        // Here settle is expected never to reach its condition. The 500 gives a late write time to
        // turn the flag back on, and the assert then confirms it stayed off.
        settle(500) { loadUser(details.userId).notifyLikes }
        assertFalse(loadUser(details.userId).notifyLikes)
    }

    @Test
    fun j44_onlyVerifiedSwitchesStayOnAndAreSavedAtBackend() {
        val token = signInAtBackend("+491701234441").authenticationToken
        // Prepares the account at the backend directly: a Google id token is connected and
        // notify_new_story is switched off before the app signs in.
        backendCall("POST", "connect/google", token, "id_token=google-subject-441", "application/x-www-form-urlencoded")
        backendCall("PATCH", "me", token, "{\"notify_new_story\":false}")
        val details = signIn("+491701234441")
        val (activity, fragment) = openSettings()
        // For each of the three screens: open it, wait for it, click its only-verified switch, and
        // keep the switch for the checks below.
        val switches = listOf(
            SettingsAdapter.SettingsItem.SUBSCRIBERS to OnlyVerifiedFollowersFragment::class.java,
            SettingsAdapter.SettingsItem.MESSAGES to MessagesSettingsFragment::class.java,
            SettingsAdapter.SettingsItem.COMMENTS to CommentsFragment::class.java
        ).map { (item, screen) ->
            fragment.onSettingSelected(item)
            pushed(activity, screen).requireView().findViewById<SwitchCompat>(R.id.switchOnlyVerified)!!.apply { performClick() }
        }
        // True only when all three only-verified flags are set at the backend.
        fun saved() = loadUser(details.userId).run { onlyVerifiedFollowers && onlyVerifiedDirectMessages && onlyVerifiedComments }
        settle { switches.all { it.isChecked } && saved() }
        assertTrue(switches.all { it.isChecked })
        assertTrue(saved())
        // The flag set off before sign-in must still be off after the three switches were saved.
        assertFalse(loadUser(details.userId).notifyNewStory)
    }

    @Test
    fun j45_terminateAccountDeletesItAndReturnsToSignIn() {
        signIn("+491701234450")
        val (activity, fragment) = openSettings()
        fragment.onSettingSelected(SettingsAdapter.SettingsItem.TERMINATE_SERVICE)
        val terminate = pushed(activity, TerminateAccountFragment::class.java)
        // The delete button brings up a confirmation dialog, which the next line accepts.
        terminate.requireView().findViewById<View>(R.id.deleteAccountButton)!!.performClick()
        confirmLatestDialog()
        settle { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }

        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SignInActivity::class.java.name, next.component!!.className)
        assertFalse(GlobalContext.get().get<AuthenticationDetailsService>().isLoggedIn)
    }

    @Test
    fun j45_connectGoogleVerifiesTheAccount() {
        val details = signIn("+491701234451")
        val (activity, fragment) = openSettings()
        fragment.onSettingSelected(SettingsAdapter.SettingsItem.SIGN_IN_METHOD)
        val method = pushed(activity, SignInMethodFragment::class.java)
        // Two clicks on the Google button, then the id token is handed in directly through
        // onIdTokenReceived instead of a real sign-in.
        repeat(2) { method.requireView().findViewById<View>(R.id.btnGoogle)!!.performClick() }
        method.onIdTokenReceived("google-subject-451")
        settle { loadUser(details.userId).isVerified }
        assertTrue(loadUser(details.userId).isVerified)
    }

    @Test
    fun j43_acceptPaymentsOpensThePayoutKycLink() {
        signIn("+491701234430")
        // Gives the user a username before the payments screen opens.
        runBlocking { GlobalContext.get().get<ProfileUpdateUseCase>().updateProfile(ProfileUpdateBody(username = "payee430")) }
        // The intent carries ACCEPT_PAYMENTS, so the activity opens straight onto that screen.
        val activity = Robolectric.buildActivity(
            SettingsActivity::class.java,
            SettingsActivity.createIntent(RuntimeEnvironment.getApplication(), SettingsAdapter.SettingsItem.ACCEPT_PAYMENTS)
        ).setup().get()
        val payments = pushed(activity, AcceptPaymentsFragment::class.java)
        val accept = payments.requireView().findViewById<MaterialButton>(R.id.btnAcceptPayments)!!
        val bank = payments.requireView().findViewById<MaterialButton>(R.id.btnSetBankAccount)!!
        // For this new user, accept is expected enabled and the bank button disabled; the next
        // test expects the reverse.
        settle { accept.isEnabled && !bank.isEnabled }
        assertTrue(accept.isEnabled)

        accept.performClick()
        // The country list is found by searching the latest dialog's view tree. Its first item is
        // clicked, then the dialog is confirmed.
        val countries = ShadowDialog.getLatestDialog().window!!.decorView.find(ListView::class.java)!!
        countries.performItemClick(countries.adapter.getView(0, null, countries), 0, 0)
        confirmLatestDialog()
        settle { activity.supportFragmentManager.fragments.any { it is StripeLegalSheet && it.view != null } }
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<StripeLegalSheet>().single()
        sheet.requireView().findViewById<View>(R.id.btnAccept)!!.performClick()

        // The link is recorded on the activity once the legal sheet is accepted.
        val link = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertTrue(link.dataString!!.startsWith(server.baseUrl() + "kyc/"))
        (URL(link.dataString).openConnection() as HttpURLConnection).apply { assertTrue(responseCode in 200..399) }
    }

    /**
     * check throws IllegalStateException naming the path and code for any non-2xx answer.
     */
    private fun backend(path: String, token: String): String {
        val (code, body) = backendCall("GET", path, token)
        check(code in 200..299) { "$path: $code" }
        return body
    }

    @Test
    fun j43_bankAccountIsSavedAtBackend() {
        val details = signIn("+491701234431")
        runBlocking { GlobalContext.get().get<ProfileUpdateUseCase>().updateProfile(ProfileUpdateBody(username = "payee431")) }
        // Fetches the payout link for DE and opens it at the backend. Afterwards the screen is
        // expected to show accept disabled and the bank button enabled.
        val kyc = com.google.gson.JsonParser.parseString(backend("user/payout_kyc_link?country=DE", details.authenticationToken))
        backend(kyc.asJsonObject["link"].asString, details.authenticationToken)
        val activity = Robolectric.buildActivity(
            SettingsActivity::class.java,
            SettingsActivity.createIntent(RuntimeEnvironment.getApplication(), SettingsAdapter.SettingsItem.ACCEPT_PAYMENTS)
        ).setup().get()
        val payments = pushed(activity, AcceptPaymentsFragment::class.java)
        val accept = payments.requireView().findViewById<MaterialButton>(R.id.btnAcceptPayments)!!
        val bank = payments.requireView().findViewById<MaterialButton>(R.id.btnSetBankAccount)!!
        settle { !accept.isEnabled && bank.isEnabled }
        bank.performClick()
        settle { activity.supportFragmentManager.fragments.any { it is BankAccountBottomSheet && it.view != null } }
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<BankAccountBottomSheet>().single().requireView()
        sheet.findViewById<EditText>(R.id.etFullName)!!.setText("Pia Payee")
        sheet.findViewById<EditText>(R.id.etAccountNumber)!!.setText("89370400440532013000")
        sheet.findViewById<EditText>(R.id.etRoutingNumber)!!.setText("110000000")
        val currency = sheet.findViewById<AppCompatSpinner>(R.id.sCurrency)!!
        settle { currency.adapter != null }
        // Selects the first currency by calling the listener directly, with a null view.
        currency.onItemSelectedListener!!.onItemSelected(currency, null, 0, 0)
        val submit = sheet.findViewById<MaterialButton>(R.id.submitButton)!!
        // Submit only becomes enabled once the sheet's fields and currency are set.
        settle { submit.isEnabled }
        submit.performClick()
        // The status body is matched as a substring, so it must contain exactly
        // "has_bank_account":true with no spaces.
        settle { backend("user/payout_kyc_status", details.authenticationToken).contains("\"has_bank_account\":true") }
        assertTrue(backend("user/payout_kyc_status", details.authenticationToken).contains("\"has_bank_account\":true"))
    }
}
