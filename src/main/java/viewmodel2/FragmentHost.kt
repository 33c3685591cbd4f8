package viewmodel2

import androidx.fragment.app.Fragment

/**
 * A host that shows a fragment in its own container, e.g. the gallery picker's activity opening
 * the trimming screen.
 */
interface FragmentHost {
    fun openFragment(fragment: Fragment, addToBackStack: Boolean, allowStateLoss: Boolean)
}
