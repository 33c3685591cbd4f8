package app.media2

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import services.GalleryImagesService
import gallery.GalleryLoaderFactory
import rx.Observable
import tv.subs.android.model.GalleryItem

/**
 * A datasource that deals with the local system gallery.
 *
 * @param context              Context used to query Media Store.
 * @param dataExtractorFactory [GalleryLoaderFactory] to create the extractors
 *                             for extracting metadata from Image/Video
 */
class MediaGalleryRepository(
        private val context: Context,
        private val dataExtractorFactory: GalleryLoaderFactory
                ) : GalleryImagesService {

    /**
     * fromCallable defers the extractor query until subscription, and any exception thrown by it
     * reaches the subscriber as onError.
     */
    override fun fetchItem(uri: Uri): Observable<GalleryItem> {
        return Observable.fromCallable { queryItem(uri) }
    }

    override fun fetchImages(): Observable<List<GalleryItem>> {
        return Observable.fromCallable { imageFetch() }
    }

    override fun fetchVideos(): Observable<List<GalleryItem>> {
        return Observable.fromCallable { videoFetch() }
    }

    override fun fetchAll(): Observable<List<GalleryItem>> {
        return Observable.fromCallable { fetch()}
    }

    private fun queryItem(uri: Uri): GalleryItem {
        return dataExtractorFactory.create(context, uri).loadItem(uri)
    }

    private fun imageFetch(): List<GalleryItem>{
        return queryImages().sortedWith(ImageDateComparator())
    }

    private fun videoFetch(): List<GalleryItem> {
        return queryVideos().sortedWith(VideoDateComparator())
    }

    /**
     * Both queries run one after the other on the subscribing thread, and their results are
     * re-sorted together so images and videos interleave by date.
     */
    private fun fetch(): List<GalleryItem> {
        val images = queryImages()
        val videos = queryVideos()

        return ArrayList<GalleryItem>().apply {
            addAll(images)
            addAll(videos)
        }.sortedWith(MergedDateComparator())
    }

    private fun queryImages(): List<GalleryItem> {
        // The flag is false for images and true for videos, matching the content URI queried
        // below.
        val loader = dataExtractorFactory.createLoader(context, false)
        val queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        return loader.queryItems(queryUri)
    }

    private fun queryVideos(): List<GalleryItem> {
        val loader = dataExtractorFactory.createLoader(context, true)
        val queryUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        return loader.queryItems(queryUri)
    }

    class MergedDateComparator : Comparator<GalleryItem> {
        /**
         * compareValues ranks null below any value, so with swapped arguments items whose
         * createdAt is null end up last.
         */
        override fun compare(o1: GalleryItem, o2: GalleryItem) = compareValues(o2.createdAt, o1.createdAt)
        //compare reverse order, so the most recent item comes first
    }

    class ImageDateComparator : Comparator<GalleryItem> {
        override fun compare(o1: GalleryItem, o2: GalleryItem): Int {
            return compareValues(o2.createdAt, o1.createdAt) //compare reverse order, so the most recent image comes first
        }
    }

    class VideoDateComparator : Comparator<GalleryItem> {
        override fun compare(o1: GalleryItem, o2: GalleryItem): Int {
            return compareValues(o2.createdAt, o1.createdAt) //compare reverse order, so the most recent video comes first
        }
    }
}
