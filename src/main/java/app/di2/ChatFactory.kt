/*
 * Builds a ChatPresenter by resolving all ten of its dependencies by type from a Koin scope. Its
 * shape matches a Koin definition, so it can be registered as one.
 */
package app.di2

import chat.ChatPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ChatFactory : (Scope, ParametersHolder) -> ChatPresenter {
    override fun invoke(factory: Scope, p: ParametersHolder): ChatPresenter {
        // The arguments are named, so the order they are listed in does not matter to the
        // constructor.
        return ChatPresenter(
            chatRestService = factory.get(),
            chatService = factory.get(),
            chatCache = factory.get(),
            userProviderService = factory.get(),
            postEventsService = factory.get(),
            analyticsService = factory.get(),
            giphyService = factory.get(),
            pictureSaver = factory.get(),
            errorHandler = factory.get(),
            uploadMediaUseCase = factory.get()
        )
    }

}
