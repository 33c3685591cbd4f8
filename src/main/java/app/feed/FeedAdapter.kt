/*
 * Builds one scrolling feed from several lists: a block of header rows (trending users, a carousel
 * for each non-empty spotlight list, one section per topic and a placeholder), followed by one
 * cell per post. Positions are computed from the list sizes through headerCount and the position
 * helpers at the bottom, so getItemViewType, onBindViewHolder, toPostIndex and the notify calls
 * must all agree on the same layout. Header rows use negative view types and span the full width
 * of a staggered grid. Post cells use positive types and take a single column. Data comes in
 * through submitFeed, setTopics and appendPosts, and clicks go out through the nullable callback
 * properties.
 */
package app.feed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.RequestManager
import app.media.PostMediaViewHolder
import tv.subs.android.R
import tv.subs.android.model.Post
import tv.subs.android.model.Topic
import tv.subs.android.model.User
import app.ui.util.inflate

class FeedAdapter(glide: RequestManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Header types are negative so they never collide with post types, which onCreateViewHolder
     * accepts only from 1 upward.
     */
    private val typeTrendingUsers: Int = -1

    private val typeTopicSection: Int = -3
    private val typeSpotlight: Int = -5

    private val typeOriginalsSpotlight: Int = -4

    private val typePlaceholder: Int = -2
    private val typeMissingMedia: Int = -6
    /**
     * Header holders copy these callbacks into their views when they bind, so set them before
     * submitting data; post cells read onPostClicked at click time instead.
     */
    var onTopicPostClicked: ((List<Post>, Int, Topic) -> Unit)? = null
    var onPostClicked: ((List<Post>, Int) -> Unit)? = null
    var onUserClicked: ((User) -> Unit)? = null
    var onSeeAllUsersClicked: (() -> Unit)? = null
    var onSeeAllTopicsClicked: (() -> Unit)? = null
    var onTopicRemoved: ((TopicSectionView.RemoveTopic) -> Unit)? = null
    var onSeeAllOriginalsClicked: (() -> Unit)? = null
    /**
     * Backing lists for each row kind; they change only through the public methods below, which
     * also send the matching notify calls.
     */
    private val posts: MutableList<Post> = mutableListOf()
    private val topUsers: MutableList<User> = mutableListOf()
    private val topics: MutableList<Topic> = mutableListOf()
    private val originals: MutableList<Post> = mutableListOf()
    private val spotlightPosts: MutableList<Post> = mutableListOf()

    // Rows shown before the posts: users, one per topic, the optional spotlights and the placeholder.
    private val headerCount: Int
        get() = 1 + hasTopUsers() + topics.size + hasOriginals() + hasSpotlightPosts()

    init {
        clearItems()
    }

    /**
     * Replaces everything at once: clearItems reports the old rows as removed, and
     * notifyDataSetChanged then redraws, since header positions move whenever any list size
     * changes. The getSpotlightPosts list fills the originals row and getNftSpotlightPosts fills
     * the spotlight row; users are shuffled into random order on each submission.
     */
    fun submitFeed(params: FeedCallbacks.FeedData) {
        clearItems()
        posts.addAll(params.getPosts())
        originals.addAll(params.getSpotlightPosts())
        spotlightPosts.addAll(params.getNftSpotlightPosts())
        topUsers.addAll(params.getUsers().shuffled())
        topics.addAll(params.getTopics())
        notifyDataSetChanged()
    }

    /**
     * Only topics are replaced; an empty list becomes a single default Topic(), so the topic range
     * still holds one row.
     */
    fun setTopics(topics: List<Topic>) {
        this.topics.clear()
        if (topics.isEmpty()) {
            this.topics.add(Topic())
        } else {
            this.topics.addAll(topics)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount() = computeItemCount()
    /**
     * Example: with users, both spotlight lists and two topics, headerCount is 6, so 0 is users, 1
     * originals, 2 spotlight, 3 and 4 topics, 5 placeholder, and position 6 onward maps to
     * posts[position - 6]. A post's type is its first media's ratio, or typeMissingMedia when it
     * has none.
     */
    override fun getItemViewType(position: Int): Int = when {
        position == 0 -> typeTrendingUsers
        isOriginalsHeader(position) -> typeOriginalsSpotlight
        isSpotlightHeader(position) -> typeSpotlight
        isTopicsRange(position) -> typeTopicSection
        isLastHeader(position) -> typePlaceholder
        else -> {
            val post = posts[toPostIndex(position)]
            post.getFirstMedia()?.getRatio(post.isStory) ?: typeMissingMedia
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (val itemViewType = getItemViewType(position)) {
            typeTrendingUsers -> (viewHolder as UsersViewHolder).bindUsers(
                topUsers
            )

            typeOriginalsSpotlight -> (viewHolder as PostsCarouselViewHolder).bindPosts(
                originals
            )

            typeSpotlight -> (viewHolder as OriginalsViewHolder).bindOriginals(
                spotlightPosts
            )

            // The index subtracts the users row and any spotlight rows: in the example above,
            // position 3 gives 3 - 1 - 1 - 1 = 0. The same index also tells the section whether it
            // is the first one.
            typeTopicSection -> (viewHolder as TopicViewHolder).bindTopic(
                topics[position - hasOriginals() - hasSpotlightPosts() - 1],
                position - hasOriginals() - hasSpotlightPosts() - 1
            )

            else -> if (itemViewType >= 1) {
                with((viewHolder as PostMediaViewHolder)) {
                    bind(posts[toPostIndex(position)])
                    // The listener captures this bind-time position, and onPostItemClick converts
                    // it back to a post index.
                    itemView.setOnClickListener {
                        onPostItemClick(
                            position,
                            it
                        )
                    }
                }
            }
        }
    }

    /**
     * Each header type gets a view built in code, while every positive type inflates the shared
     * post layout; RecyclerView still keeps a separate recycling pool for each distinct ratio. Any
     * other type throws.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            typeTrendingUsers -> UsersViewHolder(TrendingUsersView(viewGroup.context))
            typeSpotlight -> OriginalsViewHolder(
                OriginalsSpotlightView(
                    viewGroup.context
                )
            )
            typeOriginalsSpotlight -> PostsCarouselViewHolder(SpotlightView(viewGroup.context))

            typePlaceholder -> PlaceholderViewHolder(
                viewGroup.context.inflate(R.layout.recycler_placeholder_layout, viewGroup, false)
            )

            typeTopicSection -> TopicViewHolder(TopicSectionView(viewGroup.context))
            in 1..Int.MAX_VALUE -> PostMediaViewHolder(viewGroup.context.inflate(R.layout.post_layout, viewGroup, false))
            else -> throw IllegalArgumentException("Invalid viewType: $viewType")
        }
    }

    /**
     * Applies only under a StaggeredGridLayoutManager: header rows span every column and post
     * cells take one. isFullSpan is written in both branches so the holder's params always match
     * its current type.
     */
    override fun onViewAttachedToWindow(viewHolder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(viewHolder)
        val layoutParams = viewHolder.itemView.layoutParams
        if (layoutParams != null && layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            when (getItemViewType(viewHolder.layoutPosition)) {
                typePlaceholder,
                typeTopicSection,
                typeSpotlight,
                typeOriginalsSpotlight,
                typeTrendingUsers -> layoutParams.isFullSpan = true
                else -> layoutParams.isFullSpan = false
            }

        }
    }

    /**
     * New posts go after the existing ones, so their adapter positions start at the old post count
     * plus headerCount. For example, with 6 headers and 10 posts, appending 5 notifies positions
     * 16 to 20, and no earlier row moves.
     */
    fun appendPosts(posts: List<Post>) {
        val insertion = this.posts.size
        this.posts.addAll(posts)
        notifyItemRangeInserted(insertion + headerCount, posts.size)
    }

    /**
     * The count is read before clearing because itemCount is derived from the lists; once they are
     * empty it would report only 1.
     */
    fun clearItems() {
        val itemCount = itemCount
        posts.clear()
        topUsers.clear()
        topics.clear()
        originals.clear()
        spotlightPosts.clear()
        notifyItemRangeRemoved(0, itemCount)
    }

    /**
     * Gives a negative result for header positions; callers use it only past the headers.
     */
    private fun toPostIndex(position: Int) = position - headerCount
    /**
     * Returns 0 or 1 so the result can be added directly into position arithmetic, as can
     * hasOriginals and hasTopUsers.
     */
    private fun hasSpotlightPosts() = if (spotlightPosts.isEmpty()) 0 else 1
    /**
     * Passes the adapter's own mutable list, so the receiver holds a reference that later appends
     * will change.
     */
    private fun onPostItemClick(position: Int, v: View) {
        onPostClicked?.invoke(posts, position - headerCount)
    }

    private fun hasOriginals() = if (originals.isEmpty()) 0 else 1
    private fun hasTopUsers() = if (topUsers.isEmpty()) 0 else 1
    private fun computeItemCount() = headerCount + posts.size
    /**
     * The placeholder is the row just before the first post.
     */
    private fun isLastHeader(position: Int) = position == headerCount - 1
    /**
     * The spotlight row follows the originals row when both exist; otherwise it takes position 1.
     */
    private fun isSpotlightHeader(position: Int) =
        position == hasOriginals() + 1 && hasSpotlightPosts() == 1

    private fun isOriginalsHeader(position: Int) = position == 1 && hasOriginals() == 1
    /**
     * Topics fill the rows after users and any spotlight rows; with both spotlights and two
     * topics, that is positions 3 and 4.
     */
    private fun isTopicsRange(position: Int) =
        position in 1 + hasOriginals() + hasSpotlightPosts()..hasOriginals() + hasSpotlightPosts() + topics.size

    inner class PlaceholderViewHolder(view: View) : RecyclerView.ViewHolder(view)
    inner class TopicViewHolder(view: TopicSectionView) : RecyclerView.ViewHolder(view) {
        /**
         * Rewires the section's callbacks on every bind, because the view is recycled between
         * topics. Post clicks are wrapped to add the topic bound here, and the first-section flag
         * is true only for index 0.
         */
        fun bindTopic(topic: Topic, position: Int) {
            with(itemView as TopicSectionView) {
                onPostClicked = { list, position ->
                    onTopicPostClicked?.invoke(list, position, topic)
                }
                onSeeAllTopicsClicked = this@FeedAdapter.onSeeAllTopicsClicked
                onTopicRemoved = this@FeedAdapter.onTopicRemoved
                bindTopic(topic, position == 0, position)
            }
        }
    }

    inner class UsersViewHolder(view: TrendingUsersView) : RecyclerView.ViewHolder(view) {
        /**
         * Copies the adapter's current callbacks, so a later change to them reaches this row only
         * on its next bind.
         */
        fun bindUsers(params: List<User>) {
            with(itemView as TrendingUsersView) {
                onUserClicked = this@FeedAdapter.onUserClicked
                onSeeAllUsersClicked = this@FeedAdapter.onSeeAllUsersClicked
                showUsers(params)
            }
        }
    }

    inner class PostsCarouselViewHolder(view: SpotlightView) : RecyclerView.ViewHolder(view) {
        /**
         * Shows the originals list; clicks go straight to the adapter's onPostClicked.
         */
        fun bindPosts(posts: List<Post>) {
            with(itemView as SpotlightView) {
                onPostClicked = this@FeedAdapter.onPostClicked
                setPosts(posts)
            }
        }
    }

    inner class OriginalsViewHolder(view: OriginalsSpotlightView) : RecyclerView.ViewHolder(view) {
        /**
         * Shows the spotlightPosts list; both callbacks are set before the posts.
         */
        fun bindOriginals(params: List<Post>) {
            (itemView as OriginalsSpotlightView).also {
                it.onPostClicked = this@FeedAdapter.onPostClicked
                it.onSeeAllOriginalsClicked = this@FeedAdapter.onSeeAllOriginalsClicked
            }
            with(itemView as OriginalsSpotlightView) {
                setPosts(params)
            }
        }
    }

    private companion object Defaults {

    }
}
