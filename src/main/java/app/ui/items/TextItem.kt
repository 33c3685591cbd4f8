/*
 * Shows a link model's label and, when the row container is clicked, passes the model's URL to the
 * constructor callback.
 */
package app.ui.items

import android.view.View
import android.widget.TextView
import app.adapter.animation.ItemModule
import app.adapter.animation.findView
import app.listitem.LinkItem
import tv.subs.android.R

class TextItem(onItemClicked: (String) -> Unit) : ItemModule<LinkItem>() {
    init {
        config {
            setLayoutRes(R.layout.item_setting_text)
        }

        setBindAction { model, viewBinder, _ ->
            viewBinder.findView<TextView>(com.stripe.android.payments.R.id.label).text = model.label

            // The listener captures this bind's model, so the URL passed on is the one currently
            // displayed.
            viewBinder.findView<View>(R.id.container).setOnClickListener {
                onItemClicked(model.url)
            }
        }
    }
}
