/*
 * Creates a ZoomController from the Android context and a CameraCallback supplied by the caller.
 */
package app.di2

import app.camera.CameraCallback
import app.camera.ZoomController
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CameraControllerFactory : (Scope, ParametersHolder) -> ZoomController {
    override fun invoke(p1: Scope, p2: ParametersHolder): ZoomController {
        return ZoomController(
            context = p1.androidContext(),
            cameraCallback = p2.component1<CameraCallback>()
        )
    }
}
