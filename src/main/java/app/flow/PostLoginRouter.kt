/*
 * Decides which screen comes next in the sign-in flow and shows it in the attached activity. next
 * checks conditions in a fixed order: logged in, birthday present, sign-up complete, then the two
 * suggestion checks. The first condition that calls for a screen picks it. When none does, it
 * opens the main activity and finishes the current one. attachActivity must run before next or
 * onActionRequested, because both use fields that start uninitialised.
 */
package app.flow

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.discovery.TopicSuggestions
import app.discovery.UserSuggestions
import app.login.ProfileEditFragment
import app.profile.birthdate.SignInBirthdayFragment
import app.testimonial.OnboardingFragment
import app.topics.suggestions.TopicSuggestionsFragment
import app.ui.replaceFragment
import app.verifiedonly.dialog.ActionForVerifiedOnlyDialogFragment
import services.AuthenticationDetailsService
import services.UserProviderService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import tv.subs.android.R
import tv.subs.android.ui.main.MainActivity
import usersuggestions.UserSuggestionsFragment

/**
 * Routes the user through the sign up / sign in flow
 */
class PostLoginRouter : NextStep, KoinComponent {

    private val settings: TopicSuggestions by inject()
    private val auth: UserSuggestions by inject()
    private val subscription: AuthenticationDetailsService by inject()
    private val userRepository: UserProviderService by inject()

    /**
     * Whether topic suggestions should be shown
     */
    private val isBirthdayPromptEnabled: Boolean
        get() = settings.canLoadMore()

    /**
     * Whether user suggestions should be shown
     */
    private val isAuthRequired: Boolean
        get() = auth.canLoadMore()

    /**
     * Both fields are set only by attachActivity; reading either one before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: Activity
    private lateinit var fragmentManager: FragmentManager

    override fun next() {
        when {
            !subscription.isLoggedIn -> showTestimonial()
            // A null user also lands here, because the null-safe check gives null, which is not
            // true. So the birthday screen always comes before the profile edit screen.
            userRepository.user?.hasBirthday != true -> showSignInProfile(false)
            userRepository.user?.isSignUpComplete != true -> showSignInProfile(true)
            // User suggestions come before topic suggestions when both can load more.
            isAuthRequired -> showUserSuggestions()
            isBirthdayPromptEnabled -> showTopicSuggestions()
            else -> openMainActivity()
        }
    }

    private fun openMainActivity() {
        activity.startActivity(MainActivity.createIntent(activity))
        // Finishing the current activity removes it from the task, so pressing Back in the main
        // activity does not return to this flow.
        activity.finish()
    }

    private fun showTestimonial() {
        (activity as AppCompatActivity).replaceFragment(
            frameId = R.id.fragment_container,
            fragment = OnboardingFragment.Factory.create(),
            add = true,
            tag = "TestimonialTag"
        )
    }

    private fun showTopicSuggestions() {
        (activity as AppCompatActivity).replaceFragment(
            frameId = R.id.fragment_container,
            fragment = TopicSuggestionsFragment.createInstance(),
            add = true,
            tag = "TopicSuggestionTag"
        )
    }

    private fun showUserSuggestions() {
        (activity as AppCompatActivity).replaceFragment(
            frameId = R.id.fragment_container,
            fragment = UserSuggestionsFragment.newInstance(),
            add = true,
            tag = "UserSuggestionTag"
        )
    }

    /**
     * The flag picks the fragment: false gives the birthday screen and true gives the profile edit
     * screen. Both use the same tag.
     */
    private fun showSignInProfile(hasUserSignedIn: Boolean) {
        (activity as AppCompatActivity).replaceFragment(
            frameId = R.id.fragment_container,
            fragment = when (hasUserSignedIn) {
                true -> ProfileEditFragment.create()
                false -> SignInBirthdayFragment.newInstance()
            },
            add = true,
            tag = "SignInProfileFragment"
        )
    }

    override fun onActionRequested(username: String) {
        // Uses the fragment manager captured by attachActivity, so the dialog is hosted by that
        // activity.
        ActionForVerifiedOnlyDialogFragment.show(username, fragmentManager)
    }

    /**
     * Attach an activity to handle transition
     */
    fun <T : AppCompatActivity> T.attachActivity() {
        // Because this extension is declared inside the router, it can only be called where the
        // router is in scope as a receiver, for example inside with(router). The labelled this
        // references separate the router's field from the activity receiver.
        this@PostLoginRouter.fragmentManager = supportFragmentManager
        activity = this@attachActivity
    }
}
