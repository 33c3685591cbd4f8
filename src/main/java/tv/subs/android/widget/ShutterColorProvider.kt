/*
 * Returns the brand color, resolved from the shutter button's context on every call.
 */
package tv.subs.android.widget

import androidx.core.content.ContextCompat.getColor
import tv.subs.android.R

internal class ShutterColorProvider(private val shutterButton: ShutterButton) : () -> Int {
  override fun invoke(): Int = getColor(shutterButton.context, R.color.color_brand)
}
