/*
 * A Koin definition that builds NotificationRepository from one dependency, which the scope
 * resolves by the constructor parameter's type.
 */
package app.di2

import app.notifications.NotificationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SignalingServiceDefinition : Function2<Scope, ParametersHolder, NotificationRepository> {
    override fun invoke(p1: Scope, p2: ParametersHolder): NotificationRepository {
        return NotificationRepository(p1.get())
    }
}
