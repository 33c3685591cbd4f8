package app.ui

/**
 * This many dp in pixels, at the system density.
 */
val Int.px: Int get() = dpToPx()
