package app.di2

import errors.ErrorHandler
import app.events.NftEventSource
import io.NftService
import ui.nft.detail.NftPostViewModel
import app.resources.StringProvider
import services.UserProviderService
import tv.subs.android.model.Post

/**
 * Reads the same Post at index 0 as PostViewModelFactory, adding an NftEventSource and an
 * ErrorHandler through scope.c.
 */
object PostExtendedViewModelFactory : (jj.a_2, gj.a_2) -> NftPostViewModel {
    override fun invoke(scope: jj.a_2, params: gj.a_2) = NftPostViewModel(
        post = params.a(0, Post::class),
        userProvider = scope.c(UserProviderService::class, null, null),
        nftService = scope.c(NftService::class, null, null),
        stringProvider = scope.c(StringProvider::class, null, null),
        nftEventSource = scope.c(NftEventSource::class, null, null),
        errorHandler = scope.c(ErrorHandler::class, null, null),
    )
}
