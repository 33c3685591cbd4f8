/*
 * Hosts fragments in a container that the subclass supplies, and controls the action-bar title.
 * pushFragment replaces the fragment in the container and records it on the back stack under its
 * class name. It can pop one entry first. showMessage hides the title for empty text, and onStart
 * clears the title each time the activity starts.
 */
package ui

import android.text.TextUtils
import androidx.fragment.app.Fragment
import app.ui.withEnterExitAnimations
import app.navigation.AlertKind
import app.navigation.MessageView

abstract class FragmentHostActivity: BaseActivity(), AlertKind,
    MessageView {

    override fun pushFragment(
        fragment: Fragment,
        clearBackStack: Boolean,
        animate: Boolean
                                ) {
        if (clearBackStack) {
            // Pops only the top entry, and does so synchronously before the new transaction
            // begins.
            supportFragmentManager.popBackStackImmediate()
        }

        val transaction = supportFragmentManager.beginTransaction()

        if (animate) {
            transaction.withEnterExitAnimations()
        }

        transaction
            .replace(containerId, fragment)
            .addToBackStack(fragment.javaClass.name)
            .commit()
    }

    /**
     * The view id that fragments are replaced into; subclasses must supply it for pushFragment to
     * work.
     */
    abstract val containerId: Int

    override fun showMessage(title: String) {
        // An empty title hides the title; a non-empty one shows it and then sets it.
        if (TextUtils.isEmpty(title)) {
            supportActionBar?.setDisplayShowTitleEnabled(false)
        } else {
            supportActionBar?.setDisplayShowTitleEnabled(true)
            supportActionBar?.setTitle(title)
        }
    }

    override fun onStart() {
        super.onStart()
        showMessage("")
    }
}
