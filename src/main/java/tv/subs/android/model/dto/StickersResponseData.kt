/*
 * Gson fills this wrapper from a JSON "stickers" array of OnlineSticker items.
 */
package tv.subs.android.model.dto

import com.google.gson.annotations.SerializedName
import tv.subs.android.model.OnlineSticker

data class StickersResponseData(
    @SerializedName("stickers")
    val stickers: List<OnlineSticker>
)
