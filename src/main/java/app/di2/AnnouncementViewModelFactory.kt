/*
 * Supplies Koin with a function that builds a NewStuffViewModel. Its one dependency, a
 * SearchPostSource, is taken from the calling scope.
 */
package app.di2

import app.discovery.SearchPostSource
import originals.NewStuffViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object AnnouncementViewModelFactory : (Scope, ParametersHolder) -> NewStuffViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = NewStuffViewModel(
        loadNewStuffUseCase = scope.get<SearchPostSource>(),
    )
}
