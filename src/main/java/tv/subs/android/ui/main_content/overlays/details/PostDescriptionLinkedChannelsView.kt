/*
 * Shows linked channel users in a horizontal grid that has between one and three rows. setUsers
 * sets the row width, the span count and the click handler on the shared adapter, then replaces
 * its contents. An empty list hides the view's children.
 */
package tv.subs.android.ui.main_content.overlays.details

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.goneAll
import app.ui.showAll

import tv.subs.android.R
import tv.subs.android.model.User
import tv.subs.android.ui.main_content.overlays.audience.users.AudienceUsersAdapter

class PostDescriptionLinkedChannelsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * No plural resource is passed, so this adapter has no header and clearUsers empties it
     * completely.
     */
    private val adapter = AudienceUsersAdapter()
    /**
     * With horizontal orientation, each span is a row and the items run sideways.
     */
    private val layoutManager = GridLayoutManager(context, 3, LinearLayout.HORIZONTAL, false)

    init {
        inflate(context, R.layout.view_overlay_details_linked_channels, this)
        findViewById<RecyclerView>(R.id.usersRecyclerView).also { recyclerView ->
            recyclerView.adapter = adapter
            recyclerView.layoutManager = layoutManager
        }
    }

    fun setUsers(users: List<User>, onUserClick: ((user: User) -> Unit)?) {
        val hasUsers = users.isNotEmpty()
        if (hasUsers) {
            showAll()
            // A single user keeps the width from its layout; two or more users get a fixed width
            // from resources.
            adapter.itemWidth = when {
                users.size == 1 -> 0
                else -> context.resources.getDimensionPixelSize(R.dimen.audience_user_smart_width)
            }
            val count = when {
                users.size % 2 == 1 -> users.size + 1
                else -> users.size
            }
            // Half the users, rounded up, between one and three spans
            layoutManager.spanCount = (count/2).coerceAtMost(3).coerceAtLeast(1)
            adapter.onUserClick = onUserClick
            // The list is cleared before adding, so each call replaces the previous users instead
            // of adding to them.
            adapter.clearUsers()
            adapter.addUsers(users)
        } else {
            goneAll()
        }
    }

    companion object
}
