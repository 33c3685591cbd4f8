package app.instance

import core.Koin
import parameters.ParametersHolder
import scope.Scope

/**
 * Parameters may stay null; createInstance then substitutes an empty holder.
 */
class InstanceContext(
    val koin: Koin,
    val scope: Scope,
    val parameters: ParametersHolder? = null
)
