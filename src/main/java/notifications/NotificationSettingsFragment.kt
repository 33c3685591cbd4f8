/*
 * Hosts the notification settings list and passes each toggle to the view model, which saves it.
 * onViewCreated builds the adapter over router.user and attaches it with a vertical
 * LinearLayoutManager. It then registers the fragment with viewModel.setValue. Failures come back
 * through onError and are shown as an error snackbar.
 */
package notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.BaseFragment
import org.koin.android.ext.android.inject
import app.ui.showErrorSnackbarIfAttached
import tv.subs.android.R
import tv.subs.android.model.User
import errors.ErrorInfo

class NotificationSettingsFragment : BaseFragment(), NotificationSettingsAdapter.SettingChangeListener, NotificationSettingsView {

    companion object Factory {
        fun newInstance(): NotificationSettingsFragment {
            return NotificationSettingsFragment()
        }
    }

    private val viewModel: NotificationSettingsViewModel by inject()

    private lateinit var adapter: NotificationSettingsAdapter

    /**
     * Every single toggle starts its own update that carries the full User.
     */
    override fun onSettingChanged(user: User) {
        viewModel.updateProfile(user)
    }

    override fun onError(serviceError: ErrorInfo) {
        showErrorSnackbarIfAttached(serviceError)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_notification_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // router.user must be non-null here, because !! throws a NullPointerException otherwise.
        // The adapter then changes this same User instance.
        adapter = NotificationSettingsAdapter(requireContext(), router.user!!, this)

        (getView()?.findViewById<View>(R.id.recyclerView) as RecyclerView).apply {
            this.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            this.adapter = this@NotificationSettingsFragment.adapter
        }

        // Registers this fragment as the NotificationSettingsView. The view model reports errors
        // through its nullable value.
        viewModel.setValue(this)
    }
}
