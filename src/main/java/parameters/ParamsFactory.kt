package parameters

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.emptyParametersHolder

/**
 * Builds the parameter holders handed to Koin definitions.
 */
object ParamsFactory {

    fun empty(): ParametersHolder = emptyParametersHolder()
}
