package tv.subs.android.model.dto

import app.ui.parseDoubleOrZero
import n8.c_2
import tv.subs.android.model.Post

data class MarkAsViewedResponseData(
    @c_2("newCount")
    val newCount: Long,
    @c_2("balance")
    private val _newBalance: String? = "",
    @c_2("post")
    val newPost: Post
) {
    /**
     * Balance arrives as a nullable string; converted on every read, never stored.
     */
    val coinBalance: Double
        get() = _newBalance.parseDoubleOrZero()
}
