/*
 * Loads and watches engagement data for one media item of a post: users who liked it, viewers,
 * comments and live view counts. Construction starts all four at once, each in its own coroutine
 * in viewModelScope. Likes and viewers are paged 15 at a time; each page goes out through its
 * LiveData after a Loading state. The lists kept here only supply the next skip offset and the
 * counts. Live view updates write to the same viewers LiveData as paged loads. Refreshing clears a
 * list so paging restarts at zero.
 */
package bratelix

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.ApiResult
import app.social.CommentUpdatesSource
import app.social.MediaViewsSource
import app.social.PostCommentUpdate
import app.social.UserListService
import app.social.UserListSource
import kotlinx.coroutines.launch
import tv.subs.android.model.Media
import tv.subs.android.model.User

class BrateLixViewModel(
    private val postId: Long,
    private val media: Media,
    private val getMediaLikesUseCase: UserListService,
    private val getMediaViewersUseCase: UserListSource,
    private val observeMediaViewsUseCase: MediaViewsSource,
    private val observeMediaCommentsUseCase: CommentUpdatesSource
) : ViewModel() {

    private val commentsState = MutableLiveData<PostCommentUpdate>()
    val comments: LiveData<PostCommentUpdate> = commentsState

    private val viewersState = MutableLiveData<BrateLixState>()
    val viewers: LiveData<BrateLixState> = viewersState

    private val likesState = MutableLiveData<BrateLixState>()
    val likes: LiveData<BrateLixState> = likesState

    /**
     * Holds every page fetched since the last refresh, in order; its size is the next skip offset
     * and feeds the counts. A failed page adds nothing, so the offset stays put.
     */
    private val likeUsers = arrayListOf<User>()
    private val viewerUsers = arrayListOf<User>()

    companion object {
        // Page size; a page with fewer users than this marks the end of the list.
        private const val USERS_LIMIT = 15
    }

    init {
        loadLikes()
        loadViewers()
        loadComments()
        observeViews()
    }

    private fun loadComments() {
        viewModelScope.launch {
            // Only successful results reach comments; Error results are ignored, so the last
            // published value stays in place.
            observeMediaCommentsUseCase.observeComments(postId, media.id)
                .collect { result ->
                    (result as? ApiResult.Success)?.data?.also { comments ->
                        commentsState.value = comments
                    }
                }
        }
    }

    private fun observeViews() {
        viewModelScope.launch {
            // Shares viewersState with loadViewers, so a live update replaces any shown page with
            // count-only Data: an empty users list and allLoaded false.
            observeMediaViewsUseCase.observeViews(postId, media.id)
                .collect { result ->
                    (result as? ApiResult.Success)?.data?.also { update ->
                        // Live updates carry only the viewer count, no user list
                        viewersState.value = BrateLixState.Data(usersCount = update.userCount)
                    }
                }
        }
    }

    private fun loadLikes(offset: Int = 0) {
        viewModelScope.launch {
            // Loading is published before the suspending fetch, so observers see it until Data or
            // Error replaces it.
            likesState.value = BrateLixState.Loading
            likesState.value = when (val result = getMediaLikesUseCase.fetchUsersPage(
                postId = postId,
                mediaId = media.id,
                count = USERS_LIMIT,
                skip = offset
            )) {
                is ApiResult.Success -> {
                    // Data carries only this page's users, so observers must append it to what
                    // they already show.
                    val users = result.data
                    likeUsers += users
                    // A short page ends paging: pages of 15 and then 7 users set allLoaded to true
                    // after the second one.
                    val allLoaded = users.size < USERS_LIMIT
                    // Once all users are loaded, the count is the number loaded (15 + 7 = 22);
                    // before that it is the stored media.likesCount.
                    BrateLixState.Data(
                        users = users,
                        usersCount = if (allLoaded) likeUsers.size else media.likesCount,
                        allLoaded = allLoaded
                    )
                }
                is ApiResult.Error -> {
                    BrateLixState.Error(result.error)
                }
            }
        }
    }

    private fun loadViewers(offset: Int = 0) {
        viewModelScope.launch {
            viewersState.value = BrateLixState.Loading
            viewersState.value = when (val result = getMediaViewersUseCase.fetchUsers(
                postId = postId,
                mediaId = media.id,
                count = USERS_LIMIT,
                skip = offset
            )) {
                is ApiResult.Success -> {
                    val users = result.data
                    viewerUsers += users
                    val allLoaded = users.size < USERS_LIMIT
                    // Shows whichever is larger, media.viewsCount or the viewers loaded; with 20
                    // loaded against a stored 18, it shows 20.
                    BrateLixState.Data(
                        users = users,
                        usersCount = maxOf(media.viewsCount, viewerUsers.size),
                        allLoaded = allLoaded
                    )
                }
                is ApiResult.Error -> {
                    BrateLixState.Error(result.error)
                }
            }
        }
    }

    fun loadMoreLikes() {
        // The skip equals the users already held, so after two full pages the offset is 30.
        loadLikes(offset = likeUsers.size)
    }

    fun loadMoreViewers() {
        loadViewers(offset = viewerUsers.size)
    }

    fun refreshLikes() {
        // Clearing first makes both the offset and the loaded count start over from the first
        // page.
        likeUsers.clear()
        return loadLikes(offset = 0)
    }

    fun refreshViewers() {
        viewerUsers.clear()
        return loadViewers(offset = 0)
    }
}
