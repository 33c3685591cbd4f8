/*
 * Profile of a user as the server sends it, with derived views of its fields and a hand-written
 * parcel format. Gson fills the properties by their SerializedName keys. The getters choose avatar
 * fallbacks, compute age and give null-free strings, and toUserSuggestion narrows the user to a
 * suggestion. writeToParcel and CREATOR must handle the same fields in the same order, since a
 * parcel carries no field names.
 */
package tv.subs.android.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit
import tv.subs.android.R

/**
 * The notify_* fields and signUpComplete are var, so they can be changed in place after parsing.
 */
data class User(@SerializedName("id") val id: Long,
                @SerializedName("username") val username: String,
                @SerializedName("full_name") val fullName: String,
                @SerializedName("description") val description: String? = null,
                @SerializedName("avatar") val avatar: String? = null,
                @SerializedName("avatar_mid") val midAvatar: String? = null,
                @SerializedName("avatar_tiny") val tinyAvatar: String? = null,
                @SerializedName("verified") val isVerified: Boolean = false,
                @SerializedName("status") val status: Status = Status.Unknown,
                @SerializedName("gender") val gender: Gender? = null,
                @SerializedName("birthday") val birthday: ZonedDateTime? = null,
                @SerializedName("email") val email: String? = null,
                @SerializedName("phone") val phone: String? = null,
                @SerializedName("following") val following: Boolean = false,
                @SerializedName("follower") val follower: Boolean = false,
                @SerializedName("blocked") val isBlocked: Boolean = false,
                @SerializedName("notify") val notify: Boolean = false,
                @SerializedName("only_verified_followers") val onlyVerifiedFollowers: Boolean = false,
                @SerializedName("only_verified_direct_messages") val onlyVerifiedDirectMessages: Boolean = false,
                @SerializedName("only_verified_comments") val onlyVerifiedComments: Boolean = false,
                @SerializedName("show_sensitive_content") val showSensitiveContent: Boolean = false,
                @SerializedName("notify_new_content") var notifyNewContent: Boolean = false,
                @SerializedName("notify_new_story") var notifyNewStory: Boolean = false,
                @SerializedName("notify_messages") var notifyMessages: Boolean = false,
                @SerializedName("notify_followed") var notifyFollowed: Boolean = false,
                @SerializedName("notify_comments") var notifyComments: Boolean = false,
                @SerializedName("notify_mentions") var notifyMentions: Boolean = false,
                @SerializedName("notify_likes") var notifyLikes: Boolean = false,
                @SerializedName("payment_verified") val paymentVerified: Boolean = false,
                @SerializedName("has_host_account") val hasHostAccount: Boolean = false,
                @SerializedName("sign_up_complete") var signUpComplete: Boolean = false,
                @SerializedName("royalties_allowed") val royaltiesAllowed: Boolean = false,
                @SerializedName("referral_link") private val _referralLink: String? = null,
                @SerializedName("statistics") val statistics: Statistics? = null) : Parcelable {

    /** The largest avatar there is, or "" when the user has none. **/
    val avatarWithFallback: String
        get() = avatar.takeUnless { it.isNullOrEmpty() }
            ?: midAvatar.takeUnless { it.isNullOrEmpty() }
            ?: tinyAvatar.orEmpty()

    /** The smallest avatar there is, or "" when the user has none. **/
    val tinyAvatarWithFallback: String
        get() = tinyAvatar.takeUnless { it.isNullOrEmpty() }
            ?: midAvatar.takeUnless { it.isNullOrEmpty() }
            ?: avatar.orEmpty()

    // True when a birthday is known; age is then counted from it.
    val hasBirthday: Boolean
        get() = birthday != null

    /** Whole years since the birthday; 0 when the birthday is unknown. **/
    val age: Int
        get() = birthday?.let { ChronoUnit.YEARS.between(it, ZonedDateTime.now()).toInt() } ?: 0

    val isSignUpComplete: Boolean
        get() = signUpComplete

    // Never null: a missing referral link reads as empty.
    val referralLink: String
        get() = _referralLink.orEmpty()

    /** An email only comes with a connected Google account, which has verified it. **/
    fun isEmailVerified(): Boolean = !email.isNullOrEmpty()

    // Uses the smallest available avatar. It passes the raw referral link, which may be null,
    // unlike referralLink.
    fun toUserSuggestion() = UserSuggestion(
        avatar = tinyAvatarWithFallback,
        blocked = isBlocked,
        description = description,
        follower = follower,
        following = following,
        fullName = fullName,
        id = id,
        referralLink = _referralLink,
        username = username,
        verified = isVerified
    )

    // Gson matches the lowercase keys through each constant's SerializedName. resource is the id
    // of the label string, and parcels store the constant name.
    enum class Status(val serializedName: String, @StringRes val resource: Int) {
        @SerializedName("creator") Creator("creator", R.string.user_status_creator),
        @SerializedName("regular") Regular("regular", R.string.user_status_regular),
        @SerializedName("unknown") Unknown("unknown", R.string.user_status_unknown)
    }

    // Parcels store the constant name, and serializedName holds the wire string.
    enum class Gender(val serializedName: String) {
        Female("female"),
        Male("male"),
        Inter("inter"),
        Trans("trans"),
        Other("other")
    }

    // Four counts. In a parcel they follow a presence marker, in declaration order.
    data class Statistics(@SerializedName("users_following_user_count") val usersFollowingUserCount: Int,
                          @SerializedName("users_user_follows_count") val usersUserFollowsCount: Int,
                          @SerializedName("online_followers") val onlineFollowers: Int,
                          @SerializedName("received_view_count") val receivedViewCount: Int)

    override fun describeContents(): Int {
        return 0
    }

    // The order here is the format. CREATOR reads the same fields in the same order, so any change
    // must be made in both places.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(username)
        out.writeString(fullName)
        out.writeString(description)
        out.writeString(avatar)
        out.writeString(midAvatar)
        out.writeString(tinyAvatar)
        // Stored as an int and read back as true for any nonzero value.
        out.writeInt(if (isVerified) 1 else 0)
        // Enums are written by constant name. A null gender writes a null string, which reads back
        // as null.
        out.writeString(status.name)
        out.writeString(gender?.name)
        // Written with Java serialization. Null is allowed and reads back as null.
        out.writeSerializable(birthday)
        out.writeString(email)
        out.writeString(phone)
        // Nineteen flags in one array. Their positions are the indices 0 to 18 that CREATOR passes
        // to the constructor, so the order must match there.
        out.writeBooleanArray(booleanArrayOf(following, follower, isBlocked, notify,
            onlyVerifiedFollowers, onlyVerifiedDirectMessages, onlyVerifiedComments, showSensitiveContent,
            notifyNewContent, notifyNewStory, notifyMessages, notifyFollowed, notifyComments, notifyMentions,
            notifyLikes, paymentVerified, hasHostAccount, signUpComplete, royaltiesAllowed))
        // The raw value is written, so a null referral link stays null after the round trip.
        out.writeString(_referralLink)
        // A 0 marks missing statistics; otherwise a 1 is written, followed by the four counts.
        if (statistics == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(statistics.usersFollowingUserCount)
            out.writeInt(statistics.usersUserFollowsCount)
            out.writeInt(statistics.onlineFollowers)
            out.writeInt(statistics.receivedViewCount)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
            override fun createFromParcel(parcel: Parcel): User {
                val id = parcel.readLong()
                // These are non-null assertions, which hold for parcels from writeToParcel because
                // username and fullName are non-null.
                val username = parcel.readString()!!
                val fullName = parcel.readString()!!
                val description = parcel.readString()
                val avatar = parcel.readString()
                val midAvatar = parcel.readString()
                val tinyAvatar = parcel.readString()
                val isVerified = parcel.readInt() != 0
                // valueOf throws if the stored name matches no constant.
                val status = Status.valueOf(parcel.readString()!!)
                val gender = parcel.readString()?.let { Gender.valueOf(it) }
                val birthday = parcel.readSerializable() as ZonedDateTime?
                val email = parcel.readString()
                val phone = parcel.readString()
                // Read before referralLink, matching the write order.
                val flags = parcel.createBooleanArray()!!
                val referralLink = parcel.readString()
                // The four counts are read only after a nonzero marker. Arguments are evaluated
                // left to right, so they arrive in write order.
                val statistics = if (parcel.readInt() == 0) null else
                    Statistics(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())
                // Positional arguments: flags[0] is following and flags[18] is royaltiesAllowed,
                // in the order of the array written above.
                return User(id, username, fullName, description, avatar, midAvatar, tinyAvatar, isVerified,
                    status, gender, birthday, email, phone, flags[0], flags[1], flags[2], flags[3], flags[4],
                    flags[5], flags[6], flags[7], flags[8], flags[9], flags[10], flags[11], flags[12], flags[13],
                    flags[14], flags[15], flags[16], flags[17], flags[18], referralLink, statistics)
            }

            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)
            }
        }
    }
}
