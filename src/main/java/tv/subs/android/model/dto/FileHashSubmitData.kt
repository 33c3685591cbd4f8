/*
 * Gson body that sends a hash under the key fileHash, with available defaulting to true.
 */
package tv.subs.android.model.dto

import com.google.gson.annotations.SerializedName

data class FileHashSubmitData(
    @SerializedName("fileHash")
    val hash: String,
    @SerializedName("available")
    val available: Boolean = true
)
