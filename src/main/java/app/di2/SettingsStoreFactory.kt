/*
 * Builds the BranchService as a DeepLinkManager backed by the app's default SharedPreferences and
 * the ErrorHandler resolved from Koin.
 */
package app.di2

import services.BranchService
import errors.ErrorHandler
import androidx.preference.PreferenceManager
import app.media2.DeepLinkManager
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext

object SettingsStoreFactory: Function2<Scope, ParametersHolder, BranchService> {
    override fun invoke(p1: Scope, p2: ParametersHolder): BranchService  {
        // The preferences come straight from the Android context, not from a Koin definition.
        val sp = PreferenceManager.getDefaultSharedPreferences(p1.androidContext())
        val ef: ErrorHandler = p1.get<ErrorHandler>()
        return DeepLinkManager(sp, ef)
    }
}
