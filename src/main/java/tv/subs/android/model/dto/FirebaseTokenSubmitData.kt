/*
 * Request body that carries a push token, with platform defaulting to the string android.
 */
package tv.subs.android.model.dto

import com.google.gson.annotations.SerializedName

data class FirebaseTokenSubmitData(
    @SerializedName("token")
    val token: String,
    @SerializedName("platform")
    val platform: String = "android"
)
