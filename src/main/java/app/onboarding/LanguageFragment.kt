/*
 * Only inflates the language onboarding layout; it has no listeners, state or presenter, and
 * create() just returns a new instance.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tv.subs.android.R
import ui.BaseFragment

class LanguageFragment : BaseFragment() {

    companion object {
        fun create() = LanguageFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_language, container, false)
    }
}
