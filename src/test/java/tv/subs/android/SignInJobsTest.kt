/*
 * Drives the sign-in activity through its onboarding steps, from the welcome carousel and phone or
 * Google sign-in to birthday, profile, suggested creators, topics and the main screen, checking
 * what the backend stored at each step. Each test first puts the backend and the app's shared Koin
 * services into a chosen state: a saved session, a cached user, or the registered flag. It then
 * launches the activity and waits for the fragment that this state should lead to. Helpers read
 * results back as the backend's JSON. The session saved last in the app is the one the launched
 * activity uses.
 */
package tv.subs.android

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.callbacks.ProfileFragment
import app.discovery.UserSuggestions
import androidx.fragment.app.Fragment
import app.login.PhoneNumberFragment
import app.login.PhoneVerificationFragment
import app.login.ProfileEditFragment
import app.profile.birthdate.SignInBirthdayFragment
import app.signin.GoogleSignInFragment
import app.testimonial.OnboardingFragment
import app.testimonial.TestimonialFragment
import app.topics.suggestions.TopicSuggestionsFragment
import app.verifiedonly.dialog.ActionForVerifiedOnlyDialogFragment
import com.alimuzaffar.lib.pin.PinEntryEditText
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.hbb20.CountryCodePicker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import services.AuthenticationDetailsService
import services.PreferenceStore
import services.UserProviderService
import tv.subs.android.model.AuthenticationDetails
import tv.subs.android.service.api.UserRestService
import tv.subs.android.ui.login.SignInActivity
import tv.subs.android.ui.main.MainActivity
import usersuggestions.UserSuggestionsFragment

/** J2–J9: sign-in and onboarding from the launcher. */
class SignInJobsTest : BackendTest() {

    /**
     * Picks the most recently added fragment of the given type that is attached and has a view, so
     * a fragment still in the manager after its view is gone does not count as shown.
     */
    private fun SignInActivity.shown(type: Class<out Fragment>): Fragment? =
        supportFragmentManager.fragments.lastOrNull { type.isInstance(it) && it.isAdded && it.view != null }

    /**
     * Waits for that fragment and then fails with the list of present fragments if it never
     * appears, so a wrong step in the flow shows up in the failure message.
     */
    private fun SignInActivity.await(type: Class<out Fragment>): Fragment {
        settle { shown(type) != null }
        val fragment = shown(type)
        assertTrue("expected ${type.simpleName}, shown: ${supportFragmentManager.fragments}", fragment != null)
        return fragment!!
    }

    /**
     * Calls the backend as the given session's user and returns status code and body.
     */
    private fun send(session: AuthenticationDetails, method: String, path: String, json: String? = null): Pair<Int, String> =
        backendCall(method, path, session.authenticationToken, json)

    /**
     * Reads the backend's "user" object for an id, seen by this session; by default that is the
     * session's own user.
     */
    private fun userAtBackend(session: AuthenticationDetails, id: Long = session.userId): JsonObject =
        JsonParser.parseString(send(session, "GET", "user/$id").second).asJsonObject["user"].asJsonObject

    /**
     * Throws if the body lacks the field or it is not a primitive.
     */
    private fun field(json: String, name: String) = JsonParser.parseString(json).asJsonObject[name].asString

    /** A post with one uploaded picture and the given topic. */
    private fun postWithTopic(session: AuthenticationDetails, topic: String) {
        // The initiate response gives both the presigned URL used next and the hash that later
        // links the upload to the post, so these calls must run in this order.
        val upload = send(session, "POST", "upload/initiate", "{\"uploadType\":\"media\",\"filename\":\"a.jpg\"}").second
        send(session, "PUT", field(upload, "presignedUrl"), "{}")
        // The topic goes in as both title and tag, which is what lets the topic screen list it for
        // other users.
        val post = field(send(session, "POST", "posts", "{\"type\":\"regular\",\"title\":\"$topic\",\"tags\":[\"$topic\"]}").second, "id")
        // Fails with an IllegalStateException unless attaching the media returned a 2xx status.
        check(send(session, "POST", "posts/$post/media", "{\"file_hash\":\"${field(upload, "hash")}\",\"type\":\"pic\"}").first in 200..299)
    }

    /** Pages through the suggested creators until one's profile shows the given follow button. */
    private fun SignInActivity.suggestedProfileButton(id: Int): View? {
        // The local shown() below takes a button id and hides the outer fragment-type helper
        // inside this method.
        val pager = await(UserSuggestionsFragment::class.java).requireView().findViewById<ViewPager2>(R.id.viewPagerUsers)!!
        fun shown(button: Int): View? = supportFragmentManager.fragments.filterIsInstance<ProfileFragment>()
            .mapNotNull { it.view?.findViewById<View>(button) }.firstOrNull { it.isShown }
        // A pager with no adapter counts as zero pages, so the wait lasts until suggestions have
        // loaded.
        settle { (pager.adapter?.itemCount ?: 0) > 0 }
        for (page in 0 until (pager.adapter?.itemCount ?: 0)) {
            pager.setCurrentItem(page, false)
            // Waits until any of the three follow-state buttons is visible on some profile page,
            // so that a page which is laid out but lacks the wanted button can be told apart from
            // one still loading.
            settle { layOut(); listOf(R.id.btnCanNotSubscribe, R.id.btnSubscribe, R.id.btnSubscribed).any { shown(it) != null } }
            shown(id)?.let { return it }
        }
        // Reached only when no page showed the requested button.
        return null
    }

    /** A session the app holds, as after a sign-in, with the user the backend has for it. */
    private fun signedIn(phone: String, profile: String? = null): AuthenticationDetails {
        // The PATCH runs before the user is fetched, so the cached user already holds the
        // birthday, username or name. The tests rely on this to choose which screen the sign-in
        // activity opens on: no profile leads to birthday, a birthday alone leads to profile edit.
        val session = signInAtBackend(phone)
        if (profile != null) check(send(session, "PATCH", "me", profile).first in 200..299)
        // Saving the session and the cached user into the Koin services is what makes the app act
        // as signed in without going through the UI.
        GlobalContext.get().get<AuthenticationDetailsService>().saveAuthenticationDetails(session, System.currentTimeMillis())
        GlobalContext.get().get<UserProviderService>().user =
            runBlocking { GlobalContext.get().get<UserRestService>().getUserWithId(session.userId).user }
        return session
    }

    /**
     * setup() takes the activity through create, start, resume and visible before it is returned.
     */
    private fun launchSignIn(): SignInActivity = Robolectric.buildActivity(SignInActivity::class.java).setup().get()

    private fun SignInActivity.phoneScreenFor(number: String): View {
        await(OnboardingFragment::class.java).requireView().findViewById<View>(R.id.btnPhoneNumber)!!.performClick()
        val phoneScreen = await(PhoneNumberFragment::class.java).requireView()
        // Country code 49 plus the typed number gives the full number used to look up the SMS,
        // e.g. "1701112233" becomes "+491701112233".
        phoneScreen.findViewById<CountryCodePicker>(R.id.countryCodePicker)!!.setCountryForPhoneCode(49)
        phoneScreen.findViewById<EditText>(R.id.input)!!.setText(number)
        // Returned so callers can still read the phone screen after the flow has moved on.
        phoneScreen.findViewById<View>(R.id.nextButton)!!.performClick()
        return phoneScreen
    }

    @Test
    fun j4_phoneSignInReachesBirthday() {
        val activity = launchSignIn()
        activity.phoneScreenFor("1701112233")
        val codeScreen = activity.await(PhoneVerificationFragment::class.java).requireView()
        // The SMS code is looked up by the full international number the app built from picker and
        // input.
        val code = server.lastSmsCode("+491701112233")
        assertNotNull(code)
        val pin = codeScreen.findViewById<PinEntryEditText>(R.id.pinEntry)!!
        // Digits are appended one at a time with a pause after each. The wait's condition is never
        // met, so it only lets the field react to each character, as typing would.
        code!!.forEach { pin.text!!.append(it.toString()); settle(200) { false } }
        activity.await(SignInBirthdayFragment::class.java)
        val session = GlobalContext.get().get<AuthenticationDetailsService>()
        assertTrue(session.isLoggedIn)
        // The backend's stored phone must match the number built from country code and input.
        assertEquals("+491701112233", userAtBackend(session.authenticationDetails)["phone"].asString)
    }

    @Test
    fun phoneSignInRefusesBannedNumberAndWrongCode() {
        server.banPhone("+491701112240")
        val banned = launchSignIn()
        banned.phoneScreenFor("1701112240")
        // Waits up to 1000 for the code screen that should never come, then checks that it is
        // absent and that no SMS was recorded for the banned number.
        settle(1000) { banned.shown(PhoneVerificationFragment::class.java) != null }
        assertTrue(banned.shown(PhoneVerificationFragment::class.java) == null)
        assertTrue(server.lastSmsCode("+491701112240") == null)

        val activity = launchSignIn()
        activity.phoneScreenFor("1701112241")
        val codeScreen = activity.await(PhoneVerificationFragment::class.java).requireView()
        val pin = codeScreen.findViewById<PinEntryEditText>(R.id.pinEntry)!!
        val code = server.lastSmsCode("+491701112241")!!
        // Enters a six-digit code that always differs from the real one: if the real code is
        // "000000" it enters "111111", otherwise "000000".
        pin.setText(if (code == "000000") "111111" else "000000")
        codeScreen.findViewById<View>(R.id.nextButton)!!.performClick()
        // A refused code clears the pin field, and the session must stay logged out.
        settle { pin.text.isNullOrEmpty() }
        assertTrue(pin.text.isNullOrEmpty())
        assertFalse(GlobalContext.get().get<AuthenticationDetailsService>().isLoggedIn)
    }

    @Test
    fun j6_birthdayUnderAgeRefusedAdultSaved() {
        // A session without a birthday makes the activity open on the birthday screen.
        val session = signedIn("+491701112260")
        val activity = launchSignIn()
        val screen = activity.await(SignInBirthdayFragment::class.java).requireView()
        val birthday = screen.findViewById<EditText>(R.id.birthday)!!
        val next = screen.findViewById<MaterialButton>(R.id.btnNext)!!
        val layout = screen.findViewById<TextInputLayout>(R.id.birthdayLayout)!!

        // Ten years back from today is under any age limit this screen checks; %02d pads day and
        // month so the text has the same dd.MM.yyyy shape as 15.06.1995.
        val tooYoung = java.time.LocalDate.now().minusYears(10)
        birthday.setText("%02d.%02d.%d".format(tooYoung.dayOfMonth, tooYoung.monthValue, tooYoung.year))
        settle { layout.error != null }
        assertEquals(activity.getString(2131889312), layout.error.toString())
        assertFalse(next.isEnabled)

        birthday.setText("15.06.1995")
        settle { layout.error == null && next.isEnabled }
        assertTrue(next.isEnabled)
        // An incomplete date must disable the button again even after a valid one enabled it.
        birthday.setText("15.06")
        settle { !next.isEnabled }
        assertFalse(next.isEnabled)
        birthday.setText("15.06.1995")
        settle { next.isEnabled }
        next.performClick()
        activity.await(ProfileEditFragment::class.java)
        // Only the date prefix is compared, so any time part the backend appends does not matter.
        assertTrue(userAtBackend(session)["birthday"].asString.startsWith("1995-06-15"))
        assertEquals(session.userId, GlobalContext.get().get<UserProviderService>().user!!.id)
    }

    @Test
    fun j7_signUpProfileRefusesTakenUsernameAndSavesFreeOne() {
        // The first user takes the username; the second signedIn overwrites the app's session, so
        // the activity runs as the second user.
        signedIn("+491701112270", "{\"username\":\"taken_name\",\"full_name\":\"Taken\"}")
        val session = signedIn("+491701112271", "{\"birthday\":\"1995-06-15\"}")
        val activity = launchSignIn()
        val screen = activity.await(ProfileEditFragment::class.java).requireView()
        val username = screen.findViewById<EditText>(R.id.editUsername)!!
        val usernameLayout = screen.findViewById<TextInputLayout>(R.id.layUsername)!!
        val next = screen.findViewById<MaterialButton>(R.id.btnNext)!!
        screen.findViewById<EditText>(R.id.editDisplayName)!!.setText("Fresh Person")

        username.setText("taken_name")
        settle { !usernameLayout.error.isNullOrEmpty() }
        assertEquals(activity.getString(R.string.registration_error_username_occupied), usernameLayout.error.toString())
        assertFalse(next.isEnabled)

        username.setText("fresh_name")
        settle { next.isEnabled }
        next.performClick()
        // The username may be JSON null until the save lands, and takeUnless avoids calling
        // asString on it.
        settle { userAtBackend(session)["username"]?.takeUnless { it.isJsonNull }?.asString == "fresh_name" }
        val user = userAtBackend(session)
        assertEquals("fresh_name", user["username"].asString)
        assertEquals("Fresh Person", user["full_name"].asString)
        assertTrue(user["sign_up_complete"].asBoolean)
    }

    @Test
    fun j2_routerStepsFromBirthdayThroughSuggestionsToMain() {
        val session = signedIn("+491701112220")
        val activity = launchSignIn()
        val birthdayScreen = activity.await(SignInBirthdayFragment::class.java).requireView()
        birthdayScreen.findViewById<EditText>(R.id.birthday)!!.setText("15.06.1995")
        val birthdayNext = birthdayScreen.findViewById<MaterialButton>(R.id.btnNext)!!
        settle { birthdayNext.isEnabled }
        birthdayNext.performClick()

        val profileScreen = activity.await(ProfileEditFragment::class.java).requireView()
        profileScreen.findViewById<EditText>(R.id.editDisplayName)!!.setText("Walker")
        profileScreen.findViewById<EditText>(R.id.editUsername)!!.setText("walker_j2")
        val profileNext = profileScreen.findViewById<MaterialButton>(R.id.btnNext)!!
        settle { profileNext.isEnabled }
        profileNext.performClick()

        activity.await(UserSuggestionsFragment::class.java).requireView().findViewById<View>(R.id.btnNext)!!.performClick()
        activity.await(TopicSuggestionsFragment::class.java).requireView().findViewById<View>(R.id.btnNext)!!.performClick()
        // peek leaves the started intent in place; the nextStartedActivity read below consumes it.
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        val user = userAtBackend(session)
        assertTrue(user["birthday"].asString.startsWith("1995-06-15"))
        assertEquals("walker_j2", user["username"].asString)
    }

    @Test
    fun verifiedOnlyCreatorAsksForVerificationInsteadOfFollow() {
        // The creator is signed in only at the backend, so the app's session stays with the fan
        // saved afterwards.
        signInAtBackend("+491701112250").also {
            send(it, "PATCH", "me", "{\"username\":\"strict_creator\",\"full_name\":\"Strict\",\"only_verified_followers\":true}")
        }
        signedIn("+491701112251", "{\"birthday\":\"1995-06-15\",\"username\":\"unverified_fan\",\"full_name\":\"Fan\"}")
        // With the registered flag set and a full profile, the activity opens on the suggested
        // creators, as j8 also expects.
        GlobalContext.get().get<PreferenceStore>().setRegistered(true)
        val activity = launchSignIn()
        activity.suggestedProfileButton(R.id.btnCanNotSubscribe)!!.performClick()
        settle { activity.supportFragmentManager.fragments.any { it is ActionForVerifiedOnlyDialogFragment } }
        assertTrue(activity.supportFragmentManager.fragments.any { it is ActionForVerifiedOnlyDialogFragment })
    }

    @Test
    fun j8_followSuggestedCreatorThenTopicsFollow() {
        signInAtBackend("+491701112280").also { send(it, "PATCH", "me", "{\"username\":\"suggested_creator\",\"full_name\":\"Suggested\"}") }
        val session = signedIn("+491701112281", "{\"birthday\":\"1995-06-15\",\"username\":\"follower_j8\",\"full_name\":\"Follower\"}")
        GlobalContext.get().get<PreferenceStore>().setRegistered(true)
        val activity = launchSignIn()
        val suggestions = activity.await(UserSuggestionsFragment::class.java)
        activity.suggestedProfileButton(R.id.btnSubscribe)!!.performClick()
        // Counts the follows the backend records for the follower; the wait below needs it to
        // reach exactly 1 after the single click.
        fun follows() = userAtBackend(session)["statistics"].asJsonObject["users_user_follows_count"].asInt
        settle { follows() == 1 }
        assertEquals(1, follows())

        suggestions.requireView().findViewById<View>(R.id.btnNext)!!.performClick()
        activity.await(TopicSuggestionsFragment::class.java)
    }

    @Test
    fun j9_pickedTopicIsSubscribedThenMain() {
        // Another user's post gives the topic content to be suggested.
        postWithTopic(signInAtBackend("+491701112290"), "sunsets")
        val session = signedIn("+491701112291", "{\"birthday\":\"1995-06-15\",\"username\":\"topic_picker\",\"full_name\":\"Picker\"}")
        GlobalContext.get().get<PreferenceStore>().setRegistered(true)
        // Reloads suggestions after the backend changed, before the activity reads them.
        GlobalContext.get().get<UserSuggestions>().refresh()
        val activity = launchSignIn()
        val topics = activity.await(TopicSuggestionsFragment::class.java)
        val list = topics.requireView().findViewById<RecyclerView>(R.id.recyclerTopics)!!
        // Only rows bound by the last layout have view holders, so layOut() runs inside the wait
        // before each search.
        fun row(): View? = (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
            .firstOrNull { it.findViewById<TextView>(R.id.txtTopicName)?.text?.toString() == "sunsets" }
        settle { activity.layOut(); row() != null }
        row()!!.performClick()
        // The topic counts as subscribed once the session's hashtag list contains its name.
        settle { send(session, "GET", "hashtags").second.contains("sunsets") }
        assertTrue(send(session, "GET", "hashtags").second.contains("sunsets"))

        topics.requireView().findViewById<View>(R.id.btnNext)!!.performClick()
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun j3_welcomeCarouselPagesThroughTestimonialsAndOffersPhone() {
        val activity = launchSignIn()
        val onboarding = activity.await(OnboardingFragment::class.java)
        val pager = onboarding.requireView().findViewById<ViewPager2>(R.id.viewPager)!!
        // The carousel is expected to hold seven pages.
        assertEquals(7, pager.adapter!!.itemCount)
        activity.layOut()
        // Testimonial pages are only created once laid out; the wait re-lays until the expected
        // author's page exists.
        pager.setCurrentItem(1, false)
        fun page(author: String) = activity.supportFragmentManager.fragments.filterIsInstance<TestimonialFragment>()
            .firstOrNull { it.view?.findViewById<TextView>(R.id.author)?.text?.toString() == author }
        settle { activity.layOut(); page("Anna Berger") != null }
        assertNotNull(page("Anna Berger"))

        onboarding.requireView().findViewById<View>(R.id.btnPhoneNumber)!!.performClick()
        activity.await(PhoneNumberFragment::class.java)
    }

    @Test
    fun j5_googleSignInThroughStandInReachesBirthday() {
        val activity = launchSignIn()
        activity.await(OnboardingFragment::class.java).requireView().findViewById<View>(R.id.btnGoogle)!!.performClick()
        settle { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, started.intent.action)
        // Set before the result is delivered, so the activity's handling of the sign-in result
        // reads this token.
        GoogleSignIn.nextIdToken = "google-subject-j5"
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent())
        activity.await(SignInBirthdayFragment::class.java)
        assertTrue(GlobalContext.get().get<AuthenticationDetailsService>().isLoggedIn)
    }

    @Test
    fun cancelledGoogleSignInStaysOnWelcome() {
        // With no token, a successful result still must not sign in: the Google sign-in child
        // fragment is removed and the welcome screen stays resumed.
        GoogleSignIn.nextIdToken = null
        val activity = launchSignIn()
        val onboarding = activity.await(OnboardingFragment::class.java)
        onboarding.requireView().findViewById<View>(R.id.btnGoogle)!!.performClick()
        settle { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, started.intent.action)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent())
        settle { onboarding.childFragmentManager.fragments.none { it is GoogleSignInFragment } }
        assertTrue(onboarding.childFragmentManager.fragments.none { it is GoogleSignInFragment })
        assertTrue(onboarding.isResumed)
        assertFalse(GlobalContext.get().get<AuthenticationDetailsService>().isLoggedIn)
    }
}
