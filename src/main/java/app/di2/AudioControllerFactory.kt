package app.di2

import android.media.AudioManager
import app.camera.ShutterSoundPlayer

/**
 * Needs an AudioManager resolvable from p1 by class, with no qualifier.
 */
object AudioControllerFactory: Function2<jj.a_2, gj.a_2, ShutterSoundPlayer> {
    override fun invoke(p1: jj.a_2, p2: gj.a_2): ShutterSoundPlayer =
        ShutterSoundPlayer(
                p1.c(AudioManager::class, null, null),
            )
}
