/*
 * Keeps an in-memory list of Chat rows for a RecyclerView, binds each row to a single item layout,
 * and reports user actions to a ChatListListener. Callers change the list through the insert,
 * move, append, replace, remove and clear methods. Each of these pairs the list change with the
 * matching notify call, so the RecyclerView animates or redraws the right rows. Binding finds the
 * participant who is not currentUserId and shows their avatar and username, the relative time of
 * the last message, and either a preview or typing text.
 */
package app.chat2

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ViewInflater
import app.ui.setVisibleOrGone
import app.ui.toRelativeDayString
import app.ui.toZonedDateTime
import tv.subs.android.R
import tv.subs.android.model.ChatAttachment
import tv.subs.android.model.ChatUser
import tv.subs.android.room.entity.Chat
import tv.subs.android.room.entity.ChatMessage
import tv.subs.android.widget.UserAvatarView

class ChatListAdapter(
    private val currentUserId: Long,
    private val context: Context,
    private val listener: ChatListListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Looks up the row's child views once per inflated item, so rebinding a recycled row does not
     * repeat findViewById.
     */
    private inner class ChatViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatarView: UserAvatarView = itemView.findViewById(R.id.avatar)
        val messageView: TextView = itemView.findViewById(R.id.message)
        val userNameView: TextView = itemView.findViewById(R.id.userName)
        val unreadIndicatorView: View = itemView.findViewById(R.id.unreadIndicator)
    }

    /**
     * Backing list in display order, where index 0 is the top row; positions passed to the notify
     * calls are indices into this list.
     */
    private val chats = ArrayList<Chat>()
    private val visibleChats: List<Chat> get() = chats

    /**
     * Returns the live backing list behind a read-only type, so callers see later changes this
     * adapter makes to it.
     */
    fun getChats(): List<Chat> = visibleChats

    /**
     * Finds the chat with indexOf, so matching follows Chat's equals. A found chat is moved, for
     * example from index 3 to 0 with notifyItemMoved(3, 0); a chat not in the list is inserted at
     * the top instead.
     */
    fun moveChatToTop(message: Chat) {
        val index = chats.indexOf(message)
        if (index != -1) {
            chats.removeAt(index)
            chats.add(0, message)
            notifyItemMoved(index, 0)
        } else {
            insertChatAtTop(message)
        }
    }

    /**
     * Does nothing when the chat is not in the list, so a second removal of the same chat leaves
     * the list unchanged.
     */
    fun removeChat(chat: Chat) {
        val index = chats.indexOf(chat)
        if (index >= 0) {
            chats.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun getItemCount(): Int = chats.size

    /**
     * onCreateViewHolder only ever creates ChatViewHolder, so any other holder type is treated as
     * an illegal state.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ChatViewHolder -> bindChatItem(holder, position)
            else -> throw IllegalStateException("Unknown holder: $holder")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ChatViewHolder(ViewInflater.inflate(context, R.layout.chat_list_item, parent))

    fun insertChatAtTop(chat: Chat) {
        chats.add(0, chat)
        notifyItemInserted(0)
    }

    /**
     * Swaps the whole list and redraws every row, since no per-item difference is computed.
     */
    fun replaceChats(newChats: List<Chat>) {
        chats.clear()
        chats.addAll(newChats)
        notifyDataSetChanged()
    }

    /**
     * Start is read before addAll so the inserted range is reported where the new items landed;
     * for example, 10 existing chats plus 5 new ones gives notifyItemRangeInserted(10, 5).
     */
    fun appendChats(moreChats: List<Chat>) {
        val start = chats.size
        chats.addAll(moreChats)
        notifyItemRangeInserted(start, moreChats.size)
    }

    fun clearChats() {
        chats.clear()
        notifyDataSetChanged()
    }

    /**
     * Builds the preview line: a "you" prefix when the sender is the current user, then either the
     * message text or an attachment label. A null message yields an empty string, because the
     * null-safe id comparison against currentUserId is then false. A deleted message shows only
     * the deleted text, without the prefix.
     */
    private fun getLastMessagePreview(message: ChatMessage?): String {
        val chatPrefix = if (message?.currentUser?.id == currentUserId) {
            context.getString(R.string.chats_you) + " "
        } else {
            ""
        }
        if (message == null) {
            return chatPrefix
        }
        val messageText = message.message ?: ""
        return when {
            message.deleted -> context.getString(R.string.chats_message_deleted)
            messageText.isEmpty() -> {
                val messageBody: String = when {
                    // Shared posts are checked before shared users, and only after both checks
                    // does the attachment type choose the label.
                    message.attachment?.postId != 0L -> {
                        context.getString(R.string.last_message_post_share)
                    }
                    message.attachment?.userId != 0L -> {
                        context.getString(R.string.last_message_user_share)
                    }
                    else -> {
                        when (message.attachment?.type) {
                            ChatAttachment.Type.Audio -> {
                                "Voice chat"
                            }
                            ChatAttachment.Type.Gif, ChatAttachment.Type.ImageGif -> {
                                "Sent a GIF message"
                            }
                            ChatAttachment.Type.Video -> {
                                "Sent a video"
                            }
                            ChatAttachment.Type.Image -> {
                                "Sent an image"
                            }
                            else -> {
                                "Unknown message type"
                            }
                        }
                    }
                }
                chatPrefix + messageBody
            }
            else -> {
                chatPrefix + messageText
            }
        }
    }

    /**
     * Any null along the chain, such as a missing message or creation time, gives an empty time
     * string.
     */
    private fun getLastMessageTime(message: ChatMessage?): String {
        return message
            ?.getCreatedAt()
            ?.toZonedDateTime()
            ?.toRelativeDayString(context) ?: ""
    }

    /**
     * Text, colour and every listener are set again on each bind because holders are recycled
     * across rows. The lambdas capture this position's chat and user.
     */
    private fun bindChatItem(holder: ChatViewHolder, position: Int) {
        val chat = chats[position]
        // The first participant whose user id differs from currentUserId is treated as the other
        // side of the conversation.
        val otherParticipant = chat.participants.firstOrNull { it.user.id != currentUserId }
        val otherUser = otherParticipant?.user!!

        holder.avatarView.setAvatarUrl(otherUser.avatar)

        // Avatar click → open profile
        holder.avatarView.setOnClickListener { view ->
            openUserProfile(otherUser, view)
        }

        // Username + last message time
        val lastMessageTime = getLastMessageTime(chat.lastMessage)
        holder.userNameView.text = context.getString(
            R.string.chat_list_item_username,
            otherUser.username,
            lastMessageTime
        )

        // Last message preview or typing indicator
        if (chat.isTyping) {
            holder.messageView.text = context.getString(R.string.typing)
            holder.messageView.setTextColor(Color.BLACK)
        } else {
            holder.messageView.text = getLastMessagePreview(chat.lastMessage)
            holder.messageView.setTextColor(Color.BLACK)
        }

        // Unread indicator
        holder.unreadIndicatorView.setVisibleOrGone(chat.unread != 0L)

        // Whole item click → open chat
        holder.itemView.setOnClickListener { view ->
            openChat(chat, view)
        }

        // Long press → popup menu with the chat actions
        @Suppress("UNUSED_PARAMETER")
        val showMenu: (View) -> Boolean = { v ->
            val popup = PopupMenu(context, holder.userNameView)
            popup.inflate(R.menu.menu_chat_item)
            popup.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    // Both actions hand the chat to the listener and return true to mark the item
                    // as handled; unknown items return false.
                    R.id.action_send_to_inbox -> {
                        listener.onChatMenuAction(chat)
                        true
                    }
                    R.id.action_delete_thread -> {
                        listener.onChatDeleteRequested(chat)
                        true
                    }
                    else -> false
                }
            }
            popup.show()
            true
        }

        // The same handler serves the row and the avatar, so long-pressing either opens the menu
        // anchored at the username. Returning true consumes the press, so no click follows it.
        holder.itemView.setOnLongClickListener(showMenu)
        holder.avatarView.setOnLongClickListener(showMenu)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun openChat(chat: Chat, view: View) {
        listener.onChatOpened(chat)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun openUserProfile(user: ChatUser, view: View) {
        listener.onUserProfileOpened(user.username)
    }

    companion object
    /**
     * Host-side callbacks for navigation and chat actions; the adapter only forwards events to
     * them.
     */
    interface ChatListListener {
        fun onChatOpened(chat: Chat)
        fun onUserProfileOpened(username: String)
        fun onChatMenuAction(chat: Chat)
        fun onChatDeleteRequested(chat: Chat)
    }
}
