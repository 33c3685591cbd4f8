package app.ui

import android.content.Context
import android.net.Uri
import java.io.File
import tv.subs.android.model.GalleryItem

/**
 * A plain file path becomes a file uri; anything with a scheme is parsed as it is.
 */
fun toUri(context: Context, item: GalleryItem): Uri =
    if (item.itemUri.startsWith("/")) Uri.fromFile(File(item.itemUri)) else Uri.parse(item.itemUri)
