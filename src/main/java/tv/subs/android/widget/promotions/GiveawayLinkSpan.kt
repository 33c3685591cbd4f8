/*
 * Clickable text span that opens a fixed giveaway web page using the context of the promotion view
 * it holds.
 */
package tv.subs.android.widget.promotions

import android.text.style.ClickableSpan
import android.view.View
import app.ui.openUrl

class GiveawayLinkSpan(private val view: LotteryPromotionView) : ClickableSpan() {
    override fun onClick(widget: View) {
        view.context.openUrl("https://www.videoplatform.example/gewinnspiel")
    }
}
