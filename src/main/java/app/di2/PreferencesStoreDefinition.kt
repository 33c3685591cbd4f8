/*
 * A Koin definition that backs AwsConfigService with an AwsConfigStore over the default
 * SharedPreferences of the registered Android context.
 */
package app.di2

import androidx.preference.PreferenceManager.getDefaultSharedPreferences
import app.media2.AwsConfigStore
import config.AwsConfigService
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PreferencesStoreDefinition : Function2<Scope, ParametersHolder, AwsConfigService> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AwsConfigService {
        // These are the app-wide default preferences, shared with any other code that reads them.
        val preferences = getDefaultSharedPreferences(p1.androidContext())
        return AwsConfigStore(preferences)
    }
}
