/*
 * Full-screen dialog telling the user that verification of the given username is required, with an
 * animation, a close button and a learn-more button. The username travels in the fragment
 * arguments set by show and is read lazily when the view is built. Learn more asks the
 * VerificationViewModel for a verification token and disables the button. The uiState observer
 * re-enables it and, on success, forwards the token to the first ActionCallback it finds among
 * parent fragment, host context and target fragment, or shows an error snackbar on failure.
 */
package app.verifiedonly.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.navigation.ActionCallback
import app.ui.Logger as LogUtils
import app.ui.showErrorSnackbarIfAttached
import app.verification.VerificationViewModel
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.android.material.button.MaterialButton
import org.koin.androidx.viewmodel.ext.android.getViewModel
import tv.subs.android.R

class ActionForVerifiedOnlyDialogFragment : DialogFragment() {

    /**
     * A missing argument falls back to an empty string, but requireArguments throws when no bundle
     * was set at all, so first access must come after arguments are attached.
     */
    private val usernameLazy = lazy { requireArguments().getString(ARG_USERNAME) ?: "" }
    private val username: String by usernameLazy

    /**
     * Resolved through Koin on first access; SYNCHRONIZED makes concurrent first access create it
     * only once.
     */
    private val viewModelLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getViewModel(null, VerificationViewModel::class, null) }
    private val viewModel: VerificationViewModel by viewModelLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created for the full-screen theme to take effect.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(
            R.layout.fragment_action_for_verified_only, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val verificationSubject = getString(R.string.at_string, username)
        val textTitle = getString(R.string.your_verification_required, verificationSubject)

        view.findViewById<TextView>(R.id.textTitle).text = textTitle
        view.findViewById<ImageView>(R.id.btnClose).setOnClickListener(::onCloseClicked)
        view.findViewById<MaterialButton>(R.id.btnLearnMore).setOnClickListener(::onLearnMoreClicked)

        view.findViewById<SimpleDraweeView>(R.id.animation).run {
            val request = ImageRequestBuilder.newBuilderWithResourceId(R.drawable.animation_verification).build()
            controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setAutoPlayAnimations(true)
                .build()
        }
        // Observation starts only after the views exist because the handler updates btnLearnMore.
        observeViewModel()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onLearnMoreClicked(view: View) {
        // Disabling the button stops repeated token requests until handleViewState gets a Success
        // or Failure and re-enables it.
        viewModel.loadVerificationToken()
        this.view!!.findViewById<MaterialButton>(R.id.btnLearnMore).isEnabled = false
    }

    private fun observeViewModel() {
        // Binding to viewLifecycleOwner stops updates when the view is destroyed and avoids
        // duplicate observers if the view is recreated.
        viewModel.uiState.observe(viewLifecycleOwner) { handleViewState(it) }
    }

    private fun handleViewState(viewState: VerificationViewModel.UiState) {
        when (viewState) {
            is VerificationViewModel.UiState.Success -> {
                // The callback may be the parent fragment, the host context or the target fragment
                val callback = parentFragment as? ActionCallback
                    ?: context as? ActionCallback
                    ?: targetFragment as? ActionCallback
                    ?: run {
                        // Reached only when none of the three candidates implements
                        // ActionCallback, in which case the token is dropped after logging.
                        LogUtils.log(
                            "There is no parent for " + javaClass.simpleName + " implementing "
                                    + ActionCallback::class.java.simpleName + " available."
                        )
                        null
                    }
                callback?.onTokenReceived(viewState.token)
                view!!.findViewById<MaterialButton>(R.id.btnLearnMore).isEnabled = true
            }
            is VerificationViewModel.UiState.Failure -> {
                showErrorSnackbarIfAttached(viewState.error)
                view!!.findViewById<MaterialButton>(R.id.btnLearnMore).isEnabled = true
            }
        }
    }

    companion object {
        private const val ARG_USERNAME = "username"

        fun show(
            username: String,
            fragmentManager: FragmentManager,
            tag: String = "ActionForVerifiedOnlyDialogFragment"
        ) {
            // Creates a fresh instance with the username in its arguments, which is where the lazy
            // username reads it, and shows it under the given tag.
            ActionForVerifiedOnlyDialogFragment().also { fragment ->
                fragment.arguments = bundleOf(ARG_USERNAME to username)
            }.show(fragmentManager, tag)
        }
    }
}
