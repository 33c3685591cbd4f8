/*
 * Backs a user profile screen. It loads a profile by username or id and keeps three paged post
 * lists: posts, linked and collection. It publishes through three channels: a ProfileState
 * LiveData for the whole screen, the inherited result stream for incremental ProfileViewState
 * changes, and a ProfileEvent stream for one-off errors, uploads and navigation. loadUser must
 * succeed first, because applyUserData resets the lists, sets loadedUser and starts the per-visit
 * subscriptions that the later actions rely on. Rx streams wired in init and by
 * observeSocketConnection refresh or patch the screen, and onCleared disposes the three
 * subscription holders.
 */
package app.callbacks

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import errors.ErrorHandler
import errors.ErrorInfo
import app.events.ApiResult
import app.events.PostEventSource
import app.events.SocketEventSource
import app.events.UserFollowEventSource
import app.events.ViewState
import app.social.PictureSaver
import app.services.AnalyticsTracker
import services.AuthenticationDetailsService
import services.GalleryImagesService
import services.UserProviderService
import rx.subscriptions.CompositeSubscription
import app.ui.Logger as LogUtils
import app.ui.addToSubscriptions
import app.ui.asAndroidIoTask
import app.ui.asIoBackgroundTask
import app.verification.data.VerificationTokenSource
import app.viewmodel.ResultViewModel
import app.viewmodel.SingleLiveEvent
import io.UserActions
import io.UserProfileSource
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import rx.Subscription
import tv.subs.android.model.GalleryItem
import tv.subs.android.model.Post
import tv.subs.android.model.User
import tv.subs.android.model.UserWithPostsAndStory
import tv.subs.android.model.notification.SocketConnection
import tv.subs.android.room.entity.Chat
import tv.subs.android.service.PostRepository
import java.util.concurrent.TimeUnit

/**
 * The first two constructor parameters are used only in init to wire the refresh and post-change
 * streams, so they are not kept as fields. initialCategory only seeds selectedCategory.
 */
class ProfileViewModel(
    profileScreenUpdateTriggerService: AnalyticsTracker,
    mainContentRepository: PostRepository,
    initialCategory: Int,
    private val isRootFragment: Boolean,
    private val isSuggestionFragment: Boolean,
    private val archiveMediaUseCase: PictureSaver,
    private val userDataUseCase: UserProfileSource,
    private val userActionsUseCase: UserActions,
    private val verificationTokenUseCase: VerificationTokenSource,
    private val userService: UserFollowEventSource,
    private val userProviderService: UserProviderService,
    private val postEventsService: PostEventSource,
    private val socketService: SocketEventSource,
    private val authenticationDetailsService: AuthenticationDetailsService,
    private val errorHandler: ErrorHandler,
    private val galleryImagesService: GalleryImagesService
) : ResultViewModel<ProfileViewModel.ProfileViewState>() {

    /**
     * Set by applyLoadedUser after a successful load. toggleBlock, toggleNotify, loadChat and
     * reportUser read it directly, so calling them before a load throws the lateinit access
     * exception. The toggles replace it with a copy, which leaves ProfileState.user untouched.
     */
    lateinit var loadedUser: User

    /**
     * Stored by loadUser so that onRefresh can repeat the same lookup; a userId of 0 means no id
     * was given.
     */
    private var username: String? = null
    private var userId: Long = 0L

    private var uploadSubscription: Subscription? = null

    /**
     * Each list has an in-flight flag, which makes a second loadMore during a request a no-op, and
     * an end flag, which is set once a page comes back empty. applyUserData clears only the end
     * flags.
     */
    private var isLoadingPosts = false
    private var reachedPostsEnd = false

    private var isLoadingStories = false
    private var reachedStoriesEnd = false

    private var isLoadingArchive = false
    private var reachedArchiveEnd = false

    /**
     * subscriptions lives as long as the ViewModel. visitSubscriptions holds the per-profile
     * streams and is cleared each time subscribeToNotifications rebuilds them, so repeated
     * rebuilds don't stack duplicate observers.
     */
    private val subscriptions: CompositeSubscription = CompositeSubscription()
    private val visitSubscriptions: CompositeSubscription = CompositeSubscription()

    /**
     * Category 0 pages into loadedPosts, category 1 into loadedLinked through loadMoreArchive, and
     * category 2 into loadedCollection through loadMoreStories.
     */
    private val loadedPosts:MutableList<Post> = mutableListOf()
    private val loadedCollection:MutableList<Post> = mutableListOf()
    private val loadedLinked:MutableList<Post> = mutableListOf()

    private val mutableState = MutableLiveData<ProfileState>()


    val state: LiveData<ProfileState> = mutableState

  /**
   * Picks which list loadMore extends; changed only through selectCategory.
   */
  private   var selectedCategory: Int = initialCategory

    /**
     * Carries one-off messages such as errors, upload results, chat opening and the verification
     * token, kept apart from the persistent state.
     */
    private val events: SingleLiveEvent<ProfileEvent> = SingleLiveEvent()

    val eventsLiveData: LiveData<ProfileEvent>
        get() = events

    init {
        // Each trigger is held back one second before onRefresh reloads the profile with the
        // stored username and userId. An error in the stream is only logged.
        val refreshSub = profileScreenUpdateTriggerService
                .observe()
                .delay(1, TimeUnit.SECONDS)
                .asAndroidIoTask()
                .subscribe({
                    this.onRefresh()
                }, {
                    errorHandler.logInternal(it)
                })

        refreshSub.addToSubscriptions(subscriptions)
        // Post edits made elsewhere reach onPostChanged, which forwards only updates to posts
        // already in loadedPosts.
        val postchangeSub = mainContentRepository.observePostChanges()
                .asAndroidIoTask()
                .subscribe({ onPostChanged(it) }, {
                    errorHandler.logInternal(it)
                })
        postchangeSub.addToSubscriptions(subscriptions)
    }

    private fun getCurrentUserId(): Long? {
        // Prefers loadedUser. The isInitialized check is needed because reading an unset lateinit
        // throws. Before a load it falls back to the state's user and treats the id -1 as no id,
        // returning null.
        return if (this@ProfileViewModel::loadedUser.isInitialized) loadedUser.id
        else {
            if (mutableState.value?.user?.id == -1L) null else mutableState.value?.user?.id
        }
    }

    private fun loadUserById(userId: Long) {

        // Both branches clear loading before handing off. handleRefreshError clears it again, so
        // the error path is covered either way.
        viewModelScope.launch {

            setLoading(true)
            when (val result = userDataUseCase.getUserProfile(userId)) {
                is ApiResult.Success<UserWithPostsAndStory> -> {
                    setLoading(false)
                    applyUserData(result.data)
                }
                is ApiResult.Error -> {
                    setLoading(false)
                    handleRefreshError(result.error)
                }
            }
        }

    }

    private fun loadUserByUsername(username: String) {
        viewModelScope.launch {

            setLoading(true)
            // Same flow as loadUserById, but looked up by username.
            when (val result = userDataUseCase.getUserByUsername(username)) {
                is ApiResult.Success<UserWithPostsAndStory> -> {
                    setLoading(false)
                    applyUserData(result.data)
                }
                is ApiResult.Error -> {
                    setLoading(false)
                    handleRefreshError(result.error)
                }
            }
        }

    }

    private fun applyLoadedUser(user: User) {
        // When the profile belongs to the signed-in account, the shared userProviderService copy
        // is replaced with this fresh one.
        val currentUserId = authenticationDetailsService.isCurrentUser(user.id)
        if (currentUserId) userProviderService.user = user
        this.loadedUser = user
        // Must run after loadedUser is assigned, since getCurrentUserId reads it to send the
        // visit-started call.
        subscribeToNotifications()
    }

    private fun applyUserData(dataResult: UserWithPostsAndStory) {
        // A reload starts paging over, so all three lists are emptied and their end flags reset.
        with(loadedPosts) {
            clear()
            reachedPostsEnd = false
        }
        with(loadedCollection) {
            clear()
            reachedStoriesEnd = false
        }
        with(loadedLinked) {
            clear()
            reachedArchiveEnd = false
        }

        // The story, when present, comes first and the posts follow. For example, one story plus
        // 20 posts gives 21 items. The last of them supplies the cursor for loadMorePosts.
        val posts = mutableListOf<Post>()
        dataResult.stories?.let { posts.add(it) }
        dataResult.posts?.let { posts.addAll(it) }
        val loadedPostsList = posts.toList()
        loadedPosts.addAll(loadedPostsList)

        // Runs before the state is published, so observers reacting to the new state already see
        // loadedUser set.
        applyLoadedUser(dataResult.user)

        // ProfileState gets the same list objects that later pages are appended to, not snapshots. Items
        // added by loadMore therefore also appear in the lists the state already holds.
        val model = ProfileState(
                dataResult.user,
                loadedPosts,
                selectedCategory,
                authenticationDetailsService.isCurrentUser(dataResult.user.id),
                isRootFragment,
                isSuggestionFragment,
                collection = loadedCollection,
                linked = loadedLinked
        )
        // Assigning value requires the main thread; this is reached from viewModelScope coroutines
        // on the main thread.
        this.mutableState.value = model
    }

    private fun loadMoreStories() {
        // Despite the local's label, this holds the loaded user's id, read from the state. No
        // state means no request.
        val username = mutableState.value?.user?.id
        if (!isLoadingStories && username != null && !reachedStoriesEnd) {
            isLoadingStories = true
            viewModelScope.launch {
                // The offset is the number of items already held. With 20 collection items, the
                // next request starts at 20.
                when (val result = userDataUseCase.getArchivedPosts(username, loadedCollection.size.toLong())) {
                    is ApiResult.Success<List<Post>> -> {
                        if (result.data.isEmpty()) {
                            reachedStoriesEnd = true
                        } else {
                            var foundFirst = false
                            // If the list was empty before this page, the state's collection is
                            // replaced with the page so observers re-render from the state. Later
                            // pages go out as StoriesLoaded so the screen can append only the new
                            // items.
                            if (loadedCollection.size == 0) foundFirst = true
                            loadedCollection.addAll(result.data)
                            if (foundFirst) {
                                mutableState.value = mutableState.value?.copy(collection = result.data)
                            } else {
                                mutableResult.value = ProfileViewState.StoriesLoaded(posts = result.data)
                            }
                        }
                        // Both outcomes reset the in-flight flag, so a failed page can be retried
                        // by the next loadMore.
                        isLoadingStories = false
                    }
                    is ApiResult.Error -> {
                        isLoadingStories = false
                        handleLoadError(result.error)
                    }
                }
            }

        }
    }

    private fun loadMoreArchive() {
        val username = mutableState.value?.user?.id
        if (!isLoadingArchive && username != null && !reachedArchiveEnd) {
            isLoadingArchive = true
            viewModelScope.launch {
                // Cursor paging: the last linked item's lastMediaCreatedAt is sent. It is null on
                // the first page, when the list is empty.
                val olderThan = loadedLinked.lastOrNull()?.lastMediaCreatedAt
                when (val result = userDataUseCase.getFeedPosts(username, olderThan)) {
                    is ApiResult.Success<List<Post>> -> {
                        if (result.data.isEmpty()) {
                            reachedArchiveEnd = true
                        } else {
                            var foundFirst = false
                            if (loadedLinked.size == 0) foundFirst = true
                            loadedLinked.addAll(result.data)
                            if (foundFirst) {
                                // The first page replaces the state's linked list. Later pages are
                                // sent as ArchiveLoaded for appending.
                                mutableState.value = mutableState.value?.copy(linked = result.data)
                            }else {
                                mutableResult.value = ProfileViewState.ArchiveLoaded(posts = result.data)
                            }
                        }
                        isLoadingArchive = false
                    }
                    is ApiResult.Error -> {
                        isLoadingArchive = false
                        handleLoadError(result.error)
                    }
                }
            }
        }
    }

    private fun loadMorePosts() {
        val username = mutableState.value?.user?.id
        // Requires a non-empty list because the cursor comes from its last item. The first page of
        // posts always arrives through applyUserData, not here.
        if (!isLoadingPosts && loadedPosts.isNotEmpty() && username != null && !reachedPostsEnd) {
            isLoadingPosts = true
            viewModelScope.launch {
                val lastMediaCreatedAt = loadedPosts.last().lastMediaCreatedAt
                when (val result = userDataUseCase.getPosts(username, lastMediaCreatedAt)) {
                    is ApiResult.Success<List<Post>> -> {
                        if (result.data.isEmpty()) {
                            reachedPostsEnd = true
                        } else {
                            loadedPosts.addAll(result.data)
                            // New pages are appended locally and sent alone. Observers of the
                            // state also see them, because ProfileState shares loadedPosts.
                            mutableResult.value = ProfileViewState.PostsLoaded(posts = result.data)
                        }
                        isLoadingPosts = false
                    }
                    is ApiResult.Error -> {
                        isLoadingPosts = false
                        handleLoadError(result.error)
                    }
                }
            }
        }
    }

    fun loadMore() {
        // 0: posts, 1: linked, 2: collection
        when (selectedCategory) {
            0 -> loadMorePosts()
            1 -> loadMoreArchive()
            2 -> loadMoreStories()
            else -> {
                LogUtils.log("Can't load more due to invalid value on selected category.")
            }
        }
    }

    fun loadUser(username: String?, userId: Long) {
        this.username = username
        this.userId = userId
        // The input is rejected only when both are missing. For example, (null, 42) and ("", 42)
        // load by id 42, while ("someone", 0) loads by username.
        if (username == null && userId <= 0) {
            handleRefreshError(ErrorInfo(Throwable("Username or Id is invalid")))
        } else {
            if (username.isNullOrEmpty()) loadUserById(userId)
            else loadUserByUsername(username)
        }
    }

    fun loadVerificationToken() {


        viewModelScope.launch {

            setLoading(true)

            // Both results go to the one-off events. Errors here skip the user-unavailable check
            // done in handleLoadError.
            when (val result = verificationTokenUseCase.loadVerificationToken()) {
                is ApiResult.Success<String> -> {
                    setLoading(false)
                    events.value = ProfileEvent.VerificationToken(result.data)
                }
                is ApiResult.Error -> {
                    setLoading(false)
                    events.value = ProfileEvent.ProfileError(result.error)
                }
            }
        }
    }


    fun cancelPendingUpload() {
        // Stops delivery of an in-flight gallery fetch; a later loadGalleryImage starts a new one.
        uploadSubscription?.unsubscribe()
    }

    fun loadGalleryImage(uri: Uri) {
        // Any previous fetch is dropped first, so only the latest chosen image produces an event.
        uploadSubscription?.unsubscribe()
        uploadSubscription = galleryImagesService
                .fetchItem(uri)
                .asAndroidIoTask()
                .subscribe({
                    events.value = ProfileEvent.GalleryImageLoaded(it)
                }, {
                    events.value = ProfileEvent.ProfileErrorDismissed(errorHandler.parseError(it))
                })
    }

    private fun handleLoadError(error: ErrorInfo) {
        // For an unavailable user, ShowUsername carries the name from the current state, or an
        // empty string if there is none. Every other error becomes ProfileError.
        events.value = if (error.isUserUnavailable()) {
            val username = mutableState.value?.user?.username ?: ""
            ProfileEvent.ShowUsername(username)
        } else {
            ProfileEvent.ProfileError(error)
        }
    }

    private fun handleRefreshError(error: ErrorInfo) {
        setLoading(false)
        // With no profile shown yet, the error goes to the result stream for a full-screen error.
        // Once a state exists, a one-off event is used so the loaded profile stays visible.
        if (mutableState.value == null) {
            mutableResult.value = ProfileViewState.ErrorUpdate(error)
        } else {
            events.value = ProfileEvent.ProfileError(error)
        }
    }

    private fun subscribeToNotifications() {
        // Cleared first so that repeated calls, from each load and each socket reconnect, replace
        // the streams instead of adding more.
        visitSubscriptions.clear()

        // The visit-started notice is sent only when an id is known; the follow-stat and delete
        // streams are set up regardless.
        getCurrentUserId()?.let { currentUserId ->
            val userVisitStartedSub = userService
                    .sendVisitStarted(currentUserId)
                    .asIoBackgroundTask()
                    .subscribe({}, {
                        errorHandler.logInternal(it)
                    })
            userVisitStartedSub.addToSubscriptions(visitSubscriptions)
        }

        val userStatsUpdated = userService.observeUserFollowStats()
                .asAndroidIoTask()
                .subscribe({
                    // Delivers only the counts; the user inside ProfileState is not changed.
                    mutableResult.value = ProfileViewState.FollowStatsChanged(it.newFollowersCount, it.newFollowingsCount)
                }, {
                    errorHandler.logInternal(it)
                })
        userStatsUpdated.addToSubscriptions(visitSubscriptions)

        val deletePostSub = postEventsService.observePostDeleted()
                .asAndroidIoTask()
                .subscribe({ event ->
                    loadedPosts.firstOrNull { it.id == event.postId }?.let {
                        mutableResult.value = ProfileViewState.DeletePost(it)
                    }
                }, {
                    errorHandler.logInternal(it)
                })

        deletePostSub.addToSubscriptions(visitSubscriptions)
    }

    private fun onPostChanged(change: PostRepository.PostChange) {
        // Only Update actions are handled, and only for posts already loaded; the screen receives
        // the changed post to swap in.
        if (change.action == PostRepository.PostAction.Update) {
            val post = change.post
            loadedPosts.firstOrNull { it.id == post.id }?.let {
                mutableResult.value = ProfileViewState.UpdatePost(post)
            }
        }
    }

    fun observeSocketConnection() {
        // Each CONNECTED emission rebuilds the per-visit subscriptions and resends visit-started;
        // other connection states are filtered out.
        fun isConnected(connection: SocketConnection): Boolean {
            return connection == SocketConnection.CONNECTED
        }

        val socketConnectionSub = socketService.socketConnection()
                .filter { isConnected(it) }
                .subscribe({
                    subscribeToNotifications()
                }, {
                    errorHandler.logInternal(it)
                })

        // Kept in the long-lived holder, so calling this again adds another connection observer.
        socketConnectionSub.addToSubscriptions(subscriptions)
    }

    fun toggleBlock() {
        viewModelScope.launch {

            setLoading(true)

            // Calls block or unblock depending on the current flag. Only an Idle result flips the
            // local copy, and a Failure is routed through handleLoadError.
            val result = if (!loadedUser.isBlocked) {
                userActionsUseCase.blockUser(loadedUser.id)
            } else {
                userActionsUseCase.unblockUser(loadedUser.id)
            }

            setLoading(false)
            if (result is ViewState.Idle) {
                loadedUser = loadedUser.copy(isBlocked = !loadedUser.isBlocked)
            } else if (result is ViewState.Failure) {
                handleLoadError(result.error)
            }
        }
    }

    fun toggleNotify() {
        viewModelScope.launch {

            setLoading(true)

            // Same pattern as toggleBlock, applied to the notify flag.
            val result = if (!loadedUser.notify) {
                userActionsUseCase.notifyUser(loadedUser.id)
            } else {
                userActionsUseCase.unnotifyUser(loadedUser.id)
            }

            setLoading(false)

            if (result is ViewState.Idle) {
                loadedUser = loadedUser.copy(notify = !loadedUser.notify)
            } else if (result is ViewState.Failure) {
                handleLoadError(result.error)
            }
        }

    }

    fun uploadFile(filePath: String, uuid: String) {
        viewModelScope.launch {

            // Any result other than Failure is reported as UploadComplete, after a fixed 500 ms
            // pause.
            val result = archiveMediaUseCase.savePicture(filePath, uuid)
            // Short pause before reporting the result
            delay(500)

            if (result is ViewState.Failure) {
                events.value = ProfileEvent.UploadError(result.error)
            } else {
                events.value = ProfileEvent.UploadComplete
            }
        }
    }

    fun selectCategory(selectedCategory: Int) {
        // Reselecting the current category does nothing. Otherwise the state is republished with
        // the new category and the current lists, so the screen switches to the chosen list.
        if (this.selectedCategory == selectedCategory) return

        this.selectedCategory = selectedCategory

        val model = state.value?.copy(
                posts = loadedPosts,
                categorySelected = selectedCategory,
                collection = loadedCollection,
                linked = loadedLinked

        )
        mutableState.value = model
    }

    fun loadChat() {
        viewModelScope.launch {

            setLoading(true)

            // Opens a chat with the loaded user; the created Chat is delivered as a one-off
            // OpenChat event.
            when (val result = userActionsUseCase.createChat(loadedUser.id)) {
                is ApiResult.Success<Chat> -> {
                    setLoading(false)
                    events.value = ProfileEvent.OpenChat(result.data)
                }
                is ApiResult.Error -> {
                    setLoading(false)
                    handleLoadError(result.error)
                }
            }
        }
    }

    fun onRefresh() {
        // Repeats the last loadUser call. If loadUser was never called, the stored values fail
        // validation and handleRefreshError runs.
        loadUser(username, userId)
    }

    fun reportUser() {
        viewModelScope.launch {

            setLoading(true)

            val result = userActionsUseCase.reportUser(loadedUser.id)

            setLoading(false)
            // A successful report emits ProfileDone; the local user is left unchanged.
            if (result is ViewState.Idle) {
                events.value = ProfileEvent.ProfileDone
            } else if (result is ViewState.Failure) {
                handleLoadError(result.error)
            }
        }
    }

    fun sendVisitStopped() {
        // Added to the long-lived holder rather than visitSubscriptions, so a later rebuild of the
        // visit streams does not cancel this call.
        getCurrentUserId()?.let { currentUserId ->
            val userVisitStoppedSub = userService
                    .sendVisitStopped(currentUserId)
                    .asIoBackgroundTask()
                    .subscribe({}, {
                        errorHandler.logInternal(it)
                    })
            userVisitStoppedSub.addToSubscriptions(subscriptions)
        }
    }

    /**
     * Disposes both holders and any pending gallery fetch, so no stream can post into this
     * ViewModel after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        subscriptions.clear()
        visitSubscriptions.clear()
        uploadSubscription?.unsubscribe()
    }

    /**
     * Incremental changes sent on the inherited result stream, which the screen applies on top of
     * the current ProfileState.
     */
    sealed class ProfileViewState {
        class DeletePost(val post: Post) : ProfileViewState()
        class UpdatePost(val post: Post) : ProfileViewState()
        class PostsLoaded(val posts: List<Post>) : ProfileViewState()
        class ArchiveLoaded(val posts: List<Post>) : ProfileViewState()
        class StoriesLoaded(val posts: List<Post>) : ProfileViewState()
        class ErrorUpdate(val error: ErrorInfo) : ProfileViewState()
        class FollowStatsChanged(val newFollowersCount: Int, val newFollowingsCount: Int) : ProfileViewState()
    }

    /**
     * One-off messages on the events stream.
     */
    sealed class ProfileEvent {
        class ProfileError(val error: ErrorInfo) : ProfileEvent()
        class UploadError(val error: ErrorInfo) : ProfileEvent()
        object UploadComplete : ProfileEvent()
        @Suppress("unused")
        class ProfileErrorDismissed(error: ErrorInfo) : ProfileEvent()

        class GalleryImageLoaded(val item: GalleryItem) : ProfileEvent()
        class VerificationToken(val token: String) : ProfileEvent()
        class OpenChat(val chat: Chat) : ProfileEvent()
        object ProfileDone : ProfileEvent()

        class ShowUsername(val username: String) : ProfileEvent()
    }

    /**
     * The full screen model. The list fields may be the same mutable lists the ViewModel keeps
     * appending to, and categorySelected is the index loadMore dispatches on.
     */
    data class ProfileState(
            val user: User,
            val posts: List<Post>,
            var categorySelected: Int,
            val isOwnProfile: Boolean,
            val isRootFragment: Boolean,
            val isSuggestionFragment: Boolean,
            val collection : List<Post>,
    val linked : List<Post>
    )
}
