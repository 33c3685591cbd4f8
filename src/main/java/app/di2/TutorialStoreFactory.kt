package app.di2

import android.content.SharedPreferences
import app.domain.WelcomeFeedRepository

/**
 * TutorialPreferencesFactory uses the same "SP_TUTORIAL" qualifier. Both strings must stay
 * identical to resolve the same SharedPreferences.
 */
object TutorialStoreFactory: Function2<jj.a_2, gj.a_2, WelcomeFeedRepository> {
    override fun invoke(p1: jj.a_2, p2: gj.a_2): WelcomeFeedRepository =
        WelcomeFeedRepository(p1.c(SharedPreferences::class, hj.b_2.b("SP_TUTORIAL"), null))
}
