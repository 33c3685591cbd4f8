package app.di2

import app.domain.BranchService
import app.error.ErrorHandler
import app.media2.DeepLinkManager
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidContext

object SettingsStoreFactory: Function2<Scope, ParametersHolder, BranchService> {
    override fun invoke(p1: Scope, p2: ParametersHolder): BranchService  {
        val sp = z0.b_2.a(p1.androidContext())
        val ef: ErrorHandler = p1.get<ErrorHandler>()
        // ErrorHandler is resolved by class alone. DeepLinkManager is exposed to callers only as
        // BranchService.
        return DeepLinkManager(sp, ef)
    }
}
