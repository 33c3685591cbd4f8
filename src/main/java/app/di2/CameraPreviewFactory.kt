/*
 * Creates a TapToFocusHandler that takes display metrics and a movement tracker from the scope,
 * but its CameraCallback from the first injection parameter.
 */
package app.di2

import app.camera.CameraCallback
import app.camera.TapToFocusHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CameraPreviewFactory : (Scope, ParametersHolder) -> TapToFocusHandler {
    override fun invoke(p1: Scope, p2: ParametersHolder): TapToFocusHandler {
        return TapToFocusHandler(
            displayMetrics = p1.get(),
            movementTracker = p1.get(),
            cameraCallback = p2.component1<CameraCallback>()
        )
    }
}
