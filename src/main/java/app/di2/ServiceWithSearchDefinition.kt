/*
 * Supplies the Koin factory for WalletViewModel, resolving a UserProfileSource and an EventTracker
 * from the scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.snackbar.WalletViewModel
import tv.subs.android.service.EventTracker
import io.UserProfileSource

internal object ServiceWithSearchDefinition {

    @JvmStatic
    fun getServiceWithSearchDefinition(): (Scope, ParametersHolder) -> WalletViewModel {
        // Every call returns a new lambda, and the parameters holder is never read.
        return { scope: Scope, parameters: ParametersHolder ->
            WalletViewModel(
                scope.get(UserProfileSource::class, null, null),
                scope.get(EventTracker::class, null, null)
            )
        }
    }
}
