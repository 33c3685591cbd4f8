/*
 * Supplies the LikeSource binding as LikeSourceImpl, wrapping the LikeRepository resolved from the
 * calling scope.
 */
package app.di2

import app.like.LikeRepository
import app.social.LikeSource
import app.social.LikeSourceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ThemeRepositoryDefinition : Function2<Scope, ParametersHolder, LikeSource> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): LikeSource {
        return LikeSourceImpl(factory.get<LikeRepository>())
    }
}
