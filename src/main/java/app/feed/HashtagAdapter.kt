/*
 * Shows a list of Hashtag items as chips in a RecyclerView and reports taps to a callback. Callers
 * replace the whole list with setHashtags, which redraws every row. Each bind reads the entry at
 * its position and wires the row click to pass that entry to onHashtagClicked.
 */
package app.feed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.inflate
import tv.subs.android.R
import tv.subs.android.model.Hashtag
import tv.subs.android.widget.Chip

class HashtagAdapter : RecyclerView.Adapter<HashtagAdapter.HashtagViewHolder>() {

  /**
   * The adapter keeps its own list, so later changes to the list a caller passed in do not show up
   * until setHashtags runs again.
   */
  private val hashtags = mutableListOf<Hashtag>()

  private var hashtagClickListener: ((Hashtag) -> Unit)? = null
  /**
   * Reads and writes the backing field. While it is null, taps are ignored.
   */
  var onHashtagClicked: ((Hashtag) -> Unit)?
    get() = hashtagClickListener
    set(value) {
      hashtagClickListener = value
    }

  fun setHashtags(tags: List<Hashtag>) {
    hashtags.clear()
    // Empty input leaves the list cleared, so the item count drops to zero.
    if (tags.isNotEmpty()) hashtags.addAll(tags)
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = HashtagViewHolder(
    parent.context.inflate(R.layout.item_hashtag, parent, false)
  )

  override fun onBindViewHolder(holder: HashtagViewHolder, position: Int) {
    holder.chip.bind(tag = hashtags[position])
    // The position is captured at bind time. Setting a listener on itemView replaces the one left
    // on a recycled holder.
    holder.itemView.setOnClickListener { onHashtagClick(position) }
  }

  private fun onHashtagClick(position: Int) {
    onHashtagClicked?.invoke(hashtags[position])
  }

  override fun getItemCount(): Int = hashtags.size

  class HashtagViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val chip: Chip = view.findViewById(R.id.tagName)
  }

}
