package app.di2

import io.UserPostRepository
import io.UserPostService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.functions.Function2
import tv.subs.android.service.api.PostRestService
import tv.subs.android.service.api.UserRestService
import errors.ErrorHandler

/**
 * Produces a UserPostService as UserPostRepository. Arguments are positional: user service, post
 * service, then error handler; keep that order.
 */
internal object PostRepositoryDefinition : Function2<Scope, ParametersHolder, UserPostService> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): UserPostService {
        return UserPostRepository(
            factory.c(UserRestService::class, null, null),
            factory.c(PostRestService::class, null, null),
            factory.c(ErrorHandler::class, null, null)
        )
    }
}
