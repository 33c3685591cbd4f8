/*
 * Backs a RecyclerView of posts: each row inflates the feed item layout into a PostViewHolder,
 * which is handed the post at its position.
 */
package app.maincontent

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tv.subs.android.R
import tv.subs.android.model.Post
import ui.PostAdapter

class PostFeedAdapter: PostAdapter() {

    /**
     * The cast holds because onCreateViewHolder only ever returns a PostViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PostViewHolder).bind(getItems()[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PostViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_my_feed_item, parent, false))
    }

}
