package tv.subs.android.widget

internal class ShutterRadiusProvider(private val shutterButton: ShutterButton) : () -> Float {
  /**
   * Half the dimension in whole pixels; for example, 73 px gives a radius of 36.5.
   */
  override fun invoke(): Float = shutterButton.context.resources.getDimensionPixelSize(2131165802) / 2f
}
