package app.di2

import app.media2.PendingPostRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PostRepositoryFactory : (Scope, ParametersHolder) -> PendingPostRepository {
    override fun invoke(p1: Scope, p2: ParametersHolder): PendingPostRepository {
        // Both the REST service and the DAO are resolved by type from the scope.
        return PendingPostRepository(
            restService = p1.get(),
            dao = p1.get()
        )
    }
}
