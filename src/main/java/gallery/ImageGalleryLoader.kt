/*
 * Loads image entries for the gallery from the platform media store and from single content URIs,
 * producing GalleryItem values with a pixel size, a creation time, a false video flag and zero
 * duration. queryItems reads JPEG and PNG rows from a cursor and, when a stored size is missing,
 * decodes only the image bounds from the file path. loadItem reads the EXIF orientation and
 * original date from an opened descriptor, then decodes the bounds from that same descriptor. Both
 * paths share one BitmapFactory.Options instance, and each decode overwrites its out fields.
 * Failures to open the source are raised as a Throwable whose cause records the URI and the file
 * extension.
 */
package gallery

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import androidx.exifinterface.media.ExifInterface
import tv.subs.android.model.GalleryItem
import app.ui.Logger as LogUtils
import app.ui.fileExtension
import java.io.FileInputStream
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class ImageGalleryLoader(
    private val context: Context
) : GalleryLoader {
    /**
     * With inJustDecodeBounds set, a decode returns no bitmap and only fills outWidth and
     * outHeight, so the size is read without allocating pixels.
     */
    private val boundsOptions = BitmapFactory.Options().apply {
        inJustDecodeBounds = true
    }
    /**
     * Matches the EXIF date-time layout, with colons between year, month and day, and parses it in
     * the device's default time zone.
     */
    private val dateFormat = SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.getDefault())

    /**
     * The Throwable built here is only used as the cause of thrown errors; it records the URI, a
     * false video flag and the file extension.
     */
    private fun buildDebugInfo(uri: Uri) = Throwable(
        "uri:$uri, " +
            "tv.subs.android.util.isVideo:false, " +
            "file extension:${context.fileExtension(uri)}"
    )

    @Throws(IOException::class)
    override fun queryItems(uri: Uri): List<GalleryItem> {
        val items = mutableListOf<GalleryItem>()
        val projection = arrayOf(
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_ADDED,
            MediaStore.Images.ImageColumns.WIDTH,
            MediaStore.Images.ImageColumns.HEIGHT
        )
        // The three MIME alternatives are bound in order to the placeholders from selectionArgs
        // below.
        val selection =
            "${MediaStore.Images.ImageColumns.MIME_TYPE}=? or ${MediaStore.Images.ImageColumns.MIME_TYPE}=? or ${MediaStore.Images.ImageColumns.MIME_TYPE}=?" // ktlint-disable max-line-length
        val selectionArgs = arrayOf("image/jpeg", "image/png", "image/jpg")

        // A null cursor means the provider could not be queried, and that is thrown rather than
        // returned as an empty list.
        val cursor =
            context.contentResolver.query(
                uri,
                projection,
                selection,
                selectionArgs,
                null
            ) ?: throw Throwable("Subs cannot open a connection to your gallery", buildDebugInfo(uri))

        // use closes the cursor on every exit, including the early emptyList return.
        cursor.use { cur ->
            if (cur.count > 0 && cur.moveToFirst()) {
                // Column indexes are looked up once per query because the projection is fixed.
                val imgLocationCol = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                val imgDateCol = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED)
                val widthCol = cur.getColumnIndex(MediaStore.Images.ImageColumns.WIDTH)
                val heightCol = cur.getColumnIndex(MediaStore.Images.ImageColumns.HEIGHT)
                do {
                    // Any exception on a row is logged and drops only that row, and iteration
                    // continues with moveToNext.
                    try {
                        val imgLocation =
                            if (cur.isNull(
                                    imgLocationCol
                                )
                            ) null else cur.getString(imgLocationCol)
                        if (imgLocation != null) {
                            var width = cur.getDouble(widthCol)
                            var height = cur.getDouble(heightCol)
                            val createdAt = cur.getLong(imgDateCol)
                            // If either stored dimension is 0, for example 0x3000, the file at the
                            // DATA path is bounds-decoded and both values are replaced.
                            if (width == 0.0 || height == 0.0) {
                                BitmapFactory.decodeFile(imgLocation, boundsOptions)
                                width = boundsOptions.outWidth.toDouble()
                                height = boundsOptions.outHeight.toDouble()
                            }
                            // Rows whose size is still zero after the fallback are left out of the
                            // result.
                            if (width != 0.0 && height != 0.0) {
                                items += GalleryItem(
                                    imgLocation,
                                    width,
                                    height,
                                    createdAt,
                                    false,
                                    0
                                )
                            }
                        }
                    } catch (e: Exception) {
                        LogUtils.error(
                            e,
                            "Found invalid cursor. Ignoring it's value."
                        )
                    }
                } while (cur.moveToNext())
            } else {
                return emptyList()
            }
        }
        return items
    }

    @Throws(IOException::class)
    override fun loadItem(uri: Uri): GalleryItem {
        // A null descriptor skips the block and reaches the throw at the end of the method.
        context.contentResolver.openFileDescriptor(uri, "r")?.use { pfd ->
            val fileDescriptor = pfd.fileDescriptor
            // Reading the EXIF data advances the file offset that this descriptor shares with
            // every stream opened on it.
            val exif = ExifInterface(FileInputStream(fileDescriptor))

            val orientation: Int = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED
            )
            val dateCreation = exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL)
            // The date stays 0 when the EXIF tag is missing or does not parse.
            var date: Long = 0
            if (dateCreation != null) {
                try {
                    dateFormat.parse(dateCreation)?.let {
                        date = it.time
                    }
                } catch (e: ParseException) {
                    // don't care
                }
            }

            // A second stream on the same descriptor rewinds the shared offset to 0, so
            // BitmapFactory reads from the start of the file.
            FileInputStream(fileDescriptor).channel.position(0)
            BitmapFactory.decodeFileDescriptor(
                fileDescriptor,
                null,
                boundsOptions
            )
            var width = boundsOptions.outWidth.toDouble()
            var height = boundsOptions.outHeight.toDouble()
            // These four EXIF orientations are quarter turns, so the displayed size is transposed:
            // a stored 4000x3000 image becomes 3000 wide and 4000 high.
            if (orientation == ExifInterface.ORIENTATION_TRANSPOSE ||
                orientation == ExifInterface.ORIENTATION_ROTATE_90 ||
                orientation == ExifInterface.ORIENTATION_TRANSVERSE ||
                orientation == ExifInterface.ORIENTATION_ROTATE_270
            ) {
                val newWidth = height
                height = width
                width = newWidth
            }

            // Here the item path is the URI string itself, whereas queryItems uses the DATA file
            // path.
            return GalleryItem(
                uri.toString(),
                width,
                height,
                date,
                false,
                0
            )
        }
        throw Throwable(buildDebugInfo(uri))
    }
}
