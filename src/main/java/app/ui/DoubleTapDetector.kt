package app.ui

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

class DoubleTapDetector(androidContext: Context) {

    private var onDoubleTap: (() -> Unit)? = null

    private val gestureDetector = GestureDetector(androidContext, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            val listener = onDoubleTap ?: return false
            listener()
            return true
        }
    })

    fun setOnDoubleTap(listener: () -> Unit) {
        onDoubleTap = listener
    }

    fun handleTouch(event: MotionEvent): Boolean = gestureDetector.onTouchEvent(event)
}
