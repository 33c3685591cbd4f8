/*
 * A Glide transformation that mirrors a bitmap horizontally when shouldFlip is set and otherwise
 * returns it untouched. The id holds the flag and feeds the disk cache key, equals and hashCode,
 * so flipped and unflipped loads are cached apart.
 */
package transform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import jp.wasabeef.glide.transformations.BitmapTransformation
import java.security.MessageDigest

class FlipTransformation(private val shouldFlip: Boolean) : BitmapTransformation() {

  fun getId(): String {
    return "FlipTransformation(shouldFlip=$shouldFlip)"
  }

  override fun transform(
    context: Context,
    pool: BitmapPool,
    toTransform: Bitmap,
    outWidth: Int,
    outHeight: Int
  ): Bitmap {
    return if (shouldFlip) {
      val matrix = Matrix()
      // An x scale of -1 mirrors left to right, and the y scale of 1 leaves rows in place.
      matrix.setScale(-1f, 1f)
      return Bitmap.createBitmap(
        toTransform, 0, 0, toTransform.width, toTransform.height, matrix, false
      )
    } else {
      toTransform
    }
  }

  override fun updateDiskCacheKey(messageDigest: MessageDigest) = messageDigest.update(getId().toByteArray())

  override fun equals(other: Any?) = other is FlipTransformation && other.getId() == getId()

  override fun hashCode() = getId().hashCode()
}
