/*
 * Picks the loader for a content URI: video URIs get a VideoGalleryLoader and all other URIs get
 * an ImageGalleryLoader, both built on the given context.
 */
package gallery

import android.content.Context
import android.net.Uri
import tv.subs.android.util.isVideoUri

class GalleryLoaderFactory {
    fun create(context: Context, uri: Uri) =
        createLoader(context, uri.isVideoUri(context))

    fun createLoader(context: Context, isVideo: Boolean) =
        if (isVideo) {
            VideoGalleryLoader(context)
        } else {
            ImageGalleryLoader(context)
        }
}
