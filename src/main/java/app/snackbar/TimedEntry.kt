package app.snackbar

import org.threeten.bp.ZonedDateTime as DateTime
import entries.SnackbarEntry

/**
 * createdAt selects the label text; isHidden true collapses the root layout.
 */
class TimedEntry(
    x: Float, y: Float, val createdAt: DateTime, val isHidden: Boolean, val duration: Int
) : SnackbarEntry(x, y)
