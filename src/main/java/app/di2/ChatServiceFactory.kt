/*
 * Koin definition function that builds ChatForwardServiceImpl over the scope's chat rest service,
 * typed as ChatForwardService.
 */
package app.di2

import app.chat.ChatForwardService
import app.chat.ChatForwardServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChatServiceFactory : Function2<Scope, ParametersHolder, ChatForwardService> {
    /**
     * scope.get() fails if no chat rest service is registered in the scope.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): ChatForwardService = ChatForwardServiceImpl(
        chatRestService = scope.get()
    )
}
