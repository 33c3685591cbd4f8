/*
 * Holds a label and a URL as a list item, with identity from the constructor id.
 */
package app.listitem

import adapter.ItemModel

class LinkItem(
    itemId: Long,
    label: String,
    url: String
) : ItemModel {
    val label: String
    private val id: Long
    val url: String

    init {
        this.id = itemId
        this.label = label
        this.url = url
    }

    override fun getItemId(): Long {
        return id
    }


    /**
     * Only the label and URL are compared, never the id.
     */
    override fun isContentSame(other: Any): Boolean {
        return other is LinkItem && label == other.label && url == other.url
    }
}
