package app.di2

import io.NftService
import io.PayoutService
import listing.PostPurchaseViewModel
import services.UserProviderService
import tv.subs.android.model.Post

/**
 * The first three constructor arguments are unnamed, so their order must match both the param
 * indices and PostPurchaseViewModel's parameter order.
 */
object PostRoyaltyViewModelFactory : (jj.a_2, gj.a_2) -> PostPurchaseViewModel {
    override fun invoke(scope: jj.a_2, params: gj.a_2) = PostPurchaseViewModel(
        params.a(0, Post::class),
        params.a(1, Long::class),
        params.a(2, Int::class),
        nftService = scope.c(NftService::class, null, null),
        payoutService = scope.c(PayoutService::class, null, null),
        userProvider = scope.c(UserProviderService::class, null, null),
    )
}
