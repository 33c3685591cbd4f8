/*
 * Shows four audience counts from AudienceViewModel: followers, follows, online followers and
 * received views. onViewCreated wires pull-to-refresh to loadAudience, observes the loading flag
 * for the spinner and the result for the state, and then starts the first load. A loaded state
 * fills the four texts, an empty state fills them with zeros, and an error hides the counts and
 * shows a snackbar whose action loads again.
 */
package audience

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.setVisibleOrGone
import app.ui.showSnackbarWithAction
import audience.AudienceViewModel.AudienceState
import org.koin.androidx.viewmodel.ext.android.viewModel
import tv.subs.android.R
import ui.BaseFragment

class AudienceFragment : BaseFragment() {

    companion object {
        fun newInstance(): AudienceFragment {
            return AudienceFragment()
        }
    }

    private val viewModel: AudienceViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_audience, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<SwipeRefreshLayout>(R.id.audienceSwipeRefreshLayout).setOnRefreshListener {
            viewModel.loadAudience()
        }

        // Both observers are tied to viewLifecycleOwner, so they run only while the view exists,
        // which the requireView lookups inside rely on.
        viewModel.loading.observe(viewLifecycleOwner) { refreshing ->
            requireView().findViewById<SwipeRefreshLayout>(R.id.audienceSwipeRefreshLayout).isRefreshing = refreshing
        }

        viewModel.result.observe(viewLifecycleOwner) { state ->
            when (state) {
                is AudienceState.AudienceLoaded -> showStatistics(
                    state.statistics.usersFollowingUserCount,
                    state.statistics.usersUserFollowsCount,
                    state.statistics.onlineFollowers,
                    state.statistics.receivedViewCount
                )
                is AudienceState.AudienceEmpty -> showStatistics(0, 0, 0, 0)
                is AudienceState.AudienceError -> {
                    // Hides the counts, including any left from an earlier successful load.
                    requireView().findViewById<View>(R.id.audienceContainer).setVisibleOrGone(false)
                    // The snackbar's action calls loadAudience again, which sets loading and
                    // replaces this error state with the new result.
                    view.showSnackbarWithAction(
                        message = getString(state.error.messageResId),
                    ) { viewModel.loadAudience() }
                }
            }
        }

        viewModel.loadAudience()
    }

    /**
     * Makes the container visible again, undoing the error branch. Each count is formatted into
     * its own string resource; the empty state passes 0 for all four.
     */
    private fun showStatistics(followers: Int, follows: Int, onlineFollowers: Int, views: Int) {
        with(requireView()) {
            findViewById<View>(R.id.audienceContainer).setVisibleOrGone(true)
            findViewById<TextView>(R.id.audienceFollowersTextView).text =
                getString(R.string.audience_followers, followers)
            findViewById<TextView>(R.id.audienceFollowsTextView).text =
                getString(R.string.audience_follows, follows)
            findViewById<TextView>(R.id.audienceOnlineFollowersTextView).text =
                getString(R.string.audience_online_followers, onlineFollowers)
            findViewById<TextView>(R.id.audienceViewsTextView).text =
                getString(R.string.audience_received_views, views)
        }
    }
}
