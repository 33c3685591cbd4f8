/*
 * Supplies PendingPostRepository as PendingPostRepositoryImpl, given the Application registered
 * with Koin and one more dependency resolved from the scope by type.
 */
package app.di2

import app.media2.PendingPostRepository
import app.media2.PendingPostRepositoryImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ServiceBindingSingleton : (Scope, ParametersHolder) -> PendingPostRepository {
    override fun invoke(scope: Scope, it: ParametersHolder): PendingPostRepository {
        return PendingPostRepositoryImpl(scope.androidApplication(), scope.get())
    }
}
