/*
 * Handles swipe gestures for RecyclerView items through their adapter holders. The ItemTouchHelper
 * is built with a callback that allows no drags and has no default swipe directions. The allowed
 * directions for each item come from its swipe event hook config. While an item is being swiped,
 * its holder is marked active and asked to draw at every offset, and a finished swipe is reported
 * to the holder as a SwipeDirection. The active flag is cleared 250 ms after the view is reset.
 */
package app.swipe

import android.graphics.Canvas
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.asAdapterHolder
import eventhook.SwipeEventHook.SwipeDirection

class SwipeTouchCallback : ItemTouchHelper(DirectionCallback()) {
	/**
	 * Both drag and swipe flags are zero, so items without a swipe hook fall back to
	 * super.getSwipeDirs, which returns no directions and disables swiping.
	 */
	class DirectionCallback : ItemTouchHelper.SimpleCallback(0, 0) {
		override fun onMove(
            recyclerView: RecyclerView,
            holder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
		): Boolean {
			return false
		}

		override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
			super.clearView(recyclerView, viewHolder)
			// Deactivation is posted to the item view's handler with a 250 ms delay rather than
			// run immediately.
			viewHolder.itemView.handler
                .postDelayed({ viewHolder.asAdapterHolder().setActive(false) }, 250)
		}

		override fun getSwipeDirs(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
		): Int {
			// Configured directions are ORed into one mask; for example, Start and End give START
			// or END. An empty directions list makes reduce throw.
			return viewHolder.asAdapterHolder().viewHolders.swipeEventHook?.let {
				it.config!!.directions
                    .map { d -> toDirectionFlag(d) }
                    .reduce { acc, swipeDir -> acc or swipeDir }
			} ?: super.getSwipeDirs(recyclerView, viewHolder)
		}

		override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
		) {
			viewHolder.asAdapterHolder().onDraw(c, dX)
			super.onChildDraw(
                c,
                recyclerView,
                viewHolder,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )
		}

		override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
			super.onSelectedChanged(viewHolder, actionState)

			if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && viewHolder != null) {
				viewHolder.asAdapterHolder()?.setActive(true)
			}
		}

		override fun onSwiped(viewHolder: RecyclerView.ViewHolder, dir: Int) {
			// convertToRelativeDirection turns LEFT and RIGHT into START and END according to the
			// layout direction, so a RIGHT swipe in a right-to-left layout becomes START. A result
			// that matches no case makes this method return without notifying the holder.
			val direction =
                toDirection(dir, ViewCompat.getLayoutDirection(viewHolder.itemView)) ?: return

			viewHolder.asAdapterHolder().swipe(direction)
		}

		private fun toDirectionFlag(direction: SwipeDirection) = when (direction) {
			SwipeDirection.Start -> ItemTouchHelper.START
			SwipeDirection.End   -> ItemTouchHelper.END
			SwipeDirection.Up    -> ItemTouchHelper.UP
			SwipeDirection.Down  -> ItemTouchHelper.DOWN
			else                 -> 0
		}

		private fun toDirection(swipeFlags: Int, layoutDirection: Int) = when (
			convertToRelativeDirection(
                swipeFlags,
                layoutDirection
            )
		) {
			ItemTouchHelper.START -> SwipeDirection.Start
			ItemTouchHelper.END   -> SwipeDirection.End
			ItemTouchHelper.UP    -> SwipeDirection.Up
			ItemTouchHelper.DOWN  -> SwipeDirection.Down
			else                  -> null
		}
	}
}
