/*
 * Declares payout setup: submitting bank account details yields a ViewState, while fetching a
 * country's KYC link or the current KYC status yields ApiResults.
 */
package io

import app.events.ApiResult
import app.events.ViewState
import tv.subs.android.model.dto.PayoutKycLinkResponseData
import tv.subs.android.model.dto.PayoutKycStatusResponseData

interface PayoutService {

    /**
     * routingNumber defaults to null, so callers may omit it.
     */
    suspend fun postBankAccountInfo(
        fullName: String,
        accountType: String,
        accountNumber: String,
        country: String,
        currency: String,
        routingNumber: String? = null
    ): ViewState

    suspend fun getPayoutKycLink(countryCode: String): ApiResult<PayoutKycLinkResponseData>
    suspend fun getPayoutKycStatus(): ApiResult<PayoutKycStatusResponseData>
}
