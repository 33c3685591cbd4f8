/*
 * Binds the shared verification toggle screen to an OnlyVerifiedFollowersViewModel, injected
 * through Koin, and labels its toggle with the only-verified-subscribers string.
 */
package app.followers

import app.verification.toggle.VerificationToggleFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import tv.subs.android.R

class OnlyVerifiedFollowersFragment : VerificationToggleFragment() {

    override val viewModel: OnlyVerifiedFollowersViewModel by viewModel()

    override val toggleLabel = R.string.onlyVerifiedSubscribers

    companion object Factory {
        fun newInstance() = OnlyVerifiedFollowersFragment()
    }
}
