/*
 * Holds a token that Gson reads from "token" and a cookie refresh token, and can be passed through
 * a Parcel.
 */
package tv.subs.android.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class RefreshData(
    @SerializedName("token") val token: String,
    val cookieRefreshToken: String = ""
) : Parcelable
