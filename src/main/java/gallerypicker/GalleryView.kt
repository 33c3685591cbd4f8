/*
 * Contract a gallery screen implements to receive loaded items and report story mode.
 */
package gallerypicker

import tv.subs.android.model.GalleryItem

interface GalleryView {

    fun onReceiveGalleryItems(items: List<GalleryItem>)

    fun isForStory(): Boolean
}
