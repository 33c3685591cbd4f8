/*
 * Builds a ChatPresenter from a Koin scope, in the shape of a Koin definition function.
 */
package app.di2

import chat.ChatPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ChatSessionFactory : (Scope, ParametersHolder) -> ChatPresenter {

    override fun invoke(s: Scope, p: ParametersHolder): ChatPresenter {
        // Resolves the same ten dependencies as ChatFactory in a different order. The arguments
        // are named, so for a given scope both wire the presenter the same way.
        return ChatPresenter(
            userProviderService = s.get(),
            chatService = s.get(),
            chatCache = s.get(),
            chatRestService = s.get(),
            giphyService = s.get(),
            analyticsService =s.get(),
            errorHandler =  s.get(),
            postEventsService = s.get(),
            pictureSaver =  s.get(),
            uploadMediaUseCase =  s.get()

        )
    }


}
