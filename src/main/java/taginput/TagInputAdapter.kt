/*
 * Shows each string in items as a chip, with one text input always in the final row. The input
 * view's callbacks drive the adapter: a space adds a tag, backspace selects the last tag and then
 * removes it, a tap selects a chip and a long press deletes it. The fields tagSelected and
 * selectedPosition hold the selection and set chip colours at bind time. Focus and clear requests
 * are stored as flags, and the next bind of the input row uses them up.
 */
package taginput

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import tv.subs.android.R

class TagInputAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class InputViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * This runs on every rebind of the input row, so it registers each callback again and
         * pushes the current highlight flag and tag count into the view.
         */
        internal fun bind() {

            val view = itemView as TagInputView
            view.requestFocus()

            view.onSpaceClicked = { addTag(it) }
            view.onEditTextClicked = editTextClicked

            view.onTagDelete = { removeSelectedTag() }
            // lastPosition() - 1 equals items.size - 1, the last chip. With no tags this is -1,
            // and removeSelectedTag returns early on an empty list.
            view.onLastTagSelect = { selectTag(lastPosition() - 1) }
            view.onUnselectLastTag = { clearSelection() }
            view.onFilter = filter
            view.onFilterReset = filterReset
            view.setAnyTagHighLighted(tagSelected)
            view.tagCount = items.size
        }

        internal fun clearText() {
            (itemView as TagInputView).focusTagInput()
        }

        internal fun resetInput() {
            (itemView as TagInputView).clearTagInput()
        }
    }

    class TagViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {

        internal val tagText: TextView = view.findViewById(R.id.tagText)
    }

    companion object {

        // The input field always occupies the last position; every other position is a tag.
        private const val TAG_INPUT = -2
        private const val TAG_TEXT = -1

        private fun handleClick(adapter: TagInputAdapter, holder: RecyclerView.ViewHolder, view: View) {
            // Uses the holder's current adapter position, not a captured one, then rebinds the
            // input row with clearRequested set.
            adapter.selectTag((holder as TagViewHolder).adapterPosition)
            adapter.refreshInput()
        }

        /**
         * The tag must be selected first because removeSelectedTag only acts on a selection;
         * returning true consumes the long press.
         */
        private fun handleLongClick(adapter: TagInputAdapter, position: Int, view: View): Boolean {
            adapter.selectTag(position)
            adapter.removeSelectedTag()
            return true
        }
    }


    var onCountChanged: ((Int) -> Unit)? = null

    var filter: ((String) -> Unit)? = null
    var editTextClicked: (() -> Unit)? = null
    var filterReset: (() -> Unit)? = null

    val items: MutableList<String> = ArrayList()

    private var tagSelected = false

    /**
     * Set before a notify call and cleared by the next bind of the input row.
     */
    private var focusRequested = false
    private var clearRequested = false

    private var selectedPosition = -1;

    /**
     * The extra row is the input, so an empty list still shows it.
     */
    override fun getItemCount(): Int {
        return items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == lastPosition()) TAG_INPUT else TAG_TEXT
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (getItemViewType(position)) {
            TAG_INPUT -> {
                val vh = holder as InputViewHolder
                vh.bind()

                // Each flag is reset before its action, so a request applies to one bind only.
                if (focusRequested) {
                    focusRequested = false
                    vh.resetInput()
                }

                if (clearRequested) {
                    clearRequested = false
                    vh.clearText()
                }
            }

            TAG_TEXT -> {
                val vh = holder as TagViewHolder

                val tagText = vh.tagText
                tagText.setOnClickListener { handleClick(this, holder, it) }

                tagText.text = items[position]

                // A chip is tinted only while a selection is active and its position matches;
                // clearSelection leaves selectedPosition as it is but turns the tint off.
                val tint = tagSelected && selectedPosition == vh.adapterPosition
                tagText.background = ContextCompat.getDrawable(tagText.context, backgroundFor(tint))
                tagText.setTextColor(textColorFor(tint))

                // The listener captures the bound position. For items ["a", "b"], a long press on
                // position 1 removes "b" and reports a count of 1.
                tagText.setOnLongClickListener { return@setOnLongClickListener handleLongClick(this, position, it) }

            }

            else -> {

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TAG_INPUT -> {
                val view = TagInputView(parent.context)
                InputViewHolder(view)
            }

            TAG_TEXT -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.item_tag, parent, false)
                TagViewHolder(v)
            }

            else -> throw IllegalArgumentException("Invalid viewType: $viewType")
        }
    }


    /**
     * Input is trimmed and duplicates are ignored, so adding " b " when "b" exists does nothing.
     * Otherwise lastPosition() now equals the new tag count, for example 2 after adding to ["a"].
     */
    fun addTag(t: String) {
        if (!items.contains(t.trim())) {
            items.add(t.trim())
            notifyItemInserted(lastPosition())
            notifyItemChanged(itemCount)

            onCountChanged?.invoke(lastPosition())
            requestInputFocus()
        }
    }

    /**
     * Needs a selection within the current bounds; after removal, itemCount - 1 equals the
     * remaining tag count.
     */
    private fun removeSelectedTag() {

        if (items.isEmpty()) return

        if (!tagSelected) return
        if (selectedPosition < 0 || selectedPosition >= items.size) return

        items.removeAt(selectedPosition)
        notifyDataSetChanged()

        onCountChanged?.invoke(itemCount - 1)
        tagSelected = false
    }

    // Drawable resources for the selected and the normal tag background.
    private fun backgroundFor(selected: Boolean): Int {
        return if (selected) R.drawable.background_chips_for_text_selected else R.drawable.background_chips_for_text_unselected
    }

    private fun textColorFor(selected: Boolean): Int {
        return if (selected) Color.WHITE else Color.BLACK
    }

    private fun refreshInput() {
        clearRequested = true
        notifyItemChanged(itemCount - 1)
    }

    private fun lastPosition() = itemCount - 1

    private fun selectTag(position: Int) {
        tagSelected = true
        selectedPosition = position
        notifyDataSetChanged()
    }

    private fun clearSelection() {
        tagSelected = false
        notifyDataSetChanged()
    }

    fun requestInputFocus() {
        focusRequested = true
        notifyDataSetChanged()
    }

    /**
     * Reports lastPosition(), which equals the new tag count.
     */
    fun replaceItems(startingItems: List<String>) {
        items.clear()
        items.addAll(startingItems)
        notifyDataSetChanged()
        onCountChanged?.invoke(lastPosition())
    }
}
