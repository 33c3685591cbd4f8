/*
 * Turns a picked gallery item and post details into locally stored pending records, and serves
 * co-creator search suggestions. submit checks the link, age and verification rules, then on IO
 * tasks inserts a PendingPost, processes the media and inserts a PendingUp tied to that post's id
 * before handing it to the view. attachView must run first to cache the user's age and
 * verification, and setGalleryItem must run before submit; for videos it also starts thumbnail
 * creation, and submit needs that thumbnail path. All subscriptions share one composite that
 * detachView clears.
 */
package app.explore.topics2

import services.UserProviderService
import app.chat.db.PendingDao
import errors.ErrorHandler
import errors.ServiceError
import media.ContextBoundService
import rx.Observable
import rx.subscriptions.CompositeSubscription
import tv.subs.android.model.GalleryItem
import tv.subs.android.model.Media
import tv.subs.android.model.UserSuggestion
import tv.subs.android.model.dto.UserListResponseData
import tv.subs.android.room.entity.PendingPost
import tv.subs.android.room.entity.PendingUp
import tv.subs.android.service.EventTracker
import tv.subs.android.service.api.SearchRestService
import tv.subs.android.ui.camera.MediaFileSaver
import app.ui.InputValidator
import app.ui.Logger
import app.ui.addToSubscriptions
import app.ui.asAndroidIoTask
import java.util.Date

class CreatePostPresenter(
    private val mediaProcessor: ContextBoundService,
    private val userProviderService: UserProviderService,
    private val pendingPostDao: PendingDao,
    private val errorHandler: ErrorHandler,
    private val analyticsService: EventTracker,
    private val cameraPictureSaver: MediaFileSaver,
    private val searchRestService: SearchRestService
) {

    /**
     * Both are written during the submit chain; pendingPost must be set before pendingUp is built,
     * because the up copies its postId.
     */
    private var pendingUp: PendingUp? = null
    private var pendingPost: PendingPost? = null
    private lateinit var galleryItem: GalleryItem

    /**
     * Filled only by attachView; with no user they stay 0 and false, so sensitive posts stop at
     * the age check.
     */
    private var userAge: Int = 0
    private var userVerified: Boolean = false

    val initialLoadedSuggestions: MutableList<UserSuggestion> = mutableListOf()
    /**
     * Bumped by each loadSuggestions call so that results and loading-state changes from older
     * requests are ignored.
     */
    private var suggestionsGeneration = 0

    private val disposables = CompositeSubscription()
    private var view: CreatePostView? = null

    /**
     * Set by thumbnail generation or setThumbnailPath; a video cannot be submitted while it is
     * null or blank.
     */
    private var thumbnailPath: String? = null

    fun submit(
        title: String,
        description: String?,
        tags: List<String>,
        isSensitiveContent: Boolean,
        lorriRelIds: List<Long>?
    ) {
        // unverified users may not post descriptions containing links
        if (!userVerified && description != null && InputValidator.containsLink(description)) {
            view?.showInvalidLinkError()
            return
        }

        if (isSensitiveContent) {
            // Age is checked before verification, so a verified 17-year-old sees the age error and
            // an unverified 30-year-old sees the verification error.
            if (userAge < 18) {
                view?.showMinimumAgeError()
                return
            }

            if (!userVerified) {
                view?.showVerificationRequiredError()
                return
            }
        }

        val mediaType = if (galleryItem.isVideo) Media.Type.Video else Media.Type.Photo

        // can't submit post if we don't have thumbnail for it yet
        if (mediaType == Media.Type.Video && thumbnailPath.isNullOrBlank()) {
            // Returns without any message; the thumbnail arrives asynchronously from
            // setGalleryItem or setThumbnailPath.
            return
        }

        // fromCallable defers its work, so the media is processed only when this observable is
        // subscribed inside the chain below, and onThumbnailReady then stores the PendingUp.
        val saveUpObservable = Observable.fromCallable { processGalleryItem() }
            .asAndroidIoTask()
            .flatMap { processedItemPath ->
                onThumbnailReady(
                    mediaType,
                    isSensitiveContent,
                    processedItemPath
                )
            }

        // The pending post is inserted first, and onPendingPostCreated stores it before the
        // deferred media step runs. Tags lose their '#', e.g. "#cats" becomes "cats".
        val subscription = createPendingPost(
            title,
            description,
            clearTopicsOfSymbols(tags),
            mediaType,
            userProviderService.user?.onlyVerifiedComments ?: false,
            lorriRelIds
        ) // save post as a pending one
            .flatMap { pendingPost -> onPendingPostCreated(saveUpObservable, pendingPost) }
            .subscribe({ onPendingUpSaved(it) }, { onSaveError(it) })
        subscription.addToSubscriptions(disposables)

        // The event is sent right after subscribing, before the save has finished or failed.
        val source = if (galleryItem.isVideo) "video" else "image"
        analyticsService.trackEvent(
            EventTracker.AnalyticsEvent2.SUBMITTED_POST, mapOf(
                "type" to source,
                "title" to title,
                "description" to (description.orEmpty()),
                "topic" to clearTopicsOfSymbols(tags)
            )
        )
    }

    private fun processGalleryItem(): String {
        return mediaProcessor.process(galleryItem)
    }

    /**
     * creates PendingPost for post's metadata
     */
    private fun createPendingPost(
        title: String,
        description: String?,
        tags: List<String>,
        type: Media.Type,
        onlyVerifiedComments: Boolean,
        coAuthorIds: List<Long>?
    ): Observable<PendingPost> {
        return Observable
            .fromCallable {
                buildPendingPost(
                    type,
                    title,
                    description,
                    tags,
                    onlyVerifiedComments,
                    coAuthorIds
                )
            }
            .asAndroidIoTask()
    }

    private fun buildPendingPost(
        type: Media.Type,
        title: String,
        description: String?,
        tags: List<String>,
        onlyVerifiedComments: Boolean,
        coAuthorIds: List<Long>?
    ): PendingPost {
        // The row id returned by insertPendingPost is written into postId, which the later
        // PendingUp copies.
        val pendingPost = PendingPost(
            0L,
            type,
            title,
            0,
            Date(),
            description,
            clearTopicsOfSymbols(tags),
            onlyVerifiedComments,
            coAuthorIds
        )
        pendingPost.postId = pendingPostDao.insertPendingPost(pendingPost)
        return pendingPost
    }

    /**
     * Removes all '#' symbols from the tags
     */
    private fun clearTopicsOfSymbols(tags: List<String>): List<String> {
        return tags.map { tag -> tag.replace("#", "") }
    }

    private fun onPendingPostCreated(
        saveUpObs: Observable<Unit>,
        pendingPost: PendingPost
    ): Observable<Unit> {
        // savePendingUp reads pendingPost!!.postId when saveUpObs runs afterwards, so it must be
        // assigned here.
        this.pendingPost = pendingPost

        Logger.i("Created pending post: $pendingPost")
        return saveUpObs
    }

    /**
     * Saves a PendingUp for the processed media, using the gallery item's orientation and duration
     */
    private fun onThumbnailReady(
        type: Media.Type,
        isSensitiveContent: Boolean,
        path: String
    ): Observable<Unit> {
        val orientation = galleryItem.orientation
        val duration = galleryItem.duration

        // A null thumbnail path, possible for photos, becomes an empty string; this path always
        // passes false for isFromGallery.
        return createSavePendingUp(
            path,
            orientation,
            type,
            duration,
            thumbnailPath.orEmpty(),
            isSensitiveContent,
            false
        )
    }

    /**
     * Creates PendingUp object bound to the current pending post's ID and stores it
     */
    private fun createSavePendingUp(
        path: String,
        orientation: Media.Orientation,
        type: Media.Type,
        duration: Long,
        thumbnailPath: String,
        isSensitiveContent: Boolean,
        isFromGallery: Boolean
    ): Observable<Unit> {
        return Observable
            .fromCallable {
                savePendingUp(
                    duration,
                    orientation,
                    type,
                    path,
                    thumbnailPath,
                    isSensitiveContent,
                    isFromGallery
                )
            }
            .asAndroidIoTask()
    }

    private fun savePendingUp(
        duration: Long,
        orientation: Media.Orientation,
        type: Media.Type,
        path: String,
        thumbnailPath: String,
        isSensitiveContent: Boolean,
        isFromGallery: Boolean
    ) {
        // Duration is narrowed from Long to Int.
        pendingUp = PendingUp(
            isFromGallery = isFromGallery,
            orientation = orientation,
            type = type,
            duration = duration.toInt(),
            path = path,
            isSensitiveContent = isSensitiveContent,
            thumbnailPath = thumbnailPath,
            isMirrored = false,
            stickers = listOf(),
        ).apply { postId = pendingPost!!.postId }

        pendingPostDao.insertPendingUp(pendingUp!!)

        Logger.i("Pending media saved: $pendingUp")
    }

    private fun onPendingUpSaved(unit: Unit) {
        Logger.i("Pending post, starting content upload worker")
        // pendingUp is non-null here because savePendingUp ran earlier in the same chain.
        view?.onSubmit(pendingUp!!)
    }

    private fun onSaveError(throwable: Throwable) {
        Logger.e("Error during saving post: $throwable")
        errorHandler.logInternal(throwable)
        // Any failure in the post insert, media processing or up insert ends here; this code does
        // not remove records that were already inserted.
        view?.showUnableToSavePostError()
    }

    fun attachView(view: CreatePostView) {
        this.view = view
        // Age and verification are cached only here, so later changes to the user are not seen
        // until attachView runs again.
        userProviderService.user?.let { user ->
            view.showUser(user)
            userAge = user.age
            userVerified = user.isVerified
        }
    }

    fun detachView() {
        // Cancels submit, suggestion and thumbnail work that is still running; clear leaves the
        // composite usable for a later attach.
        disposables.clear()
    }

    fun loadSuggestions(query: String?) {
        // An empty query with a cached first list shows that list at once. Bumping the generation
        // hides any search still in flight: search "an" as generation 1, clear the field to make
        // it 2, and the late "an" result is neither shown nor turns loading off.
        if ((query.isNullOrEmpty()) && initialLoadedSuggestions.isNotEmpty()) {
            suggestionsGeneration++
            view?.setSuggestionLoading(false)
            view?.showSuggestions(initialLoadedSuggestions)
            return
        }

        val generation = ++suggestionsGeneration
        view?.setSuggestionLoading(true)
        // A null query is sent as RETURN_ALL_QUERY; loading is turned off after termination only
        // if no newer request has started.
        val subscription = searchRestService
            .searchForUsers(
                count = SUGGESTIONS_TO_LOAD,
                query = query ?: RETURN_ALL_QUERY,
                skip = 0
            )
            .asAndroidIoTask()
            .doAfterTerminate { if (generation == suggestionsGeneration) onSuggestionsLoadingFinished() }
            .subscribe(
                { onSuggestionsLoaded(it, generation) },
                { onSuggestionsLoadError(it) }
            )
        subscription.addToSubscriptions(disposables)
    }

    private fun onSuggestionsLoadingFinished() {
        view?.setSuggestionLoading(false)
    }

    private fun onSuggestionsLoaded(dto: UserListResponseData, generation: Int) {
        val suggestions = dto.users.map { it.toUserSuggestion() }
        // The first successful response fills the cache whatever query produced it, and later
        // responses never replace it.
        if (initialLoadedSuggestions.isEmpty()) {
            initialLoadedSuggestions.addAll(suggestions)
        }
        if (generation == suggestionsGeneration) view?.showSuggestions(suggestions)
    }

    private fun onSuggestionsLoadError(e: Throwable) {
        ServiceError(e).apply {
            // Not-found and too-many-requests errors are dropped silently; other failures reach
            // the view.
            if (!isNotFoundError() && !isTooManyRequestsError()) {
                view?.onError(this)
            }
        }
    }

    fun setGalleryItem(galleryItem: GalleryItem) {
        this.galleryItem = galleryItem

        // Only videos without a thumbnail get one generated, so a path given earlier by
        // setThumbnailPath prevents generation.
        if (galleryItem.isVideo && thumbnailPath == null) {
            val subscription = cameraPictureSaver
                .createVideoThumbnailObservable(galleryItem.itemUri, false)
                .asAndroidIoTask()
                .subscribe({ onThumbnailSaved(it) }, { onThumbnailSaveError(it) })
            subscription.addToSubscriptions(disposables)
        }
    }

    fun setThumbnailPath(thumbnailPath: String) {
        this.thumbnailPath = thumbnailPath
    }

    private fun onThumbnailSaved(filepath: String) {
        thumbnailPath = filepath
    }

    private fun onThumbnailSaveError(throwable: Throwable) {
        // Only logged; thumbnailPath stays null, so a later video submit returns without saving.
        errorHandler.logInternal(throwable, "Unable to create video thumbnail")
    }

    companion object {
        /**
         * Number of users requested per search, always from offset 0.
         */
        private const val SUGGESTIONS_TO_LOAD = 50
        private const val RETURN_ALL_QUERY = " "
    }
}
