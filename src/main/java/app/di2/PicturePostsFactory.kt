/*
 * Builds a paging-source factory for Post search results. Its fetcher gets the post and
 * error-mapping services from the scope, along with the fixed media type "pic".
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import postsearch.PostSearchFetcher
import postsearch.SearchPagingSourceFactory
import tv.subs.android.model.Post

object PicturePostsFactory : (Scope, ParametersHolder) -> SearchPagingSourceFactory<Post> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SearchPagingSourceFactory<Post> {
        return SearchPagingSourceFactory(
            fetchSearchUseCase = PostSearchFetcher(
                postRestService = p1.get(),
                apiErrorsMapper = p1.get(),
                mediaType = "pic"
            )
        )
    }
}
