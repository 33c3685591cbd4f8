/*
 * Builds a WelcomeFeedRepository over the SharedPreferences that Koin registers under SP_TUTORIAL.
 */
package app.di2

import android.content.SharedPreferences
import data.WelcomeFeedRepository
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named

object TutorialStoreFactory: Function2<Scope, ParametersHolder, WelcomeFeedRepository> {
    /**
     * Resolution throws if nothing is registered under that name.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): WelcomeFeedRepository =
        WelcomeFeedRepository(p1.get<SharedPreferences>(named("SP_TUTORIAL")))
}
