/*
 * Koin definitions for post data: PostRepository is served by PostListRepository with seven
 * dependencies resolved from the scope by type, and UserPostService is served by
 * UserPostRepository over the user and post REST services plus an ErrorHandler.
 */
package app.di2

import app.media2.PostListRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tv.subs.android.service.PostRepository
import io.UserPostRepository
import io.UserPostService
import tv.subs.android.service.api.PostRestService
import tv.subs.android.service.api.UserRestService
import errors.ErrorHandler

object PostRepositoryDefinition : Function2<Scope, ParametersHolder, PostRepository> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PostRepository {
        return PostListRepository(p1.get(), p1.get(),  p1.get(), p1.get(), p1.get(), p1.get(), p1.get())
    }
}

/**
 * Internal visibility keeps this definition inside its own module.
 */
internal object UserPostRepositoryDefinition : Function2<Scope, ParametersHolder, UserPostService> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): UserPostService {
        // The arguments are positional, so the order of these typed lookups must match the
        // constructor's parameter order.
        return UserPostRepository(
            factory.get<UserRestService>(),
            factory.get<PostRestService>(),
            factory.get<ErrorHandler>()
        )
    }
}
