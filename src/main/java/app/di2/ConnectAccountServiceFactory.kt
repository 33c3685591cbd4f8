/*
 * Supplies GoogleAccountConnector as a ConnectAccountRepository, with both positional arguments
 * resolved from the Koin scope by the type each constructor slot declares.
 */
package app.di2

import app.verification.data.ConnectAccountRepository
import app.verification.data.GoogleAccountConnector
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConnectAccountServiceFactory : (Scope, ParametersHolder) -> GoogleAccountConnector {
    override fun invoke(factory: Scope, it: ParametersHolder): GoogleAccountConnector {
        return ConnectAccountRepository(factory.get(), factory.get())
    }
}
