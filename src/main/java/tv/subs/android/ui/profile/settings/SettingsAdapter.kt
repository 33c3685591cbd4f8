/*
 * Builds the rows of a settings screen once, at construction, from the user's verification state,
 * and shows them in a RecyclerView as section headers, tappable items and a logout footer. The
 * init block fills the private rows list in a fixed order (account, creator, notifications, help,
 * about). Each row's view type is its RowType ordinal, which onCreateViewHolder maps back to a
 * layout. Taps on items and on the footer button reach the listener as SettingsItem values; the
 * adapter itself acts on none of them.
 */
package tv.subs.android.ui.profile.settings

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.inflate
import app.ui.setVisibleOrGone
import tv.subs.android.R
import tv.subs.android.model.User

class SettingsAdapter(
    private val context: Context,
    private val listener: OnSettingSelectedListener,
    user: User?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface OnSettingSelectedListener {
        fun onSettingSelected(settingsItem: SettingsItem)
    }

    enum class RowType {
        SECTION,
        ITEM,
        FOOTER
    }

    /**
     * NONE is the default for section and footer rows, which never report it; LOGOUT is sent only
     * by the footer button, not by any ITEM row.
     */
    enum class SettingsItem {
        ACCEPT_PAYMENTS, GET_VERIFIED, SIGN_IN_METHOD, TERMINATE_SERVICE, WEB_APP_LOGIN,
        ORIGINAL_CONTENT, LANGUAGE, CONTENT_PREFERENCES, MESSAGES, SUBSCRIBERS, COMMENTS,
        PUSH_NOTIFICATIONS, FAQ, FEEDBACK, FOR_CONTENT_CREATORS, TERMS_AND_CONDITIONS,
        COMMUNITY_GUIDELINES, DATA_POLICY, LIBRARIES, IMPRESSUM, LOGOUT, NONE
    }


    /**
     * Section rows set only titleRes; the footer row sets nothing, and its titleRes of 0 is never
     * resolved because onBindViewHolder reads titleRes only for section and item holders.
     */
    inner class SettingsRow(
        val type: RowType,
        @param:StringRes val titleRes: Int = 0,
        val item: SettingsItem = SettingsItem.NONE,
        val bottomLineVisible: Boolean = false
    )

    /**
     * Filled only during init and never changed afterwards, so the adapter issues no notify calls;
     * list positions are adapter positions.
     */
    private val rows = ArrayList<SettingsRow>()

    init {
        /**
         * A null user counts as unverified with a verified email, so it gets the Get verified row,
         * no Sign in method row and no creator section.
         */
        val isVerified = user?.isVerified ?: false
        val isEmailVerified = user?.isEmailVerified() ?: true

        /**
         * Call order is display order. addAboutItems appends the footer, so it must stay last.
         * Example: a verified user with a verified email gets 7 account, 4 creator, 2
         * notification, 3 help and 8 about rows, giving 24. A null user gets 8 + 0 + 2 + 3 + 8 =
         * 21.
         */
        addAccountItems(isVerified, isEmailVerified)
        addCreatorItems(isVerified)
        addNotificationItems()
        addHelpItems()
        addAboutItems()
    }

    override fun getItemViewType(position: Int): Int {
        // Both this method and onCreateViewHolder use the ordinal, so reordering RowType values
        // keeps the two consistent.
        return rows[position].type.ordinal
    }

    override fun getItemCount(): Int {
        return rows.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // first throws if no ordinal matches, which cannot happen while view types come only from
        // getItemViewType.
        val type = RowType.values().first { it.ordinal == viewType }
        return when (type) {
            RowType.SECTION -> SectionViewHolder(context.inflate(R.layout.item_settings_section, parent, false))
            RowType.ITEM -> ItemViewHolder(context.inflate(R.layout.item_settings, parent, false))
            RowType.FOOTER -> FooterViewHolder(context.inflate(R.layout.item_settings_footer, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val settingsRow = rows[position]
        if (holder is SectionViewHolder) {
            holder.titleView.text = context.getString(settingsRow.titleRes)
        }

        if (holder is ItemViewHolder) {
            holder.titleView.text = context.getString(settingsRow.titleRes)
            holder.bottomLine.setVisibleOrGone(settingsRow.bottomLineVisible)
            // The click listener is set again on every bind, so a recycled view reports the item
            // of the row it now shows.
            holder.itemView.setOnClickListener { listener.onSettingSelected(settingsRow.item) }
        }

        if (holder is FooterViewHolder) {
            holder.logoutButton.setOnClickListener { listener.onSettingSelected(SettingsItem.LOGOUT) }
        }
    }

    private fun addAboutItems() {
        rows.add(SettingsRow(RowType.SECTION, R.string.settings_section_about))
        rows.add(SettingsRow(RowType.ITEM, R.string.settings_for_content_creators, SettingsItem.FOR_CONTENT_CREATORS))
        rows.add(SettingsRow(RowType.ITEM, R.string.settings_community_guidelines, SettingsItem.COMMUNITY_GUIDELINES))
        rows.add(SettingsRow(RowType.ITEM, R.string.settings_terms_and_conditions, SettingsItem.TERMS_AND_CONDITIONS))
        rows.add(SettingsRow(RowType.ITEM, R.string.settings_data_policy, SettingsItem.DATA_POLICY))
        rows.add(SettingsRow(RowType.ITEM, R.string.settings_libraries, SettingsItem.LIBRARIES))
        rows.add(SettingsRow(RowType.ITEM, R.string.settings_impressum, SettingsItem.IMPRESSUM))
        rows.add(SettingsRow(RowType.FOOTER))
    }

    private fun addAccountItems(isVerified: Boolean, isEmailVerified: Boolean) {
        rows.add(SettingsRow(RowType.SECTION, R.string.settings_section_account))
        rows.add(SettingsRow(RowType.ITEM, R.string.settings_accept_payments, SettingsItem.ACCEPT_PAYMENTS))
        // The Sign in method row appears only when the email is not verified.
        if (!isEmailVerified) {
            rows.add(SettingsRow(RowType.ITEM, R.string.settings_sign_in_method, SettingsItem.SIGN_IN_METHOD))
        }
        if (!isVerified) {
            rows.add(SettingsRow(RowType.ITEM, R.string.settings_get_verified, SettingsItem.GET_VERIFIED))
        }
        rows.add(SettingsRow(RowType.ITEM, R.string.settings_original_content, SettingsItem.ORIGINAL_CONTENT))
        rows.add(SettingsRow(RowType.ITEM, R.string.settings_language, SettingsItem.LANGUAGE))
        rows.add(SettingsRow(RowType.ITEM, R.string.settings_content_preferences, SettingsItem.CONTENT_PREFERENCES))
        rows.add(SettingsRow(RowType.ITEM, R.string.settings_web_app_login, SettingsItem.WEB_APP_LOGIN))
        // Passing true shows the bottom line under the last item of a section. The about section's
        // last item keeps false, and the footer follows it.
        rows.add(SettingsRow(RowType.ITEM, R.string.settings_terminate_service, SettingsItem.TERMINATE_SERVICE, true))
    }

    private fun addNotificationItems() {
        rows.add(SettingsRow(RowType.SECTION, R.string.notifications))
        rows.add(SettingsRow(RowType.ITEM, R.string.settings_push_notifications, SettingsItem.PUSH_NOTIFICATIONS, true))
    }

    private fun addCreatorItems(isVerified: Boolean) {
        // Unverified users lose the whole creator section, its header included.
        if (isVerified) {
            rows.add(SettingsRow(RowType.SECTION, R.string.settings_section_creator))
            rows.add(SettingsRow(RowType.ITEM, R.string.settings_subscribers, SettingsItem.SUBSCRIBERS))
            rows.add(SettingsRow(RowType.ITEM, R.string.settings_messages, SettingsItem.MESSAGES))
            rows.add(SettingsRow(RowType.ITEM, R.string.settings_comments, SettingsItem.COMMENTS, true))
        }
    }

    private fun addHelpItems() {
        rows.add(SettingsRow(RowType.SECTION, R.string.settings_section_help))
        rows.add(SettingsRow(RowType.ITEM, R.string.settings_faq, SettingsItem.FAQ))
        rows.add(SettingsRow(RowType.ITEM, R.string.settings_feedback, SettingsItem.FEEDBACK, true))
    }

    inner class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The footer binds only this button, which always reports LOGOUT.
         */
        val logoutButton: Button = view.findViewById(R.id.logoutButton)
    }

    inner class SectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.sectionNameTextView)
    }

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.itemTextView)
        /**
         * Shown or hidden on each bind from bottomLineVisible, so a recycled view never keeps a
         * stale state.
         */
        val bottomLine: View = view.findViewById(R.id.bottomLine)
    }
}
