package app.di2

import android.hardware.SensorManager
import app.camera.ShakeDetector

/**
 * SensorManager is looked up by class alone, with no qualifier or parameters.
 */
object SensorControllerFactory : Function2<jj.a_2, gj.a_2, ShakeDetector> {
    override fun invoke(p1: jj.a_2, p2: gj.a_2): ShakeDetector =
        ShakeDetector(
                p1.c(SensorManager::class, null, null),
            )
}
