/*
 * Paged list adapter that binds Post rows into PostViewHolder and forwards row clicks to the
 * listener passed in.
 */
package app.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.ui.Logger as LogUtils
import androidx.paging.PagedListAdapter
import tv.subs.android.R
import tv.subs.android.model.Post

class PostAdapter(
        private val callback: PostClickListener
) : PagedListAdapter<Post, PostViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        val post = getItem(position)
        // getItem gives null for a placeholder not loaded yet; that row is only logged and left as
        // it was.
        if (post == null) {
            LogUtils.log("Position ($position) out of bounds!")
        } else {
            holder.bind(post, callback)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): PostViewHolder {
        return LayoutInflater.from(parent.context)
                .inflate(R.layout.item_search_post, parent, false)
                .let { PostViewHolder(it) }
    }

    interface PostClickListener {
        fun onPostClick(post: Post)
    }

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Post>() {
            override fun areContentsTheSame(oldItem: Post, newItem: Post): Boolean = (oldItem == newItem)
            // Same id means same row; if equals then differs, for example after a title change,
            // the row is rebound in place instead of being removed and inserted.
            override fun areItemsTheSame(oldItem: Post, newItem: Post): Boolean = (oldItem.id == newItem.id)
        }

    }

}
