/*
 * Returns half the inner circle side in pixels; a 72px side gives a 36f radius.
 */
package tv.subs.android.widget

import tv.subs.android.R

internal class ShutterRadiusProvider(private val shutterButton: ShutterButton) : () -> Float {
  override fun invoke(): Float = shutterButton.context.resources.getDimensionPixelSize(R.dimen.shutter_button_inner_circle_side) / 2f
}
