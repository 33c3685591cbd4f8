/*
 * Builds the NftService binding as an NftRepository. It needs both the post and NFT REST services
 * plus the error handler, all fetched from the calling scope in argument order.
 */
package app.di2

import io.NftRepository
import io.NftService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tv.subs.android.service.api.NftRestService
import tv.subs.android.service.api.PostRestService
import errors.ErrorHandler

internal object CommentRepositoryDefinition : Function2<Scope, ParametersHolder, NftService> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): NftService {
        return NftRepository(
            factory.get<PostRestService>(),
            factory.get<NftRestService>(),
            factory.get<ErrorHandler>()
        )
    }
}
