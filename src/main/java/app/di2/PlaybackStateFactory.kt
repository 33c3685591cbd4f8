/*
 * Supplies the AuthStorage binding as an InstallationIdSyncer constructed with no arguments,
 * leaving the scope and parameters unused.
 */
package app.di2

import app.media2.InstallationIdSyncer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import services.AuthStorage

object PlaybackStateFactory : (Scope, ParametersHolder) -> AuthStorage {
    override fun invoke(p1: Scope, p2: ParametersHolder): AuthStorage {
        return InstallationIdSyncer()
    }
}
