/*
 * Writes camera, gallery and video images as JPEG files. Working results go into a folder under
 * the app cache, and files meant for the user go into a Subs folder inside the public DCIM
 * directory, which is then passed to the media scanner. Each public method gets a Bitmap from
 * Glide, BitmapFactory, MediaMetadataRetriever or the oriented-load helper. It then mirrors,
 * rotates, adds stickers, crops, letterboxes or scales that bitmap and hands it to
 * saveImageInFile. Work runs inside Rx callables or on the background coroutine dispatcher, and
 * the Glide loads block with get(), so none of it may run on the main thread.
 */
package tv.subs.android.ui.camera

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Environment

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions

import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import coroutines.DispatcherProvider
import androidx.exifinterface.media.ExifInterface
import app.media2.StickerGifLoader
import app.ui.Logger as LogUtils
import app.ui.OrientationTransformation
import app.ui.getRotationDegrees
import app.ui.ioToIoObservable

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import kotlin.math.roundToInt

import kotlinx.coroutines.withContext

import rx.Observable
import rx.Single

import transform.AddStickersTransformation
import transform.FlipTransformation

import tv.subs.android.model.Media
import tv.subs.android.model.Sticker
import tv.subs.android.util.loadBitmapOriented
import tv.subs.android.util.scaleToMax

/**
 * The context supplies the cache directory, content resolver and broadcasts. The glide manager
 * performs downloads and transformed loads, and giphyService must finish loadStickerGifs before
 * stickers are drawn into a thumbnail.
 */
class MediaFileSaver(
    private val context: Context,
    private val glide: RequestManager,
    private val giphyService: StickerGifLoader
) {

    /**
     * Recomputed on each access, creating DCIM/Subs when absent. mkdir only creates the last level
     * and its result is ignored.
     */
    private val subsDirectory: File
        get() {
            val file = File(dcimDirectory, "Subs")
            if (file.exists().not()) {
                file.mkdir()
            }
            return file
        }

    private val dcimDirectory: File
        get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)

    /**
     * Follows the same pattern in the cache dir. Files here are replaced by name, so a fixed name
     * such as new_avatar.jpg only ever holds the latest result.
     */
    private val temporaryImagesFolder: File
        get() {
            val file = File(context.cacheDir, TEMP_IMAGES_FOLDER)
            if (file.exists().not()) {
                file.mkdir()
            }
            return file
        }

    /**
     * Letterboxes a Bitmap, or an image named by a URI or path string, into a black 1080x1920
     * JPEG; any other source type throws. For example, a 4000x3000 photo (ratio 1.333) becomes
     * 1080x810 and is drawn at y = (1920 - 810) / 2 = 555. A 1080x2400 image gets y = -240, so its
     * top and bottom are cut off.
     */
    fun createOverlayObservable(source: Any) = Single.fromCallable {
        var sourceImage: Bitmap
        if (source is Bitmap) {
            sourceImage = source
        } else if (source is String) {
            val path = Uri.parse(source)
                .path
            sourceImage = path?.let {
                it.loadBitmapOriented()
            } ?: throw IllegalArgumentException(NULL_SOURCE_EXCEPTION_TEXT)
        } else {
            throw IllegalArgumentException("Source must be either Bitmap or String")
        }

        val backgroundImage = createOneColorImage(1080, 1920, Color.BLACK)
        // Scale to the output width, keeping the aspect ratio
        val ratio: Float = sourceImage.width.toFloat() / sourceImage.height
        // filter = false scales without bilinear filtering.
        sourceImage = Bitmap.createScaledBitmap(
            sourceImage, 1080,
            (1080 / ratio).roundToInt(), false
        )
        val image = overlayBitmapToCenter(backgroundImage, sourceImage)
        // The timestamp prefix keeps successive overlays from overwriting each other. The
        // TEMPORARY_UP_PICTURE_FILE_NAME suffix is what saveThumbnail strips when deriving a
        // thumbnail name.
        val tempPath = File(
            temporaryImagesFolder,
            "${System.currentTimeMillis()}${TEMPORARY_UP_PICTURE_FILE_NAME}"
        ).absolutePath
        val file = saveImageInFile(image, tempPath)
        backgroundImage.recycle()
        image.recycle()
        return@fromCallable file
    }

    /**
     * Bytes that BitmapFactory cannot decode give a null bitmap, which fails once it is passed on
     * as non-null. Any exception is logged and rethrown, so the caller still sees the failure.
     */
    suspend fun saveAvatar(bytes: ByteArray) = withContext(DispatcherProvider.background()) {
        return@withContext try {
            val bitmapToSave = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            val file = File(temporaryImagesFolder, "new_avatar.jpg")
            val out = file.absolutePath
            val savedFile = saveImageInFile(bitmapToSave, out)
            bitmapToSave.recycle()
            savedFile
        } catch (e: Exception) {
            LogUtils.logThrowableWithMessage(e, "Error while saving avatar bytes.")
            throw e
        }
    }

    /**
     * Waits for the sticker GIFs to load, then writes the sticker thumbnail before rewriting the
     * original file in place. The order matters because both steps read originalPath and apply the
     * flip and orientation. Run the other way round, the thumbnail would read an already
     * transformed file and apply them twice. Emits the thumbnail path, or "" when there are no
     * stickers, once per emission of loadStickers.
     */
    fun saveMediaWithThumbnail(
        originalPath: String,
        stickers: List<Sticker>,
        shouldMirror: Boolean,
        orientation: Media.Orientation
    ): Observable<String> {
        val loadStickers = giphyService.loadStickerGifs(stickers)
        return loadStickers.flatMap {
            Observable.fromCallable {
                val thumbnail = saveThumbnail(
                    originalPath,
                    stickers,
                    shouldMirror,
                    orientation
                )
                saveMedia(originalPath, shouldMirror, orientation)
                thumbnail
            }
        }
            .ioToIoObservable()
    }

    /**
     * Blocks on Glide's download future for the cached file, then copies it to gif.gif in the temp
     * folder, so each download replaces the previous one.
     */
    suspend fun downloadGif(url: String) = withContext(DispatcherProvider.background()) {
        val originalFile = glide.download(url)
            .submit()
            .get() as File
        val file = File(temporaryImagesFolder, GIF_FILE_NAME)
        return@withContext file.apply {
            if (exists()) {
                delete()
                createNewFile()
            }

            FileInputStream(originalFile).use { input ->
                FileOutputStream(file).use { output ->
                    input.copyTo(output)
                }
            }
        }

    }

    /**
     * Removes any existing file, then writes the bitmap as JPEG at quality 75. The File is
     * returned whatever compress reports.
     */
    private fun saveImageInFile(bitmap: Bitmap, path: String): File {
        return File(path).apply {
            if (this.exists()) {
                delete()
            }
            createNewFile()

            FileOutputStream(this).apply {
                bitmap.compress(
                    Bitmap.CompressFormat.JPEG, 75,
                    this
                )
                flush()
                close()
            }
        }
    }

    /**
     * Overwrites the file at path with the mirrored, orientation-corrected bitmap, requested at
     * REQUIRED_MEDIA_WIDTH x REQUIRED_MEDIA_HEIGHT. Skipping both the disk and memory caches makes
     * Glide decode the file again rather than serve a result from an earlier load of the same
     * path, which matters because this path is rewritten in place.
     */
    private fun saveMedia(path: String, shouldMirror: Boolean, orientation: Media.Orientation): String {
        LogUtils.logInfo("Saving a media image in path: $path, should mirror image: $shouldMirror")
        val options = RequestOptions
            .bitmapTransform(
                MultiTransformation(
                    FlipTransformation(shouldMirror),
                    OrientationTransformation(orientation)
                )
            )
            .diskCacheStrategy(DiskCacheStrategy.NONE)

        val bitmap = loadBitmap(path, options.skipMemoryCache(true))
        saveImageInFile(bitmap, path)
        bitmap.recycle()
        LogUtils.logInfo("Media successfully created in path: $path")
        return path
    }

    /**
     * Without stickers no file is written and "" is returned. The transformations run in list
     * order: flip first, so the stickers added afterwards are not mirrored, then orientation.
     */
    private fun saveThumbnail(path: String,
                              stickers: List<Sticker>,
                              shouldMirror: Boolean,
                              orientation: Media.Orientation): String {
        if (stickers.isEmpty()) {
            return ""
        }
        LogUtils.logInfo(
            "Saving a thumbnail in path: $path, with stickers: $stickers" +
                    ", should mirror thumbnail: $shouldMirror"
        )
        val options = RequestOptions.bitmapTransform(
            MultiTransformation(
                FlipTransformation(shouldMirror),
                AddStickersTransformation(stickers),
                OrientationTransformation(orientation)
            )
        ).diskCacheStrategy(DiskCacheStrategy.NONE)
        val bitmap = loadBitmap(path, options.skipMemoryCache(true))
        // For example, ".../1700_up_picture.jpg" gives ".../1700_thumbnail.jpg" and ".../clip.mp4"
        // gives ".../clip_thumbnail.jpg". replace removes every occurrence anywhere in the path.
        val pathThumbnail = path
            .replace(TEMPORARY_UP_PICTURE_FILE_NAME, "")
            .replace(MP4_FILE_NAME_END, "") + THUMBNAIL_FILE_NAME
        saveImageInFile(bitmap, pathThumbnail)
        bitmap.recycle()
        LogUtils.logInfo("Thumbnail successfully saved in path: $pathThumbnail")
        return pathThumbnail
    }

    /**
     * Saves one frame of the video, flipped horizontally by the -1 x scale when shouldMirror is
     * set. The name keeps the extension, so "clip.mp4" becomes "clip.mp4_thumbnail.jpg" in the
     * temp folder.
     */
    fun createVideoThumbnailObservable(
        videoPath: String,
        shouldMirror: Boolean,
    ): Observable<String> = Observable.fromCallable {
        var bitmap = createVideoFrame(videoPath)
        if (shouldMirror) {
            val matrix = Matrix()
            matrix.postScale(-1f, 1f)
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
        }
        val fileName = File(videoPath).name
        val pathThumbnail =
            File(temporaryImagesFolder, "$fileName${THUMBNAIL_FILE_NAME}")
                .absolutePath
        val file = saveImageInFile(bitmap, pathThumbnail)
        bitmap.recycle()
        file.absolutePath
    }

    /**
     * Copies the source into DCIM/Subs under fileName plus the source's extension, overwriting,
     * and then announces it to the media scanner. For example, "/x/v.mp4" with "abc" gives
     * DCIM/Subs/abc.mp4. On any failure the partial target is deleted and the exception rethrown.
     */
    suspend fun copyFileToCache(sourcePath: String, fileName: String) =
        withContext(DispatcherProvider.background()) {
            val file = File(sourcePath)
            val saveFile = File(subsDirectory, "$fileName.${file.extension}")

            try {
                saveFile.createNewFile()
                val path = File(sourcePath)
                path.copyTo(saveFile, overwrite = true)
                insertIntoMediaStore(saveFile)

            } catch (e: Exception) {
                e.printStackTrace()
                saveFile.delete()
                throw e
            }
        }

    /**
     * Takes the centred square of the shorter side and scales it to 512x512. For example,
     * 3000x4000 becomes a centred 3000x3000 square and then 512x512. OPTIONS_RECYCLE_INPUT lets
     * extractThumbnail recycle the input, and a later recycle of an already recycled bitmap does
     * nothing.
     */
    fun createThumbnail(filePath: String, fileName: String): Single<File> {
        return Single.fromCallable {
            val image = filePath.loadBitmapOriented()
            val dimension = image.width.coerceAtMost(image.height)

            val thumbnailBitmap = ThumbnailUtils.extractThumbnail(
                image,
                dimension,
                dimension,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT
            )
            val scaledBitmap = Bitmap.createScaledBitmap(thumbnailBitmap, 512, 512, true)
            val tempPath = File(temporaryImagesFolder, "$fileName${THUMBNAIL_FILE_NAME}")
            val file = saveImageInFile(scaledBitmap, tempPath.absolutePath)
            scaledBitmap.recycle()
            image.recycle()
            file
        }
    }

    /**
     * Rect right and bottom are exclusive, so width = right - left. The rect must lie inside the
     * bitmap or createBitmap throws. The output shares createThumbnail's name pattern, so the same
     * fileName overwrites that file. The caller's bitmap is left for the caller to free.
     */
    fun createCroppedImageObservable(fileName: String, bitmap: Bitmap, cropRect: Rect): Single<File> {
        return Single.fromCallable {
            val croppedBitmap = Bitmap.createBitmap(
                bitmap, cropRect.left, cropRect.top,
                cropRect.right - cropRect.left, cropRect.bottom - cropRect.top
            )

            val tempPath = File(temporaryImagesFolder, "$fileName${THUMBNAIL_FILE_NAME}")
            val file = saveImageInFile(croppedBitmap, tempPath.absolutePath)
            croppedBitmap.recycle()
            file
        }
    }

    /**
     * Gets a timestamped name in DCIM/Subs and is announced to the media scanner. The caller keeps
     * ownership of bitmap, which is not recycled here.
     */
    suspend fun savePromotionalImage(bitmap: Bitmap) = withContext(DispatcherProvider.background()) {
        val file = File(subsDirectory, "${System.currentTimeMillis()}_promotional.jpg")
        val out = file.absolutePath
        val savedFile = saveImageInFile(bitmap, out)
        insertIntoMediaStore(savedFile)
        return@withContext savedFile
    }

    /**
     * Asks the media scanner to index the file so that gallery apps list it.
     */
    private fun insertIntoMediaStore(saveFile: File) {
        context.sendBroadcast(
            Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(saveFile)
            )
        )
    }

    /**
     * ARGB_8888 is used so the fill and any later overlay keep full colour and alpha.
     */
    private fun createOneColorImage(width: Int, height: Int, color: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.color = color
        canvas.drawRect(0F, 0F, width.toFloat(), height.toFloat(), paint)
        return bitmap
    }

    /**
     * Produces a new bitmap with bitmap1's size and config, drawing bitmap1 at the origin and
     * bitmap2 centred on it. The offset is half the size difference and goes negative, clipping
     * bitmap2, when bitmap2 is larger.
     */
    private fun overlayBitmapToCenter(
        bitmap1: Bitmap,
        bitmap2: Bitmap
    ): Bitmap {
        val overlap = bitmap1.width * 0.5 - bitmap2.width * 0.5
        val overlap1 = bitmap1.height * 0.5 - bitmap2.height * 0.5
        val bitmapWidth = bitmap1.width
        val bitmapHeight = bitmap1.height
        val bitmapConfig = bitmap1.config
        val overlayBitmap = Bitmap.createBitmap(
            bitmapWidth, bitmapHeight, bitmapConfig)
        val canvas = Canvas(overlayBitmap)
        val matrix = Matrix()
        canvas.drawBitmap(bitmap1, matrix, null)
        canvas.drawBitmap(
            bitmap2,
            overlap.toFloat(),
            overlap1.toFloat(),
            null
        )
        return overlayBitmap
    }

    /**
     * Prefers an embedded picture such as cover art. Otherwise it takes the sync frame nearest the
     * middle. The duration is in milliseconds, so 10,000 ms gives 10,000 * 1000 / 2 = 5,000,000
     * µs.
     */
    private fun createVideoFrame(path: String): Bitmap {
        return try {
            val retriever = MediaMetadataRetriever()
            val file = Uri.parse(path)
            retriever.setDataSource(context, file)
            val imageBytes = retriever.embeddedPicture
            val bitmap = if (imageBytes != null && imageBytes.isNotEmpty()) {
                BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
            } else {
                val time =
                    retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                // Frame in the middle of the video, time in microseconds
                retriever.getFrameAtTime(
                    time.toLong() * 1000 / 2,
                    MediaMetadataRetriever.OPTION_CLOSEST_SYNC
                )
            }
            retriever.release()
            // A null from decoding or frame extraction fails here. That error, along with a
            // missing duration failing in toLong, is a RuntimeException and is rethrown as
            // IOException.
            bitmap!!
        } catch (e: RuntimeException) {
            throw IOException("Failed to create thumbnail", e)
        }
    }

    /**
     * Opens path as a content URI first and, on FileNotFoundException, as a file path. It then
     * decodes the image and reads the EXIF rotation from the same descriptor, rotating with
     * filtering when the angle is non-zero. Returns null when no descriptor is obtained.
     */
    private fun getBitmapWithCorrectOrientation(path: String, context: Context): Bitmap? {
        val contentResolver = context.contentResolver
        val parcelFileDescriptor =
            try {
                contentResolver.openFileDescriptor(Uri.parse(path), "r")
            } catch (fnf: FileNotFoundException) {
                contentResolver.openFileDescriptor(Uri.fromFile(File(path)), "r")
            }

        val fileDescriptor = parcelFileDescriptor?.fileDescriptor
        if (fileDescriptor != null) {
            val bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor)
            val ins = FileInputStream(fileDescriptor)

            val exifInt = ExifInterface(ins)
            val degree = exifInt.getRotationDegrees()

            val matrix = Matrix()

            if (degree != 0) {
                matrix.preRotate(degree.toFloat())
                return Bitmap.createBitmap(
                    bitmap, 0, 0,
                    bitmap.width, bitmap.height, matrix, true
                )
            } else return bitmap
        }
        return null
    }

    /**
     * Blocks the calling thread until Glide delivers the bitmap. Glide load failures surface as an
     * exception from get().
     */
    private fun loadBitmap(model: Any, options: RequestOptions): Bitmap {
        return glide
            .asBitmap()
            .load(model)
            .apply(options)
            .submit(REQUIRED_MEDIA_WIDTH, REQUIRED_MEDIA_HEIGHT)
            .get()
    }

    /**
     * Writes an orientation-corrected copy as fileId_optimized.jpg at quality 75 and returns its
     * path. Only images with a side over MAX_IMAGE_FOR_API_SIZE go through scaleToMax, and all
     * others are saved at their decoded size.
     */
    fun optimizeImage(filePath: String, fileId: String): Single<String> {
        return Single.fromCallable {
            var bitmap: Bitmap? = getBitmapWithCorrectOrientation(filePath, context)

            if (bitmap == null) throw IllegalStateException("Bitmap cannot be null")
            val photo = File(temporaryImagesFolder, fileId + "_optimized" + ".jpg")
            if (photo.exists()) {
                photo.delete()
            }
            if (bitmap.width > MAX_IMAGE_FOR_API_SIZE ||
                bitmap.height > MAX_IMAGE_FOR_API_SIZE
            ) {
                bitmap = bitmap.scaleToMax(MAX_IMAGE_FOR_API_SIZE)
            }

            val fos: FileOutputStream = FileOutputStream(photo)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fos)
            fos.flush()
            fos.close()
            // The check avoids touching a bitmap that is already recycled.
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
            photo.path
        }
    }

    /**
     * REQUIRED_MEDIA_WIDTH and REQUIRED_MEDIA_HEIGHT match the 1080x1920 literals used for the
     * overlay canvas. The file-name suffixes here are also the strings that saveThumbnail strips.
     */
    companion object {
        private const val TEMP_IMAGES_FOLDER = "temp_images"
        private const val NULL_SOURCE_EXCEPTION_TEXT = "Null path obtained from source."
        private const val TEMPORARY_UP_PICTURE_FILE_NAME = "_up_picture.jpg"
        private const val THUMBNAIL_FILE_NAME = "_thumbnail.jpg"
        private const val MP4_FILE_NAME_END = ".mp4"
        private const val GIF_FILE_NAME = "gif.gif"
        private const val REQUIRED_MEDIA_WIDTH = 1080
        private const val REQUIRED_MEDIA_HEIGHT = 1920
        private const val MAX_IMAGE_FOR_API_SIZE = 4000
    }

}
