/*
 * A comments panel for a post: it inflates its layout, wires the input box, mention suggestions,
 * GIF search, reply mode and a paged list, and hands all data work to an injected presenter. User
 * actions go out as presenter calls (post, reply, delete, report, load more), and results come
 * back through the CommentsView callbacks, which update the adapter and input state. Two fields,
 * replyComment and selectedGif, are shared by the send, cancel and callback paths. bindPost resets
 * that state before loading, the presenter is attached on every window attach, and its
 * subscriptions are disposed on detach.
 */
package tv.subs.android.ui.main_content.overlays.audience.comments

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.verifiedonly.dialog.ActionListener

import com.facebook.drawee.view.SimpleDraweeView
import com.hendraanggrian.appcompat.widget.SocialEditText

import errors.ErrorInfo

import app.ui.DialogUtils
import app.ui.bindGif
import app.ui.InputValidator
import app.ui.LoadMoreScrollListener
import app.ui.Logger as LogUtils
import app.ui.addTextChangeListener
import app.ui.goneAll
import app.ui.hideKeyboard
import app.ui.setVisibleOrGone
import app.ui.showAll
import app.ui.showKeyboard
import app.ui.showViewErrorSnackbar
import app.ui.showViewSnackbarRes

import gifs.GifSearchController

import app.media2.StickerGifLoader

import mentions.MentionController

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import app.comments2.ContentAudienceCommentsPresenter

import app.callbacks.SelectionListener

import rx.subscriptions.CompositeSubscription

import services.UserProviderService

import tv.subs.android.R
import tv.subs.android.model.Comment
import tv.subs.android.model.Giphy
import tv.subs.android.model.Post
import tv.subs.android.model.UserSuggestion
import tv.subs.android.util.ScaleMode
import tv.subs.android.widget.UserAvatarView
import tv.subs.android.widget.gifs.GifSearchView
import tv.subs.android.widget.mentions.UserSuggestionsView

import app.social.PostCommentUpdate

/**
 * Koin supplies the presenter and services, so construction needs a running Koin container.
 */
class ContentAudienceCommentsView(context : Context, attrs : AttributeSet?) : FrameLayout(context, attrs), ContentAudienceCommentsPresenter.CommentsView, KoinComponent {

    internal val presenter: ContentAudienceCommentsPresenter by inject()
    private val userProviderService: UserProviderService by inject()
    private val inMemoryGiphyService: StickerGifLoader by inject()

    private val adapter = CommentAdapter(inMemoryGiphyService)
    /**
     * Only cleared here, in onDetachedFromWindow.
     */
    internal val disposables = CompositeSubscription()
    /**
     * One lazily built listener is reused. onEndOfComments removes it, and refreshScrollListener
     * adds it back.
     */
    private val endlessScrollListener: LoadMoreScrollListener by lazy {
        LoadMoreScrollListener().apply { loadMoreAction = { presenter.loadMoreComments() } }
    }

    init {
        // Inflate before the view lookups below.
        LayoutInflater.from(context).inflate(R.layout.view_comments, this, true)
    }

    /**
     * Kotlin runs property initializers and init blocks in source order, so these lookups run
     * after the inflate above. Moved higher, findViewById would return null into non-null types
     * and crash.
     */
    internal val addCommentLayout: View = findViewById(R.id.addCommentLayout)
    internal val commentInput: SocialEditText = findViewById(R.id.commentInput)
    private val recyclerView: RecyclerView = findViewById(R.id.recyclerView)
    private val sendButton: ImageView = findViewById(R.id.sent)
    private val suggestionsView: UserSuggestionsView = findViewById(R.id.suggestionsView)
    private val gifSearchView: GifSearchView = findViewById(R.id.gifSearchView)
    private val addGifButton: ImageView = findViewById(R.id.addGif)
    private val swipeRefreshLayout: SwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)
    private val replyCloseButton: ImageView = findViewById(R.id.replyCommentClose)
    private val replyLayout: View = findViewById(R.id.replyCommentLayout)
    private val replyTarget: TextView = findViewById(R.id.replyCommentTarget)
    private val replyAvatar: UserAvatarView = findViewById(R.id.replyCommentAvatar)
    private val attachmentLayout: View = findViewById(R.id.attachmentLayout)
    private val commentAttachment: SimpleDraweeView = findViewById(R.id.commentAttachment)
    private val attachmentDeleteButton: ImageView = findViewById(R.id.commentAttachmentDeleteButton)
    private val canNotReplyView: View = findViewById(R.id.btnCanNotReply)
    private val reservedForVerifiedUsersLayout: View = findViewById(R.id.reservedForVerifiedUsersLayout)

    /**
     * Non-null means reply mode: startReply sets it, and cancelReply clears it. submitComment
     * routes on it.
     */
    private var replyComment: Comment? = null
    /**
     * Read by submitComment and updateSendButton. It should only change through setGifSelected so
     * the preview and button stay in sync.
     */
    private var selectedGif: Giphy? = null

    init {
        attachmentDeleteButton.setOnClickListener { clearGif() }

        // RecyclerView
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        // A user tap is forwarded as the user id if the hosting context implements
        // SelectionListener; otherwise it is only logged.
        adapter.userClickListener = { user ->
            (this.context as? SelectionListener)?.onValueSelected(user.id)
                ?: LogUtils.logError("Context does not implement ProfileNavigator interface.")
        }

        adapter.actionListener = CommentActionHandler(this)::invoke
        // Falls back to -1L when userProviderService has no user.
        adapter.currentUserId = userProviderService.user?.id ?: -1L

        // setSingleLine(true) also sets one max line and horizontal scrolling. The next two calls
        // override those, so text wraps up to 14 lines.
        commentInput.setSingleLine(true)
        commentInput.setHorizontallyScrolling(false)
        commentInput.setMaxLines(14)
        commentInput.addTextChangeListener { updateSendButton() }

        MentionController(commentInput, suggestionsView)
            .setOnQueryListener { query -> presenter.getSuggestions(query) }

        // The callbacks send query changes to the presenter, attach a picked GIF and restore the
        // input row, and bring back the input with the keyboard.
        GifSearchController(
            gifSearchView,
            { query -> presenter.onGifQueryChanged(query) },
            { giphy ->
                setGifSelected(giphy)
                addCommentLayout.setVisibleOrGone(true)
            },
            {
                addCommentLayout.setVisibleOrGone(true)
                commentInput.showKeyboard()
            }
        )

        // Swaps the input row for GIF search and queries at once with whatever search text is
        // already there, so results show without typing.
        addGifButton.setOnClickListener {
            addCommentLayout.setVisibleOrGone(false)
            gifSearchView.setVisibleOrGone(true)
            presenter.onGifQueryChanged(gifSearchView.gifSearchInput.text.toString())
            gifSearchView.gifSearchInput.showKeyboard()
        }

        sendButton.setOnClickListener {
            submitComment()
        }

        // Sets the initial enabled state, because the text listener only fires on later changes.
        updateSendButton()

        // Swipe Refresh
        swipeRefreshLayout.setOnRefreshListener {
            presenter.reloadComments()
            refreshScrollListener()
        }

        // Reply layout
        replyCloseButton.setOnClickListener {
            cancelReply()
        }
    }

    private fun focusCommentInput() {
        val commentInput = commentInput
        commentInput.showKeyboard()
        commentInput.requestFocus()
    }

    private fun clearGif() {
        setGifSelected(null)
    }

    /**
     * Strips the mention prefix startReply inserted, and only if the text still starts with it. If
     * the prefix is P and the text is P+"hi", the text becomes "hi" with the cursor at 2. Edited
     * text that no longer starts with P is left alone.
     */
    private fun cancelReply() {
        replyComment?.let {
            val username = context.getString(R.string.at_string_space, it.user.username)
            commentInput.run {
                val text = text.toString()
                if (text.startsWith(username)) {
                    text.removePrefix(username).let {
                        setText(it)
                        setSelection(it.length)
                    }
                }
            }
        }
        replyComment = null
        goneAll(replyLayout)
    }

    private fun refreshScrollListener() {
        recyclerView.clearOnScrollListeners()
        recyclerView.addOnScrollListener(endlessScrollListener)
    }

    /**
     * Blank sanitized text becomes null, so a GIF-only comment is sent with null text. The input
     * is cleared before the presenter answers. A failure puts the text back via
     * onPostCommentFailed, and the GIF and reply mode are cleared only in the success callbacks.
     */
    private fun submitComment() {
        val comment = InputValidator.sanitize(commentInput.text.toString()).let { if (it.isNotEmpty()) it else null }
        val attachment = selectedGif?.let { Comment.Attachment(it.id) }
        val newComment = Comment.NewComment(comment, attachment)
        if (replyComment != null)
            // Replies are routed by replyCommentId rather than id.
            presenter.postReplyComment(replyComment!!.replyCommentId, newComment)
        else
            presenter.postComment(newComment)

        commentInput.setText("")
        sendButton.hideKeyboard()
    }

    /**
     * Confirming calls the presenter, and the result arrives in onCommentDeleted.
     */
    internal fun showDeleteDialog(comment: Comment) {
        DialogUtils.showAlertDialog(context, R.string.comment_delete_dialog_title, comment.comment) { _, _ -> presenter.deleteComment(comment) }
    }

    /**
     * Enters reply mode and pre-fills the input with the mention prefix, with the cursor after it
     * so typing continues behind it.
     */
    internal fun startReply(comment: Comment) {
        replyComment = comment

        showAll(replyLayout)
        val username = context.getString(R.string.at_string_space, comment.user.username)
        // trim drops surrounding whitespace from the prefix for the header label only. The input
        // keeps the untrimmed form that cancelReply matches.
        replyTarget.text = context.getString(R.string.replying_to, username.trim())

        replyAvatar.setAvatarUrl(comment.user.tinyAvatarWithFallback, true)

        focusCommentInput()

        commentInput.run {
            setText(username)
            setSelection(username.length)
        }
    }

    internal fun showReportDialog(comment: Comment) {
        DialogUtils.showAlertDialog(context, R.string.comment_report_dialog_title, comment.comment) { _, _ -> presenter.reportComment(comment) }
    }

    private fun showGif(giphy: Giphy?) {
        if (giphy == null)
            goneAll(attachmentLayout)
        else {
            attachmentLayout.setVisibleOrGone(true)
            commentAttachment.bindGif(giphy, ScaleMode.FIXED_HEIGHT, context.getColor(R.color.colorGifPlaceholder))
        }
    }

    private fun updateSendButton() {
        // Whitespace-only text with no GIF leaves the button disabled, and a GIF alone enables it.
        sendButton.isEnabled = selectedGif != null || commentInput.text.toString().trim().isNotEmpty()
    }

    internal fun setGifSelected(giphy: Giphy?) {
        selectedGif = giphy

        showGif(giphy)
        updateSendButton()
    }

    /**
     * Applies comment changes pushed from outside this view.
     */
    fun handleMediaCommentUpdate(mediaCommentUpdate: PostCommentUpdate) {
        when (mediaCommentUpdate) {
            is PostCommentUpdate.CommentRemoved -> {
                val parentId = mediaCommentUpdate.parentId
                // A false result means the id was not a top-level item in the adapter.
                val removed = adapter.removeCommentById(mediaCommentUpdate.commentId)

                // With a parentId, a missed removal is treated as a reply, so the parent's
                // remaining-reply count and the presenter's count drop by one. With no parentId,
                // nothing is removed, but the total count below is still applied.
                if (parentId != null && !removed) {
                    adapter.decrementRemainingReplies(parentId)
                    // This can be a reply. Decrement reply count.
                    presenter.decrementReplyCount(parentId)
                }

                onUpdateNumberComments(mediaCommentUpdate.commentsCount)
            }
            is PostCommentUpdate.CommentAdded -> {
                val comment = mediaCommentUpdate.comment

                // A reply raises its parent's count in the presenter and is inserted through the
                // adapter's reply path; a top-level comment goes through addComment.
                if (comment.isReply) {
                    presenter.incrementReplyCount(comment.parentId)
                    adapter.addReply(comment)
                } else {
                    adapter.addComment(comment)
                }
            }
        }
    }

    fun bindPost(post: Post, initialCommentCount: Int) {
        val user = userProviderService.user
        // Example: an unverified user, or no user, on a post with onlyVerifiedComments gets false.
        // That hides the input row, shows the verified-only notice and turns off replies in the
        // adapter.
        val showComments = user?.isVerified ?: false || !post.onlyVerifiedComments

        // Clears the reply, GIF and scroll state left from a previously bound post before the new
        // load starts.
        cancelReply()
        clearGif()
        refreshScrollListener()

        adapter.ownerId = post.user.id
        adapter.replyEnabled = showComments

        // Rebound on each bind so the click passes the current post owner's username, but only if
        // the context implements ActionListener.
        canNotReplyView.setOnClickListener {
            val target = (context as? ActionListener)
            if (target == null) {
                LogUtils.logError("Could not cast to ${ActionListener::class.java.simpleName}.")
            }
            target?.onActionRequested(post.user.username)
        }
        reservedForVerifiedUsersLayout.setVisibleOrGone(!showComments)
        addCommentLayout.setVisibleOrGone(showComments)

        presenter.loadComments(post, initialCommentCount)
    }

    override fun onCommentReported() {
        showViewSnackbarRes(R.string.comment_report_thank_you)
    }

    /**
     * Re-adds the load-more listener so paging works again after a reload.
     */
    override fun onCommentsCleared() {
        refreshScrollListener()
        adapter.clearItems()
    }

    override fun showGifSearch(gifs: List<Giphy>) {
        gifSearchView.setItems(gifs)
    }

    /**
     * Leaving reply mode when the reply target is deleted keeps the next send from going to a
     * removed comment.
     */
    override fun onCommentDeleted(comment: Comment) {
        val commentId = comment.id
        if (replyComment != null) {
            replyComment?.let {
                if (commentId == it.id) {
                    cancelReply()
                }
            }
        }

        adapter.removeComment(comment)
    }

    override fun onMoreRepliesLoaded(updatedComment: Comment) {
        adapter.updateComment(updatedComment)
    }

    override fun onCommentAdded(comment: Comment) {
        adapter.addComment(comment)
        // Jumps to the first position so the new comment is in view.
        recyclerView.scrollToPosition(0)
        clearGif()
    }

    override fun onCommentsLoaded(comments: List<Comment>) {
        adapter.addComments(comments)
    }

    override fun onError(error: ErrorInfo) {
        showViewErrorSnackbar(error)
    }

    /**
     * Puts back the text that submitComment cleared and refocuses the input.
     */
    override fun onPostCommentFailed(text: String?) {
        focusCommentInput()

        commentInput.run {
            setText(text)
        }
    }

    /**
     * Clears the GIF and reply mode, then inserts the reply.
     */
    override fun onReplyAdded(reply: Comment) {
        clearGif()

        if (replyComment != null)
            cancelReply()

        val commentIndexOfReply = adapter.addReply(reply)
        // A negative index from addReply skips scrolling.
        if (commentIndexOfReply >= 0)
            recyclerView.scrollToPosition(commentIndexOfReply)
    }

    override fun onUpdateNumberComments(count: Long) {
        adapter.setCommentCount(count)
    }

    /**
     * Dropping all scroll listeners stops load-more calls. bindPost, onCommentsCleared or a swipe
     * refresh adds the listener back.
     */
    override fun onEndOfComments() {
        recyclerView.clearOnScrollListeners()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, so a view that is detached and re-attached reconnects to the
        // presenter.
        presenter.attachView(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.clear()
        // Detach disposes the presenter's subscriptions, and a later attach calls attachView
        // again.
        presenter.disposeSubscriptions()
    }

    override fun setGifLoading(isGifLoading : Boolean) {
        gifSearchView.setLoading(isGifLoading)
    }

    override fun setLoading(isLoading : Boolean) {
        // Presenter loading state drives the swipe-refresh spinner.
        swipeRefreshLayout.isRefreshing = isLoading
    }

    override fun setSuggestionLoading(isLoading : Boolean) {
        suggestionsView.setLoading(isLoading)
    }

    override fun showSuggestions(users : List<UserSuggestion>) {
        suggestionsView.setItems(users)
    }

    companion object
}
