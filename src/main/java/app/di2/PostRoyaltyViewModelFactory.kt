/*
 * Builds a listing PostPurchaseViewModel for Koin from three positional parameters and three
 * scope-resolved services.
 */
package app.di2

import io.NftService
import io.PayoutService
import listing.PostPurchaseViewModel
import services.UserProviderService
import tv.subs.android.model.Post
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object PostRoyaltyViewModelFactory : (Scope, ParametersHolder) -> PostPurchaseViewModel {
    /**
     * The first three constructor arguments are positional, so their order must match the
     * constructor; callers pass Post, Long, Int, e.g. parametersOf(post, 7L, 2), and 2L at index 2
     * would fail the Int cast.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = PostPurchaseViewModel(
        params.elementAt(0, Post::class),
        params.elementAt(1, Long::class),
        params.elementAt(2, Int::class),
        nftUseCase = scope.get<NftService>(),
        acceptPaymentsUseCase = scope.get<PayoutService>(),
        userProviderService = scope.get<UserProviderService>(),
    )
}
