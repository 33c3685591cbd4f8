/*
 * Builds a ShutterSoundPlayer around the AudioManager that Koin resolves from the scope.
 */
package app.di2

import android.media.AudioManager
import app.camera.ShutterSoundPlayer
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object AudioControllerFactory: Function2<Scope, ParametersHolder, ShutterSoundPlayer> {
    /**
     * p2 is ignored, so parameters passed by a caller change nothing.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): ShutterSoundPlayer =
        ShutterSoundPlayer(
                p1.get<AudioManager>(),
            )
}
