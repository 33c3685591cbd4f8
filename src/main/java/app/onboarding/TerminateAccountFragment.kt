/*
 * Shows a terminate-account screen whose delete button opens a confirmation dialog, and confirming
 * asks the injected presenter to delete the account. The presenter is attached when the view is
 * created. In onDestroyView its subscriptions are cleared, so a delete request still in flight is
 * unsubscribed and its callbacks do not run.
 */
package app.onboarding

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ui.BaseFragment
import app.ui.DialogUtils
import com.google.android.material.button.MaterialButton
import org.koin.android.ext.android.inject
import tv.subs.android.R

class TerminateAccountFragment : BaseFragment(), TerminateAccountPresenter.TerminateAccountView {

    private val presenter: TerminateAccountPresenter by inject()

    private fun showConfirmDialog() {
        // The delete request is started only from the dialog's positive-button listener, never
        // directly by the button press.
        DialogUtils.showConfirmDialog(requireContext(),
                title = R.string.warning_terminate_account,
                message = R.string.warning_terminate_account_message,
                positiveText = R.string.common_cancel,
                positiveClickListener = DialogInterface.OnClickListener { _, _ ->
                    presenter.deleteAccount()
                })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_terminate_account, container, false)
    }

    override fun onDestroyView() {
        // Pending requests are cleared before the view is torn down.
        presenter.dispose()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().apply {
            findViewById<MaterialButton>(R.id.deleteAccountButton).setOnClickListener {
                showConfirmDialog()
            }
        }
        // The presenter is attached after the click listener is set.
        presenter.attachView(this)
    }

    companion object {
        /**
         * Creates a fragment with no arguments.
         */
        fun create(): TerminateAccountFragment = TerminateAccountFragment()
    }

}
