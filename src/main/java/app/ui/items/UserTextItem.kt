/*
 * Binds one UserItem row whose editable field shows the user's count. Edits are reported as (user
 * id, new text) through the optional onTextChanged callback, and with no callback nothing is
 * reported. The field is enabled only for a pinned user. The avatar, name, handle and verification
 * badge fill the rest of the row.
 */
package app.ui.items

import android.annotation.SuppressLint
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import android.widget.TextView
import app.listitem.UserItem
import app.ui.addTextChangeListener
import app.ui.setTextAndCursorAtEnd
import app.ui.setVisibleOrGone
import app.adapter.animation.ItemModule
import app.adapter.animation.findViewById
import tv.subs.android.R
import tv.subs.android.widget.UserAvatarView

@SuppressLint("SetTextI18n")
class UserTextItem(onTextChanged: ((Long, String) -> Unit)? = null) : ItemModule<UserItem>() {
    init {
        config {
            layoutResource = R.layout.item_user_text
        }
        onBind { model, viewBinder, _ ->
            viewBinder.findViewById<AppCompatEditText>(R.id.text).apply {
                // A recycled row drops the watcher of the user it showed before, and the count is
                // set before the new watcher is added, so binding reports no edit.
                (tag as? TextWatcher)?.let { removeTextChangedListener(it) }
                // The count is written as its decimal text, so 12 becomes "12", with the cursor
                // after it.
                setTextAndCursorAtEnd("${model.count}")
                // The watcher is stored in the view's tag so the next bind can find and remove it.
                // Its lambda captures this bind's model, so each edit carries the id of the user
                // now shown.
                tag = addTextChangeListener { onTextChanged?.invoke(model.user.id, it) }
                isEnabled = model.isPinned
            }

            viewBinder.findViewById<UserAvatarView>(R.id.avatar).setAvatarUrl(model.user.tinyAvatarWithFallback)
            viewBinder.findViewById<TextView>(R.id.fullName).text = model.user.fullName
            viewBinder.findViewById<TextView>(R.id.username).text = ("@${model.user.username}")
            viewBinder.findViewById<View>(R.id.verificationBadge).setVisibleOrGone(model.user.isVerified)
        }
    }
}
