/*
 * A Koin definition that builds a VideoProcessor from the Android context registered with Koin and
 * one more dependency resolved from the scope by type.
 */
package app.di2

import app.overlay.VideoProcessor
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContextAwareServiceDefinition : Function2<Scope, ParametersHolder, VideoProcessor> {
    override fun invoke(p1: Scope, p2: ParametersHolder): VideoProcessor {
        return VideoProcessor(p1.androidContext(), p1.get())
    }
}
