/*
 * Returns white, resolved as a color resource from the shutter button's context.
 */
package tv.subs.android.widget

import androidx.core.content.ContextCompat.getColor
import tv.subs.android.R

internal class ShutterRingColorProvider(private val shutterButton: ShutterButton) : () -> Int {
  override fun invoke(): Int = getColor(shutterButton.context, R.color.white)
}
