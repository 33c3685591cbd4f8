/*
 * Binds a notification model to a confirmation row showing the avatar, title, post image and
 * message, with accept and reject buttons that pass the model's item id to the constructor's
 * callbacks.
 */
package app.ui.items

import android.view.View
import android.widget.TextView
import app.adapter.animation.ItemModule
import app.adapter.animation.findView
import app.listitem.NotificationItem
import com.facebook.drawee.view.SimpleDraweeView
import tv.subs.android.R
import tv.subs.android.widget.UserAvatarView

class ConfirmationItem(
    onAcceptedClickListener: (Long) -> Unit,
    onRejectedClickListener: (Long) -> Unit
) : ItemModule<NotificationItem>() {
    init {
        config {
            setLayoutRes(R.layout.item_confirmation)
        }

        setBindAction { model, viewBinder, _ ->
            viewBinder.findView<View>(R.id.reject).setOnClickListener {
                onRejectedClickListener(model.getItemId())
            }

            viewBinder.findView<View>(R.id.accept).setOnClickListener {
                onAcceptedClickListener(model.getItemId())
            }

            viewBinder.findView<UserAvatarView>(com.instabug.all.R.id.avatar).setAvatarUrl(model.userAvatar)
            viewBinder.findView<TextView>(com.instabug.all.R.id.title).text = model.title

            viewBinder.findView<SimpleDraweeView>(R.id.travelImage)
                .setImageURI(model.postImage)

            viewBinder.findView<TextView>(com.instabug.all.R.id.message).text = model.message
        }
    }
}
