package tv.subs.android

import android.widget.EditText
import androidx.fragment.app.Fragment
import app.login.PhoneNumberFragment
import app.login.PhoneVerificationFragment
import app.profile.birthdate.SignInBirthdayFragment
import app.testimonial.OnboardingFragment
import com.alimuzaffar.lib.pin.PinEntryEditText
import com.hbb20.CountryCodePicker
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import services.AuthenticationDetailsService
import tv.subs.android.ui.login.SignInActivity

/** J2–J9: sign-in and onboarding from the launcher. */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest : BackendTest() {

    private fun SignInActivity.shown(type: Class<out Fragment>): Fragment? =
        supportFragmentManager.fragments.lastOrNull { type.isInstance(it) && it.isAdded && it.view != null }

    private fun SignInActivity.await(type: Class<out Fragment>): Fragment {
        settle { shown(type) != null }
        val fragment = shown(type)
        assertTrue("expected ${type.simpleName}, shown: ${supportFragmentManager.fragments}", fragment != null)
        return fragment!!
    }

    @Test
    fun j4_phoneSignInReachesBirthday() {
        val activity = Robolectric.buildActivity(SignInActivity::class.java).setup().get()
        val onboarding = activity.await(OnboardingFragment::class.java)
        onboarding.requireView().findViewById<android.view.View>(R.id.btnPhoneNumber)!!.performClick()
        val phoneScreen = activity.await(PhoneNumberFragment::class.java).requireView()
        phoneScreen.findViewById<CountryCodePicker>(R.id.countryCodePicker)!!.setCountryForPhoneCode(49)
        phoneScreen.findViewById<EditText>(R.id.input)!!.setText("1701112233")
        phoneScreen.findViewById<android.view.View>(R.id.nextButton)!!.performClick()
        val codeScreen = activity.await(PhoneVerificationFragment::class.java).requireView()
        val code = server.lastSmsCode("+491701112233")
        assertNotNull(code)
        codeScreen.findViewById<PinEntryEditText>(R.id.pinEntry)!!.setText(code)
        codeScreen.findViewById<android.view.View>(R.id.nextButton)!!.performClick()
        activity.await(SignInBirthdayFragment::class.java)
        assertTrue(GlobalContext.get().get<AuthenticationDetailsService>().isLoggedIn)
    }
}
