/*
 * Shows the onboarding content-preference switches and forwards user changes to
 * ContentPreferencesPresenter, which calls back through View2 to correct the sensitive switch or
 * report an error. onViewCreated registers the fragment with the presenter and reads the initial
 * states before attaching listeners, and onDestroyView clears the presenter. A checked sensitive
 * switch means sensitive content is hidden.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.appcompat.widget.SwitchCompat
import app.di.koin.getScope
import errors.ErrorInfo
import app.navigation.ActionCallback
import app.ui.Logger as LogUtils
import app.ui.setVisibleOrGone
import app.ui.showErrorSnackbarIfAttached
import app.verification.VerificationDialogFragment
import tv.subs.android.R
import ui.BaseFragment

class ContentPreferencesFragment : BaseFragment(), ContentPreferencesPresenter.View2 {

    private val presenter: ContentPreferencesPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getScope().get<ContentPreferencesPresenter>() }

    companion object {
        fun create() = ContentPreferencesFragment()
    }

    private fun onSensitiveToggled(v: CompoundButton, checked: Boolean) {
        // Only react to user taps, not to programmatic state changes
        if (v.isPressed) {
            presenter.setSensitiveContent(checked)
        }
    }

    private fun onAutoScrollToggled(v: CompoundButton, checked: Boolean) {
        presenter.setAutoScrollFeed(checked)
    }

    /**
     * Looks for an ActionCallback on the parent fragment first, then the hosting context, then the
     * target fragment; the first match handles the click, and if none implements it the click is
     * only logged.
     */
    private fun onInfoClicked(v: View) {
        ((parentFragment as? ActionCallback)
                ?: (context as? ActionCallback)
                ?: targetFragment as? ActionCallback).let { action ->
            if (action == null)
                LogUtils.log("There is no parent for ${this::class.java.simpleName} implementing ${ActionCallback::class.java.simpleName} available.")
            else
                action.onInfoClicked()
        }
    }

    override fun setSensitiveSwitch(switchState: Boolean) {
        requireView().findViewById<SwitchCompat>(R.id.sensitiveSwitch).isChecked = switchState
    }

    override fun showNsfwDialog() {
        // The presenter calls this only when an unverified user tried to turn hiding off, so the
        // switch is forced back to checked (hidden).
        requireView().findViewById<SwitchCompat>(R.id.sensitiveSwitch).isChecked = true
        VerificationDialogFragment.show(R.string.lbl_nsfw_verification, "nsfw_dialog", childFragmentManager, requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_content_preferences, container, false)
    }

    override fun onDestroyView() {
        // Paired with setValue in onViewCreated, so the presenter is cleared each time the view is
        // destroyed.
        presenter.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers this fragment with the presenter before any listener can call into it.
        presenter.setValue(this)
        // The sensitive row is shown only when the presenter reports an age of 18 or more;
        // otherwise it is gone.
        requireView().findViewById<View>(R.id.laySensitiveContent).setVisibleOrGone(presenter.isAdultUser())
        requireView().findViewById<SwitchCompat>(R.id.sensitiveSwitch).apply {
            // Set before the listener is attached, so restoring the stored state does not send a
            // request.
            isChecked = presenter.isSensitiveContentHidden()
            setOnCheckedChangeListener { compoundButton: CompoundButton, b: Boolean ->
                onSensitiveToggled(compoundButton, b)
            }
        }
        requireView().findViewById<SwitchCompat>(R.id.switchAutoScrollFeed).apply {
            // Restored before its listener exists, so the stored value is not written back.
            isChecked = presenter.isAutoScrollFeedEnabled()
            setOnCheckedChangeListener { compoundButton: CompoundButton, b: Boolean ->
                onAutoScrollToggled(compoundButton, b)
            }
        }
        requireView().findViewById<ImageView>(R.id.imgInfo).setOnClickListener { onInfoClicked(it) }
    }

    override fun showError(isSensitiveContentHidden: Boolean, errorInfo: ErrorInfo) {
        // Reverts the switch to its state before the failed request; for example, a failed request
        // to hide (true) sets the switch back to unchecked.
        requireView().findViewById<SwitchCompat>(R.id.sensitiveSwitch).isChecked = !isSensitiveContentHidden
        showErrorSnackbarIfAttached(errorInfo)
    }
}
