/*
 * Gson target holding a mutable list of User objects from users and the integer reward field.
 */
package tv.subs.android.model.dto

import com.google.gson.annotations.SerializedName

import tv.subs.android.model.User

data class ContactsResponseData(
    @SerializedName(value = "users")
    val users: MutableList<User>,
    @SerializedName(value = "reward")
    val reward: Int
)
