/*
 * A Koin definition that creates an OrientationTracker from the Android context registered with
 * Koin and ignores any parameters passed at resolution.
 */
package app.di2

import app.camera.OrientationTracker
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContextStorageDefinition : Function2<Scope, ParametersHolder, OrientationTracker> {
    override fun invoke(p1: Scope, p2: ParametersHolder): OrientationTracker {
        return OrientationTracker(p1.androidContext())
    }
}
