package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import jp.wasabeef.glide.transformations.BitmapTransformation
import java.security.MessageDigest
import tv.subs.android.model.Media

/**
 * Turns a captured bitmap upright for the orientation it was taken in; Portrait returns the input untouched.
 */
class OrientationTransformation(private val orientation: Media.Orientation) : BitmapTransformation() {

    override fun transform(
        context: Context,
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        val degrees = orientation.toMediaOrientation()
        if (degrees == 0) return toTransform
        val matrix = Matrix()
        matrix.setRotate(degrees.toFloat())
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.width, toTransform.height, matrix, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) =
        messageDigest.update("OrientationTransformation(orientation=$orientation)".toByteArray())

    override fun equals(other: Any?) = other is OrientationTransformation && other.orientation == orientation

    override fun hashCode() = orientation.hashCode()
}
