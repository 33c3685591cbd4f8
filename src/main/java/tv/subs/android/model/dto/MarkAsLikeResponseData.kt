/*
 * Gson target for a like reply holding the updated count.
 */
package tv.subs.android.model.dto

import com.google.gson.annotations.SerializedName

data class MarkAsLikeResponseData(
        @SerializedName("newCount")
        val newCount: Long,
)
