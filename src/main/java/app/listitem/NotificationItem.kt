/*
 * Holds a notification's user avatar, post image, title and message as a list item, with identity
 * from the constructor id and content compared field by field.
 */
package app.listitem

import adapter.ItemModel

class NotificationItem(
    itemId: Long,
    userAvatar: String,
    postImage: String,
    title: String,
    message: String
) : ItemModel {
    /**
     * All four text fields must match for equal content; the id is not compared and only sets
     * identity through getItemId.
     */
    override fun isContentSame(other: Any): Boolean {
        return other is NotificationItem
                && userAvatar == other.userAvatar
                && postImage == other.postImage
                && title == other.title
                && message == other.message
    }

    val message: String

    val postImage: String

    private val id: Long
    val title: String
    val userAvatar: String

    init {
        this.id = itemId
        this.userAvatar = userAvatar
        this.postImage = postImage
        this.title = title
        this.message = message
    }

    override fun getItemId(): Long {
        return id
    }
}
