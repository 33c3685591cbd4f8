/*
 * Provides the UserViewSummary binding as a LogoutManager built from the Android context plus six
 * collaborators, each looked up by type in the Koin scope.
 */
package app.di2

import app.media2.LogoutManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import services.UserViewSummary

object DatabaseRepositoryFactory : (Scope, ParametersHolder) -> UserViewSummary {
    override fun invoke(p1: Scope, p2: ParametersHolder): UserViewSummary {
        // Each lookup runs at creation time, so all six types must be registered in Koin or
        // construction fails.
        return LogoutManager(
            context = p1.androidContext(),
            authenticationStorage = p1.get(),
            appDatabase = p1.get(),
            branchService = p1.get(),
            authenticationService = p1.get(),
            blockedUsersService = p1.get(),
            promotionController = p1.get()
        )
    }
}
