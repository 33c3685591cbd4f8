package app.di2

import app.events.PostEventSource
import app.social.MediaViewsSource
import app.social.PostViewUsersSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2
import tv.subs.android.service.api.UserRestService

/**
 * Produces a MediaViewsSource backed by PostViewUsersSourceImpl, built from the scope's
 * PostEventSource and UserRestService.
 */
internal object UserRepositoryDefinition : Function2<Scope, ParametersHolder, MediaViewsSource> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): MediaViewsSource {
        return PostViewUsersSourceImpl(
            factory.c(PostEventSource::class, null, null),
            factory.c(UserRestService::class, null, null)
        )
    }
}
