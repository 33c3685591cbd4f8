package tv.subs.android.model

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import n8.c_2
import pj.u_2

@Parcelize
data class Share(
    @c_2("id") val id: Long = 0L,
    @c_2("user") val user: Long = 0L,
    @c_2("referrals") val referrals: Long = 0L,
    @c_2("active_referrals") val activeReferrals: Long = 0L,
    @c_2("subs") val subs: Long = 0L,
    @c_2("active_subs") val activeSubs: Long = 0L,
    @c_2("created_at") val createdAt: u_2 = u_2.C(),
    @c_2("shares") val shares: Long = 0L
) : Parcelable {

    /**
     * Not written to the Parcel, so it reads back false after unparceling. Being outside the
     * constructor, it is also ignored by equals and hashCode.
     */
    @IgnoredOnParcel
    var isFake = false

}
