/*
 * Wraps a user suggestion as a list item, with identity from the constructor id and content from
 * the suggestion alone, which getUser returns.
 */
package app.listitem

import adapter.ItemModel
import tv.subs.android.model.UserSuggestion

class SuggestionItem(
    itemId: Long,
    user: UserSuggestion
) : ItemModel {
    private val id: Long = itemId
    private val user: UserSuggestion = user
    override fun isContentSame(other: Any): Boolean {
        if (other is SuggestionItem) {
            return user == other.user
        }
        return false
    }

    override fun getItemId(): Long {
        return id
    }


    fun getUser(): UserSuggestion {
        return user
    }
}
