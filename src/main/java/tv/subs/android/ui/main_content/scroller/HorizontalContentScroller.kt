/*
 * A horizontal RecyclerView of posts that acts as the view for an injected PostFeedPresenter. Each
 * presenter callback first updates the injected PostFeedAdapter and then forwards the change to
 * the optional PostListener. The presenter is attached in init, detached when the view leaves the
 * window and attached again when it returns, so only an attached view gets updates. Scroll
 * requests are queued on the view and set the adapter's selected position before scrolling. Touch
 * events also go to a gesture detector without changing what the RecyclerView does with them.
 */
package tv.subs.android.ui.main_content.scroller

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import errors.ErrorInfo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import postfeed.PostFeedAdapter
import postfeed.PostFeedPresenter
import postfeed.PostFeedView
import tv.subs.android.model.Post
import tv.subs.android.ui.main_content.GesturesListener
import app.ui.LoadMoreScrollListener
import app.ui.showViewSnackbar

class HorizontalContentScroller(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs),
    PostFeedView, KoinComponent {
    internal val presenter: PostFeedPresenter by inject()

    private val postFeedAdapter: PostFeedAdapter by inject()

    /**
     * Lazy because it needs this; it is first built when init registers it as a scroll listener.
     */
    private val endlessScrollListener: LoadMoreScrollListener by lazy {
        ScrollerPostsProvider(this).invoke()
    }
    
    /**
     * A single instance is reused for every smooth scroll, with its target position reset before
     * each start.
     */
    private val smoothScroller = ScrollerLayoutManager(context)

    var gesturesListener: GesturesListener? = null
    var post: Post? = null
    var position: Int = -1
    var listener: PostListener? = null

    init {
        // The adapter asks for a smooth scroll to a given position
        postFeedAdapter.positionCallback = { pos ->
            smoothScroller.setTargetPosition(pos)
            layoutManager?.startSmoothScroll(smoothScroller)
        }
        // The adapter is set before the horizontal, non-reversed layout manager is installed.
        adapter = postFeedAdapter
        addOnScrollListener(endlessScrollListener)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Attached at construction and again whenever the view is re-attached to the window.
        // It is detached in onDetachedFromWindow.
        presenter.attach(this)
    }

    /**
     * Declared after init, so it exists only once init has finished; only the touch handlers use
     * it.
     */
    private val gestureDetector = GestureDetector(context, ScrollerGestureListener(this))

    /**
     * Starts false so the first window attach skips attach, because init has already attached;
     * without it the presenter would be attached twice.
     */
    private var presenterDetached = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (presenterDetached) {
            presenter.attach(this)
            presenterDetached = false
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detach()
        presenterDetached = true
    }

    override fun onPostUpdated(post: Post) {
        postFeedAdapter.replacePost(post)
        listener?.onPostChanged(post)
    }

    override fun onPostInserted(post: Post) {
        postFeedAdapter.prependPost(post)
        listener?.onPostAdded(post)
    }

    override fun onPostsLoaded(posts: List<Post>) {
        postFeedAdapter.diffPosts(posts)
        listener?.onPostsLoaded(posts)
    }

    override fun onPostRemoved(post: Post) {
        postFeedAdapter.removePost(post)
        listener?.onPostRemoved(post)
    }

    override fun onPostMoved(post: Post, position: Int) {
        postFeedAdapter.movePostToTop(post, position)
        listener?.onPostUpdatedAt(post, position)
    }

    override fun onMorePostsLoaded(newPosts: List<Post>) {
        postFeedAdapter.updatePosts(newPosts)
        listener?.onPostsAppended(newPosts)
    }

    /**
     * A reload replaces the adapter's list outright rather than diffing it as onPostsLoaded does,
     * and the listener hears it as onPostsPrepended.
     */
    override fun onPostsReloaded(posts: List<Post>) {
        postFeedAdapter.replacePosts(posts)
        listener?.onPostsPrepended(posts)
    }

    override fun showErrorLoadingPosts(error: ErrorInfo) {
        showViewSnackbar(error.getMessage())
    }

    /**
     * The detector sees each event before the RecyclerView decides whether to intercept; its
     * result is ignored, so scrolling is unchanged.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(ev)
        return super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(ev)
        return super.onTouchEvent(ev)
    }

    fun scrollToIndex(index: Int) {
        // Queued with post so it runs after work already on the view's queue, such as a pending
        // layout.
        post {
            postFeedAdapter.selectedPosition = index
            layoutManager?.scrollToPosition(index)
        }
    }

    fun smoothScrollToIndex(index: Int) {
        post {
            postFeedAdapter.selectedPosition = index
            smoothScroller.setTargetPosition(index)
            layoutManager?.startSmoothScroll(smoothScroller)
        }
    }

    fun setAdapterListener(listener: PostFeedAdapter.OnPositionSelectedListener) {
        this.postFeedAdapter.selectionListener = listener
    }

    fun setPostListener(listener: PostListener) {
        this.listener = listener
    }

    /**
     * Results come back through the PostFeedView callbacks above, not through a return value.
     */
    fun reloadPosts() {
        presenter.loadPosts()
    }

    /**
     * Goes around the presenter but takes the same path as onPostsLoaded: the adapter diffs the
     * list, then the listener is told.
     */
    fun replacePosts(posts: List<Post>) {
        postFeedAdapter.diffPosts(posts)
        listener?.onPostsLoaded(posts)
    }

    /**
     * Each method is called after the adapter has already applied the matching change.
     */
    interface PostListener {
        fun onPostsLoaded(posts: List<Post>)
        fun onPostUpdatedAt(post: Post, position: Int)
        fun onPostAdded(post: Post)
        fun onPostRemoved(post: Post)
        fun onPostsAppended(posts: List<Post>)
        fun onPostsPrepended(posts: List<Post>)
        fun onPostChanged(post: Post)
    }
}
