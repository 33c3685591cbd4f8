package app.di2

import parameter.ParametersHolder
import scope.Scope
import sticker.StickerContract

object PostFactory : (Scope, ParametersHolder) -> StickerContract {

    override fun invoke(factory: Scope, pp: ParametersHolder): StickerContract {
        // Arguments are positional, so each get() resolves by constructor parameter order.
        return StickerContract(
            factory.get(),
            factory.get(),
            factory.get()
        )
    }
}
