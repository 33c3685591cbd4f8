/*
 * A list model that exposes an id and compares its content with another object.
 */
package adapter

interface ItemModel {

    fun getItemId(): Long

    fun isContentSame(other: Any): Boolean
}
