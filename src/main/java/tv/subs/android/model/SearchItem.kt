package tv.subs.android.model

import n8.c_2

data class SearchItem(
    @c_2("type")
    val type: Type,
    @c_2("user")
    val user: User?,
    @c_2("hashtag")
    val hashtagName: String?,
    @c_2("posts")
    val hashtagCount: Int?
) {

    enum class Type(val serializedName: String) {
        User("user"),
        Hashtag("hashtag")
    }

    /**
     * Throws NullPointerException unless type is Hashtag; a null hashtagName then also throws,
     * while hashtagCount may stay null.
     */
    fun toHashtag(): Hashtag {
        if (type != Type.Hashtag) throw NullPointerException("Hashtag is null")
        return Hashtag(hashtagName!!, hashtagCount)
    }

    /**
     * Works only for User items; a User item with a null user still throws.
     */
    fun toUser(): User {
        if (type != Type.User) throw NullPointerException("User is null")
        return user!!
    }
}
