/*
 * Provides a SupportUserSource to Koin as SupportUserSourceImpl. It combines the
 * SupportRestService with the LocaleProviderService, both resolved in that order from the scope
 * handed to invoke.
 */
package app.di2

import app.services.LocaleProviderService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.discovery.SupportUserSource
import app.discovery.SupportUserSourceImpl
import tv.subs.android.service.api.SupportRestService

internal object SupportRepositoryDefinition :
    Function2<Scope, ParametersHolder, SupportUserSource> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): SupportUserSource {
        return SupportUserSourceImpl(
            factory.get<SupportRestService>(),
            factory.get<LocaleProviderService>()
        )
    }
}
