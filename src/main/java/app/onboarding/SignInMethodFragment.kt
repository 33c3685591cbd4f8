/*
 * Offers Google sign-in during onboarding and connects the account with the resulting token.
 * Tapping the Google button adds a GoogleSignInFragment into a holder view. That child calls back
 * through SignInListener with an ID token, which goes to ConnectAccountViewModel, and it signals
 * when it has finished so it can be removed. The fragment observes the view model's loading flag
 * to show a progress dialog and its result to either go back or show an error snackbar.
 */
package app.onboarding

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ui.BaseFragment
import app.onboarding.ConnectAccountViewModel.ConnectResult
import app.signin.GoogleSignInFragment
import app.signin.GoogleSignInFragment.SignInListener
import app.ui.DialogUtils
import app.ui.showErrorSnackbarIfAttached
import com.google.android.material.button.MaterialButton
import org.koin.androidx.viewmodel.ext.android.viewModel
import tv.subs.android.R

class SignInMethodFragment : BaseFragment(),
    SignInListener {

    companion object {
        fun newInstance(): SignInMethodFragment {
            val method = SignInMethodFragment()
            return method
        }
    }

    /**
     * At most one progress dialog is held here; it is null while nothing is loading.
     */
    private var loadingDialog: AlertDialog? = null

    private val viewModel by viewModel<ConnectAccountViewModel>()

    /**
     * A single lazily created child instance is reused for every sign-in attempt, which is why its
     * isAdded state is checked.
     */
    private val authHelper by lazy { GoogleSignInFragment.newInstance() }

    private fun observeLoading() {
        viewModel.loading.observe(viewLifecycleOwner) { showLoading(it) }
    }

    /**
     * The old dialog is dismissed in both branches, so a repeated true never leaves an orphaned
     * dialog on screen.
     */
    private fun showLoading(isLoading: Boolean) {
        loadingDialog = if (isLoading) {
            loadingDialog?.dismiss()
            DialogUtils.showProgressDialog(requireContext())
        } else {
            loadingDialog?.dismiss()
            null
        }
    }

    private fun observeResult() {
        viewModel.getResults().observe(viewLifecycleOwner) { handleResult(it) }
    }

    private fun handleResult(result: ConnectResult) {
        when (result) {
            is ConnectResult.ConnectSuccess -> requireActivity().onBackPressed()
            is ConnectResult.ConnectFailure -> showErrorSnackbarIfAttached(result.error)
        }
    }

    private fun showGoogleSignIn(view: View) {
        // Repeated taps must not add the same fragment twice; commitNow applies the add at once,
        // so isAdded is already true on the next tap.
        if (authHelper.isAdded) return
        childFragmentManager.beginTransaction()
            .add(R.id.googleAuthHolder, authHelper)
            .commitNow()
    }

    /**
     * Removal is committed asynchronously, after which the same instance can be added again.
     */
    override fun onSignInFinished() {
        childFragmentManager.beginTransaction()
            .remove(authHelper)
            .commit()
    }

    override fun onIdTokenReceived(token: String) {
        viewModel.connectAccount(token)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_sign_in_method, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<MaterialButton>(R.id.btnGoogle).setOnClickListener { showGoogleSignIn(it) }
        // Both observers are bound to the view lifecycle, so they are dropped when the view is
        // destroyed and set up again on the next onViewCreated.
        observeResult()
        observeLoading()
    }
}
