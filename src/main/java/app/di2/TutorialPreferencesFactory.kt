package app.di2

import android.content.SharedPreferences
import services.PreferenceStore
import app.media2.PrefsFlagStore

/**
 * TutorialStoreFactory uses the same "SP_TUTORIAL" qualifier. Renaming one string separates their
 * SharedPreferences lookups.
 */
object TutorialPreferencesFactory: Function2<jj.a_2, gj.a_2, PreferenceStore> {
    override fun invoke(p1: jj.a_2, p2: gj.a_2): PreferenceStore =
        PrefsFlagStore(p1.c(SharedPreferences::class, hj.b_2.b("SP_TUTORIAL"), null))
}
