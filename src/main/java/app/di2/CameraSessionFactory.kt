package app.di2

import camera.CameraPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * An object of this function type can be passed directly wherever a (Scope, ParametersHolder)
 * factory is expected.
 */
object CameraSessionFactory : (Scope, ParametersHolder) -> CameraPresenter{

    override fun invoke(s: Scope, p: ParametersHolder): CameraPresenter {
        return CameraPresenter(
            imageSaver = s.get(),
            videoFileFactory = s.get(),
            errorHandler = s.get(),
            eventTracker = s.get(),
            pendingDao = s.get(),
            galleryImagesService = s.get(),
            userProviderService =s.get()
        )
    }
}
