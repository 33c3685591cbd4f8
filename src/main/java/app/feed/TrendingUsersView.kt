/*
 * A compound view that inflates its own layout and shows users in a horizontally scrolling grid of
 * three rows. A "see all" button forwards taps to `onSeeAllUsersClicked`. `onUserClicked` is
 * passed through to the adapter.
 */
package app.feed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import tv.subs.android.R
import tv.subs.android.model.User

class TrendingUsersView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var onSeeAllUsersClicked: (() -> Unit)? = null

    private val adapter by lazy { TopicUsersAdapter() }

    /**
     * The setter copies the callback into the adapter, which creates the lazy adapter if it does
     * not exist yet.
     */
    var onUserClicked: ((User) -> Unit)? = null
        set(value) {
            adapter.onUserClicked = value
            field = value
        }

    init {
        inflate(context, R.layout.view_trending_users, this)
        findViewById<RecyclerView>(R.id.trendingUsersRecyclerView).apply {
            this.adapter = this@TrendingUsersView.adapter
            // With `HORIZONTAL` orientation, the span count of 3 sets the number of rows, and
            // items flow sideways.
            this.layoutManager = GridLayoutManager(context, 3, GridLayoutManager.HORIZONTAL, false)
        }
        findViewById<MaterialButton>(R.id.seeAllButton)
            .apply {
                setOnClickListener(this@TrendingUsersView::handleSeeAllClick)
            }
    }

    private fun handleSeeAllClick(it: View) {
        onSeeAllUsersClicked?.invoke()
    }

    /**
     * Replaces every user in the adapter, then redraws the whole list.
     */
    fun showUsers(users: List<User>) {
        with(adapter) {
            clearUsers()
            addUsers(users)
            notifyDataSetChanged()
        }
    }

    companion object
}
