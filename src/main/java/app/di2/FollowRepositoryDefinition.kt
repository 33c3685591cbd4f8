/*
 * Supplies a SpotlightPostSource to Koin, built as SpotlightPostSourceImpl over the
 * PostRestService resolved from the scope passed to invoke.
 */
package app.di2

import app.discovery.SpotlightPostSource
import app.discovery.SpotlightPostSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tv.subs.android.service.api.PostRestService

internal object FollowRepositoryDefinition :
    Function2<Scope, ParametersHolder, SpotlightPostSource> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): SpotlightPostSource {
        return SpotlightPostSourceImpl(factory.get<PostRestService>())
    }
}
