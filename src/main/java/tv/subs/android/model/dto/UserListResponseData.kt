/*
 * A list of users from the server, with a total count that may be absent.
 */
package tv.subs.android.model.dto

import com.google.gson.annotations.SerializedName
import tv.subs.android.model.User

data class UserListResponseData(
    @SerializedName("users") val users: List<User>,
    @SerializedName("total_count") val totalCount: Int? = null
)
