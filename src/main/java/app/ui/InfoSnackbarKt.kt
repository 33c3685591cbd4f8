package app.ui

import androidx.fragment.app.Fragment

/**
 * Shows nothing while the fragment is detached.
 */
fun Fragment.showInfoSnackbarIfAttached(messageRes: Int) = showSnackbarResIfAttached(messageRes)
