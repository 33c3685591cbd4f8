/*
 * Builds a StoryCapturePresenter from a Koin scope. Its shape matches a Koin definition, so it can
 * be registered as one.
 */
package app.di2

import app.camera.StoryCapturePresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CameraSessionFactory : (Scope, ParametersHolder) -> StoryCapturePresenter{

    override fun invoke(s: Scope, p: ParametersHolder): StoryCapturePresenter {
        // Each get() infers its type from the named parameter and throws if the scope has no
        // binding for it.
        return StoryCapturePresenter(
            pictureSaver = s.get(),
            videoFileCreator = s.get(),
            errorHandler = s.get(),
            analyticsService = s.get(),
            pendingPostDao = s.get(),
            galleryImagesService = s.get(),
            userProviderService =s.get()
        )
    }
}
