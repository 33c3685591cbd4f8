/*
 * Builds the SearchPostSource binding as SearchPostSourceImpl over the scope's SearchRestService.
 * The explore and topic definitions request the same service type.
 */
package app.di2

import app.discovery.SearchPostSource
import app.discovery.SearchPostSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tv.subs.android.service.api.SearchRestService

internal object SearchRepositoryDefinition :
    Function2<Scope, ParametersHolder, SearchPostSource> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): SearchPostSource {
        return SearchPostSourceImpl(factory.get<SearchRestService>())
    }
}
