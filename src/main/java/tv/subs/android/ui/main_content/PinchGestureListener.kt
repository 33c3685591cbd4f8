/*
 * Turns a pinch into zoom callbacks. The finger span at the start of the scale gesture is
 * remembered, and after the span has moved more than 100 pixels from it, each scale event reports
 * IN or OUT to the recycler view's gestures listener, if one is set.
 */
package tv.subs.android.ui.main_content

import android.view.ScaleGestureDetector
import kotlin.math.abs
import tv.subs.android.ui.main_content.GesturesListener.ZoomDirection

class PinchGestureListener(private val recyclerView: MainContentRecyclerView) :
  ScaleGestureDetector.SimpleOnScaleGestureListener() {

  private var beginSpan: Float = 0f

  override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
    beginSpan = detector.currentSpan
    return super.onScaleBegin(detector)
  }

  override fun onScale(detector: ScaleGestureDetector): Boolean {
    if (abs(detector.currentSpan - beginSpan) > 100) {
      // Direction is taken from the previous event, not from the start span, so reversing
      // mid-pinch flips the reported direction.
      val zoomDirection = if (detector.currentSpan> detector.previousSpan) ZoomDirection.IN else ZoomDirection.OUT
      recyclerView.gesturesListener?.onZoom(zoomDirection)
    }
    return super.onScale(detector)
  }
}
