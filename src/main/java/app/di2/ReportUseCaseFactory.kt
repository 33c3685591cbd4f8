/*
 * Koin factory that builds a NotificationSettingsViewModel, resolving its one constructor argument
 * by type from the scope and ignoring parameters.
 */
package app.di2

import notifications.NotificationSettingsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReportUseCaseFactory : (Scope, ParametersHolder) -> NotificationSettingsViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = NotificationSettingsViewModel(scope.get())
}
