/*
 * Provides UserProviderService as a UserStore over the app's default SharedPreferences plus one
 * more dependency.
 */
package app.di2

import androidx.preference.PreferenceManager
import services.UserProviderService
import app.media2.UserStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GsonPreferencesSingleton : (Scope, ParametersHolder) -> UserProviderService {
    override fun invoke(scope: Scope, it: ParametersHolder): UserProviderService {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(scope.androidContext())
        // The second argument is resolved from the Koin scope by UserStore's declared parameter
        // type, so that type must be registered.
        return UserStore(sharedPreferences, scope.get())
    }
}
