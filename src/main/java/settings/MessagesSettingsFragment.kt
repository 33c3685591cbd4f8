/*
 * Settings screen that shows the verification toggle, labelled with the only-verified direct
 * messages string and backed by OnlyVerifiedSettingsViewModel.
 */
package settings

import app.verification.toggle.VerificationToggleFragment
import tv.subs.android.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class MessagesSettingsFragment : VerificationToggleFragment() {
    override val viewModel: OnlyVerifiedSettingsViewModel by viewModel()
    override val toggleLabel: Int = R.string.only_verified_dms_setting
    companion object {
        fun create() = MessagesSettingsFragment()
    }
}
