/*
 * Shows a timed sale card for a Drop. bind compares the current time with the drop's start and end
 * and shows one of three states: upcoming, open or hidden. Each state sets the same group of
 * views: card colour, status label, countdown, message, dimming and which button is shown. This
 * lets one view be rebound from any earlier state. setArtwork fills the avatar and preview image
 * on its own, apart from bind.
 */
package tv.subs.android.widget.nft

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import org.threeten.bp.ZonedDateTime as DateTime
import tv.subs.android.R
import tv.subs.android.model.dto.Drop
import tv.subs.android.widget.UserAvatarView
import app.ui.loadImage
import app.ui.setCurrencyAmount
import app.ui.setTimeUntil
import app.ui.setVisibleOrGone
import app.ui.toDateTimeShortString

class TimeWindowSaleView : ConstraintLayout {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_time_window_sale, this, true)
        // The listeners are attached once here and read the callbacks only when clicked. This
        // means clickedBuy and clickedAddToCalendar can be assigned any time after construction.
        findViewById<MaterialButton>(R.id.addToCalendar).setOnClickListener { clickedAddToCalendar?.invoke() }
        findViewById<MaterialButton>(R.id.buyNow).setOnClickListener { clickedBuy?.invoke() }
    }

    var clickedBuy: (() -> Unit)? = null
    var clickedAddToCalendar: (() -> Unit)? = null

    /**
     * Before the start, the countdown runs to startAt, the price and inside message are dimmed to
     * 0.35 alpha, and add-to-calendar takes the place of buy.
     */
    private fun showUpcomingWindow(drop: Drop) {
        findViewById<CardView>(R.id.cardLayout).setCardBackgroundColor(resources.getColor(R.color.drop_upcoming_background, null))
        findViewById<TextView>(R.id.windowStatusLabel).setText(R.string.nft_time_window_opens)
        findViewById<TextView>(R.id.windowStatusValue).setTimeUntil(drop.startAt)
        findViewById<TextView>(R.id.windowActionMessage).text = drop.startAt.toDateTimeShortString()
        findViewById<TextView>(R.id.pricePerUnitLabel).alpha = 0.35f
        findViewById<TextView>(R.id.pricePerUnitValue).alpha = 0.35f
        findViewById<TextView>(R.id.windowInsideMessage).alpha = 0.35f
        findViewById<MaterialButton>(R.id.buyNow).setVisibleOrGone(false)
        findViewById<MaterialButton>(R.id.addToCalendar).setVisibleOrGone(true)
    }

    /**
     * The alpha values are set back to 1 because this view may have been dimmed by an earlier
     * upcoming bind.
     */
    private fun showOpenWindow(drop: Drop) {
        findViewById<CardView>(R.id.cardLayout).setCardBackgroundColor(resources.getColor(R.color.color_brand, null))
        findViewById<TextView>(R.id.windowStatusLabel).setText(R.string.nft_time_window_closes)
        findViewById<TextView>(R.id.windowStatusValue).setTimeUntil(drop.endAt)
        findViewById<TextView>(R.id.windowActionMessage).setText(R.string.nft_time_window_purchase_message)
        findViewById<TextView>(R.id.pricePerUnitLabel).alpha = 1f
        findViewById<TextView>(R.id.pricePerUnitValue).alpha = 1f
        findViewById<TextView>(R.id.windowInsideMessage).alpha = 1f
        findViewById<MaterialButton>(R.id.buyNow).setVisibleOrGone(true)
        findViewById<MaterialButton>(R.id.addToCalendar).setVisibleOrGone(false)
    }

    /**
     * This only sets GONE. bind sets the view back to VISIBLE before it chooses a state, so a
     * later bind can show it again.
     */
    private fun hide() {
        visibility = View.GONE
    }

    fun bind(drop: Drop) {
        // The time is read once, so both comparisons use the same instant. With a start of 10:00
        // and an end of 12:00, a time of 11:00 is open. Exactly 10:00 is also open, while exactly
        // 12:00 is hidden, because both checks use strict less-than.
        val now = DateTime.now()
        // The price is filled before the state is chosen, so it is set even when the card ends up
        // hidden.
        findViewById<TextView>(R.id.pricePerUnitValue).setCurrencyAmount(drop.price.toDouble(), drop.currency)
        visibility = View.VISIBLE
        when {
            now < drop.startAt -> showUpcomingWindow(drop)
            now < drop.endAt -> showOpenWindow(drop)
            else -> hide()
        }
    }

    /**
     * The artwork is loaded apart from bind, so callers must call this on its own to fill the
     * avatar and preview.
     */
    fun setArtwork(preview: String, tinyAvatarWithFallback: String) {
        findViewById<UserAvatarView>(R.id.avatar).setAvatarUrl(tinyAvatarWithFallback, false)
        findViewById<ImageView>(R.id.artworkPreview).loadImage(preview)
    }
}
