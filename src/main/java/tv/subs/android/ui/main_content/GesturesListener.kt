/*
 * Callback contract for recognized touch gestures on the main content: zoom direction, scroll
 * stop, horizontal swipe, taps and long presses with their screen location and start or finish
 * phase.
 */
package tv.subs.android.ui.main_content

import tv.subs.android.util.SwipeGestureListener

interface GesturesListener {
  fun onGesturesReset()
  fun onZoom(zoomDirection: ZoomDirection)
  fun onScrollStopped()
  fun onHorizontalSwipe(direction: SwipeGestureListener.SwipeDirection)
  fun onSingleTap(location: Alignment)
  fun onDoubleTap(location: Alignment)
  fun onLongPress(location: Alignment, phase: LoadPhase)

  enum class ZoomDirection {
    IN,
    OUT
  }

  enum class Alignment {
    LEFT,
    CENTER,
    RIGHT,
    MIDDLE
  }

  enum class LoadPhase {
    STARTED,
    FINISHED
  }
}
