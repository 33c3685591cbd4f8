/*
 * Wraps an avatar URL and a highlight flag as a list item, with identity from the constructor id
 * and content from the URL and flag.
 */
package app.listitem

import adapter.ItemModel

class AvatarItem(
    itemId: Long,
    avatarUrl: String,
    isHighlighted: Boolean
) : ItemModel {
    /**
     * The id is left out, so two items with different ids but the same URL and flag report the
     * same content.
     */
    override fun isContentSame(other: Any): Boolean {
        return other is AvatarItem
                && avatarUrl == other.avatarUrl
                && isHighlighted == other.isHighlighted
    }

    val avatarUrl: String
    private val id: Long
    val isHighlighted: Boolean

    init {
        this.id = itemId
        this.avatarUrl = avatarUrl
        this.isHighlighted = isHighlighted
    }

    override fun getItemId(): Long {
        return id.toLong()
    }
}
