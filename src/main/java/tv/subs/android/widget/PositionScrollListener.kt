/*
 * Reports settled scrolls to its ScrollTrackingRecyclerView: only when the list goes idle does it
 * call dispatchScrollDirection, which compares the first visible position with the previous one.
 */
package tv.subs.android.widget

class PositionScrollListener(
  private val owner: ScrollTrackingRecyclerView
) : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {

  override fun onScrollStateChanged(
    recyclerView: androidx.recyclerview.widget.RecyclerView,
    newState: Int
  ) {
    super.onScrollStateChanged(recyclerView, newState)
    if (newState == androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE) {
      owner.dispatchScrollDirection()
    }
  }
}
