/*
 * Provides SearchHistoryService as a SearchHistoryStore backed by the app's default
 * SharedPreferences, which it obtains through the Android context registered with Koin.
 */
package app.di2

import androidx.preference.PreferenceManager
import services.SearchHistoryService
import app.media2.SearchHistoryStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PreferencesStoreFactory : (Scope, ParametersHolder) -> SearchHistoryService {
    override fun invoke(factory: Scope, it: ParametersHolder): SearchHistoryService {
        return SearchHistoryStore(PreferenceManager.getDefaultSharedPreferences(factory.androidContext()))
    }
}
