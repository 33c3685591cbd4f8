/*
 * Shows featured users as a list beside a pager of profile pages, then hands control to the next
 * step of a flow. It observes FeaturedUsersViewModel. A ShowFeaturedUsersState fills both widgets
 * with one shuffled list, and Empty navigates to whichever NextStep host is found. The Next button
 * only clears the model's state, and navigation follows from the resulting Empty state.
 */
package usersuggestions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.flow.NextStep
import app.ui.Logger as LogUtils
import kotlinx.android.synthetic.main.fragment_user_suggestions.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import tv.subs.android.R
import tv.subs.android.model.UserSuggestion

class UserSuggestionsFragment : Fragment() {

    @get:JvmName("viewModelLazy")
    private val viewModel by viewModel<FeaturedUsersViewModel>()

    companion object {
        fun newInstance(): Fragment {
            return UserSuggestionsFragment()
        }
    }

    private fun observeViewModel() {
        getViewModel().apply {
            // Bound to viewLifecycleOwner, so the observers end with the view and are added again
            // on each onViewCreated.
            result.observe(viewLifecycleOwner) {
                handleViewState(it)
            }
            loading.observe(viewLifecycleOwner) { isLoading ->
                usvUsers.setLoading(isLoading)
            }
        }
    }

    /**
     * Tries the hosts in order: parent fragment, then context, then target fragment. The first
     * that implements NextStep gets next(). If none does, only a log line is written and the
     * screen stays.
     */
    private fun navigateNext() {
        (parentFragment as? NextStep
            ?: context as? NextStep
            ?: targetFragment as? NextStep)
            .also {
                if (it == null) {
                    LogUtils.log("There is no parent for ${javaClass.simpleName} implementing ${NextStep::class.java.simpleName} available.")
                }
            }
            ?.next()
    }

    private fun getViewModel(): FeaturedUsersViewModel = viewModel

    private fun handleViewState(state: FeaturedUsersViewModel.FeaturedUsersState) {
        when (state) {
            is FeaturedUsersViewModel.FeaturedUsersState.Empty -> {
                navigateNext()
            }
            is FeaturedUsersViewModel.FeaturedUsersState.ShowFeaturedUsersState -> {
                // Shuffled once and passed on as one list, so the click lookup and the pager share
                // the same order. Shuffling each separately would misalign them.
                showUsers(state.featuredUsers.shuffled())
            }
        }
    }

    private fun showUsers(list: List<UserSuggestion>) {
        usvUsers.setUsers(list)
        usvUsers.onItemClicked = { user ->
            val userIndex = list.indexOfFirst { it.username == user.username }
            if (userIndex >= 0) {
                viewPagerUsers.setCurrentItem(userIndex, false)
            }
        }
        viewPagerUsers.adapter = UserSuggestionsPagerAdapter(requireActivity(), list)
        // Swiping is off, so pages change only through clicks in the user list.
        viewPagerUsers.isUserInputEnabled = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_user_suggestions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        btnNext.setOnClickListener {
            getViewModel().clearFeaturedUsers()
        }
        observeViewModel()
    }
}
