/*
 * Gson fills this wrapper from a JSON "stickers" array of StickerAscii items.
 */
package tv.subs.android.model.dto

import com.google.gson.annotations.SerializedName
import tv.subs.android.model.StickerAscii

data class StickersAsciiResponseData(
    @SerializedName("stickers")
    val stickers: List<StickerAscii>
)
