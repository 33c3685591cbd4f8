/*
 * Displays topics to follow in a RecyclerView, where each row shows the hashtag, an author line,
 * an image, a follow badge and a progress indicator. Row taps go to the Callback unless that topic
 * is currently loading. The adapter keeps its own copy of the items. submitTopics swaps in a new
 * list and uses DiffUtil to send only the changes to the RecyclerView: rows are matched by hashtag
 * and counted as changed when the data-class equality differs.
 */
package app.topics.suggestions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.setAspectRatio
import app.ui.setVisibleOrGone
import com.facebook.drawee.view.SimpleDraweeView
import tv.subs.android.R

class TopicAdapter(private val callback: Callback) : RecyclerView.Adapter<TopicAdapter.TopicViewHolder>() {

    /**
     * Backing list read by position in onBindViewHolder; only submitTopics replaces its contents.
     */
    private val topics: MutableList<TopicToFollow> = ArrayList()

    interface Callback {
        fun onTopicClicked(topic: TopicToFollow)
    }

    /**
     * Holds the row's child views, looked up once per inflated row and reused on every bind.
     */
    class TopicViewHolder(private val callback: Callback, view: View) : RecyclerView.ViewHolder(view) {

        private val layContent = view.findViewById<ConstraintLayout>(R.id.layContent)
        private val progress = view.findViewById<View>(R.id.progress)
        private val topicName = view.findViewById<TextView>(R.id.txtTopicName)
        private val followedLayout = view.findViewById<View>(R.id.layFollowed)
        private val author: TextView = view.findViewById(R.id.txtAuthor)
        private val image: SimpleDraweeView = view.findViewById(R.id.imgTopic)

        fun bind(topic: TopicToFollow) {
            // Clicks are ignored while a follow request for this topic is running.
            itemView.setOnClickListener {
                if (!topic.isLoading) {
                    callback.onTopicClicked(topic)
                }
            }
            with(topic) {
                layContent.setAspectRatio(this@TopicViewHolder.image, aspectRatio)
                progress.setVisibleOrGone(isLoading)
                author.text = itemView.context.getString(R.string.search_user, user)
                this@TopicViewHolder.image.setImageURI(image)
                followedLayout.setVisibleOrGone(following)
                topicName.text = hashtag
            }
        }
    }

    override fun getItemCount(): Int = topics.size

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        holder.bind(topics[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.item_featured_topic, parent, false)
        return TopicViewHolder(callback, view)
    }

    fun submitTopics(newTopics: List<TopicToFollow>) {
        // Snapshot taken before clearing, since the diff compares old positions against new ones;
        // without the copy both sides would read the new items.
        val oldTopics = topics.toList()
        topics.clear()
        // The new items are stored before the updates are dispatched, so any rebind the dispatch
        // triggers reads the new data.
        topics.addAll(newTopics)
        val diffUtilCallback = object : DiffUtil.Callback() {
            // Data-class equality covers every constructor field, so a flip of following or
            // isLoading counts as a content change and rebinds that row in place.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldTopics[oldItemPosition] == newTopics[newItemPosition]

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldTopics[oldItemPosition].hashtag == newTopics[newItemPosition].hashtag

            override fun getNewListSize(): Int = newTopics.size

            override fun getOldListSize(): Int = oldTopics.size
        }
        // The diff is computed synchronously on the calling thread, over both full lists.
        val diffResult = DiffUtil.calculateDiff(diffUtilCallback)
        diffResult.dispatchUpdatesTo(this)
    }

}
