/*
 * Reads gallery media as Rx Observables: one item by Uri, or lists of images, videos, or both.
 */
package services

import android.net.Uri
import rx.Observable
import tv.subs.android.model.GalleryItem

interface GalleryImagesService {

    fun fetchItem(uri: Uri): Observable<GalleryItem>

    fun fetchImages(): Observable<List<GalleryItem>>

    fun fetchVideos(): Observable<List<GalleryItem>>

    fun fetchAll(): Observable<List<GalleryItem>>
}
