package app.di2

import io.LorriRelService
import app.notifications.LorriRelViewModel
import app.resources.StringProvider
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.android.ext.koin.androidApplication

/**
 * No params are read; context is built by androidApplication() from the scope rather than through
 * scope.get.
 */
object PrimaryViewModelFactory : (Scope, ParametersHolder) -> LorriRelViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder) = LorriRelViewModel(
        lorriRelUseCase = scope.get<LorriRelService>(),
        stringProvider = scope.get<StringProvider>(),
        application = scope.androidApplication(),
    )
}
