/*
 * Builds an NftPostViewModel for Koin from one caller-supplied Post plus five dependencies taken
 * from the scope.
 */
package app.di2

import errors.ErrorHandler
import app.events.NftEventSource
import io.NftService
import ui.nft.detail.NftPostViewModel
import app.resources.StringProvider
import services.UserProviderService
import tv.subs.android.model.Post
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Reads the same Post at index 0 as PostViewModelFactory, adding an NftEventSource and an
 * ErrorHandler through scope.get.
 */
object PostExtendedViewModelFactory : (Scope, ParametersHolder) -> NftPostViewModel {
    /**
     * The caller must put a Post first in the parameters, as in parametersOf(post); a missing
     * value at index 0 makes elementAt throw, and a value of another type fails when passed to
     * currentPost.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = NftPostViewModel(
        currentPost = params.elementAt(0, Post::class),
        userProviderService = scope.get<UserProviderService>(),
        nftUseCase = scope.get<NftService>(),
        stringProvider = scope.get<StringProvider>(),
        nftEventsService = scope.get<NftEventSource>(),
        errorHandler = scope.get<ErrorHandler>(),
    )
}
