/*
 * Loads users for the attached View and runs delete, report and forward requests on a post's
 * media, turning each result into a View callback. Requests are chained with asAndroidIoTask and
 * kept in one CompositeSubscription. Callbacks reach the screen through the nullable view field,
 * so results arriving after detachView are dropped. attachView both sets the view and starts the
 * top-users load.
 */
package app.share.dialog

import services.AuthenticationDetailsService
import errors.ErrorHandler
import errors.ServiceError
import app.ui.handleEmptyResult
import app.ui.addToSubscriptions
import app.ui.asAndroidIoTask
import app.ui.excludeUser
import rx.subscriptions.CompositeSubscription
import tv.subs.android.R
import tv.subs.android.model.Media
import tv.subs.android.model.Post
import tv.subs.android.model.User
import tv.subs.android.model.dto.MessageResponseData
import tv.subs.android.service.PostRepository
import tv.subs.android.service.api.ChatRestService
import tv.subs.android.service.api.MediaRestService
import tv.subs.android.service.api.SearchRestService
import tv.subs.android.service.api.UserRestService

class UserPresenter(
        private val chatRestService: ChatRestService,
        private val searchService: SearchRestService,
        private val userRestService: UserRestService,
        private val mediaRestService: MediaRestService,
        private val authenticationDetailsService: AuthenticationDetailsService,
        private val mainContentRepository: PostRepository,
        private val errorHandler: ErrorHandler
    ) {

    /**
     * Null while detached; every callback uses a safe call, so nothing is delivered without a
     * view.
     */
    private var view: View? = null
    private val disposables = CompositeSubscription()

    /**
     * The view is set before loading starts so the loaded users have somewhere to go.
     */
    fun attachView(view: View) {
        this.view = view
        loadTopUsers()
    }

    fun detachView() {
        this.view = null
    }

    fun deleteMedia(post: Post, media: Media) {
        mediaRestService.deleteMedia(post.id, media.id)
                .asAndroidIoTask()
                .subscribe(
                        { onDeleteMediaSuccess(post, media) },
                        { onDeleteMediaError(it) }
                ).addToSubscriptions(disposables)
    }

    /**
     * Mutates the given post in place: drops the media, then deletes the post from the repository
     * when no media is left, otherwise stores the updated post; either way the view gets
     * onPostDeleted.
     */
    private fun onDeleteMediaSuccess(post: Post, media: Media) {
        post.media.remove(media)

        if (post.media.isEmpty()) {
            mainContentRepository.deletePost(post.id)
        } else {
            mainContentRepository.updatePost(post, true)
        }
        view?.onPostDeleted()
    }

    private fun onDeleteMediaError(throwable: Throwable) {
        view?.onError(errorHandler.logAndGetUserError(throwable, R.string.profile_follow_error))
    }

    /**
     * Public so the view can reload; the users are unwrapped from the response and passed through
     * handleEmptyResult before delivery.
     */
    fun loadTopUsers() {
        userRestService.getTopUsersOld()
                .asAndroidIoTask()
                .map { it.users }
                .handleEmptyResult()
                .subscribe(
                        { onTopUsersLoaded(it) },
                        { onTopUsersError(it) }
                ).addToSubscriptions(disposables)
    }

    private fun onTopUsersLoaded(users: List<User>) {
        // Filters the list with excludeUser against the signed-in user's id before showing it.
        view?.onUsersLoaded(users.excludeUser(authenticationDetailsService.authenticationDetails.userId))
    }

    private fun onTopUsersError(throwable: Throwable) {
        errorHandler.logInternal(throwable)
    }

    /**
     * Errors that ServiceError classifies as share errors get the dedicated onSharePostError
     * naming the recipient; all others go to the generic onError.
     */
    private fun handleSharePostError(throwable: Throwable, username: String) {
        val errorInfo = errorHandler.logAndGetUserError(throwable)
        if (errorInfo.isShareError()) {
            view?.onSharePostError(username)
        } else {
            view?.onError(errorInfo)
        }
    }

    fun forwardPost(post: Post, media: Media, user: User) {
        // The recipient's user id is passed as the chat id to forwardPost.
        val chatId = user.id
        chatRestService.forwardPost(post.id, media.id, chatId)
                .asAndroidIoTask()
                .subscribe(
                        { onForwardSuccess(it) },
                        { onForwardError(user, it) }
                ).addToSubscriptions(disposables)
    }

    private fun onForwardSuccess(messageResponse: MessageResponseData) {
        view?.onPostForwarded()
    }

    private fun onForwardError(user: User, throwable: Throwable) {
        handleSharePostError(throwable, user.username)
    }

    fun complainMedia(post: Post, media: Media) {
        mediaRestService.complainMedia(post.id, media.id)
                .asAndroidIoTask()
                .subscribe(
                        { onComplainSuccess() },
                        { onComplainError(it) }
                ).addToSubscriptions(disposables)
    }

    private fun onComplainSuccess() {
        view?.onPostReported()
    }

    private fun onComplainError(throwable: Throwable) {
        view?.onError(errorHandler.logAndGetUserError(throwable))
    }

    fun searchUsers(query: String) {
        // Only this one batch of 30 is requested; nothing here loads further results.
        val searchAmount = 30
        searchService.searchForUsers(
                query,
                searchAmount,
                0
        ).asAndroidIoTask()
                .map { it.users }
                .handleEmptyResult()
                .subscribe(
                        { onSearchUsersLoaded(it) },
                        { onSearchUsersError(it) }
                ).addToSubscriptions(disposables)
    }

    private fun onSearchUsersLoaded(users: List<User>) {
        view?.onUsersLoaded(users.excludeUser(authenticationDetailsService.authenticationDetails.userId))
    }

    /**
     * A not-found error is treated as an empty result, so the view gets an empty list; other
     * errors are only logged.
     */
    private fun onSearchUsersError(throwable: Throwable) {
        val errorInfo = ServiceError(throwable)
        if (errorInfo.isNotFoundError()) {
            view?.onUsersLoaded(listOf())
        } else {
            errorHandler.logInternal(throwable)
        }
    }

    /**
     * Callbacks the presenter drives, each reached only while a view is attached.
     */
    interface View {

        fun onPostForwarded()

        fun onPostDeleted()

        fun onError(error: ServiceError)

        fun onSharePostError(username: String)

        fun onUsersLoaded(users: List<User>)

        fun onPostReported()
    }
}
