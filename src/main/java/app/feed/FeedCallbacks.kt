/*
 * Declares how a feed loader reports its results: the full first load, later pages of posts,
 * refreshed topics, a loading flag and an ErrorInfo result.
 */
package app.feed

import errors.ErrorInfo
import tv.subs.android.model.Post
import tv.subs.android.model.Topic
import tv.subs.android.model.User

interface FeedCallbacks {
    fun onFeedLoaded(params: FeedData)
    fun onPostsLoaded(params: List<Post>)
    fun onTopicsLoaded(params: List<Topic>)
    fun setLoading(params: Boolean)
    fun onResult(params: ErrorInfo)

    /**
     * Read-only holder for the first load. FeedAdapter.submitFeed reads spotlightPosts into its
     * originals row and nftSpotlightPosts into its spotlight row.
     */
    class FeedData(
        private val users: List<User>,
        private val posts: List<Post>,
        private val topics: List<Topic>,
        private val spotlightPosts: List<Post>,
        private val nftSpotlightPosts: List<Post>
    ) {
        fun getNftSpotlightPosts() = nftSpotlightPosts
        fun getPosts() = posts
        fun getSpotlightPosts() = spotlightPosts
        fun getTopics() = topics
        fun getUsers() = users
    }
}
