/*
 * Declares the payment operations: starting a purchase yields an ApiResult holding an
 * InitiateBuyResponse, while confirming a drop or fixed-price purchase yields a ViewState.
 */
package io

import app.events.ApiResult
import app.events.ViewState
import tv.subs.android.model.PaymentMethod
import tv.subs.android.model.dto.InitiateBuyResponse

interface PaymentService {
    suspend fun initiateBuy(userId: Long, productId: Long, transactionType: PaymentMethod): ApiResult<InitiateBuyResponse>
    suspend fun confirmDropPurchase(postId: Long, paymentId: Long, paymentIntentId: String): ViewState
    suspend fun confirmFixedPricePurchase(postId: Long, paymentId: Long, paymentIntentId: String): ViewState

    /**
     * Variant of initiateBuy keyed by one subsId and method, without a separate user id.
     */
    suspend fun initiateBuyWithMethod(subsId: Long, method: PaymentMethod): ApiResult<InitiateBuyResponse>
}
