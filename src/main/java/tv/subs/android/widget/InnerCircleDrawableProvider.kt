/*
 * Loads the inner shutter-button layer drawable and rounds its shootCircleDrawable layer to half
 * the inner circle image view's current width.
 */
package tv.subs.android.widget

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.widget.ImageView
import androidx.core.content.ContextCompat.getDrawable
import tv.subs.android.R

internal class InnerCircleDrawableProvider(private val shutterButton: ShutterButton) :
  () -> LayerDrawable {
  override fun invoke(): LayerDrawable {
    val drawable: LayerDrawable = getDrawable(shutterButton.context, R.drawable.background_shutter_button_inner) as LayerDrawable
    // Gives this drawable its own state, so the corner radius set below does not spill into other
    // drawables loaded from the same resource.
    drawable.mutate()
    val ringDrawable: GradientDrawable = drawable.findDrawableByLayerId(R.id.shootCircleDrawable) as GradientDrawable
    // An 80px-wide view gives a 40f radius; before layout the width is 0, so the corners stay
    // square.
    ringDrawable.setCornerRadius(shutterButton.findViewById<ImageView>(R.id.innerCircleImageView).width / 2f)
    return drawable
  }
}
