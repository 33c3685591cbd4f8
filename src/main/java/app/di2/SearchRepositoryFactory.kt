/*
 * Koin definition function that builds TagSubscriptionActionsImpl, typed as
 * TagSubscriptionActions, from the search rest service and the error handler resolved in the
 * scope.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.profile.TagSubscriptionActions
import app.profile.TagSubscriptionActionsImpl

internal object SearchRepositoryFactory : Function2<Scope, ParametersHolder, TagSubscriptionActions> {
    /**
     * Both dependencies come from the scope, and the parameters are ignored.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): TagSubscriptionActions = TagSubscriptionActionsImpl(
        searchRestService = scope.get(),
        errorHandler = scope.get()
    )
}
