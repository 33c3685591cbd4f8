/*
 * Shows each UserToFollow as a row in a RecyclerView and sends row taps to a UserClickListener.
 * updateUsers replaces the backing list and runs DiffUtil between the old snapshot and the new
 * list to send item-level changes. Rows are matched by id and redrawn when any field differs. Each
 * holder binds the avatar, names, verified badge, subscribe view and progress indicator from the
 * user model.
 */
package jalmevo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import tv.subs.android.R
import tv.subs.android.widget.UserAvatarView
import tv.subs.android.widget.subscribe.SubscribeUserView
import app.ui.setVisibleOrGone

class UserFollowAdapter(private val listener: UserClickListener) : RecyclerView.Adapter<UserFollowAdapter.UserFollowViewHolder>() {

	private val users: MutableList<UserToFollow> = mutableListOf()

	override fun getItemCount(): Int = users.size

	override fun onBindViewHolder(holder: UserFollowViewHolder, position: Int) {
		holder.bind(users[position])
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserFollowViewHolder {
		val view =
			LayoutInflater.from(parent.context).inflate(R.layout.item_user_follow, parent, false)
		return UserFollowViewHolder(listener, view)
	}

	fun updateUsers(newUsers: List<UserToFollow>) {
		// The snapshot is taken before clearing, so the diff sees the old contents; users is
		// filled before dispatch because the updates rebind from it.
		val oldList = users.toList()
		users.clear()
		users.addAll(newUsers)
		// For example, old [1, 2] and new [2, 3] give a removal of id 1 and an insert of id 3,
		// while id 2 is kept and rebound only if its fields changed.
		val diff = DiffUtil.calculateDiff(UserFollowDiffCallback(oldList, newUsers))
		diff.dispatchUpdatesTo(this)
	}

	class UserFollowViewHolder(
		private val listener: UserClickListener,
		view: View
	) : RecyclerView.ViewHolder(view) {

		private val avatar: UserAvatarView = itemView.findViewById(R.id.image)
		private val nameView: TextView = itemView.findViewById(R.id.username)
		private val userIdView: TextView = itemView.findViewById(R.id.userId)
		private val verifiedBadge: ImageView = itemView.findViewById(R.id.verifiedAccount)
		private val progressView: View = itemView.findViewById(R.id.progress)
		private val subscribeView: SubscribeUserView = itemView.findViewById(R.id.viewSubscribe)

		fun bind(user: UserToFollow) {
			subscribeView.bindUser(user)
			nameView.text = user.fullName
			userIdView.text = itemView.context.getString(R.string.post_at_username, user.username)
			avatar.setAvatarUrl(user.tinyAvatarUri)
			verifiedBadge.setVisibleOrGone(user.isVerified)

			// Set again on every bind because a recycled holder now shows a different user.
			itemView.setOnClickListener { listener.onUserClick(user) }

			// Shown only while the user's isLoading flag is true.
			progressView.setVisibleOrGone(user.isLoading)
		}
	}

	private class UserFollowDiffCallback(
		private val oldList: List<UserToFollow>,
		private val newList: List<UserToFollow>
	) : DiffUtil.Callback() {
		override fun getOldListSize() = oldList.size
		override fun getNewListSize() = newList.size

		override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
			return oldList[oldItemPosition].id == newList[newItemPosition].id
		}

		override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
			// Uses data class equality over every field, including isLoading, so a change in
			// loading state alone redraws the row.
			return oldList[oldItemPosition] == newList[newItemPosition]
		}
	}

	interface UserClickListener {
		fun onUserClick(user: UserToFollow)
	}

}
