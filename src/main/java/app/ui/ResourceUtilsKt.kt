package app.ui

import android.content.res.Resources
import tv.subs.android.R

fun Int.dpToPx(): Int {
    // Uses the system density, not this context's. The result truncates, so 3 dp at 2.625 gives 7
    // px.
    val dpToPxScalingFactor = Resources.getSystem().displayMetrics.density
    return (this * dpToPxScalingFactor).toInt()
}

fun String.getStringResourceId() =
    try {
        // Looks up the R.string field by name. Any failure returns not_found.
        R.string::class.java.getField(this).getInt(null)
    } catch (e: Exception) {
        R.string.not_found
    }

/**
 * Create a new color with the same RGB values but an added alpha.
 */
fun Int.withAlpha(alpha: Int): Int {
    require(alpha in 0..255)
    // For example, 0xFF336699 with alpha 128 gives 0x80336699.
    return this and (0x00FFFFFF) or (alpha shl 24)
}
