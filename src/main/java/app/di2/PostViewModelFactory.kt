package app.di2

import io.NftService
import app.valredor.NftCreationViewModel
import app.resources.StringProvider
import services.UserProviderService
import tv.subs.android.model.Post

/**
 * Index 0 of params is read as Post; the other three arguments come through scope.c.
 */
object PostViewModelFactory : (jj.a_2, gj.a_2) -> NftCreationViewModel {
    override fun invoke(scope: jj.a_2, params: gj.a_2) = NftCreationViewModel(
        post = params.a(0, Post::class),
        userProvider = scope.c(UserProviderService::class, null, null),
        nftService = scope.c(NftService::class, null, null),
        stringProvider = scope.c(StringProvider::class, null, null),
    )
}
