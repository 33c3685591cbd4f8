/*
 * Binds a suggestion model by handing its user and the optional remove callback to the
 * UserInfoView in item_suggestion; a null callback is passed to that view as is.
 */
package app.ui.items

import app.adapter.animation.ItemModule
import app.adapter.animation.findView
import app.listitem.SuggestionItem
import tv.subs.android.R
import tv.subs.android.widget.UserInfoView

class UserInfoItem(onRemoveClick: ((Long) -> Unit)?) : ItemModule<SuggestionItem>() {
    init {
        config {
            setLayoutRes(R.layout.item_suggestion)
        }

        setBindAction { model, viewBinder, _ ->
            viewBinder.findView<UserInfoView>(R.id.suggestion).bindSuggestion(model.getUser(), onRemoveClick)
        }
    }
}
