/*
 * Binds an avatar model to the item_avatar layout by loading its avatar URL and picking the select
 * indicator image from the highlight flag.
 */
package app.ui.items

import android.widget.ImageView
import app.adapter.animation.ItemModule
import app.adapter.animation.findView
import tv.subs.android.R
import tv.subs.android.widget.UserAvatarView

class AvatarItem : ItemModule<app.listitem.AvatarItem>() {
    init {
        config {
            setLayoutRes(R.layout.item_avatar)
        }

        setBindAction { model, viewBinder, _ ->
            viewBinder.findView<UserAvatarView>(com.instabug.all.R.id.avatar).setAvatarUrl(model.avatarUrl, true)

            // Both branches set an image, so each bind overwrites whatever mark the view held
            // before.
            viewBinder.findView<ImageView>(R.id.select).setImageResource(
                if(model.isHighlighted) R.drawable.ic_avatar_selected
                else R.drawable.avatar_unselect
            )
        }
    }
}
