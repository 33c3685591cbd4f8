package gallery

import android.net.Uri
import tv.subs.android.model.GalleryItem
import java.io.IOException

/**
 * Generic gallery loader
 */
interface GalleryLoader {
    /**
     * Queries the content resolver returning a list of [GalleryItem]
     * @param uri mediastore uri
     * @return list of [GalleryItem]
     */
    @Throws(IOException::class)
    fun queryItems(uri: Uri): List<GalleryItem>

    /**
     * Loads the [GalleryItem] corresponding to the selected one
     * @param uri selected uri
     * @return [GalleryItem]
     */
    @Throws(IOException::class)
    fun loadItem(uri: Uri): GalleryItem
}
