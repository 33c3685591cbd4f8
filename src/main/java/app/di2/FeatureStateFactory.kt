/*
 * Supplies VideoRecorder by constructing it with no arguments, and neither the scope nor the
 * parameters are read.
 */
package app.di2

import app.camera.VideoRecorder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FeatureStateFactory : (Scope, ParametersHolder) -> VideoRecorder {
    override fun invoke(p1: Scope, p2: ParametersHolder): VideoRecorder {
        return VideoRecorder()
    }
}
