/*
 * Provides TextColorHistoryService as a TextColorStore backed by the default SharedPreferences,
 * with its second constructor argument resolved from the Koin scope by type.
 */
package app.di2

import androidx.preference.PreferenceManager
import services.TextColorHistoryService
import app.media2.TextColorStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PreferencesTokenFactory : (Scope, ParametersHolder) -> TextColorHistoryService {
    override fun invoke(factory: Scope, it: ParametersHolder): TextColorHistoryService {
        return TextColorStore(PreferenceManager.getDefaultSharedPreferences(factory.androidContext()), factory.get())
    }
}
