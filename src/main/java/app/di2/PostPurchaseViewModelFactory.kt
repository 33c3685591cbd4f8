/*
 * Builds an NftPurchaseViewModel for Koin from three caller-supplied values and three
 * scope-resolved dependencies.
 */
package app.di2

import errors.ErrorHandler
import io.PaymentService
import nft.purchase.NftPurchaseViewModel
import services.UserProviderService
import tv.subs.android.model.Post
import tv.subs.android.model.dto.CurrencyAmount
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object PostPurchaseViewModelFactory : (Scope, ParametersHolder) -> NftPurchaseViewModel {
    /**
     * Parameters are read by position, so the caller must pass them as Post, CurrencyAmount, Long,
     * e.g. parametersOf(post, amount, 42L); passing 42 as an Int at index 2 would not cast to
     * Long.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) = NftPurchaseViewModel(
        currentPost = params.elementAt(0, Post::class),
        currentCurrencyAmount = params.elementAt(1, CurrencyAmount::class),
        tokenId = params.elementAt(2, Long::class),
        nftBuyUseCase = scope.get<PaymentService>(),
        userProviderService = scope.get<UserProviderService>(),
        errorHandler = scope.get<ErrorHandler>(),
    )
}
