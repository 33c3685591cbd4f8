/*
 * Builds a GalleryPresenter by resolving its gallery images service and error handler by type from
 * a Koin scope. It can be used as a Koin definition.
 */
package app.di2

import gallerypicker.GalleryPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConfigFactory : (Scope, ParametersHolder) -> GalleryPresenter {

    override fun invoke(s: Scope, p: ParametersHolder): GalleryPresenter {
        return GalleryPresenter(
            galleryImagesService = s.get(),
            errorHandler = s.get()
        )
    }
}
