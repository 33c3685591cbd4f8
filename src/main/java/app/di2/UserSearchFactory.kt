/*
 * Builds a paging-source factory for User search results, backed by a UserSearchFetcher that takes
 * its search service and error mapper from the scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import postsearch.SearchPagingSourceFactory
import postsearch.UserSearchFetcher
import tv.subs.android.model.User

object UserSearchFactory : (Scope, ParametersHolder) -> SearchPagingSourceFactory<User> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SearchPagingSourceFactory<User> {
        return SearchPagingSourceFactory(
            fetchSearchUseCase = UserSearchFetcher(
                searchRestService = p1.get(),
                apiErrorsMapper = p1.get()
            )
        )
    }
}
