/*
 * Callbacks the feed presenter invokes on its attached view for single-post changes, page loads,
 * full reloads and paging errors.
 */
package postfeed

import errors.ServiceError
import tv.subs.android.model.Post

interface PostFeedView {
    fun onPostInserted(post: Post)
    fun onPostRemoved(post: Post)
    fun onPostMoved(post: Post, newPosition: Int)
    fun onPostsLoaded(posts: List<Post>)
    fun onMorePostsLoaded(posts: List<Post>)
    fun onPostsReloaded(posts: List<Post>)
    fun showErrorLoadingPosts(error: ServiceError)
    fun onPostUpdated(post: Post)
}
