/*
 * Declares how callers open the edit-post screen for a post and its media.
 */
package editpost

import tv.subs.android.model.Media
import tv.subs.android.model.Post

interface EditPostNavigator {
    fun open(post: Post, media: Media)
}
