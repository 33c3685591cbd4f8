/*
 * Gson-mapped comment that can be a top-level comment holding its replies and reply count, or a
 * reply that points to its parent through parentId. A parentId of zero marks a top-level comment.
 */
package tv.subs.android.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.ZonedDateTime

data class Comment(
    @SerializedName("id") val id: Long,
    @SerializedName("parent_id") val parentId: Long,
    @SerializedName("comment") val comment: String?,
    @SerializedName("createdAt") val createdAt: ZonedDateTime,
    @SerializedName("user") val user: User,
    @SerializedName("replies_count") var repliesCount: Int = 0,
    @SerializedName("replies") val replies: MutableList<Comment> = mutableListOf(),
    @SerializedName("attachment") val attachment: Attachment?
) {

    var isLocal: Boolean = false

    /**
     * Id a new reply should attach to. A reply with parentId 5 yields 5, so replies stay one level
     * deep, while a top-level comment with id 9 yields 9.
     */
    val replyCommentId: Long
        get() = if (isReply) {
            parentId
        } else {
            id
        }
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
        @SerializedName("comment") val comment: String?,
        @SerializedName("attachment") val attachment: Attachment?
    )

    data class Attachment(@SerializedName("giphyId") val giphyId: String)
}
