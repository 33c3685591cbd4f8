/*
 * Creates the PromotionController binding as a PromotionStore backed by SharedPreferences.
 */
package app.di2

import androidx.preference.PreferenceManager
import app.media2.PromotionStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import services.PromotionController

object DefaultPreferencesFactory : (Scope, ParametersHolder) -> PromotionController {
    override fun invoke(p1: Scope, p2: ParametersHolder): PromotionController {
        return PromotionStore(
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(p1.androidContext())
        )
    }
}
