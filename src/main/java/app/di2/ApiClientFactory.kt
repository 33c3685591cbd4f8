/*
 * Supplies FollowStateStream as a FollowStateStreamImpl whose single constructor dependency Koin
 * resolves from the scope by its declared type.
 */
package app.di2

import app.profile.FollowStateStream
import app.profile.FollowStateStreamImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApiClientFactory : (Scope, ParametersHolder) -> FollowStateStream {
    override fun invoke(factory: Scope, it: ParametersHolder): FollowStateStream {
        return FollowStateStreamImpl(factory.get())
    }
}
