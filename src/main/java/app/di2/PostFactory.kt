/*
 * Builds a StickerContract from a Koin scope, in the shape of a Koin definition.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.stickers.StickerContract

object PostFactory : (Scope, ParametersHolder) -> StickerContract {

    override fun invoke(factory: Scope, pp: ParametersHolder): StickerContract {
        // The arguments are positional, so each get() takes its type from the constructor slot it
        // fills.
        return StickerContract(
            factory.get(),
            factory.get(),
            factory.get()
        )
    }
}
