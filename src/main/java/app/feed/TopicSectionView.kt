/*
 * Shows one topic as a header plus a horizontal strip of its posts, and loads further pages
 * through TopicPostsPresenter as the strip is scrolled. bindTopic must run first: it attaches this
 * view to the presenter, seeds the presenter's cache and records the hashtag that scroll-triggered
 * loads use. New pages come back through onMoreTopicsPosts and are appended to the adapter. The
 * owner reacts to post taps, topic removal and the see-all button through the public callback
 * properties.
 */
package app.feed

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.RequestManager
import errors.ServiceError
import kotlinx.android.synthetic.main.view_topic_section.view.*
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import tv.subs.android.R
import tv.subs.android.model.Hashtag
import tv.subs.android.model.Post
import tv.subs.android.model.Topic
import app.ui.LoadMoreScrollListener
import app.ui.goneAll
import app.ui.setVisibleOrGone
import app.ui.showAll
import app.ui.showViewErrorSnackbar

class TopicSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), TopicPostsPresenter.TopicPostsView, KoinComponent {

    private val presenter: TopicPostsPresenter by inject()
    private val glide: RequestManager by inject()

    /**
     * Reading glide here resolves the injected RequestManager while the view is still being
     * constructed.
     */
    private val adapter: PostAdapter = PostAdapter(glide)

    var onPostClicked: ((posts: List<Post>, position: Int) -> Unit)? = null
        set(value) {
            adapter.onPostClicked = value
            field = value
        }

    var onTopicRemoved: ((RemoveTopic) -> Unit)? = null
    var onSeeAllTopicsClicked: (() -> Unit)? = null

    private var currentHashtag: Hashtag? = null

    data class RemoveTopic(
        val positionInAdapter: Int,
        val tag: Hashtag
    )

    init {
        inflate(context, R.layout.view_topic_section, this)
        getRootView().layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        topicsRecyclerView.adapter = adapter

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        topicsRecyclerView.layoutManager = layoutManager

        val loadMoreScrollListener = LoadMoreScrollListener()
        /**
         * Does nothing until bindTopic has set currentHashtag.
         */
        loadMoreScrollListener.loadMoreAction = { loadMoreForCurrentTopic() }
        topicsRecyclerView.addOnScrollListener(loadMoreScrollListener)

        seeAllButton.setOnClickListener { onSeeAllTopicsClicked?.invoke() }
    }

    private fun loadMoreForCurrentTopic() = currentHashtag?.let {
        presenter.loadMorePosts(it)
    }

    override fun onMoreTopicsPosts(posts: List<Post>) {
        adapter.appendPosts(posts)
    }

    fun bindTopic(topic: Topic, isHeaderVisible: Boolean, position: Int) {
        // An empty hashtag returns before the presenter is attached, so no paging happens for this
        // section.
        if (topic.hashtag.isEmpty()) {
            goneAll(topicsRecyclerView, topicTitleLayout, emptyPosts)
            showAll(headerLayout, emptyTopics)
            return
        }
        topicTitleLayout.setVisibleOrGone(true)
        emptyTopics.setVisibleOrGone(false)

        presenter.attachView(this)
        // Resets the cache and the end flag for this hashtag, which loadMorePosts needs before it
        // is first called.
        presenter.cachePosts(topic.toHashTag(), topic.posts)
        currentHashtag = topic.toHashTag()
        if (topic.posts.isEmpty()) {
            topicsRecyclerView.setVisibleOrGone(false)
            emptyPosts.setVisibleOrGone(true)
        } else {
            emptyPosts.setVisibleOrGone(false)
            topicsRecyclerView.setVisibleOrGone(true)
            adapter.replacePosts(topic.posts)
        }
        // The this. prefix selects the synthetic child view named topic, which the parameter of
        // the same name otherwise shadows.
        this.topic.setup(topic.toHashTag())
        this.topic.removeTopic = {
            onTopicRemoved?.invoke(RemoveTopic(position, topic.toHashTag()))
        }
        headerLayout.setVisibleOrGone(isHeaderVisible)
        topicCount.text = topic.viewsCount.toString()
    }

    override fun onError(error: ServiceError) {
        showViewErrorSnackbar(error)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the view reference and cancels pending page requests.
        presenter.detachView()
    }
}
