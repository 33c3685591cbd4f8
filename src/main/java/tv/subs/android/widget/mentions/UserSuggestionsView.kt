/*
 * Wraps an inflated layout that holds a horizontal suggestion list and a loading spinner. Items
 * and the click callback are passed on to the list, which is looked up by id on each call.
 * setUsers is only another name for setItems.
 */
package tv.subs.android.widget.mentions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import tv.subs.android.R
import tv.subs.android.model.UserSuggestion
import app.ui.goneAll
import app.ui.setVisibleOrGone

class UserSuggestionsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_user_suggestions, this, true)
    }

    /**
     * The callback is stored here and passed on to the inner list. The list then attaches it to
     * each row as that row is bound.
     */
    var onItemClicked: ((UserSuggestion) -> Unit)? = null
        set(value) {
            field = value
            findViewById<HorizontalUserSuggestionRecyclerView>(R.id.rvHorizontalUserSuggestions).onItemClicked = value
        }

    fun refreshView() {
        goneAll()
    }

    fun setItems(items: List<UserSuggestion>) {
        findViewById<HorizontalUserSuggestionRecyclerView>(R.id.rvHorizontalUserSuggestions).setItems(items)
    }

    fun setUsers(users: List<UserSuggestion>) = setItems(users)

    /**
     * The spinner gets isLoading and the list gets its negation, so the two are always set to
     * opposite visibility. For example, true shows the spinner and hides the list.
     */
    fun setLoading(isLoading: Boolean) {
        findViewById<ProgressBar>(R.id.loadingSpinner).setVisibleOrGone(isLoading)
        findViewById<HorizontalUserSuggestionRecyclerView>(R.id.rvHorizontalUserSuggestions).setVisibleOrGone(!isLoading)
    }
}
