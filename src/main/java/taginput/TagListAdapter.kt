/*
 * Shows a list of tag strings in a RecyclerView and falls back to a single placeholder row when
 * the list is empty. getItemCount and getItemViewType both switch on whether items is empty,
 * onCreateViewHolder inflates the matching layout, and only tag rows are bound. replaceItems swaps
 * the whole list and refreshes every row.
 */
package taginput

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tv.subs.android.R

class TagListAdapter
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Editing this list directly does not notify the adapter, while replaceItems does.
    val items: MutableList<String> = ArrayList()

    // An empty list still yields one row, the placeholder; three tags yield three rows.
    override fun getItemCount(): Int = if(items.size > 0) items.size else 1

    // 1: tag item, 0: empty placeholder
    override fun getItemViewType(position: Int): Int = if(items.size > 0) 1 else 0

    fun replaceItems(topics: List<String>) {
        items.clear()
        items.addAll(topics)
        notifyDataSetChanged()
    }

    // Placeholder holders are left unbound. Tag holders are created only when items is non-empty,
    // so position can index items directly.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is TagViewHolder -> holder.tagText.text = items[position]
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        when(viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_tag_empty, parent, false)
                holder = EmptyTagViewHolder(view)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_tag, parent, false)
                holder = TagViewHolder(view)
            }
            else -> throw IllegalArgumentException("Invalid viewType: $viewType")
        }
        return holder
    }

    inner class TagViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tagText: TextView = view.findViewById(R.id.tagText)
    }

    inner class EmptyTagViewHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object

}
