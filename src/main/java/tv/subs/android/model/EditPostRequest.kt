/*
 * Post edit request body whose fields all default to null, which Gson omits by default.
 */
package tv.subs.android.model

import com.google.gson.annotations.SerializedName

data class EditPostRequest(
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("co_creators") val coCreators: List<Long>? = null
)
