/*
 * A Koin definition that builds ContextBoundService from the Android context registered with Koin
 * and uses no other dependency or parameter.
 */
package app.di2

import media.ContextBoundService
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContextBoundServiceDefinition : Function2<Scope, ParametersHolder, ContextBoundService> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ContextBoundService {
        return ContextBoundService(p1.androidContext())
    }
}
