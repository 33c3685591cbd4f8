/*
 * Supplies PendingPostSink as a new PendingPostQueue built with no dependencies, so nothing has to
 * be registered before it.
 */
package app.di2

import app.domain.PendingPostSink
import app.media2.PendingPostQueue
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EmptyServiceFactory : (Scope, ParametersHolder) -> PendingPostSink {
    override fun invoke(factory: Scope, it: ParametersHolder): PendingPostSink {
        return PendingPostQueue()
    }
}
