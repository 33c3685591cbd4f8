/*
 * Builds a ChatViewModel from a ChatArchiveService, a SignedInUserRepository and a ChatRepository,
 * all resolved from the Koin scope.
 */
package app.di2

import app.chat.ChatArchiveService
import app.chat3.ChatRepository
import app.chat2.ChatViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import services.SignedInUserRepository

internal object TripleServiceDefinition {

    /**
     * Each read returns a new lambda; the three lookups run in constructor order and ignore the
     * parameters holder.
     */
    val tripleServiceDefinition: (Scope, ParametersHolder) -> ChatViewModel
        get() = { scope: Scope, _: ParametersHolder ->
            ChatViewModel(
                scope.get(ChatArchiveService::class, null, null),
                scope.get(SignedInUserRepository::class, null, null),
                scope.get(ChatRepository::class, null, null)
            )
        }
}
