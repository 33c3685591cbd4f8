/*
 * A Glide bitmap transformation that paints a list of stickers over the loaded bitmap. It hands
 * the drawing to the stickers' draw extension, with a canvas that wraps the incoming bitmap, and
 * then returns that same bitmap. The id built from the sticker list feeds the disk cache key,
 * equals and hashCode, so Glide reuses results only for equal sticker lists.
 */
package transform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Size
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import app.ui.ViewInflater
import jp.wasabeef.glide.transformations.BitmapTransformation
import java.security.MessageDigest
import tv.subs.android.model.Sticker
import tv.subs.android.model.draw

class AddStickersTransformation(private val stickers: List<Sticker>) : BitmapTransformation() {

  /**
   * The id describes the stickers themselves, so lists that differ get different ids.
   */
  fun getId(): String = "AddStickersTransformation(stickers=$stickers)"

  override fun transform(
    context: Context,
    pool: BitmapPool,
    toTransform: Bitmap,
    outWidth: Int,
    outHeight: Int
  ): Bitmap {
    val displayMetrics = ViewInflater.getDisplayMetrics(context)
    // The source size is the display's pixel size, and the destination is the output size Glide
    // requested.
    val srcSize = Size(displayMetrics.widthPixels, displayMetrics.heightPixels)
    val dstSize = Size(outWidth, outHeight)

    stickers.draw(context, srcSize, dstSize, Canvas(toTransform))
    return toTransform
  }

  override fun updateDiskCacheKey(messageDigest: MessageDigest) = messageDigest.update(getId().toByteArray())

  override fun equals(other: Any?) = other is AddStickersTransformation && other.getId() == getId()

  override fun hashCode() = getId().hashCode()
}
