package app.ui

import android.app.ActivityOptions
import android.content.Intent
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.instabug.all.R

/**
 * Fragment Extensions
 * Provides common Fragment-specific utilities like BottomSheetDialogFragment helpers
 * and animated startActivityForResult methods.
 */

/**
 * Expands the BottomSheetDialogFragment to full height.
 *
 * Usage:
 * ```
 * override fun onStart() {
 *     super.onStart()
 *     expandBottomSheet()
 * }
 * ```
 */
fun DialogFragment.expandBottomSheet() {
    // Does nothing if the dialog is not created yet or has no design_bottom_sheet view, so call it
    // once the dialog exists, e.g. in onStart.
    dialog?.findViewById<FrameLayout?>(R.id.design_bottom_sheet)?.let {
        BottomSheetBehavior.from(it).setState(
            BottomSheetBehavior.STATE_EXPANDED
        )
    }
}

/**
 * Starts activity for result with custom enter and exit animations.
 *
 * Usage:
 * ```
 * startActivityForResultSlideUp(intent, requestCode)
 * ```
 */
fun Fragment.startActivityForResultSlideUp(
    intent: Intent,
    requestCode: Int
) {
    // makeCustomAnimation takes the enter animation id first, then the exit one.
    startActivityForResult(
        intent,
        requestCode,
        ActivityOptions.makeCustomAnimation(requireContext(), R.anim.slide_in_up, R.anim.slide_out_up).toBundle()
    )
}

/**
 * Starts activity for result with the same enter and exit animations
 * as withEnterAnimation.
 *
 * Usage:
 * ```
 * startActivityForResultSlideDown(intent, requestCode)
 * ```
 */
fun Fragment.startActivityForResultSlideDown(
    intent: Intent,
    requestCode: Int
) {
    // Uses the same ids as withEnterAnimation, in the same enter-then-exit order.
    startActivityForResult(
        intent,
        requestCode,
        ActivityOptions.makeCustomAnimation(requireContext(), R.anim.enter_from_right, R.anim.exit_to_left).toBundle()
    )
}

/**
 * Configures Fragment transaction with enter, exit, pop enter and pop exit animations.
 *
 * Usage:
 * ```
 * supportFragmentManager.beginTransaction()
 *     .replace(R.id.container, newFragment)
 *     .withEnterExitAnimations()
 *     .commit()
 * ```
 */
fun FragmentTransaction.withEnterExitAnimations(): FragmentTransaction {
    // The order is enter, exit, popEnter, popExit. The last two play when this transaction is
    // popped from the back stack.
    return setCustomAnimations(
        R.anim.enter_from_right,
        R.anim.exit_to_left,
        R.anim.enter_from_left,
        R.anim.exit_to_right
    )
}

/**
 * Configures Fragment transaction with the pop animations of
 * withEnterExitAnimations as enter and exit animations.
 *
 * Usage:
 * ```
 * parentFragmentManager.beginTransaction()
 *     .withPopAnimations()
 *     .commit()
 * ```
 */
fun FragmentTransaction.withPopAnimations(): FragmentTransaction {
    // The two-argument overload sets no pop animations, so popping this transaction plays none.
    return setCustomAnimations(
        R.anim.enter_from_left,
        R.anim.exit_to_right
    )
}

/**
 * Configures Fragment transaction with the enter and exit animations
 * of withEnterExitAnimations.
 *
 * Usage:
 * ```
 * childFragmentManager.beginTransaction()
 *     .show(fragment)
 *     .withEnterAnimation()
 *     .commit()
 * ```
 */
fun FragmentTransaction.withEnterAnimation(): FragmentTransaction {
    // The same enter and exit ids as the first pair of withEnterExitAnimations, with no pop
    // animations.
    return setCustomAnimations(
        R.anim.enter_from_right,
        R.anim.exit_to_left
    )
}
