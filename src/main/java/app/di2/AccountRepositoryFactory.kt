/*
 * Builds the CommentUpdatesSource as a CommentUpdatesRepository, with Koin resolving both named
 * constructor dependencies from the scope by each parameter's declared type.
 */
package app.di2

import app.social.CommentUpdatesRepository
import app.social.CommentUpdatesSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountRepositoryFactory : (Scope, ParametersHolder) -> CommentUpdatesSource {
    override fun invoke(factory: Scope, it: ParametersHolder): CommentUpdatesSource {
        return CommentUpdatesRepository(postEventsService = factory.get(), signedInUserRepository = factory.get())
    }
}
