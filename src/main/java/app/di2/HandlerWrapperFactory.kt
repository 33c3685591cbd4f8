package app.di2

import app.discovery.JalmeVoSuggestionSource
import app.discovery.JalmeVoSuggestions
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Returned as the interface, so callers depend on JalmeVoSuggestions, not the concrete source.
 */
internal object HandlerWrapperFactory : Function2<Scope, ParametersHolder, JalmeVoSuggestions> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): JalmeVoSuggestions = JalmeVoSuggestionSource(
        jalmeVoRepository = scope.get()
    )
}
