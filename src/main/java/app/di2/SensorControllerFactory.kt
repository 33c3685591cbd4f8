/*
 * Builds a ShakeDetector from the SensorManager that Koin resolves from the scope.
 */
package app.di2

import android.hardware.SensorManager
import app.camera.ShakeDetector
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object SensorControllerFactory : Function2<Scope, ParametersHolder, ShakeDetector> {
    /**
     * Koin's get throws if no SensorManager definition can be reached.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): ShakeDetector =
        ShakeDetector(
                p1.get<SensorManager>(),
            )
}
