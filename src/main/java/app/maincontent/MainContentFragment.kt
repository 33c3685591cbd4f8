/*
 * Runs a fullscreen, paged feed of posts: a horizontal RecyclerView shows one post per page, a
 * horizontal content scroller shows the same posts as a strip, and an overlay view adds controls
 * on top. The factory methods put one Parcelable in the arguments, and the lazy properties read it
 * back to decide the layout and which content the presenter opens. The presenter calls back into
 * this view; each callback updates the adapter and then, after the next layout pass, gives the
 * on-screen post to the stories play controller. A single ContentState field drives the UI:
 * setState passes the old and new states to applyContentState, which shows or hides the
 * containers, pauses or resumes playback and pushes the audience overlay fragments. Back presses,
 * gestures, lifecycle events and overlay callbacks all end in setState or in a call to the play
 * controller.
 */
package app.maincontent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.PagerSnapHelper
import app.callbacks.SelectionListener
import app.camera.OrientationTracker
import app.camera.OrientationTracker.OrientationListener
import app.content.AudienceObject
import app.content.DeepLinkObject
import app.content.MainContentUser
import app.content.SinglePostTransition
import app.content.TopicObject
import errors.ErrorInfo
import app.services.FeedbackService
import app.ui.Logger
import bratelix.AudienceOverlayFragment
import bratelix.StatType
import app.navigation.SupportHost
import nft.NftListener
import org.koin.android.ext.android.inject
import postfeed.PostFeedAdapter.OnPositionSelectedListener
import app.share.dialog.ShareContentDialogFragment
import tv.subs.android.R
import tv.subs.android.model.Media
import tv.subs.android.model.Post
import tv.subs.android.model.User
import tv.subs.android.ui.main_content.GesturesListener
import tv.subs.android.ui.main_content.GesturesListener.Alignment
import tv.subs.android.ui.main_content.GesturesListener.LoadPhase
import tv.subs.android.ui.main_content.GesturesListener.ZoomDirection
import tv.subs.android.ui.main_content.MainContentActivity
import tv.subs.android.ui.main_content.MainContentRecyclerView
import tv.subs.android.ui.main_content.MainContentView
import tv.subs.android.ui.main_content.MainContentView.ContentState
import tv.subs.android.ui.main_content.fullscreen.FullscreenMediaView
import tv.subs.android.ui.main_content.fullscreen.FullscreenStoriesController
import tv.subs.android.ui.main_content.overlays.FullscreenOverlayView
import tv.subs.android.ui.main_content.overlays.details.DetailsOverlayView
import tv.subs.android.ui.main_content.scroller.HorizontalContentScroller
import tv.subs.android.util.SwipeGestureListener.SwipeDirection
import tv.subs.android.widget.PostLoadingFailedView
import tv.subs.android.widget.ScrollTrackingRecyclerView
import tv.subs.android.widget.ScrollTrackingRecyclerView.ScrollDirection
import tv.subs.android.widget.UserAvatarView
import ui.BaseFragment
import app.ui.Logger as LogUtils
import app.ui.SnapPositionListener
import app.ui.fadeIn
import app.ui.fadeOut
import app.ui.goneAll
import app.ui.setTouchSlop
import app.ui.setVisibleOrGone
import app.ui.showAll
import app.ui.showErrorSnackbarIfAttached
import app.ui.slideIn
import app.ui.slideOutAndHide

/**
 * Implements the listener interfaces of the recycler view, content scroller, overlay, stories
 * controller and orientation tracker, so that all of them call back into this one object; it is
 * also the view handed to the presenter.
 */
class MainContentFragment : BaseFragment(),
    MainContentView,
    OnPositionSelectedListener,
    GesturesListener,
    HorizontalContentScroller.PostListener,
    ScrollTrackingRecyclerView.ScrollDirectionListener,
    FullscreenStoriesController.Listener,
    OrientationListener,
    SupportHost,
    editpost.EditPostNavigator
{
    private val feedbackService: FeedbackService by inject()
    private val tracker: OrientationTracker by inject()
    // The presenter is attached in onViewCreated and detached in onDestroyView, and its view
    // callbacks arrive only between those two calls.
    private val viewModel: PostFeedPresenter by inject()

    // Shared by the main recycler view; its item list is what currentPost and scrollToPostDelayed
    // look up.
    private var adapter = PostFeedAdapter()

    // Gives -1 when no view holder is current. showAudienceFragment and onOptionsClicked treat any
    // out-of-range index as "use the first media".
    override val currentMediaIndex: Int
        get() = currentPostView?.currentMediaIndex ?: -1

    // Invoked by applyContentState with true only when the new state is NORMAL, and with false for
    // every other state.
    private var onSheetStateChanged: ((Boolean) -> Unit)? = null

    override val fullscreenMediaView: FullscreenMediaView?
        get() = currentPostView?.mediaView

    // Created in setupRecyclerView during onViewCreated, because it needs overlayView; the
    // lifecycle and gesture methods that use it run after that point.
    private lateinit var playController: FullscreenStoriesController
    // Set by openPostDetails and applied only in the singlePostTransition branch of onPostsLoaded,
    // after the adapter has the posts.
    private var pendingState: ContentState? = null

    private var isPlaying: Boolean = false

    override fun isSupportAvailable(): Boolean = isPlaying
// =============================================================
    // PUBLIC API
    // =============================================================

    fun setStateListener(listener: ((Boolean) -> Unit)?) {
        // The previous listener is replaced; passing null stops the callbacks.
        onSheetStateChanged = listener
    }

    // applyContentState runs while state still holds the old value, so it can compare the two. The
    // field is assigned afterwards even when applyContentState returned early.
    fun setState(newState: ContentState) {
        applyContentState(state, newState)
        state = newState
    }

    // Acts only inside MainContentActivity. A left-edge tap on the first post's first media closes
    // the screen, and so does a right-edge tap on the last post; with 5 items, a right tap at
    // position 4 finishes the activity.
    private fun handleSwipeLocation(location: Alignment) {
        if (activity is MainContentActivity) {
            if (location == Alignment.LEFT && currentPosition == 0 && currentMediaIndex == 0) {
                requireActivity().finish()
            } else if (location == Alignment.RIGHT && currentPosition == (adapter.itemCount - 1)) {
                requireActivity().finish()
            }
        }
    }

    // A right swipe at position 0 or a left swipe at the last position finishes the host activity;
    // every other swipe is left to the recycler view.
    private fun handleHorizontalSwipe(direction: SwipeDirection) {
        if (activity is MainContentActivity) {
            if (direction == SwipeDirection.right && currentPosition == 0) {
                requireActivity().finish()
            } else if (direction == SwipeDirection.left && currentPosition == (adapter.itemCount - 1)) {
                requireActivity().finish()
            }
        }
    }

    private fun showDetailsForPost(newState: ContentState, post: Post?) {
        // Linked users are loaded only in DETAILS; the presenter answers through showUsers.
        if (newState == ContentState.DETAILS) {
            viewModel.loadLinkedUsers(post)
        }
    }

    private lateinit var mainView: ConstraintLayout
    private lateinit var loadingIndicator: ProgressBar
    private lateinit var avatar: UserAvatarView
    private lateinit var username: TextView
    private lateinit var backButton: ImageView


    // Each factory stores one object under its own argument key. The lazy properties below read it
    // back, and which one is non-null picks the visible container and the branch taken in
    // onPostsLoaded.
    companion object Factory {
        fun newInstance(): MainContentFragment = MainContentFragment()

        fun withTransition(transitionObject: AudienceObject): MainContentFragment {
            val fragment = MainContentFragment()
            val args = Bundle()
            args.putParcelable("MainContentTransition", transitionObject)
            fragment.arguments = args
            return fragment
        }

        fun withDeepLink(deepLinkObject: DeepLinkObject): MainContentFragment {
            val fragment = MainContentFragment()
            val args = Bundle()
            args.putParcelable("MainContentDeepLink", deepLinkObject)
            fragment.arguments = args
            return fragment
        }

        fun withSinglePostTransition(transition: SinglePostTransition): MainContentFragment {
            val fragment = MainContentFragment()
            val args = Bundle()
            args.putParcelable("MainContentSinglePostTransitionForAudience", transition)
            fragment.arguments = args
            return fragment
        }

        fun withTopic(topicObject: TopicObject): MainContentFragment {
            val fragment = MainContentFragment()
            val args = Bundle()
            args.putParcelable("MainContentTopic", topicObject)
            fragment.arguments = args
            return fragment
        }

        fun withUser(userObject: MainContentUser): MainContentFragment {
            val fragment = MainContentFragment()
            val args = Bundle()
            args.putParcelable("MainContentUser", userObject)
            fragment.arguments = args
            return fragment
        }
    }

    // Clamps to the adapter: NO_POSITION or an empty list gives null, and a position past the end
    // gives the last item; for example, position 5 with 3 items returns item 2.
    private val currentPost: Post?
        get() {
            val pos = currentPosition
            return if (pos == RecyclerView.NO_POSITION || adapter.getItems().isEmpty()) {
                null
            } else if (pos in adapter.getItems().indices) {
                adapter.getItems()[pos]
            } else {
                adapter.getItems().lastOrNull()
            }
        }

    // Delegates to the recycler view, which is a lateinit field, so this is only valid after
    // onViewCreated.
    val currentPosition: Int
        get() = mainContentRecyclerView.currentPosition

    val currentPostView: PostViewHolder?
        get() = mainContentRecyclerView.currentPostView

    // Picks the container to slide in by checking transition, then user, then topic, in that
    // order; topic content reuses transitionLayout. setOverlayVisible hides the same container
    // with the same checks.
    private fun showContentOrNormal() {
        contentScroller.slideIn()
        when {
            transitionObject != null -> transitionLayout.slideIn()
            userObject != null -> userLayout.slideIn()
            topicObject != null -> transitionLayout.slideIn()
            else -> bottomContainer.slideIn()
        }
    }

    // A horizontal LinearLayoutManager combined with a PagerSnapHelper makes each post fill the
    // page and snap into place.
    private fun setupRecyclerView() {
        mainContentRecyclerView.adapter = adapter
        val context = mainContentRecyclerView.context
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mainContentRecyclerView.layoutManager = layoutManager
        mainContentRecyclerView.setScrollingTouchSlop(100)
        mainContentRecyclerView.isNestedScrollingEnabled = true
        mainContentRecyclerView.setScrollingTouchSlop(1)

        val helper: SnapHelper = PagerSnapHelper()
        helper.attachToRecyclerView(mainContentRecyclerView)

        // Runs after each snap to a post and reloads linked users for the newly current post,
        // which has an effect only while in DETAILS.
        val snapListener = SnapPositionListener(helper, 0) {
            showDetailsForPost(state, currentPost)
        }
        mainContentRecyclerView.addOnScrollListener(snapListener)
        mainContentRecyclerView.scrollListener = this
        mainContentRecyclerView.gesturesListener = this
        mainContentRecyclerView.setTouchSlop(200)
        // Built here because it needs overlayView, so the view lookups in onViewCreated must come
        // first.
        playController = FullscreenStoriesController(overlayView, this, router.isAutoScrollEnabled)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fullscreen window flag is set before super.onCreate, and only when it is not set
        // already; requireActivity is usable because the fragment is attached by now.
        if (!isFullscreen()) {
            setFullscreen(true)
        }
        super.onCreate(savedInstanceState)
    }

    // Kotlin's infix and binds tighter than !=, so this masks the flags first and then tests the
    // FLAG_FULLSCREEN bit.
    private fun isFullscreen(): Boolean =
        requireActivity().window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0

    // setFlags with FLAG_FULLSCREEN as the mask changes only that bit and leaves the other window
    // flags as they are.
    private fun setFullscreen(fullscreen: Boolean) = requireActivity().window.setFlags(
        if (fullscreen) WindowManager.LayoutParams.FLAG_FULLSCREEN else 0,
        WindowManager.LayoutParams.FLAG_FULLSCREEN
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_main_content, container, false)
    }

    // Every view is looked up before setupRecyclerView and before the presenter is attached, so no
    // presenter callback can reach an uninitialised lateinit field.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        transitionLayout = view.findViewById(R.id.transitionLayout)
        userLayout = view.findViewById(R.id.userLayout)
        bottomContainer = view.findViewById(R.id.bottomContainer)
        contentScroller = view.findViewById(R.id.contentScroller)
        overlayView = view.findViewById(R.id.overlayView)
        detailsOverlay = view.findViewById(R.id.detailsOverlay)

        contentOwnerUsername = view.findViewById(R.id.contentOwnerUsername)
        mainContentRecyclerView = view.findViewById(R.id.mainContentRecyclerView)
        tagText = view.findViewById(R.id.tagText)
        postNotFound = view.findViewById(R.id.postNotFound)
        mainView = view.findViewById(R.id.mainView)
        loadingIndicator = view.findViewById(R.id.loadingIndicator)
        avatar = view.findViewById(R.id.avatar)
        username = view.findViewById(R.id.username)
        backButton = view.findViewById(R.id.backButton)
        contentScroller.setAdapterListener(this)
        contentScroller.listener = this
        contentScroller.gesturesListener = this
        setupRecyclerView()
        // Overlay callbacks
        overlayView.onShowContentRequested = { setState(ContentState.SHOW_CONTENT) }
        overlayView.onDetailsRequested = { setState(ContentState.DETAILS) }
        overlayView.onAudienceViewRequested = { setState(ContentState.AUDIENCE) }
        overlayView.onAudienceCommentsRequested = { setState(ContentState.AUDIENCE_COMMENTS) }
        overlayView.onAudienceHeartsRequested = { setState(ContentState.AUDIENCE_HEARTS) }
        // The listener is looked up on the parent fragment first, then on the context (the host
        // activity), then on the target fragment. If none implements it, an error is logged and
        // the click does nothing.
        overlayView.onAvatarClicked = { user ->
            val listener = parentFragment as? SelectionListener
                ?: context as? SelectionListener
                ?: targetFragment as? SelectionListener
            if (listener == null) {
                LogUtils.logError("There is no parent for ${javaClass.simpleName} implementing ${SelectionListener::class.java.simpleName} available.")
            }
            listener?.onValueSelected(user.id)
        }
        overlayView.onNftClicked =  { post ->
            val listener = parentFragment as? NftListener
                ?: context as? NftListener
                ?: targetFragment as? NftListener
            if (listener == null) {
                LogUtils.logError("There is no parent for ${javaClass.simpleName} implementing ${NftListener::class.java.simpleName} available.")
            }
            listener?.openPost(post)
        }
        overlayView.onUsernameClicked = { user ->
            val listener = parentFragment as? SelectionListener
                ?: context as? SelectionListener
                ?: targetFragment as? SelectionListener
            if (listener == null) {
                LogUtils.logError("There is no parent for ${javaClass.simpleName} implementing ${SelectionListener::class.java.simpleName} available.")
            }
            listener?.onValueSelected(user.id)
        }
        overlayView.listener = this
        // transitionLayout is shown for transition, deep-link or topic content, and
        // bottomContainer in exactly the remaining case, so only one of the two is visible.
        transitionLayout.setVisibleOrGone(transitionObject != null || deepLinkObject != null || topicObject!=null)
        bottomContainer.setVisibleOrGone(transitionObject == null && deepLinkObject  == null && topicObject == null)

        // attachView comes before openContent, so the presenter's first callbacks already have a
        // view to reach.
        viewModel.attachView(this)
        viewModel.openContent(deepLinkObject, transitionObject, userObject, topicObject, singlePostTransition)
    }
    // Playback is stopped before the presenter detaches, so no view callback runs against views
    // that are being torn down.
    override fun onDestroyView() {
        super.onDestroyView()
        playController.onStop()
        viewModel.detachView()
    }

    // When hidden in SHOW_CONTENT the controller is only hidden; when hidden in any other state it
    // is stopped. On becoming visible, playback resumes only in SHOW_CONTENT.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden && state == ContentState.SHOW_CONTENT) {
            playController.onHide()
        } else if (hidden) {
            playController.stop()
        } else if (state == ContentState.SHOW_CONTENT) {
            playController.resume()
        }
    }

    // View tracking and orientation updates run only between onResume and onPause.
    override fun onPause() {
        super.onPause()
        feedbackService.stopTracking()
        tracker.removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        // The lambda returns null through return@startTracking when there is no current post or no
        // media id in the fullscreen view, so no event is built for that sample.
        feedbackService.startTracking {
            FeedbackService.ViewTrackingEvent(
                currentPost ?: return@startTracking null,
                isActive = isPostVideoFullscreen(),
                mediaId = fullscreenMediaView?.media?.id
                    ?: return@startTracking null
            )
        }
        tracker.addListener(this)
        if (state == ContentState.SHOW_CONTENT) {
            playController.resume()
        }
    }

    // Uses the same split as onHiddenChanged: in SHOW_CONTENT the controller is hidden, and in
    // every other state it is stopped.
    override fun onStop() {
        super.onStop()
        if (state == ContentState.SHOW_CONTENT) {
            playController.onHide()
        } else {
            playController.stop()
        }
    }

    fun onContentShown() {
    }

    // True only when the current holder has a media view that reports isDownloaded; a missing
    // holder or media view gives false.
    private fun isPostVideoFullscreen(): Boolean {
        return currentPostView?.let { holder ->
            holder.mediaView?.isDownloaded
        } ?: false
    }

    override fun onOrientationChanged2(orientation: Media.Orientation) = updateOrientation(orientation)

    // A repeated orientation is ignored. The stored value starts as Portrait, so the first
    // Portrait report does nothing.
    private fun updateOrientation(newOrientation: Media.Orientation) {
        if (newOrientation == this.orientation) return
        this.orientation = newOrientation
        setOrientation(newOrientation)
    }

    // Returns true when the press is consumed here and false to let the host handle it. DETAILS
    // goes back to SHOW_CONTENT, SHOW_CONTENT goes back to NORMAL, and the audience states pop
    // their child fragment first; NO_UI and any other state return false.
    fun onBackPressed(): Boolean {
        return when (state) {
            ContentState.NORMAL -> {
                val layoutManager = contentScroller.layoutManager as LinearLayoutManager
                val staticFirstVisibleItem = layoutManager.findFirstVisibleItemPosition()

                val layoutManager2 = mainContentRecyclerView.layoutManager as LinearLayoutManager
                val staticFirstVisibleItem2 = layoutManager2.findFirstVisibleItemPosition()

                // findFirstVisibleItemPosition returns -1 on an empty list, so an empty list
                // counts as already at the start.
                if (staticFirstVisibleItem > 0 || staticFirstVisibleItem2 > 0) {
                    // Scroll both lists back to the start instead of leaving
                    contentScroller.scrollToIndex(0)
                    mainContentRecyclerView.scrollToPosition(0)
                    true
                } else {
                    false
                }
            }

            ContentState.DETAILS -> {
                overlayView.resetHeader()
                setState(ContentState.SHOW_CONTENT)
                true
            }

            ContentState.SHOW_CONTENT -> {
                setState(ContentState.NORMAL)
                true
            }

            ContentState.AUDIENCE,
            ContentState.AUDIENCE_COMMENTS,
            ContentState.AUDIENCE_HEARTS -> {
                childFragmentManager.popBackStack()
                setState(ContentState.SHOW_CONTENT)
                true
            }

            else -> false
        }
    }

    private fun setOrientation(orientation: Media.Orientation) {
        fullscreenMediaView?.updateOrientation(orientation)
    }

    override fun onWatchStarted(postId: Long, mediaId: Long) {
        viewModel.sendWatchingStarted(postId, mediaId)
    }

    override fun onWatchEnded(postId: Long, mediaId: Long) {
        viewModel.sendWatchingStopped(postId, mediaId)
    }

    // diffPosts runs first; the branches then place the feed according to which argument object
    // was supplied.
    override fun onPostsLoaded(posts: List<Post>) {
        adapter.diffPosts(posts)

        if (singlePostTransition != null) {
            // Deferred until after layout so currentPost sees the new items. If the list is still
            // empty, the presenter's post is used, and any state stored by openPostDetails is
            // applied afterwards.
            mainContentRecyclerView.post {
                singlePostTransition?.let {
                    playController.setPost(currentPost ?: viewModel.post)
                    pendingState?.let { setState(it) }
                }
            }
        } else if (transitionObject != null || userObject != null) {
            // Transition and user content both open at the post and media position they carry; the
            // transition branch proceeds only when its position is non-null.
            if (transitionObject != null) {
                val transObj = transitionObject
                val post = transObj?.post
                val position = transObj?.position
                position?.let { scrollToPostDelayed(post!!, it) }
            } else if (userObject != null) {
                userObject?.let {
                    val post = it.post
                    val position = it.position
                    scrollToPostDelayed(post, position)
                }
            }
        } else {
            mainContentRecyclerView.post {
                playController.setPost(currentPost)
            }
        }
    }

    // Each argument is read once, on first access. It is null when there are no arguments or the
    // key is absent, and the `as?` cast also gives null for an object of another type.
    private val singlePostTransition by lazy {
        arguments?.getParcelable("MainContentSinglePostTransitionForAudience")
                as? SinglePostTransition
    }

    private val transitionObject by lazy {
        arguments?.getParcelable("MainContentTransition")
                as? AudienceObject
    }

    private val deepLinkObject by lazy {
        arguments?.getParcelable("MainContentDeepLink")
                as? DeepLinkObject
    }

    private val userObject by lazy {
        arguments?.getParcelable("MainContentUser")
                as? MainContentUser
    }

    private val topicObject by lazy {
        arguments?.getParcelable("MainContentTopic")
                as? TopicObject
    }

    // The orientation last sent to the fullscreen media view; updateOrientation compares against
    // it to skip repeats.
    private var orientation: Media.Orientation = Media.Orientation.Portrait

    // ---------------- UI State ----------------
    var state: ContentState = ContentState.NORMAL
        private set

    private lateinit var transitionLayout: FrameLayout
    private lateinit var userLayout: LinearLayout
    private lateinit var bottomContainer: LinearLayout
    private lateinit var contentScroller: HorizontalContentScroller
    private lateinit var overlayView: FullscreenOverlayView
    private lateinit var detailsOverlay: DetailsOverlayView
    private lateinit var contentOwnerUsername: TextView
    private lateinit var mainContentRecyclerView: MainContentRecyclerView
    private lateinit var tagText: TextView
    private lateinit var postNotFound: PostLoadingFailedView

    // true slides the scroller and the matching container away with animation; false hides them at
    // once without animation.
    private fun setOverlayVisible(visible: Boolean) {
        if (visible) {
            contentScroller.slideOutAndHide()

            when {
                transitionObject != null -> {
                    transitionLayout.slideOutAndHide()
                }
                userObject != null -> {
                    userLayout.slideOutAndHide()
                }
                topicObject != null-> {
                    transitionLayout.slideOutAndHide()
                }
                else -> {
                    bottomContainer.slideOutAndHide()
                }
            }
        } else {
            contentScroller.setVisibleOrGone(false)

            when {
                transitionObject != null -> {
                    transitionLayout.setVisibleOrGone(false)
                }
                userObject != null -> {
                    userLayout.setVisibleOrGone(false)
                }
                topicObject != null -> {
                    transitionLayout.setVisibleOrGone(false)
                }
                else -> {
                    bottomContainer.setVisibleOrGone(false)
                }
            }
        }
    }

    // =============================================================
    // INTERNAL: Scrolling HELPERS
    // =============================================================

    private fun handleAutoNextScroll(direction: ScrollDirection): Boolean {
        // The controller's seek first tries to move within the current post's media. Only when
        // that fails, or there is no current view, does the pager move to the adjacent post; true
        // therefore means the move stayed inside the post.
        val postView = currentPostView

        val scrolled = if (postView == null) {
            LogUtils.logInfo("Current Post View null")
            false
        } else {
            LogUtils.logInfo("Automatic next scroll")
            postView.showAdjacentMedia(direction)
        }

        if (!scrolled) {
            mainContentRecyclerView.scrollInDirection(direction)
        }

        return scrolled
    }

    private fun scrollToPostDelayed(post: Post, position: Int) {
        // Waits 100 ms so the diffed items are in the adapter before indexOf looks them up.
        // indexOf compares with equals and returns -1, the same value as NO_POSITION, so a post
        // that is not found makes the whole block do nothing.
        mainContentRecyclerView.postDelayed( {
            setOverlayVisible(false)
            val index = adapter.getItems().indexOf(post)
            if (index != RecyclerView.NO_POSITION) {
                contentScroller.smoothScrollToIndex(index)
                mainContentRecyclerView.scrollToPosition(index)

                // Posted again so the view holder at the new index exists before showMediaAt and
                // before the controller is given the post.
                mainContentRecyclerView.post {
                    if (position != RecyclerView.NO_POSITION) {
                        val postView = currentPostView

                        postView?.showMediaAt(position)
                    }
                    playController.setPost(currentPost)
                    setState(ContentState.SHOW_CONTENT)
                }
            }
        }, 100)
    }

    // Only the content scroller is moved here; the main list is already at this position when
    // onDirectionChanged calls in.
    private fun scrollToPosition(position: Int) {
        contentScroller.smoothScrollToIndex(position)
        mainContentRecyclerView.post {
            playController.setPost(currentPost)
        }
    }
    // ---------------- State Transition Entry Point ----------------
    private fun applyContentState(oldState: ContentState, newState: ContentState) {
        // Nothing happens when the state does not change, or when neither the list nor the
        // presenter has a post.
        if (oldState == newState) {
            Logger.debug("State is same returning")
            return
        }

        val post = currentPost ?: viewModel.post
        if (post == null) {
            Logger.debug("Main Content Recycler View Post is null returning")
            return
        }

        Logger.debug("Setting state for ${newState.name}")
        onSheetStateChanged?.invoke(newState == ContentState.NORMAL)

        setActionVisible(newState == ContentState.NORMAL)

        // ---------------- State Handling ----------------
        if (newState == ContentState.SHOW_CONTENT) {
            overlayView.fadeIn()
            overlayView.setDetailsShown(false)
            // Returning from an audience overlay brings back the header and action row that
            // showAudienceOverlay hid with hideOverlays.
            if (oldState == ContentState.AUDIENCE
                || oldState == ContentState.AUDIENCE_COMMENTS
                || oldState == ContentState.AUDIENCE_HEARTS) {
                overlayView.showHeaderAndActionRow()
            }
            if (oldState != ContentState.NO_UI) {
                playController.resume() // Resume only if not coming from NO_UI
            }
        }

        if (newState == ContentState.DETAILS || newState == ContentState.DETAILS) {
            overlayView.setDetailsShown(newState == ContentState.DETAILS)

            // Hide UI containers for Details
            goneAll(contentScroller, bottomContainer)

            playController.onHide()

            // Load user info
            showDetailsForPost(newState, currentPost)
        }

        // NO_UI fades the overlay out but leaves playback running, and the SHOW_CONTENT branch
        // accordingly skips resume() when coming from NO_UI.
        if (newState == ContentState.NO_UI) {
            overlayView.fadeOut()
            goneAll(contentScroller, bottomContainer)
        }

        // NORMAL hides the overlay, slides the strip and its container back in, and pauses
        // playback through onHide.
        if (newState == ContentState.NORMAL) {
            // Reset UI
            overlayView.fadeOut()

            // Show scroller + bottom container
            showContentOrNormal()
            playController.onHide()
        }

        // ---------------- AUDIENCE and related states ----------------
        if (post.media.isNotEmpty()) {
            // Show fragment overlay for audience
            if (newState == ContentState.AUDIENCE) {
                // The audience overlays open only for posts with media, because
                // showAudienceFragment falls back to first(), which throws on an empty list.
                showAudienceOverlay(post, StatType.Views)
            }

            // Show fragment overlay for comments
            if (newState == ContentState.AUDIENCE_COMMENTS) {
                showAudienceOverlay(post, StatType.Comments)
            }

            // Show fragment overlay for hearts
            if (newState == ContentState.AUDIENCE_HEARTS) {
                showAudienceOverlay(post, StatType.Hearts)
            }
        } else {
            // No media? Reset to old state
            setState(oldState)
        }
    }

    // The overlay fragment is pushed first, then playback is paused and the header is hidden;
    // onBackPressed pops the fragment and returns to SHOW_CONTENT.
    private fun showAudienceOverlay(post: Post, statType: StatType) {
        showAudienceFragment(post, statType)
        playController.onHide()
        overlayView.hideOverlays()
    }

    private fun showAudienceFragment(post: Post, statType: StatType) {
        val currentMedias = post.media
        val mediaIndex = currentMediaIndex

        // Find the correct media to show
        val selectedMedia = when {
            // currentMediaIndex is -1 when there is no current post view. Any index outside the
            // list falls back to the first media. For example, with 3 media an index of -1 or 3
            // shows media[0].
            mediaIndex in 0..currentMedias.lastIndex -> currentMedias[mediaIndex]
            else -> currentMedias.first() // fallback if mediaIndex is invalid
        }

        val fragment = AudienceOverlayFragment.newInstance(post, selectedMedia, statType)
        // The fragment is added to the back stack so that childFragmentManager.popBackStack in
        // onBackPressed removes it.
        childFragmentManager.beginTransaction()
            .add(R.id.rootContainer, fragment, "AudienceOverlayFragment")
            .addToBackStack("AudienceOverlayFragment")
            .commit()
    }

    // A centre tap toggles between SHOW_CONTENT and NO_UI. An edge tap may first finish the
    // activity; after that, in NORMAL it toggles to SHOW_CONTENT, and in other states it is passed
    // to the controller as a single tap with its side.
    override fun onSingleTap(location: Alignment) {
        if (location == Alignment.CENTER) {
            when (state) {
                ContentState.SHOW_CONTENT -> setState(ContentState.NO_UI)
                ContentState.NO_UI -> setState(ContentState.SHOW_CONTENT)
                else -> {}
            }
        } else {
            handleSwipeLocation(location)
            if (state == ContentState.NORMAL) {
                toggleNormalAndShowContent()
            } else {
                playController.onTap(location, isSingle = true)
            }
        }
    }

    // Ignored in DETAILS. Otherwise it toggles between NORMAL and SHOW_CONTENT, and is then passed
    // on to the activity when the activity implements GesturesListener.
    override fun onGesturesReset() {
        if (state == ContentState.DETAILS) {
            return
        }
        toggleNormalAndShowContent()
        (activity as? GesturesListener)?.onGesturesReset()
    }

    // Only NORMAL and SHOW_CONTENT switch into each other; all other states are left as they are.
    private fun toggleNormalAndShowContent() {
        if (state == ContentState.SHOW_CONTENT) {
            setState(ContentState.NORMAL)
            showContentOrNormal()
        } else if (state == ContentState.NORMAL) {
            setState(ContentState.SHOW_CONTENT)
            setOverlayVisible(true)
        }
    }

    // Long presses reach the player only while content is shown fullscreen, that is, in NO_UI or
    // SHOW_CONTENT.
    override fun onLongPress(location: Alignment, longPressState: LoadPhase) {
        if (state == ContentState.NO_UI || state == ContentState.SHOW_CONTENT) {
            playController.onPlayerStateChanged(longPressState)
        }
    }

    override fun onDoubleTap(location: Alignment) {
        if (state == ContentState.NO_UI || state == ContentState.SHOW_CONTENT) {
            playController.onTap(location, isSingle = false)
        }
    }

    override fun showPost(post: Post) {
        contentScroller.replacePosts(listOf(post))
    }

    override fun onPostAdded(post: Post) {
        adapter.prependPost(post)
    }

    // When both flags are true, comments win over hearts. The state is stored rather than applied,
    // because no posts may be loaded yet; onPostsLoaded applies it.
    override fun openPostDetails(post: Post, showComments: Boolean, showHearts: Boolean) {
        pendingState = when {
            showComments -> ContentState.AUDIENCE_COMMENTS
            showHearts -> ContentState.AUDIENCE_HEARTS
            else -> ContentState.SHOW_CONTENT
        }
        contentScroller.replacePosts(listOf(post))
        goneAll(contentOwnerUsername, bottomContainer, transitionLayout, tagText, contentScroller)
    }

    override fun onPostsAppended(posts: List<Post>) {
        adapter.updatePosts(posts)
    }

    override fun onPostsPrepended(posts: List<Post>) {
        adapter.replacePosts(posts)
    }

    // Removing the post can change which post is at the current position, so the controller is
    // refreshed after the next layout.
    override fun onPostRemoved(post: Post) {
        adapter.removePost(post)
        mainContentRecyclerView.post {
            playController.setPost(currentPost)
        }
    }

    // Moving the post shifts positions, so the controller is given whatever post now sits at the
    // current position.
    override fun onPostUpdatedAt(post: Post, index: Int) {
        adapter.movePostToTop(post, index)
        mainContentRecyclerView.post {
            playController.setPost(currentPost)
        }
    }

    /**
     * Called when a single post updates
     */
    override fun onPostChanged(post: Post) {
        // The controller is updated only when the changed post is the one on screen, compared by
        // id.
        adapter.replacePost(post)
        if (currentPost?.id == post.id) {
            playController.setPost(post)
        }
    }

    // Keeps the thumbnail strip in step with the page that the main list settled on.
    override fun onDirectionChanged(direction: ScrollDirection) {
        scrollToPosition(mainContentRecyclerView.currentPosition)
    }

    override fun onZoom(pinchState: ZoomDirection) {
    }

    override fun onHorizontalSwipe(direction: SwipeDirection) {
        handleHorizontalSwipe(direction)
    }

    /**
     * Called when a post is selected by index
     */
    override fun onPositionSelected(position: Int) {
        // Selecting the post that is already current toggles the UI; any other position jumps the
        // pager and hands the new post to the controller after layout.
        if (position == currentPosition) {
            toggleNormalAndShowContent()
        } else {
            mainContentRecyclerView.scrollToPosition(position)
            mainContentRecyclerView.post {
                playController.setPost(currentPost)
            }
        }
    }

    override fun onOptionsClicked() {
        val post = currentPost ?: return
        if (post.media.isEmpty()) return
        // An out-of-range index, such as -1 with no current view, makes getOrNull return null, so
        // the first media is shared.
        val media = post.media.getOrNull(currentMediaIndex) ?: post.media.first()
        ShareContentDialogFragment.show(post, media, childFragmentManager)
        playController.onPausedByUser()
    }

    // Behaves like onGesturesReset: it is ignored in DETAILS, otherwise it toggles the UI and
    // forwards the event to the activity.
    override fun onScrollStopped() {
        if (state == ContentState.DETAILS) {
            return
        }
        toggleNormalAndShowContent()
        (activity as? GesturesListener)?.onScrollStopped()
    }

    override fun seek(direction: ScrollDirection): Boolean {
        return handleAutoNextScroll(direction)
    }

    /**
     * Shows an error message to the user
     */
    override fun showMessage(error: ErrorInfo) {
        showErrorSnackbarIfAttached(error)
    }

    /**
     * Shows the posts of a topic
     */
    override fun showPostList(posts: List<Post>, topic: String) {
        (activity as MainContentActivity).disableSwipeBack()
        // Shows the topic header with the tag text and hides the owner label and the bottom
        // container.
        contentScroller.replacePosts(posts)
        showAll(transitionLayout, tagText)
        goneAll(contentOwnerUsername, bottomContainer)
        tagText.text = topic
    }

    override fun showUserProfile(userObject: MainContentUser) {
        goneAll(bottomContainer, transitionLayout)
        // The back button closes the whole host activity rather than going back one state.
        contentScroller.replacePosts(userObject.posts)
        avatar.setAvatarUrl(userObject.user.tinyAvatarWithFallback)
        username.text = userObject.user.fullName
        backButton.setOnClickListener {
            requireActivity().finish()
        }
    }

    /**
     * Shows the posts of a transition
     */
    override fun showPostTransition(transitionObject: AudienceObject) {
        // A transition without a post list shows its single post. The owner label and tag are
        // visible only when those values are present.
        val posts =  transitionObject.posts ?: listOf(transitionObject.post)
        contentScroller.replacePosts(posts)
        contentOwnerUsername.setVisibleOrGone(transitionObject.username != null)
        tagText.setVisibleOrGone(transitionObject.tag != null)

        if (transitionObject.username != null) {
            val name = transitionObject.username
            contentOwnerUsername.text = getString(R.string.you_watched_user_s_videos_next_id, name)
        }

        transitionObject.tag?.let {
            tagText.text = it.hashtag
        }
    }

    /**
     * Shows linked users in the details overlay
     */
    override fun showUsers(users: List<User>) {
        // Tapping a linked user uses the same listener lookup and error logging as the overlay
        // avatar and username clicks.
        detailsOverlay.bindLinkedChannels(users) { user ->
            val listener = parentFragment as? SelectionListener
                ?: context as? SelectionListener
                ?: targetFragment as? SelectionListener
            if (listener == null) {
                LogUtils.logError("There is no parent for ${javaClass.simpleName} implementing ${SelectionListener::class.java.simpleName} available.")
            }
            listener?.onValueSelected(user.id)
        }
    }

    /**
     * Reloads the posts of the content scroller
     */
    override fun hideContent() {
        // This call only asks the scroller to reload its posts; it does not hide any view.
        contentScroller.reloadPosts()
    }

    /**
     * Shows the post-not-found view
     */
    override fun clearContent() {
        // Stops playback, replaces the pager with the not-found view, and finishes the activity
        // when that view is dismissed.
        playController.stop()
        goneAll( bottomContainer, mainContentRecyclerView)
        showAll(postNotFound)
        postNotFound.onDismissRequested = {
            requireActivity().finish()
        }
    }

    /**
     * Controls loading indicator visibility
     */
    override fun setLoading(loading: Boolean) {
        // The loading indicator and mainView are always shown inversely to each other.
        if (loading) {
            loadingIndicator.setVisibleOrGone(true)
            goneAll(mainView)
        } else {
            loadingIndicator.setVisibleOrGone(false)
            showAll(mainView)
        }
    }

    // Opens the edit-post screen for the given post and media by starting its activity.
    override fun open(post: Post, media: Media) =
        startActivity(tv.subs.android.ui.camera.edit_post.EditPostActivity.createIntent(requireContext(), post, media))
}
