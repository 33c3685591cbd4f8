/*
 * Holds a color code and whether it is the default color, which is true unless given.
 */
package tv.subs.android.model

data class TextColor(
    val code: String,
    val isDefaultColor: Boolean = true
)
