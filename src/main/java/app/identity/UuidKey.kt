/*
 * Gives each key instance a random Long item id and reports content as always equal.
 */
package app.identity

import adapter.ItemModel
import java.util.UUID

sealed class UuidKey : ItemModel {

    private val id: Long = UUID.randomUUID().mostSignificantBits

    override fun getItemId(): Long = id
    override fun isContentSame(other: Any): Boolean = true
}
