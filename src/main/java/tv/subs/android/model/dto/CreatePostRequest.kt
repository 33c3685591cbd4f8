/*
 * Gson-serialized request body for creating a post. Tags default to an empty list, description and
 * coCreators default to null, and onlyVerifiedComments keeps its camelCase JSON key.
 */
package tv.subs.android.model.dto

import com.google.gson.annotations.SerializedName

import tv.subs.android.model.Media

class CreatePostRequest(
    @SerializedName("type") val type: Media.Type,
    @SerializedName("tags") val tags: List<String>? = emptyList(),
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String? = null,
    @SerializedName("onlyVerifiedComments") val onlyVerifiedComments: Boolean,
    @SerializedName("co_creators") val coCreators: List<Long>? = null
)
