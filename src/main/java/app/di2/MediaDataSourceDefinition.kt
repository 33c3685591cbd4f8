/*
 * Supplies the UserListService binding as a LikesRepository backed by the MediaRestService looked
 * up in the scope handed to invoke.
 */
package app.di2

import app.social.LikesRepository
import app.social.UserListService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tv.subs.android.service.api.MediaRestService

internal object MediaDataSourceDefinition : Function2<Scope, ParametersHolder, UserListService> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): UserListService {
        return LikesRepository(factory.get<MediaRestService>())
    }
}
