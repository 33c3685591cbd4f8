package app.di2

import gallerypicker.GalleryPresenter
import parameter.ParametersHolder
import scope.Scope

object ConfigFactory : (Scope, ParametersHolder) -> GalleryPresenter {

    override fun invoke(s: Scope, p: ParametersHolder): GalleryPresenter {
        // Named arguments keep each get() tied to its parameter if the constructor order changes.
        return GalleryPresenter(
            galleryImagesService = s.get(),
            errorHandler = s.get()
        )
    }
}
