/*
 * Pairs a user with an optional sale, an active flag and a timestamp as a list item, with identity
 * from the constructor id and content from the four data fields.
 */
package app.listitem

import adapter.ItemModel
import tv.subs.android.model.User
import tv.subs.android.model.dto.Sale

class SaleItem(
    itemId: Long,
    user: User,
    sale: Sale?,
    isActive: Boolean,
    timestamp: Long
) : ItemModel {
    override fun isContentSame(other: Any): Boolean {
        if (other is SaleItem)
            // Since sale is nullable, two items that both have no sale match on that field; user
            // and sale are compared through their own equals.
            return (user == other.user)
                    && (sale == other.sale)
                    && active == other.active
                    && timestamp == other.timestamp
        return false
    }

    val active: Boolean
    val sale: Sale?
    private val id: Long
    val timestamp: Long
    val user: User

    init {
        this.id = itemId
        this.user = user
        this.sale = sale
        this.active = isActive
        this.timestamp = timestamp
    }

    override fun getItemId(): Long {
        return id
    }


}
