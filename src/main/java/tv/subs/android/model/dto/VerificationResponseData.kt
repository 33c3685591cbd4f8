/*
 * Carries the uuid that a verification response returns.
 */
package tv.subs.android.model.dto

import com.google.gson.annotations.SerializedName

data class VerificationResponseData(
    @SerializedName("uuid") val uuid: String
)
