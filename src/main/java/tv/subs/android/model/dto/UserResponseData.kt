/*
 * Wraps the single user under the response's user key.
 */
package tv.subs.android.model.dto

import com.google.gson.annotations.SerializedName
import tv.subs.android.model.User

data class UserResponseData(
    @SerializedName("user") val user: User
)
