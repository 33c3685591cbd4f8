/*
 * A chart marker that, on each highlight, fills its label from a TimedEntry's creation time and
 * hides its root layout for hidden entries, then lets MarkerView finish the refresh. getOffset
 * positions it horizontally centred above the highlighted point, and setActualHeight resizes both
 * this view and its root layout.
 */
package app.snackbar

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.github.mikephil.charting.utils.MPPointF
import app.ui.isToday
import tv.subs.android.R
import app.ui.px
import app.ui.setVisibleOrGone
import app.ui.toShortDateString
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight

// View which shows the creation date of a [TimedEntry].
class SnackbarView(context: Context) : MarkerView(context, R.layout.view_snackbar) {
    private val labelView: TextView by lazy { findViewById(com.stripe.android.payments.R.id.label) }
    private val rootLayout: LinearLayout by lazy { findViewById(R.id.root_layout) }

    override fun refreshContent(entry: Entry, callback: Highlight?) {
        if (entry is TimedEntry) {
            labelView.text = if (entry.createdAt.isToday) {
                context.getString(R.string.snackbar_created_prefix_today)
            } else {
                entry.createdAt.toShortDateString()
            }

            rootLayout.setVisibleOrGone(!entry.isHidden)
        }
        // Runs for every entry, so an entry that is not a TimedEntry keeps the previous label and
        // visibility.
        super.refreshContent(entry, callback)
    }

    override fun getOffset(): MPPointF {
        // A negative half-width centres the marker on the point (a width of 200 gives an x offset
        // of -100), and the negative top offset moves it up.
        return MPPointF.getInstance(width / -2f, TOP_OFFSET.px.toFloat())
    }

    fun setActualHeight(height: Int) {
        // The root layout is given the same layout params object as this view.
        val params = layoutParams.apply { this.height = height }
        layoutParams = params
        rootLayout.layoutParams = params.apply { this.height = height }
    }

    companion object {
        private const val TOP_OFFSET = -75
    }
}
