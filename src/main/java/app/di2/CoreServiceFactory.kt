/*
 * Provides the NotificationHandler binding as a NotificationRouter. It wires in the Android
 * context, a Gson instance and four more collaborators, all resolved from the Koin scope.
 */
package app.di2

import app.media2.NotificationRouter
import com.google.gson.Gson
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tv.subs.android.service.NotificationHandler

object CoreServiceFactory : (Scope, ParametersHolder) -> NotificationHandler {
    override fun invoke(p1: Scope, p2: ParametersHolder): NotificationHandler {
        return NotificationRouter(
            androidContext = p1.androidContext(),
            gson = p1.get<Gson>(),
            errorHandler = p1.get(),
            authenticationService = p1.get(),
            branchService = p1.get(),
            analyticsTracker = p1.get()
        )
    }
}
