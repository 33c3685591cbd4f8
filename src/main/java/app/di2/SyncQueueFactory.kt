/*
 * Provides GalleryImagesService as a MediaGalleryRepository, given the Android context from Koin
 * and a new GalleryLoaderFactory that is created directly rather than resolved from the scope.
 */
package app.di2

import services.GalleryImagesService
import app.media2.MediaGalleryRepository
import gallery.GalleryLoaderFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SyncQueueFactory : (Scope, ParametersHolder) -> GalleryImagesService {
    override fun invoke(factory: Scope, it: ParametersHolder): GalleryImagesService {
        return MediaGalleryRepository(factory.androidContext(), GalleryLoaderFactory())
    }
}
