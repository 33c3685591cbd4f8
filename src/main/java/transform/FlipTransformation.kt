package transform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import imagetransform.AbstractTransformation

/**
 * With shouldFlip false, the input is returned untouched and no bitmap is allocated.
 */
class FlipTransformation(private val shouldFlip: Boolean) : AbstractTransformation() {

  override fun getId(): String {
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
      // An x scale of -1 mirrors left to right; createBitmap shifts the result back into the
      // visible bounds.
      matrix.setScale(-1f, 1f)
      return Bitmap.createBitmap(
        toTransform, 0, 0, toTransform.width, toTransform.height, matrix, false
      )
    } else {
      toTransform
    }
  }
}
