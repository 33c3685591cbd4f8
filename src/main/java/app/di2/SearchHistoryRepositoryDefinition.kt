/*
 * Supplies a TopicSource to Koin by building TopicSearchRepository over the SearchRestService
 * resolved from the scope given to invoke.
 */
package app.di2

import app.discovery.TopicSource
import app.discovery.TopicSearchRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tv.subs.android.service.api.SearchRestService

internal object SearchHistoryRepositoryDefinition :
    Function2<Scope, ParametersHolder, TopicSource> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): TopicSource {
        return TopicSearchRepository(factory.get<SearchRestService>())
    }
}
