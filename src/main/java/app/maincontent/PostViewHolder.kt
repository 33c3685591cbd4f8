/*
 * Shows one post's media items one at a time in a FullscreenMediaView and tracks which index is on
 * screen. bind must run first, since the other methods read the lateinit post.
 */
package app.maincontent

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tv.subs.android.R
import tv.subs.android.model.Post
import tv.subs.android.ui.main_content.fullscreen.FullscreenMediaView
import tv.subs.android.widget.ScrollTrackingRecyclerView

class PostViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    private lateinit var post: Post
    val mediaView: FullscreenMediaView = itemView.findViewById(R.id.mediaView)
    var currentMediaIndex = 0
        private set

    fun bind(post: Post) {
        this.post = post
        // Starts on the index from getFirstUnwatchedStoryIndex rather than always on the first
        // item.
        currentMediaIndex = post.getFirstUnwatchedStoryIndex()
        if(!post.media.isEmpty()) mediaView.bindMedia(post.media[currentMediaIndex], post.isStory)
    }

    fun showAdjacentMedia(direction: ScrollTrackingRecyclerView.ScrollDirection): Boolean {
        if (direction == ScrollTrackingRecyclerView.ScrollDirection.FORWARD) {
            // Returns false at either end without rebinding; for example, with 3 media, moving
            // forward from index 2 or backward from 0 stays put.
            if (currentMediaIndex + 1 >= post.media.size) return false else currentMediaIndex++
        } else {
            if (currentMediaIndex-1 == -1) return false else currentMediaIndex--
        }
        mediaView.bindMedia(post.media[currentMediaIndex], post.isStory)

        return true
    }

    fun showMediaAt(index: Int) {
        if (index < post.media.size) {
            currentMediaIndex = index
            mediaView.bindMedia(post.media[index], post.isStory)
        }
    }

}
