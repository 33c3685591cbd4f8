package tv.subs.android.ui.main_content

import app.content.AudienceObject
import app.content.MainContentUser
import tv.subs.android.model.Post
import tv.subs.android.model.User
import errors.ErrorInfo

/**
 * Main content controllable by presenter
 */
interface MainContentView {

    /**
     * State of main content view
     */
    enum class ContentState {
        /**
         * States only; which transitions between them are allowed is decided by the
         * implementations.
         */
        NORMAL,

        NO_UI,

        SHOW_CONTENT,

        DETAILS,

        AUDIENCE,

        AUDIENCE_COMMENTS,

        AUDIENCE_HEARTS
    }

    /**
     * Play given post.
     * @param post Post to be played
     */
    fun showPost(post: Post)

    /**
     * Open details of given post.
     * @param post Post to be shown in detail
     * @param showComments Opens the post's comments
     * @param showHearts Opens the post's likes
     */
    fun openPostDetails(post: Post, showComments: Boolean, showHearts: Boolean)

    /**
     * Show list of certain posts.
     * @param posts Posts to be displayed
     * @param name Name of the list
     */
    fun showPostList(posts: List<Post>, name: String)

    /**
     * Show feed of given user.
     * @param user To be showed
     */
    fun showUserProfile(user: MainContentUser)

    /**
     * Play given transition object = several posts, with provided one to be played initially.
     * @param audienceTransition Post to be shown, with the neighbours
     */
    fun showPostTransition(audienceTransition: AudienceObject)

    /**
     * Show message
     * @param info Error info to be displayed
     */
    fun showMessage(info: ErrorInfo)

    /**
     * Show given users.
     */
    fun showUsers(users: List<User>)

    /**
     * Show loading for given content
     */
    fun setLoading(showLoader: Boolean)

    /**
     * Hide content currently displayed
     */
    fun hideContent()

    /**
     * Remove all content and related
     */
    fun clearContent()
}
