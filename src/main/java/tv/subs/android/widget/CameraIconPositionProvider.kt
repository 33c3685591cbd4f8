/*
 * Supplies the camera icon's center point, looking the icon up on each call and computing it with
 * NavigationBarView.computeViewCenter from the bar and icon.
 */
package tv.subs.android.widget

import android.graphics.Point
import android.widget.ImageView
import tv.subs.android.R

internal class CameraIconPositionProvider(private val navigationBarView: NavigationBarView) :
  () -> Point {
  override fun invoke(): Point {
    val cameraIcon = navigationBarView.findViewById<ImageView>(R.id.cameraIcon)
    return NavigationBarView.computeViewCenter(navigationBarView, cameraIcon)
  }
}
