/*
 * Implements payout setup on top of the user REST service and turns every outcome into a result
 * value. In each method any exception is passed to the error handler and returned as a failure
 * instead of being thrown.
 */
package io

import app.events.ApiResult
import app.events.ViewState
import exception.ApiException2
import tv.subs.android.model.dto.BankAccountRequestBody
import tv.subs.android.model.dto.PayoutKycLinkResponseData
import tv.subs.android.model.dto.PayoutKycStatusResponseData
import tv.subs.android.service.api.UserRestService
import errors.ErrorHandler

class UserPayoutRepository(
    private val userRestService: UserRestService,
    val errorHandler: ErrorHandler
) : PayoutService {

    override suspend fun postBankAccountInfo(
        fullName: String,
        accountType: String,
        accountNumber: String,
        country: String,
        currency: String,
        routingNumber: String?
    ): ViewState = try {
        // Maps the form fields onto the body's account holder names; routingNumber is passed
        // through as given, including null.
        val body = BankAccountRequestBody(
            accountHolderName = fullName,
            accountHolderType = accountType,
            accountNumber = accountNumber,
            country = country,
            currency = currency,
            routingNumber = routingNumber
        )
        val response = userRestService.postBankAccountInfo(body)
        if (response.isSuccessful) {
            ViewState.Idle
        } else {
            // Throwing rather than returning Failure sends an unsuccessful response through the
            // catch below, so errorHandler converts it like any other exception.
            throw ApiException2(response)
        }
    }catch (e: Exception){
        ViewState.Failure(errorHandler.handleError(e))
    }

    override suspend fun getPayoutKycLink(countryCode: String): ApiResult<PayoutKycLinkResponseData> {
        return try {
            val response = userRestService.getPayoutKycLink(countryCode)
            ApiResult.Success(response)
        } catch (e: Exception) {
            ApiResult.Error(errorHandler.handleError(e))
        }
    }

    /**
     * The KYC lookups use the returned data as is, with no status check, and wrap it in
     * ApiResult.Success.
     */
    override suspend fun getPayoutKycStatus(): ApiResult<PayoutKycStatusResponseData> {
        return try {
            val response = userRestService.getPayoutKycStatus()
            ApiResult.Success( response)
        } catch (e: Exception) {
            ApiResult.Error(errorHandler.handleError(e))
        }
    }

}
