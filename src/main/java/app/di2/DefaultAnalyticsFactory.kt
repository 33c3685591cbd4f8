/*
 * Supplies the ErrorHandler binding as a new ErrorHandler with no arguments, using neither the
 * scope nor the parameters.
 */
package app.di2

import errors.ErrorHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DefaultAnalyticsFactory : (Scope, ParametersHolder) -> ErrorHandler {
    override fun invoke(p1: Scope, p2: ParametersHolder): ErrorHandler {
        return ErrorHandler()
    }
}
