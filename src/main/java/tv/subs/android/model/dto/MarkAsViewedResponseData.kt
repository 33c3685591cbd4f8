/*
 * Gson target for a view reply with the new count, the updated post and a balance sent as a
 * string.
 */
package tv.subs.android.model.dto

import app.ui.parseDoubleOrZero
import com.google.gson.annotations.SerializedName
import tv.subs.android.model.Post

data class MarkAsViewedResponseData(
    @SerializedName("newCount")
    val newCount: Long,
    @SerializedName("balance")
    private val _newBalance: String? = "",
    @SerializedName("post")
    val newPost: Post
) {
    /**
     * Recomputed from the raw balance string on every access.
     */
    val coinBalance: Double
        get() = _newBalance.parseDoubleOrZero()
}
