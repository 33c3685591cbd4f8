/*
 * Binds one SaleItem row. Whether the item is active and whether it holds a sale pick the state of
 * the controls button and whether the remove button shows. The three constructor lambdas are
 * captured by onBind, so clicks send back the bound model's timestamp, sale or sale nftId.
 */
package app.ui.items

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageButton
import com.google.android.material.button.MaterialButton
import app.adapter.animation.ItemModule
import app.adapter.animation.findViewById
import app.listitem.SaleItem
import app.ui.setCurrencyAmount
import app.ui.setVisibleOrGone
import tv.subs.android.R
import tv.subs.android.model.dto.Sale
import tv.subs.android.widget.UserAvatarView
import android.widget.TextView

@SuppressLint("SetTextI18n")
class SaleListingItem(
    checkoutListingClickListener: (Sale) -> Unit,
    removeListingClickListener: (Long) -> Unit,
    createListingClickListener: (Long) -> Unit
) : ItemModule<SaleItem>() {
    init {
        config {
            layoutResource = R.layout.item_listing
        }
        onBind { model, viewBinder, _ ->
            viewBinder.findViewById<MaterialButton>(R.id.controls).apply {
                // Active row. With a sale, the button is disabled and only shows the price.
                // Without one, it is enabled, has its text cleared, shows the add icon and starts
                // a listing for this row's timestamp.
                if (model.active) {
                    isEnabled = model.sale == null
                    if (model.sale != null) {
                        setCurrencyAmount(model.sale.price.toDouble(), model.sale.currency)
                    } else {
                        text = ""
                        setIconResource(R.drawable.ic_outline_add_24px)
                        setOnClickListener { createListingClickListener(model.timestamp) }
                    }
                } else {
                    // Inactive row. A sale makes the button an enabled price that checks out that
                    // sale. Without a sale, the button is disabled and shows a fixed label.
                    isEnabled = model.sale != null
                    if (model.sale != null) {
                        setCurrencyAmount(model.sale.price.toDouble(), model.sale.currency)
                        setOnClickListener { checkoutListingClickListener(model.sale) }
                    } else {
                        text = "Hodl"
                    }
                }
            }

            viewBinder.findViewById<ImageButton>(R.id.removeListingBtn).apply {
                // The remove button shows only for an active row that has a sale.
                setVisibleOrGone(model.active && model.sale != null)
                // The sale is read again at click time, so a row without one reports nothing.
                setOnClickListener { model.sale?.let { removeListingClickListener(it.nftId) } }
            }

            viewBinder.findViewById<UserAvatarView>(R.id.avatar).setAvatarUrl(model.user.tinyAvatarWithFallback)
            viewBinder.findViewById<TextView>(R.id.fullName).text = model.user.fullName
            viewBinder.findViewById<TextView>(R.id.username).text = ("@${model.user.username}")
            viewBinder.findViewById<View>(R.id.verificationBadge).setVisibleOrGone(model.user.isVerified)
        }
    }
}
