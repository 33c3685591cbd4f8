/*
 * Fills a user row: avatar, full name, formatted nickname and an optional remove button. bindUser
 * and bindSuggestion set the same child views from a User or a UserSuggestion. The remove button
 * shows only when a callback is given, and a click passes the user's id to it.
 */
package tv.subs.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import tv.subs.android.R
import tv.subs.android.model.User
import tv.subs.android.model.UserSuggestion
import app.ui.setVisibleOrGone

class UserInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_user_info, this, true)
    }

    fun bindUser(
        user: User,
        onRemoveClicked: ((Long) -> Unit)? = null
    ) {

        findViewById<UserAvatarView>(R.id.avatar).apply {
            // Always set, at the default non-small size.
            setAvatarUrl(user.tinyAvatarWithFallback)
        }
        findViewById<TextView>(R.id.authorName).text = user.fullName

        findViewById<TextView>(R.id.authorNickName).text =
            context.getString(R.string.user_nickname_format, user.username)

        findViewById<ImageView>(R.id.removeButton).also {
            // Gone when no callback is given.
            it.setVisibleOrGone(onRemoveClicked != null)
            // The listener is set even when hidden; with a null callback a click does nothing.
            it.setOnClickListener { onRemoveClicked?.invoke(user.id) }
        }

    }

    fun bindSuggestion(
        user: UserSuggestion,
        onRemoveClicked: ((Long) -> Unit)? = null
    ) {

        // With a null avatar the avatar view is left alone, so a reused view keeps its last image.
        user.avatar?.let { avatar ->
            findViewById<UserAvatarView>(R.id.avatar).apply {
                setAvatarUrl(avatar)
            }
        }

        findViewById<TextView>(R.id.authorName).text = user.fullName
        findViewById<TextView>(R.id.authorNickName).text =
            context.getString(R.string.user_nickname_format, user.username)

        findViewById<ImageView>(R.id.removeButton).also {
            it.setVisibleOrGone(onRemoveClicked != null)
            // Hands the suggestion's id, not a User's, to the callback.
            it.setOnClickListener { onRemoveClicked?.invoke(user.id) }
        }
    }
}
