/*
 * Swaps between an empty-state view and an error view inflated from content_error, and uses
 * ErrorInfo.isEmpty to pick which one. A retry click passes errorView to goneAll before handing
 * control to retryListener.
 */
package tv.subs.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import errors.ErrorInfo
import app.ui.goneAll
import app.ui.showAll
import kotlinx.android.synthetic.main.content_error.view.*
import tv.subs.android.R

class EmptyOrErrorView(context: Context, atr: AttributeSet?) : FrameLayout(context, atr) {
    var retryListener: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.content_error, this, true)
    }

    private val onRetryClicked: (View) -> Unit = { _: View ->
        goneAll(errorView)
        retryListener?.invoke()
    }

    fun showEmpty() {
        showAll(emptyView)
        goneAll(errorView)
    }

    /**
     * An empty ErrorInfo falls back to the empty state. Otherwise the retry click handler is
     * rebound on every call.
     */
    fun setError(serviceError: ErrorInfo) {
        if (serviceError.isEmpty()) {
            showEmpty()
        } else {
            showAll(errorView)
            goneAll(emptyView)
            retryButton.setOnClickListener(onRetryClicked)
        }
    }
}
