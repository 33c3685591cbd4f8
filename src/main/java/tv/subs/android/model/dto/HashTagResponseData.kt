/*
 * Maps the hashtags array of a JSON response onto a list of Hashtag.
 */
package tv.subs.android.model.dto

import com.google.gson.annotations.SerializedName
import tv.subs.android.model.Hashtag

data class HashTagResponseData(
    @SerializedName("hashtags")
    val hashtags: List<Hashtag>
)
