/*
 * Returns the brand color, resolved from the font row view's context on every call.
 */
package tv.subs.android.widget

import androidx.core.content.ContextCompat.getColor
import tv.subs.android.R

internal class FontRowColorProvider(private val fontRowView: FontRowView) : () -> Int {
    override fun invoke(): Int = getColor(fontRowView.context, R.color.color_brand)
}
