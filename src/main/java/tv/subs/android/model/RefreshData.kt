package tv.subs.android.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import n8.c_2

/**
 * Parcelize writes both constructor properties, so cookieRefreshToken is carried in the Parcel
 * along with token.
 */
@Parcelize
data class RefreshData(
    @c_2("token") val token: String,
    val cookieRefreshToken: String = ""
) : Parcelable
