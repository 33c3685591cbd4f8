/*
 * A Koin definition that hands Gson construction to GsonProvider.createGson and uses neither the
 * scope nor the parameters.
 */
package app.di2

import com.google.gson.Gson
import app.gson.GsonProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GsonDefinition : Function2<Scope, ParametersHolder, Gson> {
    override fun invoke(p1: Scope, p2: ParametersHolder): Gson {
        return GsonProvider.createGson()
    }
}
