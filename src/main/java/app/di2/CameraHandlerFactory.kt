/*
 * Koin definition function that wraps the scope's camera picture saver in a PictureSaverAdapter,
 * handed out as PictureSaver.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.social.PictureSaver
import app.social.PictureSaverAdapter

internal object CameraHandlerFactory : Function2<Scope, ParametersHolder, PictureSaver> {
    /**
     * Parameters supplied by the caller are not used.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): PictureSaver = PictureSaverAdapter(
        cameraPictureSaver = scope.get()
    )
}
