/*
 * Inflates the lottery promotion layout into this frame and gives its close button a click handler
 * that calls goneAll. The bottom text is built from a string resource with two clickable spans,
 * one for the giveaway page and one for the participation conditions, placed by fixed character
 * offsets.
 */
package tv.subs.android.widget.promotions

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import kotlinx.android.synthetic.main.widget_promotions_lottery.view.*
import tv.subs.android.R
import app.ui.goneAll

class LotteryPromotionView(
        context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_promotions_lottery, this, true)

        closeButton.setOnClickListener { goneAll() }

        val bottomTextString = SpannableString(context.getString(R.string.promotions_lottery_bottomTextText))
        // The giveaway link always covers the first four characters, whatever the resource text
        // says.
        bottomTextString.setSpan(GiveawayLinkSpan(this), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The conditions link starts 23 characters before the end and spans 22, so it stops one
        // character short of the end. For a 100-character text it covers indices 77 to 98, leaving
        // the last character plain.
        val participationConditionIndex = bottomTextString.length - 23
        bottomTextString.setSpan(ParticipationConditionsSpan(this), participationConditionIndex, participationConditionIndex + 22, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        bottomText.text = bottomTextString
        // Without LinkMovementMethod the TextView ignores taps on ClickableSpans, so neither
        // onClick would run.
        bottomText.movementMethod = LinkMovementMethod.getInstance()
    }

    companion object
}
