/*
 * Creates a VideoFileFactory and passes the Koin Android context positionally as its single
 * constructor argument. No other dependencies or parameters are used.
 */
package app.di2

import app.camera.VideoFileFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ThemeProviderFactory : (Scope, ParametersHolder) -> VideoFileFactory {
    override fun invoke(p1: Scope, p2: ParametersHolder): VideoFileFactory {
        return VideoFileFactory(
            p1.androidContext()
        )
    }
}
