/*
 * Provides LocaleProviderService as a LocaleProvider built on the Android context registered with
 * Koin, so that context must be set before the first resolution.
 */
package app.di2

import app.services.LocaleProviderService
import app.media2.LocaleProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContextClientFactory : (Scope, ParametersHolder) -> LocaleProviderService {
    override fun invoke(factory: Scope, it: ParametersHolder): LocaleProviderService {
        return LocaleProvider(factory.androidContext())
    }
}
