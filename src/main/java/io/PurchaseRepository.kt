/*
 * Implements PaymentService on top of postRestService for two kinds of purchase. Each kind has an
 * initiate call, which sends the chosen PaymentMethod and returns an InitiateBuyResponse, and a
 * confirm call, which sends a payment intent id. Fixed-price sales use initiateBuy and
 * confirmFixedPricePurchase, and drops use initiateBuyWithMethod and confirmDropPurchase. Every
 * exception goes through errorHandler.handle into an Error or Failure value.
 */
package io

import errors.ErrorHandler
import app.events.ApiResult
import app.events.ViewState
import tv.subs.android.model.PaymentMethod
import tv.subs.android.model.dto.BuyRequestBody
import tv.subs.android.model.dto.InitiateBuyRequestBody
import tv.subs.android.model.dto.InitiateBuyResponse
import tv.subs.android.service.api.PostRestService

class PurchaseRepository(val postRestService: PostRestService, val errorHandler: ErrorHandler) : PaymentService {
    /**
     * This targets one sale within the drop, so it passes both dropId and saleId, while the body
     * carries only the payment method.
     */
    override suspend fun initiateBuy(
        dropId: Long,
        saleId: Long,
        paymentMethod: PaymentMethod
    ): ApiResult<InitiateBuyResponse> {
        return try {
            val response = postRestService.initiateFixedPricePurchase(dropId, saleId, InitiateBuyRequestBody(paymentMethod))
            ApiResult.Success(response)
        } catch (e: Exception) {
            ApiResult.Error(errorHandler.handle(e))
        }
    }

    override suspend fun initiateBuyWithMethod(
        dropId: Long,
        paymentMethod: PaymentMethod
    ): ApiResult<InitiateBuyResponse> {
        return try {
            val response = postRestService.initiateActiveDropPurchase(dropId, InitiateBuyRequestBody(paymentMethod))
            ApiResult.Success(response)
        } catch (e: Exception) {
            ApiResult.Error(errorHandler.handle(e))
        }
    }

    /**
     * The response is discarded, so success means only that dropPurchase returned without
     * throwing. There is no isSuccessful check as in NftRepository.
     */
    override suspend fun confirmDropPurchase(postId: Long, paymentId: Long, paymentIntentId: String): ViewState {
        return try {
            postRestService.dropPurchase(postId, paymentId, BuyRequestBody(paymentIntentId))
            ViewState.Idle
        } catch (e: Exception) {
            ViewState.Failure(errorHandler.handle(e))
        }
    }

    override suspend fun confirmFixedPricePurchase(postId: Long, paymentId: Long, paymentIntentId: String): ViewState {
        return try {
            postRestService.fixedPricePurchase(postId, paymentId, BuyRequestBody(paymentIntentId))
            ViewState.Idle
        } catch (e: Exception) {
            ViewState.Failure(errorHandler.handle(e))
        }
    }
}
