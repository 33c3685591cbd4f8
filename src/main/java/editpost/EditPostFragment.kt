/*
 * Shows an edit screen for an existing post: it reads the post and its media from the fragment
 * arguments, fills the title, description, author and co-creator list, and plays the media with
 * tap-to-pause. MentionsViewModel handles saving and user search, and CoCreatorsViewModel holds
 * the co-creator list. The fragment observes both through LiveData tied to the view lifecycle.
 * Typed mentions pass through a debounced Rx stream into user search, and a picked suggestion
 * becomes a co-creator. Views are looked up lazily with requireView, so those fields may only be
 * read once onCreateView has returned a view.
 */
package editpost

import adapter.ModuleAdapterBuilder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.explore.topics2.CoCreatorsViewModel
import app.ui.addTextChangeListener
import app.ui.addToSubscriptions
import app.ui.setVisibleOrGone
import app.ui.showErrorSnackbarIfAttached
import app.ui.items.UserInfoItem
import app.verification.VerificationDialogFragment
import com.google.android.material.textfield.TextInputEditText
import decoration.SpacingDecoration
import errors.ErrorInfo
import java.util.concurrent.TimeUnit
import mentions.MentionsWatcher
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import rx.subjects.PublishSubject
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber
import tv.subs.android.R
import tv.subs.android.model.Media
import tv.subs.android.model.Post
import tv.subs.android.ui.main_content.fullscreen.BaseMediaView
import tv.subs.android.widget.AddLorriRelView
import tv.subs.android.widget.UserInfoView
import tv.subs.android.widget.mentions.HorizontalUserSuggestionRecyclerView
import tv.subs.android.widget.mentions.UserSuggestionsView

class EditPostFragment : Fragment() {

    companion object {
        private const val KEY_POST = "key_post"
        private const val KEY_MEDIA = "key_media"

        /**
         * Both values go into the arguments bundle as parcelables, so they survive recreation of
         * the fragment by the system.
         */
        fun newInstance(post: Post, media: Media): EditPostFragment {
            return EditPostFragment().apply {
                arguments = bundleOf(KEY_POST to post, KEY_MEDIA to media)
            }
        }
    }

    /**
     * Holds the Rx subscriptions tied to the view; onDestroyView clears them so the debounced
     * mention stream stops with the view.
     */
    private val disposables = CompositeSubscription()

    /**
     * Read from the arguments on first use; the non-null assertion throws if the fragment was not
     * built through newInstance.
     */
    private val post: Post by lazy { requireArguments().getParcelable<Post>(KEY_POST)!! }
    private val media: Media by lazy { requireArguments().getParcelable<Media>(KEY_MEDIA)!! }

    /**
     * Koin passes the post as a parameter when it creates this view model.
     */
    private val viewModel: MentionsViewModel by viewModel {
        parametersOf(post)
    }

    private val lorriRelViewModel: CoCreatorsViewModel by viewModel()

    private val titleInput by lazy { requireView().findViewById<TextInputEditText>(R.id.title_input) }

    private val descriptionInput by lazy { requireView().findViewById<TextInputEditText>(R.id.description_input) }

    private val saveButton by lazy { requireView().findViewById<Button>(R.id.bt_save) }

    private val progressView by lazy { requireView().findViewById<View>(R.id.progress) }

    private val mediaView by lazy { requireView().findViewById<BaseMediaView>(R.id.mediaView) }

    /**
     * Starts true, so the first tap on the media pauses it and the next tap resumes it.
     */
    private var expanded = true

    private fun showVerificationDialog(feature: Int) {
        VerificationDialogFragment.show(
                feature,
                "verification_feature_dialog",
                childFragmentManager,
                requireContext()
        )
    }

    private fun closeScreen() {
        requireActivity().onBackPressed()
    }

    private fun bindPost() {
        titleInput.setText(post.title)
        descriptionInput.setText(post.description)
        // Seeds the co-creator view model with the post's current co-creators; its coCreators
        // LiveData then fills the list.
        lorriRelViewModel.addUsers(post.coCreators)
        view?.findViewById<UserInfoView>(R.id.author)!!.bindUser(post.user)
    }

    private fun setupMediaToggle() {
        mediaView.bindMedia(media, isStory = false)
        // Tapping the media alternates between pausing and resuming playback
        mediaView.setOnClickListener {
            if (expanded) {
                mediaView.pauseVideo()
            } else {
                mediaView.playVideo()
            }
            expanded = !expanded
        }
    }

    private fun observeViewModel() {
        // Any emission closes the screen through the activity's back-press path.
        viewModel.noChanges.observe(viewLifecycleOwner) {
            closeScreen()
        }
        viewModel.errorRes.observe(viewLifecycleOwner) {
            showMessage(it)
        }
        viewModel.loading.observe(viewLifecycleOwner) {
            setSavingState(it)
        }
        // The error code is handed to the verification dialog as its feature value.
        viewModel.errorCode.observe(viewLifecycleOwner) {
            showVerificationDialog(it)
        }
        viewModel.suggestions.observe(viewLifecycleOwner) {
            view?.findViewById<UserSuggestionsView>(R.id.suggestionsView)!!.setItems(it)
        }
        viewModel.suggestionLoading.observe(viewLifecycleOwner) {
            view?.findViewById<UserSuggestionsView>(R.id.suggestionsView)!!.setLoading(it)
        }
        lorriRelViewModel.coCreators.observe(viewLifecycleOwner) {
            // A null list is ignored, while an empty list hides the list view.
            it ?: return@observe
            lorriRelAdapter.setModules(it)
            view?.findViewById<View>(R.id.lorriRelList)!!.setVisibleOrGone(it.isNotEmpty())
        }
        // Save stays enabled only while the title has non-blank text, so a title of three spaces
        // disables it.
        titleInput.addTextChangeListener {
            saveButton.isEnabled = it.isNotBlank()
        }
    }

    private fun setupToolbar(toolbar: Toolbar) {
        toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
    }

    /**
     * Built on first use, which happens in the coCreators observer after the view exists; an
     * item's callback removes that user from the co-creators.
     */
    private val lorriRelAdapter by lazy {
        ModuleAdapterBuilder(view?.findViewById<RecyclerView>(R.id.lorriRelList)!!) {
            +UserInfoItem {
                lorriRelViewModel.removeLorriRel(it)
            }
        }
    }

    /**
     * While saving, the progress view takes the save button's place, so the button cannot be
     * tapped again until loading turns false.
     */
    private fun setSavingState(isSaving: Boolean) {
        progressView.setVisibleOrGone(isSaving)
        saveButton.setVisibleOrGone(!isSaving)
    }

    private fun showMessage(messageRes: ErrorInfo) {
        showErrorSnackbarIfAttached(messageRes)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_edit_post, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(view.findViewById(R.id.toolbar))

        bindPost()

        observeViewModel()

        // The author row is shown only when the user is verified.
        view?.findViewById<View>(R.id.authorLayout)!!.setVisibleOrGone(
                lorriRelViewModel.isUserVerified()
        )

        val lorriRelList = view?.findViewById<RecyclerView>(R.id.lorriRelList)!!

        // Keeps the list from getting a second spacing decoration if this setup runs again on the
        // same list; the spacing is the dp_8 dimension converted to whole pixels.
        if (lorriRelList.itemDecorationCount == 0) {
            lorriRelList.addItemDecoration(SpacingDecoration(
                    lorriRelList.context.resources.getDimension(R.dimen.dp_8).toInt()
            ))
        }

        // Sends the current title, description and co-creator ids; the outcome comes back through
        // the LiveData observed above.
        saveButton.setOnClickListener {
            viewModel.updatePost(
                    title = titleInput.text?.toString(),
                    description = descriptionInput.text?.toString(),
                    coCreators = lorriRelViewModel.getLorriRelIds()
            )
        }
        val editTextView = view?.findViewById<AddLorriRelView>(R.id.addLorriRel)?.getEditTextView()
        // Watches the add-co-creator field for mentions and shows suggestions; picking one adds
        // that user as a co-creator and clears the field.
        MentionsWatcher(editTextView!!, view?.findViewById<UserSuggestionsView>(R.id.suggestionsView)!!) {
            lorriRelViewModel.addLorriRel(it)
            this@EditPostFragment.view?.findViewById<AddLorriRelView>(R.id.addLorriRel)!!.clearText()

        }.apply {
            // One stream takes every typed mention, so the debounce sees them all before asking
            // for user suggestions
            val mentions = PublishSubject.create<String?>()
            setOnMentionListener { mention -> mentions.onNext(mention) }
            // With a 500 ms debounce, typing a, ab and abc within half a second sends one search,
            // for abc. distinctUntilChanged drops a repeat of the last value, and a null or blank
            // mention becomes a null query.
            mentions
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .distinctUntilChanged()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ suggestion ->
                        viewModel.searchUsers(
                                suggestion.takeUnless { it.isNullOrBlank() }
                        )
                    }, {
                        // Errors are only logged, and an error ends this stream.
                        Timber.d(it)
                    }).addToSubscriptions(disposables)

            // When the suggestions refresh, the horizontal row is reset to the view model's
            // initial suggestions.
            setOnSuggestionsRefreshed {
                this@EditPostFragment.view?.findViewById<HorizontalUserSuggestionRecyclerView>(R.id.rvHorizontalUserSuggestions)!!.setItems(viewModel.initialSuggestions)
            }

        }

        // Binds the media as a non-story item and installs the tap toggle.
        setupMediaToggle()
    }

}
