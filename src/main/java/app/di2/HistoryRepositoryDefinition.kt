/*
 * Builds the ExploreRepository binding as ExploreRepositoryImpl around the scope's
 * SearchRestService. Each call to invoke constructs a new instance.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import search.ExploreRepository
import search.ExploreRepositoryImpl
import tv.subs.android.service.api.SearchRestService

internal object HistoryRepositoryDefinition :
    Function2<Scope, ParametersHolder, ExploreRepository> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): ExploreRepository {
        return ExploreRepositoryImpl(factory.get<SearchRestService>())
    }
}
