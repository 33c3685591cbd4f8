/*
 * Gets the platform audio service through the Android context held by Koin.
 */
package app.di2

import android.content.Context
import android.media.AudioManager
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext

object AudioManagerFactory: Function2<Scope, ParametersHolder, AudioManager> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AudioManager {
        // androidContext() throws if Koin has no Android context, and a null service makes the
        // cast throw.
        return p1.androidContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }
}
