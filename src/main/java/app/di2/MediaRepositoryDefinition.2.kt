package app.di2

import app.social.UserListSource
import app.social.ViewersRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2
import tv.subs.android.service.api.MediaRestService

/**
 * Produces a UserListSource as ViewersRepository, whose only input is the scope's
 * MediaRestService.
 */
internal object MediaRepositoryDefinition : Function2<Scope, ParametersHolder, UserListSource> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): UserListSource {
        return ViewersRepository(factory.c(MediaRestService::class, null, null))
    }
}
