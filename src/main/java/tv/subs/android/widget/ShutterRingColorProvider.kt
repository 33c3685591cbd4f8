package tv.subs.android.widget

import androidx.core.content.ContextCompat.getColor

internal class ShutterRingColorProvider(private val shutterButton: ShutterButton) : () -> Int {
  /**
   * The colour is looked up on every call through the shutter button's context.
   */
  override fun invoke(): Int = getColor(shutterButton.context, 2131100180)
}
