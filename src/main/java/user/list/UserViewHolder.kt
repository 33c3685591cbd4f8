/*
 * Binds one user row. bind sets the click handler, header and subscribe control at once, then
 * posts the full name, username, avatar and verified state to the item view, so those are set
 * later rather than during bind. A click passes the user's id to the selection listener, or logs
 * when there is none, and then calls onBound. Views held as nullable may be absent from the
 * layout, and their updates are skipped then.
 */
package user.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.callbacks.SelectionListener
import com.instabug.all.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.viewholders.FlexibleViewHolder
import tv.subs.android.model.User
import tv.subs.android.widget.UserAvatarView
import tv.subs.android.widget.subscribe.SubscribeUserView
import app.ui.Logger as LogUtils
import app.ui.setVisibleOrGone
import org.koin.core.component.KoinComponent

/**
 * A view holder for displaying a user list row.
 *
 * @param view the parent view to use as a root
 */
class UserViewHolder(view: View,
                     adapter: FlexibleAdapter<UserListItem>,
                     private val clickListener: SelectionListener?,
                     private val onBound: (() -> Unit)?) : FlexibleViewHolder(view, adapter), KoinComponent {

  private val avatar: UserAvatarView = view.findViewById(R.id.image)
  private val headerView: TextView = view.findViewById(com.stripe.android.payments.R.id.header)
  private val fullNameView: TextView = view.findViewById(R.id.username)
  private val usernameView: TextView? = view.findViewById(R.id.user_name)
  private val verifiedIcon: ImageView? = view.findViewById(R.id.verified)
  private val subscribeView: SubscribeUserView? = view.findViewById(R.id.subscribe)

  fun bind(user: User, hideSubscribe: Boolean, isCompact: Boolean, isHighlighted: Boolean,
           rowNumber: Int, header: String?) {
    contentView.setOnClickListener { v -> onRootClick(user, v) }
    // The header shows only on the row at position 0 and only when header text is given; every
    // other case sets it gone, which also hides it on reused holders.
    if (header != null && rowNumber == 0) {
      headerView.setText(header)
      headerView.setVisibleOrGone(true)
    } else {
      headerView.setVisibleOrGone(false)
    }
    if (hideSubscribe) {
      subscribeView?.setVisibleOrGone(false)
    } else {
      subscribeView?.setUser(user)
    }
    itemView.post { bindDetails(user) }
  }

  private fun onRootClick(user: User, v: View) {
    if (clickListener != null) {
      clickListener.onValueSelected(user.id)
    } else {
      LogUtils.log("Click listener is null!")
    }
    // onBound runs on every click, whether or not a listener was present.
    onBound?.invoke()
  }

  private fun bindDetails(user: User) {
    fullNameView.text = user.fullName
    usernameView?.text = user.username
    avatar.setAvatarUrl(user.tinyAvatarWithFallback)
    verifiedIcon?.setVisibleOrGone(user.isVerified)
  }
}
