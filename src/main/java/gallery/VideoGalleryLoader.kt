/*
 * Loads video entries for the gallery, from media store queries and from single content URIs, as
 * GalleryItem values flagged as video with a duration in whole seconds. queryItems walks a cursor
 * over every row the URI returns. When both stored dimensions are 0, it reads the size from the
 * file's metadata through MediaMetadataRetriever, and it drops rows that still lack a size.
 * loadItem reads the duration, size and recording date directly from a retriever opened on the
 * URI. Errors opening the source are raised as a Throwable whose cause records the URI and the
 * file extension.
 */
package gallery

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import android.util.Size
import tv.subs.android.model.GalleryItem
import app.ui.Logger as LogUtils
import app.ui.fileExtension
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class VideoGalleryLoader(
    private val context: Context
) : GalleryLoader {
    /**
     * Returns 0x0 on any failure, such as a path the retriever cannot open or a missing width or
     * height entry, so callers treat the size as unknown.
     */
    private fun extractVideoSize(videoPath: String): Size {
        try {
            val retriever = MediaMetadataRetriever()
            retriever.setDataSource(videoPath)
            val width =
                Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH))
                    .toInt()
            val height =
                Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT))
                    .toInt()
            return Size(width, height)
        } catch (e: java.lang.Exception) {
            return Size(0, 0)
        }
    }

    /**
     * The Throwable built here is only used as the cause of thrown errors; it records the URI, a
     * true video flag and the file extension.
     */
    private fun buildDebugInfo(uri: Uri) = Throwable(
        "uri:$uri, " +
            "tv.subs.android.util.isVideo:true, " +
            "file extension:${context.fileExtension(uri)}"
    )

    @Throws(IOException::class)
    override fun queryItems(uri: Uri): List<GalleryItem> {
        val items = mutableListOf<GalleryItem>()
        val projection =
            arrayOf(
                MediaStore.Video.VideoColumns.DATA,
                MediaStore.Video.VideoColumns.DATE_ADDED,
                MediaStore.Video.VideoColumns.WIDTH,
                MediaStore.Video.VideoColumns.HEIGHT,
                MediaStore.Video.VideoColumns.DURATION
            )

        // No selection is passed, so every row the URI yields is considered, whatever its MIME
        // type.
        val cursor = context.contentResolver.query(
            uri,
            projection,
            null,
            null,
            null
        ) ?: throw Throwable("Subs cannot open a connection to your gallery", buildDebugInfo(uri))
        // use closes the cursor on every exit, including the early emptyList return.
        cursor.use { cur ->
            if (cur.count > 0 && cur.moveToFirst()) {
                val imgLocationCol = cur.getColumnIndex(MediaStore.Video.VideoColumns.DATA)
                val videoDateCol = cur.getColumnIndex(MediaStore.Video.VideoColumns.DATE_ADDED)
                val widthCol = cur.getColumnIndex(MediaStore.Video.VideoColumns.WIDTH)
                val heightCol = cur.getColumnIndex(MediaStore.Video.VideoColumns.HEIGHT)
                val durationCol = cur.getColumnIndex(MediaStore.Video.VideoColumns.DURATION)
                do {
                    try {
                        val videoLocation =
                            if (cur.isNull(
                                    imgLocationCol
                                )
                            ) null else cur.getString(imgLocationCol)
                        if (videoLocation != null) {
                            var width = cur.getDouble(widthCol)
                            var height = cur.getDouble(heightCol)
                            val createdAt = cur.getLong(videoDateCol)
                            // The stored duration is in milliseconds, and integer division
                            // truncates it: 90500 gives 90.
                            val duration = cur.getLong(durationCol) / 1000
                            // The fallback runs only when both dimensions are 0; a row with a
                            // single zero skips it and is then filtered out below.
                            if (width == 0.0 && height == 0.0) {
                                extractVideoSize(videoLocation).apply {
                                    width = this.width.toDouble()
                                    height = this.height.toDouble()
                                }
                            }
                            // Rows whose size is still zero after the fallback are left out of the
                            // result.
                            if (width != 0.0 && height != 0.0) {
                                items += GalleryItem(
                                    videoLocation,
                                    width,
                                    height,
                                    createdAt,
                                    true,
                                    duration
                                )
                            }
                        }
                    } catch (e: Exception) {
                        // The exception is logged and only the failing row is skipped; the loop
                        // continues with moveToNext.
                        LogUtils.error(
                            t = e,
                            message = "Found invalid cursor. Ignoring it's value."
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
        // Layout of the retriever's date entry: a compact date, a literal T, and then a time with
        // a fraction. The zone is set so the result does not depend on the device time zone.
        val format = SimpleDateFormat("yyyyMMdd'T'HHmmss.S", Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("Z")
        }
        val retriever = MediaMetadataRetriever()
        try {
            // Only IllegalArgumentException is turned into the gallery error; any other exception
            // propagates unchanged.
            retriever.setDataSource(context, uri)
        } catch (e: IllegalArgumentException) {
            throw Throwable("Subs cannot open a connection to your gallery", buildDebugInfo(uri))
        }

        // Duration, height and width are required, and a missing entry throws a
        // NullPointerException from the !! operator.
        val duration =
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!
        // The value is converted through Double, so "90500" milliseconds becomes 90.5 and then
        // truncates to 90 seconds.
        val durationInSeconds = (duration.toDouble() / 1000).toLong()
        val height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)!!
            .toDouble()
        val width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)!!
            .toDouble()

        // The date stays 0 when the entry is absent or cannot be parsed, and that failure is
        // logged rather than thrown.
        var date: Long = 0
        try {
            format.parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE))
                ?.let {
                    date = it.time
                }
        } catch (e: Exception) {
            LogUtils.error(e, "Exception getting the date of creation.")
        }
        // Frees the retriever's native resources once all the metadata has been read.
        retriever.release()
        // The item path is the URI string, not a file path.
        return GalleryItem(
            uri.toString(),
            width,
            height,
            date,
            true,
            durationInSeconds
        )
    }
}
