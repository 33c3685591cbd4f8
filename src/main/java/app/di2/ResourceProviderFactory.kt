/*
 * Creates a new DoubleTapDetector bound only to the Koin Android context, without reading any
 * injection parameters.
 */
package app.di2

import app.ui.DoubleTapDetector
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ResourceProviderFactory : (Scope, ParametersHolder) -> DoubleTapDetector {
    override fun invoke(p1: Scope, p2: ParametersHolder): DoubleTapDetector {
        return DoubleTapDetector(androidContext = p1.androidContext())
    }
}
