package app.di2

import app.discovery.SearchPostSource
import originals.NewStuffViewModel

/**
 * No params are read; SearchPostSource is the only dependency.
 */
object AnnouncementViewModelFactory : (jj.a_2, gj.a_2) -> NewStuffViewModel {
    override fun invoke(scope: jj.a_2, params: gj.a_2) = NewStuffViewModel(
        postSource = scope.c(SearchPostSource::class, null, null),
    )
}
