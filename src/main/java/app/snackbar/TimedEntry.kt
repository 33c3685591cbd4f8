/*
 * A chart entry carrying the creation time, hidden flag and duration the marker reads.
 */
package app.snackbar

import org.threeten.bp.ZonedDateTime as DateTime
import com.github.mikephil.charting.data.Entry

class TimedEntry(
    x: Float, y: Float, val createdAt: DateTime, val isHidden: Boolean, val duration: Int
) : Entry(x, y)
