/*
 * Provides AuthenticationDetailsService as an AuthenticationStore backed by the app's default
 * SharedPreferences.
 */
package app.di2

import androidx.preference.PreferenceManager
import services.AuthenticationDetailsService
import app.media2.AuthenticationStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DefaultPreferencesFactory2 : (Scope, ParametersHolder) -> AuthenticationDetailsService {
    override fun invoke(factory: Scope, it: ParametersHolder): AuthenticationDetailsService {
        // This default preferences file is also handed to UserStore, SearchHistoryStore and
        // TextColorStore, so the keys of all four share one file.
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(factory.androidContext())
        return AuthenticationStore(sharedPreferences)
    }
}
