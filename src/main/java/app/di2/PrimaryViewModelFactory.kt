package app.di2

import io.LorriRelService
import app.notifications.LorriRelViewModel
import qi.b_2
import app.resources.StringProvider

/**
 * No params are read; context is built by b_2.a from the scope rather than through scope.c.
 */
object PrimaryViewModelFactory : (jj.a_2, gj.a_2) -> LorriRelViewModel {
    override fun invoke(scope: jj.a_2, params: gj.a_2) = LorriRelViewModel(
        coCreationService = scope.c(LorriRelService::class, null, null),
        stringProvider = scope.c(StringProvider::class, null, null),
        context = b_2.a(scope),
    )
}
