/*
 * Fills an inflated profile header from a profile state: name with a verified icon, description,
 * username, rank, avatar, a statistics summary line, and a set of buttons that depends on whether
 * the profile is the viewer's own. bind must run first, because it stores the user id, the
 * own-profile flag and the statistics that updateStatistics and the status click read later.
 * Button clicks pass through private handlers to the optional callbacks given to bind.
 * updateStatistics can be called again with new counts to redraw the summary line without
 * rebinding.
 */
package tv.subs.android.ui.profile.user_profile.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.callbacks.ProfileViewModel
import app.ui.goneAll
import app.ui.setVisibleOrGone
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import subscriptions.IdSelectionListener
import tv.subs.android.R
import tv.subs.android.model.User
import tv.subs.android.widget.MentionTextView
import tv.subs.android.widget.subscribe.SubscribeUserView

class ProfileHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Read by onStatusClicked; it stays 0 until bind runs.
     */
    private var userId = 0L
    /**
     * Cached counts for the summary line; while null, updateStatistics changes nothing on screen.
     */
    private var statistics: User.Statistics? = null
    /**
     * Decides whether updateStatistics adds the online-followers count to the summary.
     */
    private var isOwnProfile = false

    init {
        inflate(context, R.layout.item_profile_header, this)
    }

    fun bind(params: ProfileViewModel.ProfileState,
             onEditOrChangeImageClick: ((Boolean) -> Unit)?,
             onSharesClick: (() -> Unit)?,
             onSettingsClick: (() -> Unit)?,
             onGetVerifiedClick: (() -> Unit)?,
             onOptionsClick: ((View) -> Unit)?,
             onTabSelected: ((Int) -> Unit)?) {

        userId = params.user.id
        isOwnProfile = params.isOwnProfile
        findViewById<TextView>(R.id.fullName).apply {
            text = params.user.fullName
            setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    if (params.user.isVerified)
                        ContextCompat.getDrawable(context, R.drawable.icon_verified)
                    else null,
                    null
            )
        }

        // The view is hidden for a null or empty description, and the text is set only when it is
        // non-null.
        findViewById<MentionTextView>(R.id.description).setVisibleOrGone(!params.user.description.isNullOrEmpty())
        params.user.description?.also { findViewById<MentionTextView>(R.id.description).setMentionText(it, params.user.isVerified) }

        findViewById<TextView>(R.id.userIdTextView).text = context.getString(R.string.at_string, params.user.username)
        // Only creators show a rank label
        when (params.user.status) {
            // The label text comes from the string resource carried by the status itself.
            User.Status.Creator -> findViewById<TextView>(R.id.rank).text = context.getString(params.user.status.resource)
            User.Status.Regular -> goneAll(findViewById<TextView>(R.id.rank))
            else -> goneAll(findViewById<TextView>(R.id.rank))
        }

        findViewById<SimpleDraweeView>(R.id.avatar).setImageURI(params.user.avatarWithFallback)

        // Called with no arguments, updateStatistics takes every default from the cached copy, so
        // this only redraws with the new counts.
        params.user.statistics?.also {
            statistics = it
            updateStatistics()
        }
        // The same view shows a gear or a back arrow, but both reach onSettingsClick through the
        // listener set below.
        if (params.isOwnProfile && params.isRootFragment)
            findViewById<ImageView>(R.id.settings).setImageResource(R.drawable.icon_settings)
        else
            findViewById<ImageView>(R.id.settings).setImageResource(R.drawable.icon_arrow_back_white)

        if (isOwnProfile) {
            goneAll(findViewById<SubscribeUserView>(R.id.viewSubscribe))
            findViewById<MaterialButton>(R.id.editButton).apply {
                setVisibleOrGone(true)
                setOnClickListener { onEditClicked(onEditOrChangeImageClick, it) }
            }
            // With an avatar present, exactly one of shares (verified users) or get-verified
            // (unverified users) is shown; without one, only the change-image button is offered.
            if (params.user.avatarWithFallback.isNotEmpty()) {
                findViewById<MaterialButton>(R.id.sharesButton).apply {
                    setVisibleOrGone(params.user.isVerified)
                    setOnClickListener { onSharesClicked(onSharesClick, it) }
                }
                findViewById<MaterialButton>(R.id.getVerifiedButton).apply {
                    setVisibleOrGone(!params.user.isVerified)
                    setOnClickListener { onGetVerifiedClicked(onGetVerifiedClick, it) }
                }
                findViewById<MaterialButton>(R.id.changeImageButton).setVisibleOrGone(false)
            } else {
                findViewById<MaterialButton>(R.id.changeImageButton).apply {
                    setVisibleOrGone(true)
                    setOnClickListener { onChangeImageClicked(onEditOrChangeImageClick, it) }
                }
            }
        } else {
            // For another user's profile, the subscribe widget takes the user instead of the edit
            // controls.
            findViewById<SubscribeUserView>(R.id.viewSubscribe).apply {
                setUser(params.user)
                setVisibleOrGone(true)
            }
            findViewById<MaterialButton>(R.id.sharesButton).setVisibleOrGone(false)
        }
        findViewById<ImageView>(R.id.settings).setOnClickListener { onSettingsClicked(onSettingsClick, it) }
        findViewById<ImageView>(R.id.options).setOnClickListener { onOptionsClicked(onOptionsClick, it) }

        // The listeners are still attached, but the views are hidden on suggestion screens.
        if (params.isSuggestionFragment) {
            findViewById<ImageView>(R.id.settings).setVisibleOrGone(false)
            findViewById<ImageView>(R.id.options).setVisibleOrGone(false)
        }

        findViewById<TabLayout>(R.id.categoryTab).apply {
            // categorySelected is used as a zero-based tab index.
            selectTab(findViewById<TabLayout>(R.id.categoryTab).getTabAt(params.categorySelected))
            // bind runs on every state, so the listener of the previous bind is dropped first.
            clearOnTabSelectedListeners()
            addOnTabSelectedListener(TabSelectedListener(onTabSelected))
        }
    }

    /**
     * Only onTabSelected forwards to the callback; onTabReselected and onTabUnselected ignore
     * their events.
     */
    class TabSelectedListener(private val callback: ((Int) -> Unit)?) : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            // Passes the zero-based index of the newly selected tab.
            callback?.invoke(tab.position)
        }
    }

    // Stores the given counts in the cached statistics and refreshes the summary line
    fun updateStatistics(usersFollowingUserCount: Int = statistics?.usersFollowingUserCount ?: 0,
                         onlineFollowers: Int = statistics?.onlineFollowers ?: 0,
                         receivedViewCount: Int = statistics?.receivedViewCount ?: 0,
                         usersUserFollowsCount: Int = statistics?.usersUserFollowsCount ?: 0) {
        // Arguments left at their defaults keep their cached values, so
        // updateStatistics(onlineFollowers = 3) changes only the online count. When no statistics
        // are cached, copy is skipped and the whole refresh is a no-op.
        statistics = statistics?.copy(
                usersFollowingUserCount = usersFollowingUserCount,
                usersUserFollowsCount = usersUserFollowsCount,
                receivedViewCount = receivedViewCount,
                onlineFollowers = onlineFollowers
        )
        statistics?.also {
            // The count both picks the plural form and fills the format, so 1 and 5 followers can
            // produce different wording.
            var followers = context.resources.getQuantityString(R.plurals.profile_subscribers, it.usersFollowingUserCount, it.usersFollowingUserCount)
            // On the own profile, the followers part becomes followers and online joined by the
            // separator format, and then views are appended with the same format.
            if (isOwnProfile) {
                val followingsOnline = context.resources.getQuantityString(R.plurals.profile_online_subs, it.onlineFollowers, it.onlineFollowers)
                followers = context.getString(R.string.bullet_point_separated_strings, followers, followingsOnline)
            }
            val views = context.resources.getQuantityString(R.plurals.profile_views, it.receivedViewCount, it.receivedViewCount)
            val text = context.getString(R.string.bullet_point_separated_strings, followers, views)
            findViewById<TextView>(R.id.txtSubscriptionStatus).apply {
                this.text = text
                // The listener is set again on every refresh. It reads userId when clicked, not
                // when set.
                setOnClickListener { onStatusClicked(it) }
            }
        }
    }

    /**
     * Nothing happens when the view's context does not implement IdSelectionListener.
     */
    private fun onStatusClicked(view: View) {
        (view.context as? IdSelectionListener)?.onIdSelected(userId)
    }

    private fun onChangeImageClicked(callback: ((Boolean) -> Unit)?, view: View) {
        // true marks a change-image request, which shares the callback with edit (false).
        callback?.invoke(true)
    }

    private fun onEditClicked(callback: ((Boolean) -> Unit)?, view: View) {
        // false marks an edit request.
        callback?.invoke(false)
    }

    private fun onSharesClicked(callback: (() -> Unit)?, view: View) {
        callback?.invoke()
    }

    private fun onGetVerifiedClicked(callback: (() -> Unit)?, view: View) {
        callback?.invoke()
    }

    private fun onSettingsClicked(callback: (() -> Unit)?, view: View) {
        callback?.invoke()
    }

    private fun onOptionsClicked(callback: ((View) -> Unit)?, view: View) {
        // Passes the options ImageView looked up by id, not the view argument.
        callback?.invoke(findViewById(R.id.options))
    }
}
