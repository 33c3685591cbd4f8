/*
 * A Koin definition that builds MediaFileSaver from three scope lookups, each resolved by the type
 * of its constructor parameter.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tv.subs.android.ui.camera.MediaFileSaver

object CameraControllerDefinition : Function2<Scope, ParametersHolder, MediaFileSaver> {
    override fun invoke(p1: Scope, p2: ParametersHolder): MediaFileSaver {
        return MediaFileSaver(p1.get(), p1.get(), p1.get())
    }
}
