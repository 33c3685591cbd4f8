/*
 * Copies a list of item models into a new LinkedList, returned typed as List.
 */
package app.ui.util

import adapter.ItemModel
import java.util.LinkedList

fun <T: ItemModel> List<T>.toLinkedList(): List<T> = LinkedList(this)
