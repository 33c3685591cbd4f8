/*
 * Shows or hides the soft keyboard for a view, moving its focus to match.
 */
package app.ui

import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Hide the soft keyboard.
 */
fun View.hideKeyboard() {
    this.clearFocus()
    context.inputMethodManager().hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Open the soft keyboard.
 */
fun View.openKeyboard() {
    requestFocus()
    // Runs 100 ms after requestFocus, because SHOW_IMPLICIT only applies to the view that has
    // focus.
    postDelayed({
        context.inputMethodManager().showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }, 100)
}
