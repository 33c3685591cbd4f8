package app.ui

import pl.droidsonroids.gif.GifDrawable
import stickers.DrawableSticker

/**
 * Extension functions for GifDrawable frame extraction.
 */

/**
 * Extracts all frames from the GifDrawable as a list of GifFrame objects.
 * Frame duration is preserved as the original value.
 *
 * Usage:
 * ```
 * val frames = gifDrawable.extractFrames()
 * ```
 */
fun GifDrawable.extractFrames(): List<DrawableSticker.GifFrame> = buildList {
    // A frame count of 0 or less yields an empty list.
    val frameCount = numberOfFrames

    if (frameCount > 0) {
        for (frameIdx in 0 until frameCount) {
            val bitmap = seekToFrameAndGet(frameIdx)

            add(
                DrawableSticker.GifFrame(
                    bitmap,
                    frameIdx,
                    getFrameDuration(frameIdx).toLong(),
                )
            )
        }
    }
}

/**
 * Extracts all frames from the GifDrawable as a list of GifFrame objects.
 * Frame duration is scaled down by the specified factor.
 *
 * Usage:
 * ```
 * val scaledFrames = gifDrawable.extractFramesScaled(scaleFactor = 4L)
 * ```
 *
 * @param scaleFactor Factor to divide frame duration by (e.g., 4 for 4x speed)
 */
fun GifDrawable.extractFramesScaled(scaleFactor: Long): List<DrawableSticker.GifFrame> = buildList {
    val frameCount = numberOfFrames

    if (frameCount > 0) {
        for (frameIdx in 0 until frameCount) {
            // Integer division truncates: a duration of 100 with scaleFactor 3 gives 33. A
            // scaleFactor of 0 throws ArithmeticException.
            val scaledDuration = getFrameDuration(frameIdx) / scaleFactor
            val bitmap = seekToFrameAndGet(frameIdx)

            add(
                DrawableSticker.GifFrame(
                    bitmap,
                    frameIdx,
                    scaledDuration,
                    0L,
                )
            )
        }
    }
}
