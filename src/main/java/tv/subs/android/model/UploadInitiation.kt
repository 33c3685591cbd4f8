/*
 * Holds an upload hash and a presigned URL, read by Gson from "hash" and "presignedUrl".
 */
package tv.subs.android.model

import com.google.gson.annotations.SerializedName

data class UploadInitiation(
    @SerializedName("hash") val hash: String,
    @SerializedName("presignedUrl") val preSignedUrl: String
)
