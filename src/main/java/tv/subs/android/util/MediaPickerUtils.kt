/*
 * Builds and launches intents to pick an image or video, or to take a photo, from an Activity or
 * Fragment. Gallery intents ask for openable content of the matching MIME family and fall back to
 * GalleryPickerActivity when no activity resolves them. The camera path first creates an empty
 * JPEG in the app's external pictures directory, then passes its FileProvider URI as the output
 * target. It returns that file so the caller can read it when the result arrives. Several
 * launchers use the fixed request code 880, which result handlers must match.
 */
package tv.subs.android.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.ui.Logger as LogUtils
import app.ui.getMimeType
import tv.subs.android.ui.gallery_picker.GalleryPickerActivity
import tv.subs.android.ui.gallery_picker.MediaType2
import java.io.File
import java.io.IOException

/*
 * Создание файла для сохранения полноразмерной картинки
 */
@Throws(IOException::class)
private fun createImageFile(context: Context): File {
    // Create an image file name
    val imageFileName = "JPEG_" + System.currentTimeMillis() + "_"

    // getExternalFilesDir may return null; createTempFile then falls back to the default temporary
    // directory.
    val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

    // createTempFile adds random characters between prefix and suffix and creates the empty file
    // on disk, so two captures in the same millisecond still get distinct names.
    return File.createTempFile(
        imageFileName, // prefix
        ".jpg", // suffix
        storageDir // directory
    )
}


private fun createImageGalleryIntent(context: Context): Intent {
    val pickImageIntent = Intent(Intent.ACTION_GET_CONTENT)
    pickImageIntent.type = "image/*"
    pickImageIntent.flags = (Intent.FLAG_GRANT_READ_URI_PERMISSION or
            Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
    pickImageIntent.addCategory(Intent.CATEGORY_OPENABLE)

    // if custom app is not installed, fallback to built-in intent
    if (pickImageIntent.resolveActivity(context.packageManager) == null) {
        return GalleryPickerActivity.createIntent(context, mediaType = MediaType2.IMAGE)
    }
    return pickImageIntent
}


/**
 * Mirrors the image variant, differing only in MIME type and in the fallback media type.
 */
private fun createVideoGalleryIntent(context: Context): Intent {
    val pickVideoIntent = Intent(Intent.ACTION_GET_CONTENT)
    pickVideoIntent.type = "video/*"
    pickVideoIntent.flags = (Intent.FLAG_GRANT_READ_URI_PERMISSION or
            Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
    pickVideoIntent.addCategory(Intent.CATEGORY_OPENABLE)

    // if custom app is not installed, fallback to built-in intent
    if (pickVideoIntent.resolveActivity(context.packageManager) == null) {
        return GalleryPickerActivity.createIntent(context, mediaType = MediaType2.VIDEO)
    }
    return pickVideoIntent
}

/**
 * Создание Intent для съемки фото
 */
private fun createCameraIntent(context: Context): Intent? {
    val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

    // Ensure that there's a camera activity to handle the intent
    if (takePictureIntent.resolveActivity(context.packageManager) == null) {
        // Null tells callers that no camera app exists, so they launch nothing.
        return null
    }

    return takePictureIntent
}


fun Uri.isVideoUri(context: Context): Boolean {
    // A URI counts as video only when its resolved MIME type contains "video"; image, other and
    // unknown (null) types all give false.
    return context.getMimeType(this)?.run {
        when {
            contains("video") -> true
            contains("image") -> false
            else -> false
        }
    } ?: false
}

/* -- Начать `startActivityForResult` для выбора изображения из галереи устройства -- */
fun Fragment.pickImageForResult(requestCode: Int) {
    startActivityForResult(createImageGalleryIntent(requireContext()), requestCode)
}
fun Activity.pickImageFromActivity() {
    // Launchers without a requestCode parameter always use 880, so their results arrive under that
    // code.
    startActivityForResult(createImageGalleryIntent(this), 880)
}
fun Fragment.pickImageFromFragment() {
    startActivityForResult(createImageGalleryIntent(requireContext()), 880)
}


/* -- Начать `startActivityForResult` для выбора видео из галереи устройства -- */
fun Fragment.pickVideoForResult(requestCode: Int) {
    startActivityForResult(createVideoGalleryIntent(requireContext()), requestCode)
}


/* -- Начать `startActivityForResult` для съемки фото камерой -- */
fun Activity.captureImageFromActivity(): File? {
    var outputFile: File? = null

    // Returns null before any file is created when no camera app can handle the capture.
    val captureImageIntent = createCameraIntent(this) ?: return null

    // A failure to create the file is logged, not thrown; outputFile stays null, so no activity
    // starts and null is returned.
    try {
        outputFile = createImageFile(this)
    } catch (e: Exception) {
        LogUtils.logWarning(e.message)
    }
    if (outputFile != null) {
        // The camera app writes the full-size photo to this content URI, whose authority is the
        // package name plus ".fileProvider".
        captureImageIntent.putExtra(
            MediaStore.EXTRA_OUTPUT,
            getUriForFile2(outputFile)
        )
        startActivityForResult(
            captureImageIntent!!,
            880
        )
    }

    // The returned file stays empty until the camera activity finishes; callers keep it to read
    // the photo when the result for code 880 arrives.
    return outputFile
}
fun Fragment.captureImageFromFragment(): File? {
    var outputFile: File? = null

    // Same flow as the Activity version, but requireContext throws when the fragment is not
    // attached.
    val captureImageIntent = createCameraIntent(requireContext()) ?: return null

    try {
        outputFile = createImageFile(requireContext())
    } catch (e: Exception) {
        LogUtils.logWarning(e.message)
    }
    if (outputFile != null) {
        captureImageIntent.putExtra(
            MediaStore.EXTRA_OUTPUT,
            requireContext().getUriForFile2(outputFile)
        )
        startActivityForResult(
            captureImageIntent!!,
            880
        )
    }

    return outputFile
}

fun Uri.readUriBytes(context: Context): ByteArray? {
    // try to read bytes from uri
    val cr = context.contentResolver
    val inStream = cr.openInputStream(this)

    // Reads the whole content into memory; a null stream gives null.
    return inStream?.readBytes()
}


fun Context.getUriForFile2(file: File): Uri {
    // FileProvider throws IllegalArgumentException when the file lies outside the paths configured
    // for this authority.
    return FileProvider.getUriForFile(
        this,
        packageName + ".fileProvider",
        file
    )
}
