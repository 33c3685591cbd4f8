package app.session

import org.koin.core.scope.Scope

/**
 * Implemented by types that expose a session object of type Scope.
 */
interface SessionHolder {

    val session: Scope
}
