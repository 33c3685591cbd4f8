package tv.subs.android.model.dto

import com.google.gson.annotations.SerializedName

/**
 * Response with the KYC status and the supported countries.
 */
data class PayoutKycStatusResponseData(
    @SerializedName("has_bank_account") val hasBankAccount: Boolean,
    @SerializedName("kyc_allowed") val kycAllowed: Boolean,
    @SerializedName("kyc_done") val kycDone: Boolean,
    @SerializedName("supported_countries") val supportedCountries: List<SupportedCountry>
)
