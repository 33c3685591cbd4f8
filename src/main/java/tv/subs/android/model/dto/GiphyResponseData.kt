/*
 * Unwraps a JSON response whose data field holds one Giphy object.
 */
package tv.subs.android.model.dto

import com.google.gson.annotations.SerializedName
import tv.subs.android.model.Giphy

class GiphyResponseData(
    @SerializedName("data")
    val giphy: Giphy
)
