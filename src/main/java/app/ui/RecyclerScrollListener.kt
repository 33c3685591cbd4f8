/*
 * Scroll listener that calls hideKeyboard on the RecyclerView when the user starts dragging the
 * list; idle and settling states do nothing.
 */
package app.ui

import androidx.recyclerview.widget.RecyclerView

class RecyclerScrollListener : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // use newState for handling different states
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            recyclerView.hideKeyboard()
        }
    }
}
