/*
 * Shows a hashtag as a rounded label that toggles between selected (dark background, white text)
 * and unselected (light background, black text). bind sets the state and raw text without click
 * handling. setup formats the text as a hashtag and wires the clicks: tapping the label flips the
 * state, and tapping the close icon calls removeTopic and deselects. Both click paths redraw by
 * calling setup again, so selected is the one state the styling reads.
 */
package tv.subs.android.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.setVisibleOrGone
import app.ui.setVisibleOrInvisible
import tv.subs.android.R
import tv.subs.android.model.Hashtag

class Chip @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
): FrameLayout(context, attrs) {
    /**
     * Called on a close click before the chip is deselected; when null, closing only deselects.
     */
    var removeTopic: (() -> Unit)? = null
    /**
     * Written only by bind and the click handlers; setup reads it to choose colours and close-icon
     * visibility.
     */
    private var selected: Boolean = false

    init {
        LayoutInflater.from(context).inflate(R.layout.item_chip, this, true)
    }

    fun bind(selected: Boolean = false, tag: Hashtag) {
        this.selected = selected

        this.findViewById<TextView>(R.id.tagText).apply {
            text = tag.text
            background = ContextCompat.getDrawable(context, getBackgroundRes(selected))
            setTextColor(getTextColor(selected))
        }

        this.findViewById<ImageView>(R.id.closeButton).apply {
            setVisibleOrGone(selected)
        }
    }

    fun setup(tag: Hashtag) {
        this.findViewById<TextView>(R.id.tagText).apply {
            // Unlike bind, which shows tag.text as is, this formats it through the
            // hashtag_with_parameter string.
            text = context.getString(R.string.hashtag_with_parameter, tag.text)
            background = ContextCompat.getDrawable(context, getBackgroundRes(selected))
            setTextColor(getTextColor(selected))
        }

        this.findViewById<ImageView>(R.id.closeButton).apply {
            setVisibleOrInvisible(selected)
            // setOnClickListener replaces the previous listener, so the repeated setup calls from
            // clicks do not stack handlers.
            setOnClickListener {
                onCloseClicked(tag, it)
            }
        }

        this.findViewById<TextView>(R.id.tagText).setOnClickListener {
            onTagClicked(tag, it)
        }
    }

    private fun getBackgroundRes(selected: Boolean): Int {
        return if (selected) R.drawable.background_dark_rounded
        else R.drawable.background_light_rounded
    }

    private fun getTextColor(selected: Boolean): Int {
        return if (selected) Color.WHITE
        else Color.BLACK
    }

    private fun onCloseClicked(tag: Hashtag, view: View) {
        // The callback runs while the chip still shows as selected; the reset follows.
        this.removeTopic?.invoke()
        this.selected = false
        this.setup(tag)
    }

    private fun onTagClicked(tag: Hashtag, view: View) {
        this.selected = !this.selected
        this.setup(tag)
    }
}
