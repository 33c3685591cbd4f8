/*
 * Koin definition function that builds ChatArchiveServiceImpl over the scope's chat rest service,
 * typed as ChatArchiveService.
 */
package app.di2

import app.chat.ChatArchiveService
import app.chat.ChatArchiveServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChatRepositoryFactory : Function2<Scope, ParametersHolder, ChatArchiveService> {
    /**
     * Builds a new instance on each call, and the parameters go unused.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): ChatArchiveService = ChatArchiveServiceImpl(
        chatRestService = scope.get()
    )
}
