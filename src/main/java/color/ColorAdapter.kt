/*
 * Drives a colour picker list where adapter position 0 is a fixed "plus" entry and positions 1 to
 * n show items[0] to items[n - 1], so every adapter position is one ahead of its index in items.
 * Taps forward the chosen TextColor or the plus action to the optional listeners, and long presses
 * are forwarded only for colours that are not defaults. addColor and removeColor change items and
 * then notify with that +1 offset applied, which keeps the RecyclerView in step with the data.
 */
package color

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ViewInflater
import com.instabug.all.R
import de.hdodenhof.circleimageview.CircleImageView
import tv.subs.android.model.TextColor

class ColorAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * These negative constants are the only two view types, and any other value makes
         * onCreateViewHolder throw.
         */
        const val PLUS_VIEW_TYPE = -1
        const val COLOR_VIEW_TYPE = -2
    }

    var onColorClickListener: ((TextColor) -> Unit)? = null
    var onPlusClickListener: (() -> Unit)? = null
    var onColorLongClickListener: ((TextColor) -> Unit)? = null

    var items: MutableList<TextColor> = ArrayList()

    override fun getItemCount(): Int {
        // The count is one more than the colours, for the plus entry, so an empty items list still
        // shows one row.
        return items.size + 1 // (colors) + (plus view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            COLOR_VIEW_TYPE -> {
                with(holder as ColorViewHolder) {
                    // Shifts back past the plus entry, so position 1 reads items[0].
                    // Color.parseColor throws IllegalArgumentException if code cannot be parsed.
                    val color = items[position - 1]
                    colorView.setImageDrawable(ColorDrawable(Color.parseColor(color.code)))
                    colorView.setOnClickListener {
                        onColorClickListener?.invoke(color)
                    }

                    // The listener always returns true, which consumes the long press so no click
                    // follows, even when a default colour ignores it.
                    colorView.setOnLongClickListener {
                        if (!color.isDefaultColor) {
                            onColorLongClickListener?.invoke(color)
                        }

                        true
                    }
                }
            }

            PLUS_VIEW_TYPE -> {
                with(holder as PlusViewHolder) {
                    plusView.setOnClickListener {
                        onPlusClickListener?.invoke()
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            COLOR_VIEW_TYPE -> {
                ColorViewHolder(ViewInflater.inflate(parent.context, R.layout.item_color, parent))
            }

            PLUS_VIEW_TYPE -> {
                PlusViewHolder(ViewInflater.inflate(parent.context, R.layout.item_text_color_manage, parent))
            }

            else -> throw IllegalArgumentException("Invalid viewType: $viewType")
        }
    }

    /**
     * Only position 0 is the plus entry, and every later position is a colour.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> PLUS_VIEW_TYPE
            else -> COLOR_VIEW_TYPE
        }
    }

    class ColorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val colorView: CircleImageView = view.findViewById(R.id.colorImageView)
    }

    class PlusViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val plusView: ImageView = view.findViewById(R.id.plus)
    }

    fun addColor(textColor: TextColor) {
        items.add(0, textColor)
        // Index 0 in items is adapter position 1, just after the plus entry.
        notifyItemInserted(1)
    }

    fun removeColor(textColor: TextColor) {
        // indexOf relies on TextColor equality, and a colour that is not found leaves the list
        // unchanged. For example, items index 2 is reported as adapter position 3.
        var position = items.indexOf(textColor)
        if (position != -1) {
            items.removeAt(position)
            notifyItemRemoved(position + 1)
        }
    }
}
