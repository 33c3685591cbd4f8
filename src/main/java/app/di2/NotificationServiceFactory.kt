/*
 * Koin factory that builds a NotificationsPresenter, resolving its four constructor arguments by
 * type from the scope and ignoring the parameters.
 */
package app.di2

import app.notifications.NotificationsPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NotificationServiceFactory : (Scope, ParametersHolder) -> NotificationsPresenter {
    override fun invoke(scope: Scope, params: ParametersHolder) = NotificationsPresenter(scope.get(), scope.get(), scope.get(), scope.get())
}
