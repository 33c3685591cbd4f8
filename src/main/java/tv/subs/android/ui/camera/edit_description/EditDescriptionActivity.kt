/*
 * Collects a title, description, topics, co-creators, a sensitive flag and a thumbnail for one
 * gallery item, then hands them to a presenter for upload. The item comes from the launching
 * intent, and the activity acts as the presenter's view: suggestions, the user, errors and the
 * finished PendingUp all come back through the view callbacks. onCreate builds the views and
 * attaches the presenter, and onStart passes the item to it. The Next action is enabled only while
 * the trimmed title is non-empty, and it is re-evaluated whenever the title or thumbnail changes.
 * Rx subscriptions share one CompositeSubscription, which is cleared when the window detaches.
 */
package tv.subs.android.ui.camera.edit_description

import adapter.ModuleAdapter
import app.services.AnalyticsTracker
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import ui.BaseActivity
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import app.explore.topics2.CoCreatorsViewModel
import app.explore.topics2.CreatePostPresenter
import app.explore.topics2.CreatePostView
import app.explore.topics2.TopicSelectionDialogFragment
import app.explore.topics2.TopicsCallback
import decoration.SpacingDecoration
import errors.ErrorInfo
import app.ui.items.UserInfoItem
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_edit_description.*
import mentions.MentionHelper
import okhttp3.internal.toImmutableList
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription
import taginput.TagListAdapter
import timber.log.Timber
import tv.subs.android.R
import tv.subs.android.model.GalleryItem
import tv.subs.android.model.User
import tv.subs.android.model.UserSuggestion
import tv.subs.android.room.entity.PendingUp
import tv.subs.android.ui.camera.MediaFileSaver
import tv.subs.android.ui.gallery_picker.GalleryPickerActivity
import tv.subs.android.ui.gallery_picker.MediaType2 as MediaType
import tv.subs.android.widget.mentions.HorizontalUserSuggestionRecyclerView
import app.upload.scheduler.UploadScheduler
import app.ui.DialogUtils
import app.ui.InputValidator
import app.ui.addToSubscriptions
import app.ui.asAndroidIoTask
import app.ui.formatDurationWithUnit
import app.ui.setMaxLength
import app.ui.setVisibleOrGone
import app.ui.showActivitySnackbarRes
import app.ui.showErrorSnackbar
import app.ui.startActivityWithAnimation
import app.verification.VerificationDialogFragment

class EditDescriptionActivity : BaseActivity(), CreatePostView, TopicsCallback {

    override val layoutResId = R.layout.activity_edit_description

    /**
     * Read lazily from the extra that createIntent puts under KEY_GALLERY_ITEM, and used from
     * onCreate onward.
     */
    private val galleryItem: GalleryItem by lazy {
        intent.getParcelableExtra<GalleryItem>(KEY_GALLERY_ITEM)
    }

    private val presenter by inject<CreatePostPresenter>()
    private val lorriRelPresenter by viewModel<CoCreatorsViewModel>()
    private val pictureSaver by inject<MediaFileSaver>()
    private val navigator by inject<AnalyticsTracker>()
    /**
     * Holds the debounced mention subscriptions and the image-thumbnail job, so all of them stop
     * together in onDetachedFromWindow.
     */
    private val disposables = CompositeSubscription()
    private val topicsAdapter = TagListAdapter()

    /**
     * Built on first use inside the coCreators observer, after the layout exists; each row's
     * remove action goes to removeLorriRel on the view model.
     */
    private val lorriRelAdapter by lazy {
        ModuleAdapter(lorriRelList) {
            modules().register(
                UserInfoItem { lorriRelPresenter.removeLorriRel(it) }
            )
        }
    }

    /**
     * The observer is bound to this activity's lifecycle; null emissions are skipped, and the list
     * is hidden whenever it has no co-creators.
     */
    private fun update() {
        lorriRelPresenter.coCreators.observe(this) {
            it?.let {
                lorriRelAdapter.setItems(it)
                lorriRelList.setVisibleOrGone(it.isNotEmpty())
            }
        }
    }

    /**
     * Stores the chosen thumbnail path in the presenter, shows it in the preview and re-evaluates
     * the menu.
     */
    private fun handleThumbnailPath(path: String) {
        presenter.setThumbnailPath(path)
        loadImage(path)
        refreshOptionsMenu()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupClickListeners()
        setupThumbnail()
        setupTextLimits()

        lorriRelList.run {
            // Adds the spacing decoration only when none is present, so running setup again cannot
            // stack padding.
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    SpacingDecoration(
                        context.resources.getDimension(R.dimen.list_content_padding).toInt()
                    )
                )
            }
        }
        editPostPreview.setMedia(galleryItem.itemUri, galleryItem.isVideo)
        enteredTopics.run {
            adapter = topicsAdapter
            layoutManager = FlexboxLayoutManager(context)
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    FlexboxItemDecoration(context).apply {
                        setDrawable(ResourcesCompat.getDrawable(resources, R.drawable.item_decoration, null))
                    }
                )
            }
        }
        // Shows the count before any topics exist, so the label starts at zero of five.
        updateTopicCount()
        presenter.attachView(this)
        update()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_upload_description, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Next is enabled only for a title with visible text; a title of three spaces trims to
        // empty and keeps it disabled. invalidateOptionsMenu makes this run again.
        menu?.findItem(R.id.menuActionNext)?.let {
            it.isEnabled = titleEditText.text.trim().isNotEmpty()
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Undoes what onCreate set up: pending mention lookups and the thumbnail job stop, and the
     * presenter is detached from the view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.clear()
        presenter.detachView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menuActionNext) {
            submitPost()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Runs every time the screen becomes visible, including on return from the picker
        // activities, so the presenter receives the item again each time.
        presenter.setGalleryItem(galleryItem)
    }

    override fun setSuggestionLoading(loading: Boolean) {
        suggestionsView.setLoading(loading)
        lorrirelSuggestionsView.setLoading(loading)
    }

    override fun onSubmit(pendingUp: PendingUp) {
        // Uses the application context because the scheduler outlives this activity, which
        // finishes right after the upload is enqueued.
        UploadScheduler(applicationContext, pendingUp).enqueueAll()
        finish()
        navigator.trigger()
    }

    override fun showSuggestions(suggestions: List<UserSuggestion>) {
        suggestionsView.setItems(suggestions)
        lorrirelSuggestionsView.setItems(suggestions)
    }

    override fun showUser(user: User) {
        author.bindUser(user)
        // The author row is shown only when the co-creator view model reports the user as
        // verified.
        authorLayout.setVisibleOrGone(lorriRelPresenter.isUserVerified())
    }

    override fun showUnableToSavePostError() = showActivitySnackbarRes(R.string.generic_error_message)

    override fun showMinimumAgeError() {
        DialogUtils.showInfoDialog(this, message = getString(R.string.nsfw_minimum_age))
    }

    override fun showVerificationRequiredError() {
        VerificationDialogFragment.show(
            tag = "nsfw_feature_dialog",
            fragmentManager = supportFragmentManager,
            context = this
        )
    }

    override fun showInvalidLinkError() {
        VerificationDialogFragment.show(
            messageId = R.string.invalid_link_feature_dialog,
            tag = "verification_feature_dialog",
            fragmentManager = supportFragmentManager,
            context = this
        )
    }

    override fun onError(error: ErrorInfo) {
        showErrorSnackbar(error)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picker results are ignored; each result type is read from the extras
        // key its picker uses.
        if (resultCode != RESULT_OK) return

        when (requestCode) {
            REQUEST_VIDEO_THUMBNAIL -> {
                val path = data?.extras?.getString("thumbnail path")
                if (path != null) {
                    handleThumbnailPath(path)
                }
            }
            // An image picked from the library is turned into a thumbnail file first;
            // createThumbnail ignores videos.
            REQUEST_UPLOAD_FROM_LIBRARY -> {
                val uri = data?.extras?.getParcelable<GalleryItem>("gallery item")
                if (uri != null) {
                    createThumbnail(uri)
                }
            }
        }
    }

    private fun setupClickListeners() {
        // The library button opens the picker limited to images, while the in-video button opens
        // the thumbnail picker with the video's uri and orientation.
        uploadFromLibraryButton.setOnClickListener {
            startActivityWithAnimation(
                GalleryPickerActivity.createIntent(this, mediaType = MediaType.IMAGE),
                REQUEST_UPLOAD_FROM_LIBRARY
            )
        }
        chooseInVideoButton.setOnClickListener {
            startActivityWithAnimation(
                ThumbnailPickerActivity.createIntent(
                    this,
                    galleryItem.itemUri,
                    galleryItem.isLandscape()
                ),
                REQUEST_VIDEO_THUMBNAIL
            )
        }
        tagsButton.setOnClickListener { openTagsDialog() }
        sensitiveInfo.setOnClickListener { showSensitiveInfoDialog() }
    }

    private fun showSensitiveInfoDialog() {
        DialogUtils.showInfoDialog(this, message = getString(R.string.lbl_nsfw_verification))
    }

    private fun openTagsDialog() {
        // Both suggestion views are refreshed before the dialog opens; the dialog starts from the
        // current topics and returns its selection through onTopics.
        suggestionsView.refreshView()
        lorrirelSuggestionsView.refreshView()
        TopicSelectionDialogFragment.show(
            this.supportFragmentManager,
            topicsAdapter.items
        )
    }

    private fun setupThumbnail() {
        // Image posts hide the whole thumbnail section. Videos show their duration, formatted from
        // seconds, and use the video uri as the first preview.
        if (!galleryItem.isVideo) {
            thumbnailLayout.setVisibleOrGone(false)
            return
        }
        durationLabel.setVisibleOrGone(true)
        durationLabel.text = formatDurationWithUnit(galleryItem.duration, TimeUnit.SECONDS)
        loadImage(galleryItem.itemUri)
        refreshOptionsMenu()
    }

    private fun setupTextLimits() {
        // Each field is limited twice, by setMaxLength and by the watcher, and its counter starts
        // at zero, for example "0/80" for the title.
        titleEditText.setMaxLength(80)
        titleLimitCount.updateCounter(0, 80)
        titleEditText.addLimitWatcher(80, titleLimitCount)
        descriptionEditText.setMaxLength(1000)
        descriptionLimitCount.updateCounter(0, 1000)
        descriptionEditText.addLimitWatcher(1000, descriptionLimitCount)
        // Each mention callback starts its own subscription; a blank query is sent to
        // loadSuggestions as null.
        MentionHelper(descriptionEditText, suggestionsView).apply {
            this.setMentionListener { mention: String ->
                Observable.fromCallable { mention }
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .distinctUntilChanged()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ p1: String? -> presenter.loadSuggestions(if (p1.isNullOrBlank()) null else p1) }) { e: Throwable ->
                        Timber.d(e)
                    }
                    .addToSubscriptions(disposables)
            }
            // Puts the presenter's first loaded suggestions back into the description's suggestion
            // list when the helper asks for a refresh.
            mentionRefreshListener =
                {
                    suggestionsView.findViewById<HorizontalUserSuggestionRecyclerView>(R.id.suggestionsList)
                        .setItems(presenter.initialLoadedSuggestions)
                }
        }
        // Picking a suggestion here adds that user as a co-creator and clears the input. Searches
        // use the same loadSuggestions, and showSuggestions fills both suggestion views.
        MentionHelper(addLorriRel.getEditTextView(), lorrirelSuggestionsView)
            { lorriRelPresenter.addLorriRel(it); addLorriRel.clearText() }
            .apply {
                this.setMentionListener { mention: String ->
                    Observable.fromCallable { mention }
                        .debounce(500, TimeUnit.MILLISECONDS)
                        .distinctUntilChanged()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ p1: String? -> presenter.loadSuggestions(if (p1.isNullOrBlank()) null else p1) }) { e: Throwable ->
                            Timber.d(e)
                        }
                        .addToSubscriptions(disposables)
                }
                mentionRefreshListener =
                    {
                        lorrirelSuggestionsView.findViewById<HorizontalUserSuggestionRecyclerView>(R.id.suggestionsList)
                            .setItems(presenter.initialLoadedSuggestions)
                    }
            }
    }

    private fun submitPost() {
        // Returns without submitting when the router has no user.
        router.user ?: return
        // The description is trimmed and then sanitized, while the title is only trimmed. Tags are
        // copied into an immutable list, so later changes to the adapter do not alter what is
        // submitted.
        val trimmedDescription = descriptionEditText.text?.trim().toString()
        val description = InputValidator.sanitize(trimmedDescription)
        val title = titleEditText.text.trim().toString()
        val tags = topicsAdapter.items.toImmutableList()
        val isSensitive = sensitiveSwitch.isChecked
        val lorrirelIds = lorriRelPresenter.getLorriRelIds()
        presenter.submit(title, description, tags, isSensitive, lorrirelIds)
    }

    override fun onTopics(tags: List<String>) {
        // Replaces the topics with the dialog's selection and updates the count label.
        topicsAdapter.replaceItems(tags)
        updateTopicCount()
    }

    private fun updateTopicCount() {
        // The limit five is passed to the format string; with three topics the string receives 3
        // and 5.
        topicLimitCount.text = getString(R.string.explore_topics_limit, topicsAdapter.items.size, 5)
    }

    companion object {

        /**
         * The same key string that the gallery picker's result uses for its item.
         */
        private const val KEY_GALLERY_ITEM = "gallery item"

        /**
         * These codes tell the two picker results apart in onActivityResult.
         */
        private const val REQUEST_VIDEO_THUMBNAIL = 1
        private const val REQUEST_UPLOAD_FROM_LIBRARY = 2

        /**
         * The cast to Parcelable selects the Parcelable overload of putExtra.
         */
        fun createIntent(
            context: Context,
            galleryItem: GalleryItem
        ): Intent = Intent(
            context,
            EditDescriptionActivity::class.java
        )
            .putExtra(KEY_GALLERY_ITEM, galleryItem as Parcelable)
    }

    @SuppressLint("SetTextI18n")
    private fun TextView.updateCounter(length: Int, maxLength: Int) {
        text = "${length}/${maxLength}"
    }

    /**
     * When the text grows past the limit, for example when 85 characters are pasted into the
     * title, it is cut to the first 80 and the cursor moves to the end. That setText runs the
     * watcher again at exactly 80, which updates the counter to "80/80". Only title edits refresh
     * the menu, so the Next state follows the title.
     */
    private fun EditText.addLimitWatcher(maxLength: Int, counterView: TextView) {
        addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (s.length > maxLength) {
                        setText(s.subSequence(0, maxLength).toString())
                        setSelection(maxLength)
                    } else {
                        counterView.updateCounter(s.length, maxLength)
                    }
                    if (this@addLimitWatcher == titleEditText) {
                        refreshOptionsMenu()
                    }
                }

                override fun afterTextChanged(s: Editable?) {} })
    }

    private fun loadImage(data: Any) {
        // Memory and disk caching are skipped, so a new thumbnail written to an existing path is
        // read again instead of being taken from the cache. The data may be a path string or a
        // uri.
        val options = RequestOptions.centerCropTransform()
            .dontAnimate()
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
        glide
            .load(data)
            .apply(options)
            .into(photoPreviewView)
    }

    private fun refreshOptionsMenu() {
        invalidateOptionsMenu()
    }

    @SuppressLint("CheckResult")
    private fun createThumbnail(galleryItem: GalleryItem) {
        // Only images are processed here; the resulting file path goes through handleThumbnailPath
        // on completion.
        if (galleryItem.isVideo) return
        val file = File(galleryItem.itemUri)
        pictureSaver.createThumbnail(file.absolutePath, file.name)
            .asAndroidIoTask()
            .subscribe(
                { handleThumbnailPath(it.absolutePath) },
                // On failure the original image is used as thumbnail
                { handleThumbnailPath(File(galleryItem.itemUri).absolutePath) }
            )
            .addToSubscriptions(disposables)
    }
}
