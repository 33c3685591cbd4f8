/*
 * Gson maps the JSON "shares" array into a list of Share objects.
 */
package tv.subs.android.model.dto

import com.google.gson.annotations.SerializedName
import tv.subs.android.model.Share

data class SharesResponseData(
    @SerializedName("shares")
    val shares: List<Share>
)
