package tv.subs.android.ui.main_content

import tv.subs.android.util.SwipeGestureListener

/**
 * Receives gesture events from the main content list. onZoom can arrive many times during one
 * pinch, once per scale event.
 */
interface GesturesListener {
  fun onGesturesReset()
  fun onZoom(zoomDirection: ZoomDirection)
  fun onScrollStopped()
  fun onPlaybackStateChanged(swipeDirection: SwipeGestureListener.SwipeDirection)
  fun onPinchStarted(alignment: Alignment)
  fun onPinchFinished(alignment: Alignment)
  fun onPinchStateChanged(alignment: Alignment, loadPhase: LoadPhase)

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
