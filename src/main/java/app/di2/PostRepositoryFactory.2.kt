package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.post.edit.PostEditApi
import app.post.edit.PostEditRepository

/**
 * Service and post repository both come from scope; neither is taken from injection parameters.
 */
internal object PostRepositoryFactory : Function2<Scope, ParametersHolder, PostEditApi> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): PostEditApi = PostEditRepository(
        service = scope.get(),
        postRepository = scope.get()
    )
}
