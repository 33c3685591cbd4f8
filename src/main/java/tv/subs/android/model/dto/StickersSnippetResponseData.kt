/*
 * Gson fills this wrapper from a JSON "stickers" array of StickerSnippet items.
 */
package tv.subs.android.model.dto

import com.google.gson.annotations.SerializedName
import tv.subs.android.model.StickerSnippet

data class StickersSnippetResponseData(
    @SerializedName("stickers")
    val stickers: List<StickerSnippet>
)
