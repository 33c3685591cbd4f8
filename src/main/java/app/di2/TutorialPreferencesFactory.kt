package app.di2

import android.content.SharedPreferences
import services.PreferenceStore
import app.media2.PrefsFlagStore
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named

object TutorialPreferencesFactory: Function2<Scope, ParametersHolder, PreferenceStore> {
    /**
     * Reads the SP_TUTORIAL definition, the same one TutorialStoreFactory reads, so the qualifier
     * strings must stay equal.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): PreferenceStore =
        PrefsFlagStore(p1.get<SharedPreferences>(named("SP_TUTORIAL")))
}
