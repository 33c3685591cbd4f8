/*
 * Draws every sticker in a collection, in iteration order, onto one canvas.
 */
@file:JvmName("StickerKt")

package tv.subs.android.model

import android.content.Context
import android.graphics.Canvas
import android.util.Size

fun Collection<Sticker>.draw(context: Context, source: Size, destination: Size, canvas: Canvas) {
  this.forEach {
    it.draw(context, source, destination, canvas)
  }
}
