/*
 * Shows a full-screen feed by building a MainContentFragment from whichever one of five intent
 * extras is present. The companion factories write those extras under the same keys that the lazy
 * properties read. Feed interactions that arrive through the listener overrides go to a
 * FeedDelegate, which is attached to this activity when the instance is constructed. Pull-to-back
 * on the SwipeBackLayout is switched on by onScrollStopped and off by onGesturesReset,
 * disableSwipeBack and pushFragment. pushFragment adds later screens on top of the hidden feed
 * fragment, in the same container and back stack.
 */
package tv.subs.android.ui.main_content

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.content.AudienceObject
import app.content.DeepLinkObject
import app.content.MainContentUser
import app.content.SinglePostTransition
import app.content.TopicObject
import app.maincontent.MainContentFragment
import app.navigation.AlertKind
import app.navigation.FeedDelegate
import app.navigation.FragmentPushListener
import app.ui.launchActivity
import app.ui.finishWithForwardAnimation
import app.ui.setVisibleOrGone
import app.ui.subListAround
import app.ui.withEnterExitAnimations
import nft.NftListener
import tv.subs.android.R
import tv.subs.android.model.Hashtag
import tv.subs.android.model.Media
import tv.subs.android.model.Post
import tv.subs.android.model.Topic
import tv.subs.android.model.User
import tv.subs.android.room.entity.Chat
import tv.subs.android.ui.nft.NftActivity
import tv.subs.android.util.SwipeGestureListener
import tv.subs.android.widget.SwipeBackLayout
import ui.BaseActivity

/**
 * Full screen main content activity
 */
class MainContentActivity() : BaseActivity(), GesturesListener, AlertKind, FragmentPushListener, NftListener {

    /**
     * Read once, on first access, from the extra written by createPostIntent. A missing extra, or
     * a value under that key that is not an AudienceObject, gives null instead of a cast failure.
     */
    private val postTransition: AudienceObject? by lazy {
        intent.getParcelableExtra<Parcelable?>("MainContentTransition").run {
            if (this is AudienceObject) {
                this
            } else {
                null
            }
        }
    }

    /**
     * Same pattern for the extra from createDeepLinkIntent; onCreate uses it only when
     * postTransition is null.
     */
    private val deepLinkTransition: DeepLinkObject? by lazy {
        intent.getParcelableExtra<Parcelable?>("MainContentDeepLink").run {
            if (this is DeepLinkObject) {
                this
            } else {
                null
            }
        }
    }

    /**
     * Extra written by createUserIntent, third in the onCreate order.
     */
    private val userTransition: MainContentUser? by lazy {
        intent.getParcelableExtra<Parcelable?>("MainContentUser").run {
            if (this is MainContentUser) {
                this
            } else {
                null
            }
        }
    }

    /**
     * Extra written by createTopicIntent, fourth in the onCreate order.
     */
    private val topicTransition: TopicObject? by lazy {
        intent.getParcelableExtra<Parcelable?>("MainContentTopic").run {
            if (this is TopicObject) {
                this
            } else {
                null
            }
        }
    }

    /**
     * Extra written by createAudienceIntent; onCreate uses it only when none of the other four
     * extras is present.
     */
    private val audienceTransition: SinglePostTransition? by lazy {
        intent.getParcelableExtra<Parcelable?>("MainContentSinglePostTransitionForAudience").run {
            if (this is SinglePostTransition) {
                this
            } else {
                null
            }
        }
    }

    override val layoutResId: Int = R.layout.activity_full_screen

    /**
     * Created and attached during construction, so the delegate already refers to this activity
     * before onCreate and before any callback forwards to it.
     */
    private val presenter = FeedDelegate().apply {
        attach(this@MainContentActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //display requested feed
        val fragment= (supportFragmentManager.findFragmentByTag("MainContentFragment") as? MainContentFragment) ?: when {
            // A fragment already registered under the tag is reused. Otherwise the first non-null
            // extra in this order picks the factory, so an intent that carries both a post extra
            // and a deep-link extra opens the post feed. The !! cannot fail, because each lazy
            // value is computed once and that same value was just checked.
            postTransition != null -> {
                MainContentFragment.withTransition(postTransition!!)
            }
            deepLinkTransition != null -> {
                MainContentFragment.withDeepLink(deepLinkTransition!!)
            }
            userTransition != null -> {
                MainContentFragment.withUser(userTransition!!)
            }
            topicTransition != null -> {
                MainContentFragment.withTopic(topicTransition!!)
            }
            audienceTransition != null -> {
                MainContentFragment.withSinglePostTransition(audienceTransition!!)
            }
            else -> {
                // Reached when no extra is present or each one has an unexpected type, so an
                // intent not built by the companion factories makes onCreate throw.
                throw IllegalArgumentException("Missing transition object in order to display posts.")
            }
        }.also { contentFragment ->
            supportFragmentManager.beginTransaction()
                    .replace(R.id.main_content_container, contentFragment, "MainContentFragment")
                    .addToBackStack(contentFragment::class.java.name)
                    .commit()
        }

        // The fragment reports its state through this callback. The value is passed straight to
        // setVisibleOrGone on the cancel button, and the ?. skips this when the layout has no such
        // button.
        fragment.setStateListener {
            val cancelButton: ImageButton? = findViewById<ImageButton>(R.id.cancelButton)
            cancelButton?.setVisibleOrGone(it)
        }

        //interactions:
        findViewById<ImageButton>(R.id.cancelButton).setOnClickListener {
            // The cancel button finishes the whole activity, not only the top fragment.
            finishWithForwardAnimation()
        }
    }

    fun disableSwipeBack() {
        // Turns pull-to-back off from outside; only onScrollStopped turns it back on.
        findViewById<SwipeBackLayout>(R.id.pullback).setEnablePullToBack(false)
    }

    /**
     * Forwarded to the delegate, like the user, post, comment, chat, group, media, hashtag and
     * like callbacks below.
     */
    override fun onFeedRefresh() {
        presenter.onFeedRefresh()
    }

    override fun onSingleTap(location: GesturesListener.Alignment) {} //nop

    override fun onUserClicked(username: String) {
        presenter.onUserClicked(username)
    }

    override fun onGesturesReset() {
        // In this document, TapGestureListener calls this on an upward swipe, so swiping up leaves
        // pull-to-back off.
        findViewById<SwipeBackLayout>(R.id.pullback).setEnablePullToBack(false)
    }

    override fun onLongPress(location: GesturesListener.Alignment, longPressState: GesturesListener.LoadPhase) {
    } //nop

    override fun onDoubleTap(location: GesturesListener.Alignment) {
    } //nop

    override fun onPostClicked(post: Post) {
        presenter.onPostClicked(post)
    }

    override fun openPost(post: Post) {
        // Opens the post in NftActivity directly, without going through the delegate.
        launchActivity(NftActivity.newIntent(this, post))
    }

    override fun onCommentClicked(postId: Long, mediaId: Long) {
        presenter.onCommentClicked(postId, mediaId)
    }

    override fun onZoom(pinchState: GesturesListener.ZoomDirection) {} //nop

    override fun onChatOpened(chat: Chat) {
        presenter.onChatOpened(chat)
    }

    fun <T> T.attachPresenter() where T : AppCompatActivity, T : AlertKind {
        // Attaches the shared delegate to another activity that is also an AlertKind. Because it
        // is an extension declared inside this class, it can be called only where this activity is
        // in scope.
        presenter.attach(this)
    }

    override fun onGroupClicked(userId: Long) {
        presenter.onGroupClicked(userId)
    }

    override fun onHorizontalSwipe(direction: SwipeGestureListener.SwipeDirection) {
    } //nop

    override fun onMediaClicked(post: Post, media: Media) {
        presenter.onMediaClicked(post, media)
    }

    override fun onHashtagClicked(tag: String) {
        presenter.onHashtagClicked(tag)
    }

    override fun onLikeClicked(postId: Long, mediaId: Long) {
        presenter.onLikeClicked(postId, mediaId)
    }

    override fun pushFragment(fragment: Fragment, popBackStack: Boolean, allowAnimation: Boolean) {
        // Pull-to-back is turned off before any push and stays off until onScrollStopped turns it
        // on again.
        findViewById<SwipeBackLayout>(R.id.pullback).setEnablePullToBack(false)

        //replace in fragments backstack
        if (popBackStack) {
            // Pops synchronously, so the old top entry is gone before the new transaction is
            // built. The new fragment then takes its place in the back stack instead of stacking
            // above it.
            supportFragmentManager.popBackStackImmediate()
        }

        supportFragmentManager
                .beginTransaction()
                .withEnterExitAnimations()
                .apply {
                    //if feed presented, hide
                    supportFragmentManager.findFragmentByTag("MainContentFragment")?.run {
                        // The feed is hidden, not removed, so its fragment and state stay in the
                        // manager and reappear when the pushed entry is popped.
                        hide(this)
                    }

                    // Using add rather than replace keeps earlier fragments in the container. The
                    // back-stack entry named after the fragment class lets Back reverse this
                    // transaction.
                    add(R.id.main_content_container, fragment)
                }
                .addToBackStack(fragment::class.java.name)
                .commit()
    }

    override fun onScrollStopped() {
        // In this document, TapGestureListener calls this on a downward swipe. It is the only
        // place where pull-to-back is turned on.
        findViewById<SwipeBackLayout>(R.id.pullback).setEnablePullToBack(true)
    }

    companion object {
        /**
         * Swipeable feed of provided posts
         */
        fun createPostIntent(context: Context, targetPost: Post, startIndex: Int = 0, topic: Topic? = null,
                             contentList: List<Post>? = null, feedName: String? = null): Intent =
                Intent(context, MainContentActivity::class.java).also { intent ->
                    val populatedList: List<Post>? = if (contentList != null) contentList.subListAround(startIndex) else null

                    // The target index is looked up by post id in the built list. With no
                    // contentList the index is 0, but a list that lacks the post gives -1 from
                    // indexOfFirst, and the elvis does not replace that.
                    intent.putExtra("MainContentTransition", AudienceObject(targetPost,
                            populatedList?.indexOfFirst { it.id == targetPost.id } ?: 0,
                            topic,
                            populatedList,
                            feedName))
                }

        /**
         * Feed opened from a deep link
         */
        fun createDeepLinkIntent(context: Context, postId: Long, mediaId: Long): Intent =
                Intent(context, MainContentActivity::class.java).also { intent ->
                    intent.putExtra("MainContentDeepLink", DeepLinkObject(postId, mediaId))
                }

        /**
         * Swipeable feed of provided posts for given user
         */
        fun createUserIntent(context: Context, postIndex: Int, targetPost: Post, contentList: List<Post>, user: User): Intent =
                Intent(context, MainContentActivity::class.java).also { intent ->
                    intent.putExtra("MainContentUser", MainContentUser(contentList.subListAround(postIndex), targetPost,
                            postIndex, user))
                }

        /**
         * Swipeable feed of posts for given topic
         */
        fun createTopicIntent(context: Context, topic: Hashtag): Intent =
                Intent(context, MainContentActivity::class.java).also { intent ->
                    intent.putExtra("MainContentTopic", TopicObject(topic.text))
                }

        /**
         * Feed for audience provided post.
         * Flags can additionally ask to show comments and/or likes
         */
        fun createAudienceIntent(context: Context, postId: Long, mediaId: Long, openComments: Boolean = false,
                                 openHearts: Boolean = false): Intent =
                Intent(context, MainContentActivity::class.java).also { intent ->
                    intent.putExtra("MainContentSinglePostTransitionForAudience", SinglePostTransition(postId, mediaId, openComments,
                            openHearts))
                }
    }
}
