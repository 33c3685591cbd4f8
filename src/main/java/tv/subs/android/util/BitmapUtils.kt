/*
 * Loads, decodes, resizes and encodes bitmaps through extension functions. A file path is decoded
 * and then turned by its EXIF rotation angle. A data URI string is decoded from the Base64 text
 * after its first comma. A bitmap can be scaled so its longer side equals a given size, and it can
 * be encoded to Base64 PNG text. The functions share no state and can be called in any order.
 */
package tv.subs.android.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.util.Base64
import androidx.exifinterface.media.ExifInterface as ExifReader
import app.ui.getRotationDegrees
import java.io.ByteArrayOutputStream
import java.io.IOException

@Throws(IOException::class)
fun String.loadBitmapOriented(): Bitmap {
    var bitmap = BitmapFactory.decodeFile(this)

    val exif = ExifReader(this)

    // The angle comes from the EXIF data of the same path. For zero the decoded bitmap is returned
    // as is; otherwise a new, filtered bitmap is drawn through the rotation matrix.
    val degrees = exif.getRotationDegrees()
    if (degrees != 0) {
        // create matrix with correct orientation
        val m = Matrix()
        m.preRotate(degrees.toFloat())
        val w = bitmap.width
        val h = bitmap.height
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, m, true)
    }

    return bitmap
}

@Throws(IllegalArgumentException::class)
fun String.decodeDataUriBitmap(): Bitmap? {
    // With no comma, indexOf gives -1, so the whole string is decoded. Malformed Base64 makes
    // decode throw IllegalArgumentException, as declared above.
    val encoded = this.substring(this.indexOf(",") + 1)
    val bytes = Base64.decode(encoded, Base64.DEFAULT)
    // Gives null when the bytes are not a decodable image.
    return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
}

fun Bitmap.scaleToMax(maxSize: Int): Bitmap {
    val scaledHeight: Int
    val scaledWidth: Int

    // The longer side becomes maxSize and the other keeps the aspect ratio, truncated. For
    // example, 400x200 with maxSize 100 gives 100x50. Smaller images are scaled up the same way.
    if (width == height) {
        scaledWidth = maxSize
        scaledHeight = maxSize
    } else if (width > height) {
        scaledWidth = maxSize
        val ratio = height.toFloat() / width
        scaledHeight = (maxSize * ratio).toInt()
    } else {
        scaledHeight = maxSize
        val ratio = width.toFloat() / height
        scaledWidth = (maxSize * ratio).toInt()
    }

    return Bitmap.createScaledBitmap(this, scaledWidth, scaledHeight, true)
}

fun Bitmap.encodeBitmapToBase64(): String? {
    val byteArrayOutputStream = ByteArrayOutputStream()
    // PNG is lossless, so the quality value of 100 has no effect on the output.
    this.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)

    val byteArray = byteArrayOutputStream.toByteArray()
    return Base64.encodeToString(byteArray, Base64.DEFAULT)
}
