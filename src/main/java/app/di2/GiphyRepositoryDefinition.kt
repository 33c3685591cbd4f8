/*
 * A Koin definition that builds StickerGifLoader from two dependencies, each resolved from the
 * scope by its constructor parameter type.
 */
package app.di2

import app.media2.StickerGifLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GiphyRepositoryDefinition : Function2<Scope, ParametersHolder, StickerGifLoader> {
    override fun invoke(p1: Scope, p2: ParametersHolder): StickerGifLoader {
        return StickerGifLoader(p1.get(), p1.get())
    }
}
