/*
 * Koin definitions for two services: AwsConfigDownloadService is served by AwsConfigFetcher with
 * four dependencies resolved from the scope, and MediaViewsSource is served by
 * PostViewUsersSourceImpl, which combines a PostEventSource with UserRestService.
 */
package app.di2

import app.media2.AwsConfigFetcher
import config.AwsConfigDownloadService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.events.PostEventSource
import app.social.MediaViewsSource
import app.social.PostViewUsersSourceImpl
import tv.subs.android.service.api.UserRestService

object UserRepositoryDefinition : Function2<Scope, ParametersHolder, AwsConfigDownloadService> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AwsConfigDownloadService {
        return AwsConfigFetcher(p1.get(), p1.get(), p1.get(), p1.get())
    }
}

/**
 * Because this is internal, only its own module can register or reference this definition.
 */
internal object PostViewUsersSourceDefinition : Function2<Scope, ParametersHolder, MediaViewsSource> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): MediaViewsSource {
        return PostViewUsersSourceImpl(
            factory.get<PostEventSource>(),
            factory.get<UserRestService>()
        )
    }
}
