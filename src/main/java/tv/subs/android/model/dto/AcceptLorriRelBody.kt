/*
 * JSON request body carrying list_on_profile, which defaults to true.
 */
package tv.subs.android.model.dto

import com.google.gson.annotations.SerializedName

data class AcceptLorriRelBody(
        @SerializedName("list_on_profile")
        val listOnProfile: Boolean = true
)
