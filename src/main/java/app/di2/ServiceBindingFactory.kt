/*
 * Builds a PostFeedPresenter from a Koin scope, in the shape of a Koin definition.
 */
package app.di2

import postfeed.PostFeedPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ServiceBindingFactory : (Scope, ParametersHolder) -> PostFeedPresenter {

    override fun invoke(factory: Scope, pp: ParametersHolder): PostFeedPresenter {
        // Both positional get() calls take their types from the constructor slots they fill.
        return PostFeedPresenter(
            factory.get(),
            factory.get()

        )
    }
}
