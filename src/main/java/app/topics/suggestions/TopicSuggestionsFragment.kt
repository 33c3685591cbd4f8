/*
 * Shows suggested topics in a two-column staggered grid and lets the user follow them. The view
 * model drives the screen through three LiveData streams. The result state either fills the
 * adapter or moves on to the next step, count messages appear as snackbars, and the loading flag
 * opens or closes a progress dialog. Topic taps return from TopicAdapter through its Callback
 * interface and are sent to the view model.
 */
package app.topics.suggestions

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.flow.NextStep
import app.ui.DialogUtils
import app.ui.Logger as LogUtils
import app.ui.showSnackbarResIfAttached
import com.google.android.material.button.MaterialButton
import decoration.SpacingItemDecoration
import tv.subs.android.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class TopicSuggestionsFragment : Fragment(), TopicAdapter.Callback {

    private var loadingDialog: AlertDialog? = null

    /**
     * Supplied by Koin and scoped to this fragment, so it outlives recreation of the view.
     */
    private val viewModel: TopicSuggestionViewModel by viewModel()

    /**
     * Created once per fragment instance and attached to each new RecyclerView in onViewCreated,
     * so submitted topics survive the view being rebuilt.
     */
    private val presenter: TopicAdapter = TopicAdapter(this)

    private fun observeViewModel() {
        // Observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed, and registering again in onViewCreated does not duplicate them.
        viewModel.result.observe(viewLifecycleOwner) { handleViewState(it) }
        viewModel.count.observe(viewLifecycleOwner) { showSnackbarResIfAttached(it) }
        viewModel.loading.observe(viewLifecycleOwner) {
            // Any current dialog is dismissed first, so a repeated true never leaves an older
            // dialog on screen without a reference.
            loadingDialog = if (it) {
                loadingDialog?.dismiss()
                DialogUtils.showProgressDialog(requireContext())
            } else {
                loadingDialog?.dismiss()
                null
            }
        }
    }

    private fun navigateNext() {
        // Checks the parent fragment, then the host context, then the target fragment, and uses
        // the first that implements NextStep. If none does, only a log line is written.
        when (val step = parentFragment as? NextStep ?: context as? NextStep ?: targetFragment as? NextStep) {
            null -> LogUtils.log("There is no parent for ${this::class.java.simpleName} implementing ${NextStep::class.java.simpleName} available.")
            else -> step.next()
        }
    }

    private fun handleViewState(state: TopicSuggestionViewModel.State) {
        when (state) {
            is TopicSuggestionViewModel.State.ErrorState -> {
                navigateNext()
            }
            is TopicSuggestionViewModel.State.ShowFeaturedTopicState -> {
                presenter.submitTopics(state.featuredTopics)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(
            R.layout.fragment_topic_suggestions,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView: RecyclerView = requireView().findViewById(R.id.recyclerTopics)
        recyclerView.adapter = presenter
        // GAP_HANDLING_NONE stops the layout manager from later moving items to close gaps between
        // the two columns.
        recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
            gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        }
        // Adds the spacing decoration only when the RecyclerView has none, so spacing is never
        // stacked twice.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(SpacingItemDecoration(recyclerView.resources.getDimensionPixelSize(R.dimen.topics_masonry_spacing), 2))
        }
        val button = requireView().findViewById<MaterialButton>(R.id.btnNext)
        button.setOnClickListener {
            viewModel.showError()
        }
        observeViewModel()
    }

    override fun onTopicClicked(topic: TopicToFollow) {
        viewModel.followTopic(topic)
    }

    companion object {
        fun createInstance(): Fragment {
            return TopicSuggestionsFragment()
        }
    }
}
