/*
 * Shows a list of users in a RecyclerView, with an optional count header in front of them. Items
 * live in one list in which a single header, if present, sits at index 0 and every later entry is
 * a user. Callers append with addUsers, reset with clearUsers and update the header number with
 * setHeaderCount; each of these changes the list and then notifies the RecyclerView.
 * getItemViewType and onCreateViewHolder map items to two layouts through the ordinal of ItemType,
 * and onBindViewHolder casts each item back to its own type.
 */
package tv.subs.android.ui.main_content.overlays.audience.users

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.PluralsRes
import androidx.recyclerview.widget.RecyclerView

import app.ui.setVisibleOrGone

import tv.subs.android.R
import tv.subs.android.model.User
import tv.subs.android.widget.UserAvatarView

class AudienceUsersAdapter(
    @PluralsRes val quantityStringRes: Int = -1
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the header, if there is one, followed by user items in the order they were added.
     */
    private val items = mutableListOf<AudienceItem>()
    var onUserClick: ((User) -> Unit)? = null
    /**
     * A value of 0 or less keeps the width from the layout; a new value only affects rows bound
     * after it is set.
     */
    var itemWidth = 0

    init {
        // The header is only shown when a quantity string is given
        if (quantityStringRes != -1) {
            items.add(HeaderItem(0))
        }
    }

    inner class UserViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        private val avatarView: UserAvatarView = itemView.findViewById(R.id.avatar)
        private val usernameView: TextView = itemView.findViewById(R.id.username)
        private val fullNameView: TextView = itemView.findViewById(R.id.name)
        private val rootLayout: LinearLayout = itemView.findViewById(R.id.llRoot)
        private val verifiedIcon: ImageView = itemView.findViewById(R.id.verified)

        fun bind(user: User) {
            avatarView.setAvatarUrl(user.tinyAvatarWithFallback)
            usernameView.text = itemView.context.getString(R.string.at_username, user.username)
            fullNameView.text = user.fullName

            // The listener is set again on every bind so that a recycled row reports its current
            // user, and onUserClick is read at click time.
            itemView.setOnClickListener { onUserClick?.invoke(user) }

            if (itemWidth > 0) {
                val layoutParams = rootLayout.layoutParams
                layoutParams.width = itemWidth
                rootLayout.layoutParams = layoutParams
            }
            verifiedIcon.setVisibleOrGone(user.isVerified)
        }
    }

    inner class HeaderViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        private val countText: TextView = itemView.findViewById(R.id.text)

        fun bindCount(count: Int) {
            // A count of 0 hides the text, but the string is still formatted with that count.
            countText.setVisibleOrGone(count > 0)
            countText.text = countText.context.resources.getQuantityString(quantityStringRes, count, count)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The view type is the enum ordinal, and onCreateViewHolder turns it back into an ItemType
        // by matching that ordinal.
        return when (items[position]) {
            is HeaderItem -> AudienceItem.ItemType.HEADER.ordinal
            is UserItem -> AudienceItem.ItemType.USER.ordinal
            else -> throw IllegalArgumentException("Unsupported item view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                holder.bindCount((items[position] as HeaderItem).itemCount)
            }
            is UserViewHolder -> {
                holder.bind((items[position] as UserItem).user)
            }
        }
    }

    fun addUsers(users: List<User>) {
        val previousSize = items.size
        items.addAll(users.map { UserItem(it) })
        // The insert range starts after any header: with a header and two users already present,
        // three new users are reported at positions 3 to 5.
        notifyItemRangeInserted(previousSize, users.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemType = AudienceItem.ItemType.values().first { it.ordinal == viewType }
        return when (itemType) {
            AudienceItem.ItemType.HEADER -> {
                HeaderViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_audience_header, parent, false)
                )
            }
            AudienceItem.ItemType.USER -> {
                UserViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_content_audience_user, parent, false)
                )
            }
        }
    }

    override fun getItemCount() = items.size

    fun clearUsers() {
        // Users are removed and the header is kept, so the header stays at index 0 for
        // setHeaderCount to find.
        items.removeAll { it !is HeaderItem }
        setHeaderCount(0)
        notifyDataSetChanged()
    }

    fun setHeaderCount(count: Int) {
        // Does nothing when the adapter was built without a quantity string, because no header was
        // added.
        val index = items.indexOfFirst { it is HeaderItem }
        if (index >= 0) {
            (items[index] as HeaderItem).itemCount = count
            notifyItemChanged(index)
        }
    }

    /**
     * The type argument is not stored; items are told apart with is checks on their subclasses.
     */
    open class AudienceItem(type: ItemType) {
        enum class ItemType { HEADER, USER }
    }

    data class UserItem(val user: User) : AudienceItem(AudienceItem.ItemType.USER)

    /**
     * itemCount is changed in place by setHeaderCount, so the header object stays the same.
     */
    data class HeaderItem(var itemCount: Int) : AudienceItem(AudienceItem.ItemType.HEADER)
}
