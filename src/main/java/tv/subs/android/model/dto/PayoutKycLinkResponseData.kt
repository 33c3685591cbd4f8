package tv.subs.android.model.dto

/**
 * Response carrying the KYC access link.
 */
data class PayoutKycLinkResponseData(
    val link: String
)
