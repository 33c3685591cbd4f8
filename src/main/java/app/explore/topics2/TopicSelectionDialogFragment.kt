/*
 * Bottom sheet for picking topics, opened with a list of topic names that start out selected. It
 * observes a Koin-supplied view model. Result states show the subscribed topics, the search
 * results or an error toast, and the loading flag drives the TagView's loading state. Queries
 * typed in the TagView go to submitQuery. Save hands the TagView's tags to the first
 * TopicsCallback it finds and then dismisses the sheet.
 */
package app.explore.topics2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import errors.ErrorInfo
import app.explore.topics2.TopicSearchViewModel.SearchState
import tv.subs.android.R
import tv.subs.android.ui.explore.tags.TagSubscriptionItem
import tv.subs.android.widget.tags.TagView
import app.ui.Logger as LogUtils
import app.ui.expandBottomSheet
import app.ui.showErrorToast
import org.koin.androidx.viewmodel.ext.android.getViewModel

class TopicSelectionDialogFragment : BottomSheetDialogFragment() {

    private val viewModel: TopicSearchViewModel by lazy { getViewModel<TopicSearchViewModel>() }
    /**
     * Throws if the fragment was created without a starting_items argument, so it must be opened
     * through show. The value is read lazily, on the first subscribed-topics update.
     */
    private val startingItems: List<String> by lazy {
        requireArguments().getStringArrayList("starting_items")!!
    }

    private fun handleState(state: SearchState) {
        when (state) {
            is SearchState.ShowSubscribedTopics -> showTopics(state.subscribedTopics)
            is SearchState.ShowSearchedTopics -> showUserSearchTopics(state.searchedTopics)
            is SearchState.Error -> showError(state.serviceError)
        }
    }

    private fun observeViewModel() {
        // Observers are bound to the view lifecycle, so updates stop when the view is destroyed
        // and cannot reach a stale view.
        viewModel.result.observe(viewLifecycleOwner) { handleState(it) }
        viewModel.loading.observe(viewLifecycleOwner) { setLoading(it) }
    }

    private fun showError(error: ErrorInfo) {
        requireContext().showErrorToast(error)
    }

    private fun setLoading(loading: Boolean) {
        requireView().findViewById<TagView>(R.id.fullScreenTopics).setLoading(loading)
    }

    private fun onSaveClicked(view: View) {
        returnSelectedTags()
    }

    private fun showTopics(topics: List<TagSubscriptionItem>) {
        requireView().findViewById<TagView>(R.id.fullScreenTopics).apply {
            setTopics(topics, startingItems)
            // Both callbacks are set again on every subscribed-topics update. Tapping the search
            // field expands the sheet fully.
            onEditTextClicked = { expandBottomSheet() }
            onQueryEntered = viewModel::submitQuery
        }
    }

    private fun showUserSearchTopics(topics: List<TagSubscriptionItem>) {
        requireView().findViewById<TagView>(R.id.fullScreenTopics).apply {
            setTopicsFromUserSearch(topics)
        }
    }

    /**
     * Looks for a TopicsCallback on the parent fragment first, then on the host context, then on
     * the target fragment. If none is found, it only logs, and no delivery happens.
     */
    private fun returnSelectedTags() {
        (parentFragment as? TopicsCallback
                ?: (context as? TopicsCallback)
                ?: (targetFragment as? TopicsCallback)
                ?: run {
                    LogUtils.i("There is no parent for ${this::class.java.simpleName} implementing ${TopicsCallback::class.java.simpleName} available.")
                    null
                })
                ?.onTopics(requireView().findViewById<TagView>(R.id.fullScreenTopics).getTags())
        // Runs whether or not a callback was found, so with no callback the selection is
        // discarded.
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_topic_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<MaterialButton>(R.id.btnSave).setOnClickListener(::onSaveClicked)
        observeViewModel()
    }

    companion object {
        /**
         * The list is copied into an ArrayList because the bundle stores it as a string array
         * list. The tag passed to show names this fragment in the manager.
         */
        fun show(fragmentManager: FragmentManager, startingItems: List<String>) {
            TopicSelectionDialogFragment().apply {
                arguments = bundleOf(
                        "starting_items" to ArrayList(startingItems)
                )
            }.show(fragmentManager, "TopicSelectionDialogFragment")
        }
    }
}
