package app.di2

import chat.ChatPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The import makes this conversation.ChatPresenter, not the chat.ChatPresenter that ChatFactory
 * creates.
 */
object ChatSessionFactory : (Scope, ParametersHolder) -> ChatPresenter {

    override fun invoke(s: Scope, p: ParametersHolder): ChatPresenter {
        return ChatPresenter(
            userProviderService = s.get(),
            eventSource = s.get(),
            chatRepository = s.get(),
            service = s.get(),
            gifLoader = s.get(),
            eventTracker =s.get(),
            errorHandler =  s.get(),
            postEvents = s.get(),
            imageSaver =  s.get(),
            fileUploader =  s.get()

        )
    }


}
