/*
 * Holds a user's referral, sub and share counts, which Gson maps and a Parcel can carry. Every
 * field has a default, and createdAt defaults to the current time.
 */
package tv.subs.android.model

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName
import org.threeten.bp.ZonedDateTime

@Parcelize
data class Share(
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("user") val user: Long = 0L,
    @SerializedName("referrals") val referrals: Long = 0L,
    @SerializedName("active_referrals") val activeReferrals: Long = 0L,
    @SerializedName("subs") val subs: Long = 0L,
    @SerializedName("active_subs") val activeSubs: Long = 0L,
    @SerializedName("created_at") val createdAt: ZonedDateTime = ZonedDateTime.now(),
    @SerializedName("shares") val shares: Long = 0L
) : Parcelable {

    /**
     * Not parcelled, so a copy rebuilt from a Parcel has isFake false. It sits outside the
     * constructor, so equals and copy ignore it.
     */
    @IgnoredOnParcel
    var isFake = false

}
