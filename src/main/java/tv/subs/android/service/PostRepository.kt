/*
 * Declares access to posts: streams of the full list and of single changes, paged feed loading,
 * and edits or deletion.
 */
package tv.subs.android.service

import rx.Observable
import tv.subs.android.model.Media
import tv.subs.android.model.Post

interface PostRepository {

    fun observePosts(): Observable<List<Post>>

    fun loadPostsForFeed(count: Int, lastCreatedAt: Long? = null): Observable<List<Post>>

    fun observePostChanges(): Observable<PostChange>

    fun updatePost(post: Post, sync: Boolean = true)

    fun updateMedia(media: Media, postId: Long, sync: Boolean = true)

    fun deletePost(postId: Long)

    /**
     * Pairs a changed post with a list position and the kind of change applied.
     */
    class PostChange (val post: Post, val position: Int, val action: PostAction) {
    }

    enum class PostAction {
        Add,
        Update,
        Delete,
        Move
    }

}
