/*
 * Paged list adapter for user search results that reuses the follow-list row holder: each User is
 * mapped to a UserToFollow when bound, and the click listener is handed to the holder once at
 * creation.
 */
package app.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.ui.Logger as LogUtils
import androidx.paging.PagedListAdapter
import tv.subs.android.R
import tv.subs.android.model.User
import jalmevo.UserFollowAdapter
import jalmevo.UserToFollowMapper

class UserAdapter(
        private val callback: UserFollowAdapter.UserClickListener,
        private val mapper: UserToFollowMapper = UserToFollowMapper()
) : PagedListAdapter<User, UserFollowAdapter.UserFollowViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: UserFollowAdapter.UserFollowViewHolder, position: Int) {
        val user = getItem(position)
        if (user == null) {
            LogUtils.log("Position ($position) out of bounds!")
        } else {
            // The mapping runs on every bind and is not cached, so each rebind sees the current
            // User.
            holder.bind(mapper.toUserToFollow(user))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): UserFollowAdapter.UserFollowViewHolder {
        return LayoutInflater.from(parent.context)
                .inflate(R.layout.item_user_follow, parent, false)
                .let { UserFollowAdapter.UserFollowViewHolder(callback, it) }
    }

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<User>() {
            override fun areContentsTheSame(oldItem: User, newItem: User): Boolean = (oldItem == newItem)
            // Rows are matched by id and rebound only when equals reports a change.
            override fun areItemsTheSame(oldItem: User, newItem: User): Boolean = (oldItem.id == newItem.id)
        }

    }

}
