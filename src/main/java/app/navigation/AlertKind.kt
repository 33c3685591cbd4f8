/*
 * A host that pushes a fragment, with current and animate flags.
 */
package app.navigation

import androidx.fragment.app.Fragment

interface AlertKind {

    fun pushFragment(fragment: Fragment, current: Boolean, animate: Boolean)
}
