/*
 * Turns a sticker model into something that can be drawn and hit-tested on an editing canvas. The
 * bitmap is built once, during construction, from text, emoji or ascii content or from the loaded
 * online sticker; when none results, the GIF drawable is drawn instead. One matrix holds the
 * sticker's placement: gesture code composes or replaces it, draw copies it and scales it to the
 * output size, center and contains map points through it, and toSticker writes its nine values
 * back into a Sticker. After release the bitmap is recycled, and draw then skips it.
 */
package stickers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.util.Size
import app.ui.renderAlignedTextBitmap
import app.ui.renderTextBitmap
import pl.droidsonroids.gif.GifDrawable
import tv.subs.android.model.Media
import tv.subs.android.model.OnlineSticker
import tv.subs.android.model.Sticker
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * A sticker ready to draw: its content as a bitmap (or its GIF drawable) placed on the canvas by
 * its matrix. Text is rendered at the given size; the other kinds fit a square of STICKER_SIZE
 * pixels when shouldScale is set.
 */
class DrawableSticker(
    private val context: Context,
    val text: String?,
    private val id: Int,
    private val type: Sticker.Type,
    private val size: Float,
    val textColor: Int,
    val alignment: Sticker.Alignment?,
    val backgroundColor: Int,
    val font: Sticker.Font?,
    private val onlineSticker: OnlineSticker?,
    private val gifDrawable: GifDrawable?,
    private val gifUrl: String?,
    private val orientation: Media.Orientation?,
    private val shouldScale: Boolean
) {

    companion object {
        /**
         * Target length in pixels for the longer side of emoji, ascii, online and GIF content when
         * shouldScale is set.
         */
        const val STICKER_SIZE = 256
    }

    /**
     * Receives the GIF each time it asks to be redrawn.
     */
    interface Callback {
        fun onGifDrawableUpdated(gifDrawable: GifDrawable)
    }

    /**
     * One decoded GIF frame, shown for maxDrawCount renders before the next one.
     */
    class GifFrame(
        val bitmap: Bitmap,
        val index: Int,
        val maxDrawCount: Long,
        var drawCount: Long = 0L
    )

    /**
     * Placement in source coordinates. It starts as identity, so new content sits at the origin at
     * its own size.
     */
    val matrix: Matrix = Matrix()

    /**
     * Built while the object is constructed. It is null for empty text, for a missing online
     * bitmap, and for a sticker that is only a GIF.
     */
    val bitmap: Bitmap? = createBitmap()

    private val contentWidth: Int
    private val contentHeight: Int

    /**
     * Filtering smooths bitmaps drawn through scaled or rotated matrices.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    /**
     * Drawable keeps its callback weakly, so the one set on the GIF is held here.
     */
    private var gifCallback: Drawable.Callback? = null

    /**
     * The content size comes from the bitmap when there is one, else from the GIF fitted the same
     * way scaleToStickerSize fits bitmaps. For example, a 400 by 200 GIF with shouldScale gets
     * factor 256 / 400 = 0.64 and a 256 by 128 box.
     */
    init {
        when {
            bitmap != null -> {
                contentWidth = bitmap.width
                contentHeight = bitmap.height
            }
            gifDrawable != null -> {
                // At least 1, so the factor below never divides by zero and the bounds never go
                // negative.
                val gifWidth = max(gifDrawable.intrinsicWidth, 1)
                val gifHeight = max(gifDrawable.intrinsicHeight, 1)
                val factor = if (shouldScale) STICKER_SIZE / max(gifWidth, gifHeight).toFloat() else 1f
                contentWidth = max((gifWidth * factor).roundToInt(), 1)
                contentHeight = max((gifHeight * factor).roundToInt(), 1)
            }
            else -> {
                // With no content the size is zero, so center is the matrix origin and contains
                // matches only a point that maps exactly onto it.
                contentWidth = 0
                contentHeight = 0
            }
        }
    }

    private fun createBitmap(): Bitmap? {
        // Empty text is treated like missing text, so the text kinds then get no bitmap.
        val content = text?.takeIf { it.isNotEmpty() }
        return when (type) {
            // Text keeps its rendered size and ignores shouldScale. A missing alignment falls back
            // to centred and a missing font to Classic.
            Sticker.Type.Text -> content?.let {
                renderAlignedTextBitmap(
                    it,
                    size,
                    textColor,
                    alignment ?: Sticker.Alignment.CENTER,
                    font ?: Sticker.Font.Classic,
                    backgroundColor,
                    context
                )
            }
            // These render at a natural size and are then fitted. When no resize is needed, the
            // freshly rendered bitmap is returned as it is.
            Sticker.Type.Emoji, Sticker.Type.Ascii -> content?.let {
                scaleToStickerSize(renderTextBitmap(it, textColor, backgroundColor))
            }
            // The loaded bitmap is shared with the sticker model, so this one is always a copy.
            Sticker.Type.Sticker -> onlineSticker?.stickerBitmap?.let { scaleToStickerSize(it, copy = true) }
            else -> null
        }
    }

    /**
     * Fits the longer side to STICKER_SIZE when shouldScale is set: 512 by 128 gives factor 0.5
     * and 256 by 64. When the size would not change, the source itself comes back, or, if copy is
     * set, an immutable copy in the source config (ARGB_8888 when that is null).
     */
    private fun scaleToStickerSize(source: Bitmap, copy: Boolean = false): Bitmap {
        val factor = if (shouldScale) STICKER_SIZE / max(source.width, source.height).toFloat() else 1f
        val width = max((source.width * factor).roundToInt(), 1)
        val height = max((source.height * factor).roundToInt(), 1)
        return if (width == source.width && height == source.height) {
            if (copy) source.copy(source.config ?: Bitmap.Config.ARGB_8888, false) else source
        } else {
            Bitmap.createScaledBitmap(source, width, height, true)
        }
    }

    /**
     * The matrix places the sticker in source coordinates; it is scaled uniformly to destination.
     */
    fun draw(source: Size, destination: Size, canvas: Canvas) {
        // A copy, so the output scale is not stored in the sticker's matrix and does not build up
        // over repeated draws.
        val drawMatrix = Matrix(matrix)
        // The larger of the two ratios is used: a 1080 by 1920 source drawn to 540 by 1080 gives
        // max(0.5, 0.5625) = 0.5625. A zero-sized source is left unscaled.
        if (source != destination && source.width > 0 && source.height > 0) {
            val scale = max(
                destination.width / source.width.toFloat(),
                destination.height / source.height.toFloat()
            )
            drawMatrix.postScale(scale, scale)
        }

        // A bitmap wins over a GIF. A recycled bitmap, as after release, is skipped rather than
        // drawn, because drawing it would throw.
        if (bitmap != null) {
            if (!bitmap.isRecycled) {
                canvas.drawBitmap(bitmap, drawMatrix, paint)
            }
        } else if (gifDrawable != null && !gifDrawable.isRecycled) {
            // The matrix is applied to the canvas and undone afterwards. The bounds are set to the
            // content box on every draw, so the GIF fills the size computed in init.
            canvas.save()
            canvas.concat(drawMatrix)
            gifDrawable.setBounds(0, 0, contentWidth, contentHeight)
            gifDrawable.draw(canvas)
            canvas.restore()
        }
    }

    /**
     * Composes a change, such as a drag or pinch, after the current placement.
     */
    fun applyMatrix(matrix: Matrix) {
        this.matrix.postConcat(matrix)
    }

    /**
     * Replaces the placement outright.
     */
    fun updateMatrix(matrix: Matrix) {
        this.matrix.set(matrix)
    }

    /**
     * Returns the live matrix, so changes made by the caller move the sticker.
     */
    fun matrix(): Matrix = matrix

    fun type(): Sticker.Type = type

    fun orientation(): Media.Orientation? = orientation

    fun width(): Int = contentWidth

    fun height(): Int = contentHeight

    /**
     * The content centre mapped through the matrix, in source coordinates.
     */
    fun center(): PointF {
        val point = floatArrayOf(contentWidth / 2f, contentHeight / 2f)
        matrix.mapPoints(point)
        return PointF(point[0], point[1])
    }

    /**
     * Maps the point back into content space, and edges count as inside. A matrix that cannot be
     * inverted, such as one scaled to zero, contains no point.
     */
    fun contains(point: PointF): Boolean {
        val inverse = Matrix()
        if (!matrix.invert(inverse)) return false
        val local = floatArrayOf(point.x, point.y)
        inverse.mapPoints(local)
        return local[0] in 0f..contentWidth.toFloat() && local[1] in 0f..contentHeight.toFloat()
    }

    /**
     * Does nothing for stickers without a GIF. Invalidation is forwarded along with the GIF, and
     * scheduling requests are ignored. A second call replaces the first callback.
     */
    fun setCallback(callback: Callback) {
        val gif = gifDrawable ?: return
        gifCallback = object : Drawable.Callback {
            override fun invalidateDrawable(who: Drawable) {
                callback.onGifDrawableUpdated(gif)
            }

            override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {}

            override fun unscheduleDrawable(who: Drawable, what: Runnable) {}
        }
        gif.callback = gifCallback
    }

    /**
     * Drops the GIF callback and frees this sticker's own bitmap. The GIF itself belongs to the
     * sticker model and stays usable.
     */
    fun release() {
        // Clears the callback only while it is still this sticker's, so a callback set by another
        // holder of the same GIF is kept.
        if (gifDrawable != null && gifDrawable.callback === gifCallback) {
            gifDrawable.callback = null
        }
        gifCallback = null
        bitmap?.recycle()
    }

    /**
     * Rebuilds the model with the matrix as nine row-major values and the same GIF drawable, which
     * release leaves usable.
     */
    fun toSticker(): Sticker {
        val values = FloatArray(9)
        matrix.getValues(values)
        return Sticker(
            id = id,
            type = type,
            content = text,
            textColor = textColor,
            textFont = font,
            textAlignment = alignment,
            textBackgroundColor = backgroundColor,
            matrix = values,
            onlineSticker = onlineSticker,
            gifUrl = gifUrl,
            currentOrientation = orientation
        ).also { it.gifDrawable = gifDrawable }
    }
}
