package app.di2

import services.BranchService
import errors.ErrorHandler
import androidx.preference.PreferenceManager
import app.media2.DeepLinkManager

object SettingsStoreFactory: Function2<jj.a_2, gj.a_2, BranchService> {
    override fun invoke(p1: jj.a_2, p2: gj.a_2): BranchService  {
        val sp = PreferenceManager.getDefaultSharedPreferences(qi.b_2.b(p1))
        val ef: ErrorHandler = p1.c(ErrorHandler::class, null, null)
        // ErrorHandler is resolved by class alone. DeepLinkManager is exposed to callers only as
        // BranchService.
        return DeepLinkManager(sp, ef)
    }
}
