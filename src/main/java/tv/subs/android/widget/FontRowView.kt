/*
 * Shows a row of six font entries plus a color indicator, and reports choices through
 * onFontSelected and onColorSliderSelected. A click colors the chosen entry with selectedColor,
 * turns the others white, and maps the entry's position to a Sticker.Font. The view can also
 * change its own bottom margin inside a LinearLayout parent.
 */
package tv.subs.android.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import kotlinx.android.synthetic.main.content_font_row.view.*
import tv.subs.android.R
import tv.subs.android.model.Sticker

class FontRowView(context: Context, atr: AttributeSet?) : FrameLayout(context, atr) {
    var onFontSelected: ((Sticker.Font) -> Unit)? = null
    var onColorSliderSelected: (() -> Unit)? = null
    /**
     * Lazy, so the synthetic views are looked up only after init has inflated the layout. The list
     * order must match the Sticker.Font declaration order, because position i selects values()[i].
     */
    private val fontRow by lazy {
        arrayListOf(
            classic,
            bold,
            modern,
            condensed,
            comic,
            neon
        )
    }
    private val selectedColor by lazy(FontRowColorProvider(this))

    private val onColorSliderClicked: (View) -> Unit = { _: View ->
        onColorSliderSelected?.invoke()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.content_font_row, this, true)
        fontRow.forEachIndexed { i, v ->
            v.setOnClickListener { onFontRowClicked(i, it) }
        }
        classic.setTextColor(selectedColor)
        colorIndicator.setOnClickListener(onColorSliderClicked)
    }

    private fun buildLayoutParams(i: Int): LinearLayout.LayoutParams {
        // The parent must be a LinearLayout. The existing params object is changed and then
        // reassigned so the new margin gets laid out. Left, top and right margins are reset to 0,
        // so setBottomMargin(16) gives (0, 0, 0, 16).
        return (layoutParams as LinearLayout.LayoutParams).apply {
            setMargins(0, 0, 0, i)
        }
    }

    private fun onFontRowClicked(i: Int, v: View) {
        highlightFont(i)
        onFontSelected?.invoke(Sticker.Font.values()[i])
    }

    private fun highlightFont(i: Int) {
        fontRow.forEachIndexed { i1, tv ->
            val color = if (i1 == i) {
                selectedColor
            } else {
                Color.WHITE
            }
            tv.setTextColor(color)
        }
    }

    fun selectFirstFont() {
        highlightFont(0)
    }

    fun setBottomMargin(i: Int) {
        layoutParams = buildLayoutParams(i)
    }

    fun resetBottomMargin() {
        layoutParams = buildLayoutParams(0)
    }

    fun setIndicatorColor(color: Int) {
        colorIndicator.setColorFilter(color)
    }
}
