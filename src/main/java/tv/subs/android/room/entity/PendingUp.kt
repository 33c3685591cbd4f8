package tv.subs.android.room.entity

import android.media.MediaMetadataRetriever
import app.ui.LogUtils
import tv.subs.android.model.CameraType
import tv.subs.android.model.ChatAttachment
import tv.subs.android.model.Media
import tv.subs.android.model.Sticker
import tv.subs.android.model.dto.FileMetaUpdateBody
import tv.subs.android.util.loadBitmapOriented
import java.io.File
import java.util.Date
import java.util.UUID

data class PendingUp(
    var upId: Long = 0,
    var postId: Long? = null,
    var orientation: Media.Orientation,
    var type: Media.Type,
    var path: String,
    var createdAt: Date = Date(),
    var stickers: List<Sticker>,
    var uuid: String = UUID.randomUUID().toString(),
    var duration: Int = -1,
    var isUploading: Boolean = false,
    var isStory: Boolean = false,
    var thumbnailPath: String = "",
    var thumbnailS3FileHash: String? = null,
    var isMuted: Boolean = false,
    var s3FileHash: String? = null,
    var remoteUpId: Long? = null,
    var isMirrored: Boolean = false,
    var cameraType: CameraType? = null,
    var uploadProgress: Double = 0.0,
    var chatId: Long = -1,
    var isFromGallery: Boolean = false,
    var isSensitiveContent: Boolean = false,
    var sensitiveScore: Double = 0.0,
) {
    data class MetaData(
        val width: Int,
        val height: Int,
        val duration: Double?
    )

    fun getFileMetaBody(): FileMetaUpdateBody {
        /**
         * Photos are measured from the media file and other types from the thumbnail. An empty
         * thumbnailPath leaves width and height at 0.
         */
        val filePath = if (type == Media.Type.Photo) path else thumbnailPath
        var width = 0
        var height = 0

        if (filePath.isNotEmpty()) {
            try {
                filePath.loadBitmapOriented().also { bitmap ->
                    width = bitmap.width
                    height = bitmap.height
                    // Only the dimensions are needed, so the bitmap memory is released at once.
                    bitmap.recycle()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return FileMetaUpdateBody(
            type.mimeType(),
            this.toSize(path).toString(),
            width,
            height,
            CameraType.Back,
            orientation
        )
    }

    private fun toSize(filePath: String): Long {
        val file = File(filePath)
        return file.length()
    }

    val chatFileType: ChatAttachment.Type
        get() = if (type == Media.Type.Video) {
            ChatAttachment.Type.Video
        } else {
            ChatAttachment.Type.Image
        }

    val file: File
        get() = File(path)

    val fileName: String
        get() = file.name

    /**
     * This is recomputed on every read and decodes the file each time, including each read of
     * ratioString.
     */
    val metadata: MetaData
        get() = run {
            if (file.exists()) {
                var width = 0
                var height = 0
                var duration: Double? = null

                when (type) {
                    Media.Type.Video -> {
                        val metadataRetriever = MediaMetadataRetriever()
                        metadataRetriever.setDataSource(path)

                        // The retriever reports milliseconds, and this converts to seconds, so
                        // "2500" becomes 2.5.
                        duration = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).toDouble() / 1000
                        width = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH).toInt()
                        height = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT).toInt()
                        metadataRetriever.release()
                    }
                    else -> {
                        path.loadBitmapOriented().also { bitmap ->
                            width = bitmap.width
                            height = bitmap.height
                            bitmap.recycle()
                        }
                    }
                }

                MetaData(width, height, duration)
            } else {
                LogUtils.logger.logInfo("File not found: ${file.absolutePath}")
                // A missing file yields 0x0 with no duration instead of throwing.
                MetaData(0, 0, null)
            }
        }

    val ratioString: String
        get() = run {
            val metaData = metadata
            // Stories are always 9:16. Videos, square images and unknown (non-positive) sizes fall
            // back to 1:1. Other sizes are not reduced, so 1080x1350 gives "1080:1350".
            if (isStory) "9:16" else if (type.isVideo || metaData.width == metaData.height || metaData.width <= 0 || metaData.height <= 0) {
                "1:1"
            } else {
                String.format("%d:%d", metaData.width, metaData.height)
            }
        }

    val thumbnailFile: File?
        get() = if (thumbnailPath.isEmpty()) {
            null
        } else {
            File(thumbnailPath)
        }

    /**
     * -1 is the default and marks an upload not tied to a chat.
     */
    val isForChat: Boolean
        get() = chatId != -1L
}
