package app.ui

import tv.subs.android.model.User

/**
 * Items repeated within newItems are added only once, and the return value counts only those
 * actually added. Each contains call is a linear scan.
 */
fun <T> MutableList<T>.addAllUnique(newItems: List<T>): Int {
    var addedCount = 0
    for (item in newItems) {
        if (!contains(item)) {
            add(item)
            addedCount++
        }
    }
    return addedCount
}

/**
 * Remove a user from a List of users based on their ID.
 */
fun List<User>.removeUserById(userId: Long) = filterNot { it.id == userId }

/**
 * Get a sub-list with up to 50 elements to the left and right of an index. That the indexes
 * don't go below 0 or above the list size, coerceAtLeast and coerceAtMost are used.
 */
fun <E> List<E>.subListAround(index: Int) =
    subList(
        (index - 50).coerceAtLeast(0),
        (index + 50).coerceAtMost(size)
    )

/**
 * Replace the first element of a MutableList
 * WARNING: This function expects the List to have at least one entry.
 */
fun <T> MutableList<T>.replaceFirst(item: T) = apply {
    set(0, item)
}
