/*
 * Wraps a single User and adds no data of its own. Parcelling is delegated entirely to User's
 * writeToParcel and its CREATOR.
 */
package tv.subs.android.model

import android.os.Parcel
import android.os.Parcelable

data class UserData(val user: User) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No marker or length precedes the user, so the parcel holds exactly User's own layout.
        user.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserData> {
        override fun createFromParcel(parcel: Parcel): UserData {
            return UserData(User.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<UserData?> {
            return arrayOfNulls(size)
        }
    }
}
