/*
 * Wraps a drawable in a single-layer LayerDrawable that draws it rotated by the given degrees
 * around the centre of its bounds.
 */
package app.ui

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

fun Drawable.rotate(degrees: Int): Drawable = object : LayerDrawable(arrayOf(this@rotate)) {
    override fun draw(canvas: Canvas) {
        // Save and restore keep the rotation from affecting anything drawn later on the same
        // canvas.
        canvas.save()
        canvas.rotate(
            degrees.toFloat(),
            bounds.width() / 2.toFloat(),
            bounds.height() / 2.toFloat()
        )
        super.draw(canvas)
        canvas.restore()
    }
}
