/*
 * Inflates the failure layout and sends both its close button and its go-back button to the single
 * onDismissRequested callback.
 */
package tv.subs.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageButton
import com.google.android.material.button.MaterialButton
import tv.subs.android.R

/**
 * View shown when a post failed to load
 */
class PostLoadingFailedView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * The host sets this to remove the view; while it is null, both buttons do nothing.
     */
    var onDismissRequested: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_post_loading_failed, this, true)

        findViewById<ImageButton>(R.id.close).setOnClickListener {
            onDismissRequested?.invoke()
        }
        findViewById<MaterialButton>(R.id.goBack).setOnClickListener {
            onDismissRequested?.invoke()
        }
    }
}
