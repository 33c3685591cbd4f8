package tv.subs.android.model

import n8.c_2
import pj.u_2

data class Comment(
    @c_2("id") val id: Long,
    @c_2("parent_id") val parentId: Long,
    @c_2("comment") val comment: String?,
    @c_2("createdAt") val createdAt: u_2,
    @c_2("user") val user: User,
    @c_2("replies_count") var repliesCount: Int = 0,
    @c_2("replies") val replies: List<Comment> = mutableListOf(),
    @c_2("attachment") val attachment: Attachment?
) {

    /**
     * Declared outside the constructor, so copy() resets it to false.
     */
    var isLocal: Boolean = false

    /**
     * For a reply this is its parentId (e.g. 5 gives 5); for a top-level comment, its own id.
     */
    val replyCommentId: Long
        get() = if (isReply) {
            parentId
        } else {
            id
        }
    /**
     * A parentId of 0 marks a top-level comment.
     */
    val isReply: Boolean
        get() = parentId != 0L

    // Identity is the id alone
    override fun equals(other: Any?): Boolean {
        return other is Comment && id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    data class NewComment(
        @c_2("comment") val comment: String?,
        @c_2("attachment") val attachment: Attachment?
    )

    data class Attachment(@c_2("giphyId") val giphyId: String)
}
