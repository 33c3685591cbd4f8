package ui.progress

import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * Draws the drawable, at the bounds it was given, in place of the spanned text.
 */
class DrawableSpan(drawable: Drawable) : ImageSpan(drawable)
