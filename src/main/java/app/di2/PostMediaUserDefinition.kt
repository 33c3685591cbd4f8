/*
 * Builds a ChatSearchViewModel from a UserSearchService and a forward strategy, which is assembled
 * from three caller-supplied ids and two services from the Koin scope.
 */
package app.di2

import app.chat.ChatForwardService
import app.chat.UserSearchService
import chat.search.ChatSearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import io.UserActions

internal object PostMediaUserDefinition {

    /**
     * The three nullable ids are destructured by position, so callers must pass post id, media id,
     * then user id. Those ids go to ForwardStrategy.create2 along with ChatForwardService and
     * UserActions.
     */
    val postMediaUserDefinition: (Scope, ParametersHolder) -> ChatSearchViewModel
        get() = { scope: Scope, (postId: Long?, mediaId: Long?, userId: Long?) ->
            ChatSearchViewModel(
                scope.get(UserSearchService::class, null, null),
                ChatSearchViewModel.ForwardStrategy.create2(
                    postId,
                    mediaId,
                    userId,
                    scope.get(ChatForwardService::class, null, null),
                    scope.get(UserActions::class, null, null)
                )
            )
        }
}
