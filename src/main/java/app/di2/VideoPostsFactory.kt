/*
 * Builds a paging-source factory for Post search results using a fetcher fixed to the "video"
 * media type, with its services resolved from the Koin scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import postsearch.PostSearchFetcher
import postsearch.SearchPagingSourceFactory
import tv.subs.android.model.Post

object VideoPostsFactory : (Scope, ParametersHolder) -> SearchPagingSourceFactory<Post> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SearchPagingSourceFactory<Post> {
        return SearchPagingSourceFactory(
            fetchSearchUseCase = PostSearchFetcher(
                postRestService = p1.get(),
                apiErrorsMapper = p1.get(),
                mediaType = "video"
            )
        )
    }
}
