/*
 * Clickable text span that opens a fixed participation-conditions web page using the context of
 * the lottery promotion view.
 */
package tv.subs.android.widget.promotions

import android.text.style.ClickableSpan
import android.view.View
import app.ui.openUrl

class ParticipationConditionsSpan(private val view: LotteryPromotionView) : ClickableSpan() {
    override fun onClick(widget: View) {
        view.context.openUrl("https://www.videoplatform.example/conditionsofparticipation")
    }
}
