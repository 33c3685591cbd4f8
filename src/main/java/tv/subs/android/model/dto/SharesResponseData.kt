package tv.subs.android.model.dto

import serialization.SerializedName
import tv.subs.android.model.Share

/**
 * Maps the response's "shares" JSON array to a list of Share items.
 */
data class SharesResponseData(
    @SerializedName("shares")
    val shares: List<Share>
)
