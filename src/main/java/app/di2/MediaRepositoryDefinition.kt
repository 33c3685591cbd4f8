/*
 * Koin definitions for two data sources: a FeedbackService backed by ViewTracker with five
 * dependencies resolved from the scope, and a UserListSource backed by ViewersRepository over
 * MediaRestService.
 */
package app.di2

import app.media2.ViewTracker
import app.services.FeedbackService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.social.UserListSource
import app.social.ViewersRepository
import tv.subs.android.service.api.MediaRestService

object MediaRepositoryDefinition : Function2<Scope, ParametersHolder, FeedbackService> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FeedbackService {
        return ViewTracker(p1.get(), p1.get(), p1.get(), p1.get(), p1.get())
    }
}

/**
 * Because this is internal, only code in the same module can reference this definition.
 */
internal object ViewersRepositoryDefinition : Function2<Scope, ParametersHolder, UserListSource> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): UserListSource {
        return ViewersRepository(factory.get<MediaRestService>())
    }
}
