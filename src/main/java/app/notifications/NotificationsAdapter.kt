/*
 * Binds notification rows into a RecyclerView, choosing from each notification's type which of
 * avatar, subscribe view and post thumbnail to show and which click handler to attach. Rows live
 * in an internal list: setNotifications replaces it and sets the read boundary, while
 * addNotifications appends a page. Clicks on users and posts go to the Listener, and clicks on
 * blocked items go to the Context when it implements ActionCallback. Because holders are recycled,
 * each bind first resets visibility, image and click listeners before applying type-specific
 * state.
 */
package app.notifications

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.instabug.all.R
import app.navigation.ActionCallback
import app.ui.Logger as LogUtils
import app.ui.ViewInflater
import app.ui.setVisibleOrGone
import app.ui.setVisibleOrInvisible
import app.ui.toRelativeDayString
import tv.subs.android.model.User
import tv.subs.android.room.entity.Notification
import tv.subs.android.room.entity.Notification.Data.Type
import tv.subs.android.widget.UserAvatarView
import tv.subs.android.widget.subscribe.SubscribeUserView

/**
 * The notifications adapter
 */
class NotificationsAdapter(
    private val context: Context,
    private val listener: Listener
) : RecyclerView.Adapter<NotificationsAdapter.NotificationViewHolder>() {

    /**
     * Backing list in display order; an adapter position indexes into it directly.
     */
    private val notifications = mutableListOf<Notification>()

    /**
     * Rows whose id is greater than this show the unread indicator; it stays 0 until
     * setNotifications runs, so until then every positive id counts as unread.
     */
    private var lastReadId = 0L

    /**
     * The adapter listener
     */
    interface Listener {
        fun onUserSelected(user: User?)
        fun onPostClicked(postId: Long, mediaId: Long, type: Notification.Data.Type)
    }

    /**
     * Appends without changing lastReadId and notifies only the new range starting at the old
     * size, e.g. 20 existing plus 10 new notifies positions 20 to 29.
     */
    fun addNotifications(notifications: List<Notification>) {
        val previousSize = this.notifications.size
        this.notifications.addAll(notifications)
        notifyItemRangeInserted(previousSize, notifications.size)
    }

    /**
     * Replaces all rows and the unread boundary together, then redraws everything because any
     * position may have changed.
     */
    fun setNotifications(notifications: List<Notification>, lastReadId: Long) {
        this.notifications.clear()
        this.notifications.addAll(notifications)
        this.lastReadId = lastReadId
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        return NotificationViewHolder(
            ViewInflater.inflate(
                context,
                R.layout.list_item_notification,
                parent
            )
        )
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val notification = notifications[position]
        val data = notification.subtitle
        holder.avatar.setVisibleOrGone(notification.sender?.user != null)
        // Invisible rather than gone keeps the indicator's space, so read and unread rows keep the
        // same layout.
        holder.unreadIndicator.setVisibleOrInvisible(notification.id > lastReadId)
        // Clears state a recycled holder may carry from another type; the type switch below turns
        // back on only what this row needs.
        holder.subscribe.setVisibleOrGone(false)
        holder.postImage.setImageURI(null as String?)
        holder.itemView.setOnClickListener(null)
        holder.postImage.setOnClickListener(null)
        notification.sender?.user?.let { user ->
            holder.avatar.setAvatarUrl(user.tinyAvatarWithFallback)
            holder.avatar.setOnClickListener { onAvatarClick(user, it) }
            holder.title.text = context.getString(
                R.string.bullet_point_separated_strings,
                user.username,
                notification.created.toRelativeDayString(context)
            )
        } ?: run {
            // Without a sender user the title is just the relative date.
            holder.title.text = notification.created.toRelativeDayString(context)
        }
        when (data.getType()) {
            // Post-related types show the thumbnail and open the post on click.
            Type.POST_APPROVED,
            Type.STORY_APPROVED,
            Type.POST_REVIEW,
            Type.STORY_REVIEW,
            Type.NEW_COMMENT_POST,
            Type.NEW_REPLY_COMMENT,
            Type.NEW_COMMENT_STORY,
            Type.NEW_MENTIONED_COMMENT,
            Type.NEW_LIKE_POST,
            Type.NEW_MENTIONED_POST,
            Type.LORRIREL_REQUEST,
            Type.LORRIREL_REMOVED,
            Type.LORRIREL_CONFIRMED,
            Type.LORRIREL_REJECTED,
            Type.NFT_PURCHASE,
            Type.ADMIN_NFT_POST_SPOTLIGHT,
            Type.NEW_LIKE_STORY -> bindPostNotification(notification, holder)
            // Follower rows show the subscribe view instead of the thumbnail and open the sender's
            // profile; if setUser throws, the error is logged and the row gets no click handler.
            Type.NEW_FOLLOWER, Type.NEW_FOLLOWER_FROM_REFERER -> {
                holder.subscribe.setVisibleOrGone(true)
                holder.postImage.setVisibleOrGone(false)
                notification.sender?.user?.let { sender ->
                    try {
                        holder.subscribe.setUser(sender)
                        holder.itemView.setOnClickListener { onUserNameClick(sender, it) }
                    } catch (e: Exception) {
                        LogUtils.logException(e, "Invalid sender $sender")
                    }
                }
            }
            // Blocked content has no post link, so the row click is routed to the hosting Context
            // instead.
            Type.STORY_BLOCK,
            Type.POST_BLOCK,
            Type.ADMIN_BLOCK_NFT -> holder.itemView.setOnClickListener { onBlockedItemClick(it) }
            else -> Unit
        }
        // A resource of 0 means the type has no message text and the message starts empty.
        var baseMessage = if (data.getType().resource != 0) context.getString(data.getType().resource) else ""
        when (data.getType()) {
            // Comment and mention types never get the argument appended; other types append a
            // non-blank arg in quotes, e.g. message "Liked" with arg "Hi" gives "Liked 'Hi'".
            Type.NEW_COMMENT_POST,
            Type.NEW_COMMENT_STORY,
            Type.NEW_MENTIONED_COMMENT -> Unit
            else -> if (!data.arg.isNullOrBlank()) baseMessage += " '${data.arg}'"
        }
        // Removes every %s placeholder and every colon from the final text, including any inside
        // the appended argument.
        baseMessage = baseMessage.replace("%s", "")
        baseMessage = baseMessage.replace(":", "")
        holder.message.text = baseMessage
    }

    private fun bindPostNotification(
            notification: Notification,
            holder: NotificationViewHolder
    ) {
        holder.subscribe.setVisibleOrGone(false)
        holder.postImage.setVisibleOrGone(true)
        // With no attached post the thumbnail stays visible but empty and no post click handlers
        // are set, since the bind reset already cleared them.
        notification.attachment?.post?.let { post ->
            holder.itemView.setOnClickListener { onPostClick(post, notification, it) }
            holder.postImage.setOnClickListener { onPostActionClick(post, notification, it) }
            post.file?.let { uri -> holder.postImage.setImageURI(uri) }
        }
    }

    private fun onPostActionClick(
        post: Notification.Attachment.Post,
        notification: Notification,
        view: View
    ) {
        listener.onPostClicked(
            post.id,
            post.mediaId,
            notification.subtitle.getType()
        )
    }

    private fun onPostClick(post: Notification.Attachment.Post, notification: Notification, view: View) {
        listener.onPostClicked(
            post.id,
            post.mediaId,
            notification.subtitle.getType()
        )
    }

    private fun onAvatarClick(user: User, view: View) {
        listener.onUserSelected(user)
    }

    private fun onUserNameClick(user: User, view: View) {
        listener.onUserSelected(user)
    }

    private fun onBlockedItemClick(view: View) {
        // as? yields null when the Context does not implement ActionCallback, and the click is
        // then only logged.
        val callback = context as? ActionCallback
        if (callback == null) {
            LogUtils.logMessage("Could not cast to ${ActionCallback::class.java.simpleName}.")
        } else {
            callback.onBlockedItemClicked()
        }
    }

    override fun getItemCount(): Int {
        return notifications.size
    }

    /**
     * Looks up the row's views once per holder so each bind reuses them.
     */
    class NotificationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val postImage: SimpleDraweeView = itemView.findViewById(2131363130)
        val title: TextView = itemView.findViewById(R.id.title)
        val message: TextView = itemView.findViewById(R.id.message)
        val subscribe: SubscribeUserView = itemView.findViewById(2131363707)
        val avatar: UserAvatarView = itemView.findViewById(R.id.avatar)
        val unreadIndicator: View = itemView.findViewById(R.id.unreadIndicator)
    }
}
