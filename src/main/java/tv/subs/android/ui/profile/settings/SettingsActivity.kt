/*
 * Hosts the settings screens in one container. It opens either the accept-payments fragment or the
 * general settings fragment, depending on an optional serializable extra set by createIntent.
 */
package tv.subs.android.ui.profile.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.onboarding.AcceptPaymentsFragment
import app.onboarding.SettingsFragment
import tv.subs.android.R
import ui.BaseActivity
import ui.BaseFragment

class SettingsActivity : BaseActivity() {

    private lateinit var rootFragment: BaseFragment

    private val startingFragment: SettingsAdapter.SettingsItem? by lazy {
        // A missing extra, or a value of another type, gives null, which selects SettingsFragment.
        intent.extras?.getSerializable(KEY_STARTING_FRAGMENT) as? SettingsAdapter.SettingsItem
    }

    override val layoutResId: Int = R.layout.activity_settings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        rootFragment =
            when (startingFragment) {
                SettingsAdapter.SettingsItem.ACCEPT_PAYMENTS -> {
                    AcceptPaymentsFragment.create()
                }

                else -> SettingsFragment.create()
            }

        // The root is added only on first creation; after recreation the fragment manager restores
        // its own fragments, so the newly built rootFragment stays unattached.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.settingsActivityContainer, rootFragment)
                .addToBackStack(rootFragment::class.java.name)
                .commit()
        }
    }

    override fun onBackPressed() {
        // The root transaction is itself on the back stack, so a count of 1 means only the root is
        // showing, and back goes to the default handling instead of popping it.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        private const val KEY_STARTING_FRAGMENT = "key_starting_fragment"

        fun createIntent(
            context: Context,
            startingFragment: SettingsAdapter.SettingsItem? = null,
        ) = Intent(context, SettingsActivity::class.java).also { intent ->
            startingFragment?.let {
                intent.putExtra(KEY_STARTING_FRAGMENT, it)
            }
        }
    }
}
