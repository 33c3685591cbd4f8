/*
 * Lists users in a RecyclerView, each row showing an avatar, the full name, the @-prefixed
 * username and a verified badge. Rows are appended by addUsers or all removed by clearUsers, and
 * each call sends the matching range notification. Tapping a row calls onUserClicked with that
 * row's user.
 */
package app.feed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tv.subs.android.R
import tv.subs.android.model.User
import tv.subs.android.widget.UserAvatarView
import app.ui.util.inflate
import app.ui.setVisibleOrGone

class TopicUsersAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Declared above init because clearUsers reads this list from there.
     */
    private val users: MutableList<User> = mutableListOf<User>()

    init {
        // The list is still empty here, so this notifies the removal of zero items.
        clearUsers()
    }

    var onUserClicked: ((User) -> Unit)? = null

    override fun getItemCount(): Int {
        return users.count()
    }

    fun addUsers(newUsers: List<User>) {
        val itemCount: Int = users.count()
        users.addAll(newUsers)
        // The range starts at the old size: with 3 users and 2 new ones, items 3 and 4 are
        // reported as inserted.
        notifyItemRangeInserted(itemCount, newUsers.count())
    }

    fun clearUsers() {
        val previousItemCount: Int = itemCount
        users.clear()
        notifyItemRangeRemoved(
            0,
            previousItemCount
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val _user = users[position]
        (holder as UserViewHolder).bind(_user)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        return UserViewHolder(parent.context.inflate(R.layout.list_item_user, parent, false))
    }

    inner class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val usernameTextView: TextView = itemView.findViewById(R.id.usernameTextView)
        private val userAvatarView: UserAvatarView = itemView.findViewById(R.id.userAvatarView)
        private val fullNameTextView: TextView = itemView.findViewById(R.id.userFullNameTextView)
        private val verifiedImageView: ImageView = itemView.findViewById(R.id.userVerifiedImageView)

        fun bind(user: User) {
            // Set on every bind because holders are reused for other users; onUserClicked is read
            // at tap time, so assigning it later still takes effect.
            itemView.setOnClickListener {
                onUserClicked?.invoke(user)
            }
            userAvatarView.setAvatarUrl(user.tinyAvatarWithFallback)

            fullNameTextView.text = user.fullName
            usernameTextView.text = itemView.resources.getString(R.string.user_name_with_at, user.username)
            verifiedImageView.setVisibleOrGone(user.isVerified)
        }
    }

}
