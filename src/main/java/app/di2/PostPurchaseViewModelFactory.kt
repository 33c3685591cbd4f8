package app.di2

import errors.ErrorHandler
import io.PaymentService
import nft.purchase.NftPurchaseViewModel
import services.UserProviderService
import tv.subs.android.model.Post
import tv.subs.android.model.dto.CurrencyAmount

/**
 * Positional params are read as Post at 0, CurrencyAmount at 1 and the Long reward at 2, so
 * callers must supply that order.
 */
object PostPurchaseViewModelFactory : (jj.a_2, gj.a_2) -> NftPurchaseViewModel {
    override fun invoke(scope: jj.a_2, params: gj.a_2) = NftPurchaseViewModel(
        post = params.a(0, Post::class),
        totalPrice = params.a(1, CurrencyAmount::class),
        reward = params.a(2, Long::class),
        paymentService = scope.c(PaymentService::class, null, null),
        userProvider = scope.c(UserProviderService::class, null, null),
        errorHandler = scope.c(ErrorHandler::class, null, null),
    )
}
