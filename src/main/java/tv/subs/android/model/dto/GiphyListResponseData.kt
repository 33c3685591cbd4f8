/*
 * Unwraps a JSON response whose data array holds the Giphy items.
 */
package tv.subs.android.model.dto

import com.google.gson.annotations.SerializedName
import tv.subs.android.model.Giphy

class GiphyListResponseData(
    @SerializedName("data")
    val giphys: List<Giphy>
)
