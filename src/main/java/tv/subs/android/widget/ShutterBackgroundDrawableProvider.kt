/*
 * Loads the active inner shutter background drawable on each call; the result stays nullable, as
 * ContextCompat.getDrawable declares.
 */
package tv.subs.android.widget

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat.getDrawable
import tv.subs.android.R

internal class ShutterBackgroundDrawableProvider(private val shutterButton: ShutterButton) :
  () -> Drawable? {
  override fun invoke(): Drawable? = getDrawable(shutterButton.context, R.drawable.background_shutter_button_inner_active)
}
