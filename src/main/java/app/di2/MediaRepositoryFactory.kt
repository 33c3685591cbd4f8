/*
 * Koin definition function that builds RemoteMediaLiker, typed as MediaLikeToggler, from the media
 * rest service and the like repository found in the scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.social.MediaLikeToggler
import app.social.RemoteMediaLiker

internal object MediaRepositoryFactory : Function2<Scope, ParametersHolder, MediaLikeToggler> {
    /**
     * Parameters are unused.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): MediaLikeToggler = RemoteMediaLiker(
        mediaRestService = scope.get(),
        likeMediaRepository = scope.get()
    )
}
