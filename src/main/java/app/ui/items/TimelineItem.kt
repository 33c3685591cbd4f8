/*
 * Binds one TimelineEntryItem row. The entry's type decides which views show and what they hold. A
 * transaction shows sender, arrow, amount, currency, recipient and date. A created entry shows one
 * avatar, a title and the date. A sale-ended entry shows a sold icon and a title with the unit
 * count. Each handled type sets the visibility of all seven optional views itself. The info button
 * depends only on whether the payload has a transaction id. The first and last flags hide the
 * connecting wrappers.
 */
package app.ui.items

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.listitem.TimelineEntryItem
import app.ui.Logger as LogUtils
import app.ui.setCurrencyAmount
import app.ui.setVisibleOrGone
import app.ui.toRelativeDayString
import app.adapter.animation.ItemModule
import app.adapter.animation.findViewById
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import tv.subs.android.R
import tv.subs.android.model.dto.TimelineType
import tv.subs.android.widget.UserAvatarView

@SuppressLint("SetTextI18n")
class TimelineItem(
    onTransactionClicked: (String) -> Unit
) : ItemModule<TimelineEntryItem>(), KoinComponent {
    /**
     * Koin's inject() delegate resolves this Context on first use inside onBind. It serves
     * getString and toRelativeDayString.
     */
    private val context: Context by inject()

    init {
        config {
            layoutResource = R.layout.item_timeline
        }
        onBind { model, viewBinder, _ ->
            viewBinder.findViewById<View>(R.id.userWrapper).setVisibleOrGone(!model.isFirst)
            viewBinder.findViewById<View>(R.id.wrapper).setVisibleOrGone(!model.isLast)
            // Reading tx into a local val lets the null check below smart-cast it, so the click
            // lambda receives a non-null String.
            val tx = model.timeline.payload.tx
            val icon = viewBinder.findViewById<ImageView>(R.id.icon)
            val sentBy = viewBinder.findViewById<UserAvatarView>(R.id.sentBy)
            val title = viewBinder.findViewById<TextView>(R.id.title)
            val arrowIcon = viewBinder.findViewById<ImageView>(R.id.arrow)
            val amount = viewBinder.findViewById<TextView>(R.id.amount)
            val currency = viewBinder.findViewById<ImageView>(R.id.currency)
            val sentTo = viewBinder.findViewById<UserAvatarView>(R.id.sentTo)
            val date = viewBinder.findViewById<TextView>(R.id.date)
            val openTxInfoBtn = viewBinder.findViewById<ImageView>(R.id.openTxInfoBtn)

            openTxInfoBtn.setVisibleOrGone(tx != null)
            // The listener is attached only when a transaction id exists.
            if (tx != null) {
                openTxInfoBtn.setOnClickListener { onTransactionClicked(tx) }
            }

            when (model.timeline.type) {
                TimelineType.Transaction -> {
                    // The title is the same fixed literal for every transaction, whatever amount
                    // was paid.
                    title.text = ("1x")
                    icon.setVisibleOrGone(false)
                    sentBy.setVisibleOrGone(true)
                    arrowIcon.setVisibleOrGone(true)
                    amount.setVisibleOrGone(true)
                    currency.setVisibleOrGone(true)
                    sentTo.setVisibleOrGone(true)
                    date.setVisibleOrGone(true)
                    // Each avatar is set only when its user is present in the payload.
                    model.timeline.payload.sender?.let {
                        sentBy.setAvatarUrl(it.tinyAvatarWithFallback, small = true)
                    }

                    arrowIcon.setImageResource(R.drawable.ic_round_arrow_right_alt_24)
                    // The amount text is written only when both amountPaid and currency are
                    // non-null.
                    model.timeline.payload.amountPaid?.let {
                        model.timeline.payload.currency?.let { currency ->
                            amount.setCurrencyAmount(it.toDouble(), currency)
                        }
                    }
                    model.timeline.payload.recipient?.let {
                        sentTo.setAvatarUrl(it.tinyAvatarWithFallback, small = true)
                    }
                    date.text = (model
                        .timeline
                        .payload
                        .createdAt
                        .toRelativeDayString(context))
                }
                TimelineType.NftCreated -> {
                    // This type takes its single avatar from the payload's user, not its sender.
                    model.timeline.payload.user?.let { sentBy.setAvatarUrl(it.tinyAvatarWithFallback, small = true) }
                    title.setText(R.string.original_uploader)
                    icon.setVisibleOrGone(false)
                    sentBy.setVisibleOrGone(true)
                    date.setVisibleOrGone(true)
                    arrowIcon.setVisibleOrGone(false)
                    amount.setVisibleOrGone(false)
                    currency.setVisibleOrGone(false)
                    sentTo.setVisibleOrGone(false)
                    date.text = (model
                        .timeline
                        .payload
                        .createdAt
                        .toRelativeDayString(context))
                }
                TimelineType.SaleEnded -> {
                    // A missing units count is formatted as 0.
                    title.text = (context.getString(
                        R.string.listing_closed_with_x_sold,
                        model.timeline.payload.units ?: 0
                    ))
                    icon.setImageResource(R.drawable.ic_sold_24px)
                    icon.setVisibleOrGone(true)
                    // Unlike the other two types, this one hides the date.
                    date.setVisibleOrGone(false)
                    sentBy.setVisibleOrGone(false)
                    arrowIcon.setVisibleOrGone(false)
                    amount.setVisibleOrGone(false)
                    currency.setVisibleOrGone(false)
                    sentTo.setVisibleOrGone(false)
                }
                else -> {
                    // Other types only log. The row's views keep the visibility and content of
                    // whatever entry was bound to them before.
                    LogUtils.log("Unsupported type of timeline item ${model.timeline.type}")
                }
            }
        }
    }
}
