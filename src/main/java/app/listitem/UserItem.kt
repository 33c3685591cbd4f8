/*
 * Holds a user, a count and a pinned flag as a list item, with identity from the constructor id.
 */
package app.listitem

import adapter.ItemModel
import tv.subs.android.model.User

class UserItem(
    itemId: Long,
    user: User,
    count: Int,
    isPinned: Boolean
) : ItemModel {

    override fun isContentSame(other: Any): Boolean {
        // isPinned is not compared, so items that differ only in the pinned flag report the same
        // content.
        return other is UserItem && this.user == other.user && this.count == other.count
    }

    val count: Int
    private val id: Long
    val isPinned: Boolean
    val user: User

    init {
        this.id = itemId
        this.user = user
        this.count = count
        this.isPinned = isPinned
    }

    override fun getItemId(): Long {
        return id
    }
}
