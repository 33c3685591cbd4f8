package media

import android.content.Context
import android.net.Uri
import java.io.File
import java.util.UUID
import tv.subs.android.model.GalleryItem

/**
 * Copies picked gallery media into the app's own storage, so uploads never depend on the picker's
 * permission grant.
 */
class ContextBoundService(private val context: Context) {

    /**
     * Returns the path of the copy.
     */
    fun process(galleryItem: GalleryItem): String {
        val uri = Uri.parse(galleryItem.itemUri)
        val extension = if (galleryItem.isVideo) "mp4" else "jpg"
        val target = File(File(context.filesDir, "gallery").apply { mkdirs() }, "${UUID.randomUUID()}.$extension")
        val input = if (uri.scheme == null || uri.scheme == "file") File(uri.path ?: galleryItem.itemUri).inputStream()
        else context.contentResolver.openInputStream(uri) ?: throw IllegalStateException("Cannot open $uri")
        input.use { source -> target.outputStream().use { source.copyTo(it) } }
        return target.absolutePath
    }
}
