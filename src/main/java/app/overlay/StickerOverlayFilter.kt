/*
 * Draws a list of stickers over video frames. At construction each sticker becomes a placement
 * matrix plus either one static bitmap or a list of GIF frames. Each drawContent call draws every
 * sticker that was not recycled when it was wrapped, scaling its matrix once when a rotation is
 * set. GIF stickers move to the next frame after the current frame has been drawn maxDrawCount
 * times.
 */
package app.overlay

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.DisplayMetrics
import stickers.DrawableSticker
import tv.subs.android.model.Media
import tv.subs.android.model.Sticker
import tv.subs.android.model.orDefault
import app.ui.ViewInflater
import app.ui.extractFramesScaled
import kotlin.math.max

/**
 * Orientation comes from the first sticker, so an empty list throws NoSuchElementException here.
 */
class StickerOverlayFilter(
    private val context: Context,
    stickers: List<Sticker>,
    mirrored: Boolean,
    private val rotationDegrees: Int
) : OverlayTextureFilter(
    (stickers.first().currentOrientation ?: Media.Orientation.Portrait).clockwiseRotation,
    rotationDegrees,
    mirrored
) {

    /**
     * Requires a bitmap or a gif; init throws if both are null.
     */
    data class StickerBitmap(
        val matrix: Matrix,
        val gif: GifBitmap? = null,
        val bitmap: Bitmap? = null
    ) {
        /**
         * Snapshot taken at construction; for a gif it checks only the frame current at that time,
         * and later recycling is not reflected.
         */
        private val recycled: Boolean
        /**
         * Marks that the one-time screen-to-canvas scale has already been added to the matrix.
         */
        var isDrawn: Boolean = false

        init {
            when {
                bitmap != null -> recycled = bitmap.isRecycled
                gif != null -> recycled = gif.frames[gif.currentIndex].bitmap.isRecycled
                else -> throw IllegalArgumentException("No bitmap")
            }
        }

        val isRecycled2: Boolean
            get() = recycled

    }

    /**
     * currentIndex is a mutable cursor into frames, advanced by drawGif.
     */
    data class GifBitmap(
        val frames: List<DrawableSticker.GifFrame>,
        var currentIndex: Int
    )


    private val displayMetrics: DisplayMetrics = ViewInflater.getDisplayMetrics(context)

    private val stickerBitmaps: List<StickerBitmap> =
        stickers.map {
            val sticker = it.toDrawableSticker(context)
            if (it.type == Sticker.Type.Gif) {
                // it is a gif
                val gif = it.gifDrawable!!
                val frames =
                    gif.extractFramesScaled(
                        30,
                    )
                StickerBitmap(
                    sticker.matrix,
                    GifBitmap(frames, 0)
                )
            } else {
                val bitmap = sticker.bitmap
                StickerBitmap(
                    sticker.matrix,
                    bitmap = bitmap
                )
            }
        }

    override fun release() {
        super.release()
        // Recycles the static sticker bitmaps after the base class releases its resources.
        stickerBitmaps.forEach { it.bitmap?.recycle() }
    }

    private fun drawGif(
        canvas: Canvas,
        gif: GifBitmap,
        matrix: Matrix
    ) {
        val currentFrame = gif.frames[gif.currentIndex]
        val imgBitmap = currentFrame.bitmap
        // The frame is captured before advancing, so it is still drawn on its last count; with
        // maxDrawCount 3 each frame shows for three draws, then the index wraps from the end back
        // to 0.
        currentFrame.drawCount = currentFrame.drawCount + 1
        if (currentFrame.drawCount == currentFrame.maxDrawCount) {
            currentFrame.drawCount = 0L
            gif.currentIndex++
            if (gif.currentIndex == gif.frames.size) gif.currentIndex = 0

        }
        canvas.drawBitmap(
            imgBitmap,
            matrix,
            null
        )
    }


    override fun drawContent(canvas: Canvas) {
        val frames = stickerBitmaps.filterNot { it.isRecycled2 }
        for (stickerBitmap in frames) {
            // Runs once per sticker and only when rotationDegrees is nonzero; postScale changes
            // the sticker's matrix in place, so repeating it would compound the scale.
            if (!stickerBitmap.isDrawn && rotationDegrees != 0) {
                stickerBitmap.isDrawn = true
                // scale once from screen size to canvas size
                val sW: Float = canvas.width.toFloat() / displayMetrics.widthPixels
                val sH: Float = canvas.height.toFloat() / displayMetrics.heightPixels
                // The larger ratio wins; a 1080x1920 canvas over a 540x1080 display gives sW 2 and
                // sH about 1.78, so the scale is 2.
                val scale: Float = max(sW, sH)
                stickerBitmap.matrix.postScale(scale, scale)
            }
            if (stickerBitmap.bitmap != null) {
                canvas.drawBitmap(
                    stickerBitmap.bitmap,
                    stickerBitmap.matrix,
                    null
                )
            } else {
                // A sticker with neither a bitmap nor a gif throws here.
                stickerBitmap.gif?.let { drawGif(canvas, it, stickerBitmap.matrix) }
                    ?: throw IllegalStateException("No bitmap to draw")
            }
        }
    }
}
