/*
 * JSON request body carrying the archived flag, which defaults to true.
 */
package tv.subs.android.model.dto

import com.google.gson.annotations.SerializedName

data class ArchiveChatBody(
    @SerializedName("archived") val archived: Boolean = true
)
