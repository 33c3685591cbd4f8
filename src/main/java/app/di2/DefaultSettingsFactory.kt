/*
 * Supplies LikeRepository by constructing it with no arguments, leaving the scope and parameters
 * unused.
 */
package app.di2

import app.like.LikeRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DefaultSettingsFactory : (Scope, ParametersHolder) -> LikeRepository {
    override fun invoke(p1: Scope, p2: ParametersHolder): LikeRepository {
        return LikeRepository()
    }
}
