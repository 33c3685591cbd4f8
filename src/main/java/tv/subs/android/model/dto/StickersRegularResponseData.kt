/*
 * Gson fills this wrapper from a JSON "stickers" array of StickerRegular items.
 */
package tv.subs.android.model.dto

import com.google.gson.annotations.SerializedName
import tv.subs.android.model.StickerRegular

data class StickersRegularResponseData(
    @SerializedName("stickers")
    val stickers: List<StickerRegular>
)
