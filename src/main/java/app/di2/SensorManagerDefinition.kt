/*
 * A Koin definition that returns the platform SensorManager system service, obtained through the
 * Android context registered with Koin.
 */
package app.di2

import android.content.Context
import android.hardware.SensorManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SensorManagerDefinition : Function2<Scope, ParametersHolder, SensorManager> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SensorManager {
        // If the lookup returns null, this cast throws.
        return p1.androidContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }
}
