/*
 * Provides StringProvider as a ContextStringProvider bound to the Application instance registered
 * with Koin, not to an Activity context.
 */
package app.di2

import app.resources.ContextStringProvider
import app.resources.StringProvider
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SessionFactory : (Scope, ParametersHolder) -> StringProvider {
    override fun invoke(factory: Scope, it: ParametersHolder): StringProvider {
        return ContextStringProvider(factory.androidApplication())
    }
}
