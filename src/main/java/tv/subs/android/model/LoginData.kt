/*
 * Login result holding the user and token, plus a cookie refresh token that defaults to empty.
 */
package tv.subs.android.model

import com.google.gson.annotations.SerializedName

data class LoginData(
    @SerializedName("user") val user: User,
    @SerializedName("token") val token: String,
    val cookieRefreshToken: String = ""
)
