/*
 * Generic socket reply carrying headers, a status code and a body of type T that may be null.
 */
package tv.subs.android.model

import com.google.gson.annotations.SerializedName

data class SocketResponse<T>(
    @SerializedName("headers") val headers: Map<String, String>,
    @SerializedName("statusCode") val statusCode: Int,
    @SerializedName("body") val body: T?
)
