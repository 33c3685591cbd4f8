/*
 * Maps a search result that Gson reads as either a user or a hashtag, with type telling which.
 * toHashtag and toUser convert it to the matching model and throw NullPointerException when type
 * does not match.
 */
package tv.subs.android.model

import com.google.gson.annotations.SerializedName

data class SearchItem(
    @SerializedName("type")
    val type: Type,
    @SerializedName("user")
    val user: User?,
    @SerializedName("hashtag")
    val hashtagName: String?,
    @SerializedName("posts")
    val hashtagCount: Int?
) {

    enum class Type(val serializedName: String) {
        User("user"),
        Hashtag("hashtag")
    }

    fun toHashtag(): Hashtag {
        if (type != Type.Hashtag) throw NullPointerException("Hashtag is null")
        // hashtagCount is passed on as it is and may be null.
        return Hashtag(hashtagName!!, hashtagCount)
    }

    fun toUser(): User {
        if (type != Type.User) throw NullPointerException("User is null")
        return user!!
    }
}
