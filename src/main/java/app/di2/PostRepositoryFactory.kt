/*
 * Holds the Koin factories for two things: pending posts, built from the Android context and a
 * DAO, and post editing, built from two scope services.
 */
package app.di2

import app.media2.PendingPostRepository
import app.media2.PendingPostRepositoryImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.post.edit.PostEditApi
import app.post.edit.PostEditRepository

object PostRepositoryFactory : (Scope, ParametersHolder) -> PendingPostRepository {
    override fun invoke(p1: Scope, p2: ParametersHolder): PendingPostRepository {
        return PendingPostRepositoryImpl(
            context = p1.androidContext(),
            pendingPostDao = p1.get()
        )
    }
}

/**
 * Function2 is the same type as the arrow form used in the other factories, and this one needs no
 * Android context.
 */
internal object PostEditRepositoryFactory : Function2<Scope, ParametersHolder, PostEditApi> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): PostEditApi = PostEditRepository(
        postRestService = scope.get(),
        mainContentRepository = scope.get()
    )
}
