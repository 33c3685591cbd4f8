/*
 * Builds the UserSource binding as UserSourceImpl over the UserRestService looked up in the scope
 * given to invoke.
 */
package app.di2

import app.discovery.UserSource
import app.discovery.UserSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tv.subs.android.service.api.UserRestService

internal object WalletRepositoryDefinition : Function2<Scope, ParametersHolder, UserSource> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): UserSource {
        return UserSourceImpl(factory.get<UserRestService>())
    }
}
