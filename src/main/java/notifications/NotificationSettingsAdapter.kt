/*
 * Shows one switch row for each of the seven notification flags of a User, and writes every toggle
 * straight back into that same User object. The init block calls buildItems, which copies the
 * flags into SettingItem rows. onBindViewHolder fills a recycled row and attaches a listener for
 * it. When the user toggles a switch, the listener sets the User field that matches the row's
 * type, updates the row's cached value and passes the changed User to the SettingChangeListener.
 * The caller that passed the User in sees the changes, because the adapter mutates that instance.
 */
package notifications

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.ViewInflater
import tv.subs.android.R
import tv.subs.android.model.User

class NotificationSettingsAdapter(
    private val context: Context,
    private val user: User,
    private val listener: SettingChangeListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface SettingChangeListener {
        fun onSettingChanged(user: User)
    }

    /**
     * The order of the entries fixes the row positions, and getItemCount reports the list size,
     * which is seven after init.
     */
    private val items = ArrayList<SettingItem>()

    /**
     * enabled is the flag's current value, kept in step with the switch.
     */
    private class SettingItem(
        @StringRes val labelRes: Int,
        var enabled: Boolean,
        val type: SettingType
    ) {
        enum class SettingType {
            POST, STORY, FOLLOWERS, MESSAGES, LIKES, COMMENTS, MENTIONS
        }
    }

    init {
        buildItems(user)
    }

    private fun buildItems(user: User) {
        // Clearing first keeps the list at exactly seven rows if the flags are copied again.
        items.clear()
        items.add(SettingItem(R.string.notifyPost, user.notifyNewContent, SettingItem.SettingType.POST))
        items.add(SettingItem(R.string.notifyStory, user.notifyNewStory, SettingItem.SettingType.STORY))
        items.add(SettingItem(R.string.notifyFollow, user.notifyFollowed, SettingItem.SettingType.FOLLOWERS))
        items.add(SettingItem(R.string.notifyMessage, user.notifyMessages, SettingItem.SettingType.MESSAGES))
        items.add(SettingItem(R.string.notifyLike, user.notifyLikes, SettingItem.SettingType.LIKES))
        items.add(SettingItem(R.string.notifyComment, user.notifyComments, SettingItem.SettingType.COMMENTS))
        items.add(SettingItem(R.string.notifyMention, user.notifyMentions, SettingItem.SettingType.MENTIONS))
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (holder is SettingViewHolder) {
            holder.nameView.text = context.getString(item.labelRes)
            // The old listener must be detached before isChecked is set. Otherwise, setting the
            // state on a recycled holder would fire the previous row's listener, write this value
            // into another flag and send an update.
            holder.toggle.setOnCheckedChangeListener(null)
            holder.toggle.isChecked = item.enabled

            // The lambda captures this row's item. It sets the User field first, then the cached
            // value, and only then notifies the listener with the whole User.
            holder.toggle.setOnCheckedChangeListener { _, isChecked ->
                when (item.type) {
                    SettingItem.SettingType.POST -> user.notifyNewContent = isChecked
                    SettingItem.SettingType.STORY -> user.notifyNewStory = isChecked
                    SettingItem.SettingType.FOLLOWERS -> user.notifyFollowed = isChecked
                    SettingItem.SettingType.MESSAGES -> user.notifyMessages = isChecked
                    SettingItem.SettingType.LIKES -> user.notifyLikes = isChecked
                    SettingItem.SettingType.COMMENTS -> user.notifyComments = isChecked
                    SettingItem.SettingType.MENTIONS -> user.notifyMentions = isChecked
                }
                // Keeping the row in step means a later rebind, for example after scrolling, shows
                // the toggled state rather than the value copied at construction.
                item.enabled = isChecked
                listener.onSettingChanged(user)
            }
        }
    }

    /**
     * viewType is ignored because every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingViewHolder {
        return SettingViewHolder(ViewInflater.inflate(context, R.layout.item_setting, parent))
    }

    inner class SettingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.settingsNameTextView)
        val toggle: SwitchCompat = view.findViewById(R.id.toggle)
    }
}
