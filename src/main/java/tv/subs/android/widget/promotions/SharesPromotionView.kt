/*
 * Inflates the shares promotion layout and gives its close button a click handler that calls
 * goneAll. It rebuilds the bottom text so the details phrase sits at the very end, tints that
 * phrase pink, and makes the whole text open the creator shares page when tapped.
 */
package tv.subs.android.widget.promotions

import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import kotlinx.android.synthetic.main.widget_promotions_shares.view.*
import tv.subs.android.R
import app.ui.goneAll
import app.ui.openUrl

class SharesPromotionView(
        context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_promotions_shares, this, true)

        closeButton.setOnClickListener { goneAll() }

        val bottomTextOneSpan = context.getString(R.string.lottery_wallet_bottom)
        val bottomTextOneDetails = context.getString(R.string.lottery_wallet_details)
        // Every occurrence of the details phrase is removed, one more trailing character is
        // dropped, and the phrase is appended once. With the text "A Details!" and the details
        // "Details", this gives "A !", then "A ", then "A Details".
        val bottomTextOneAll = bottomTextOneSpan.replace(bottomTextOneDetails, "").dropLast(1) + "$bottomTextOneDetails"
        val bottomTextOneSpannableString = SpannableString(bottomTextOneAll)
        // The colour span starts at the total length minus the details length, so it covers
        // exactly the appended phrase. Flags of 0 are passed.
        bottomTextOneSpannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.pink)), bottomTextOneAll.length - bottomTextOneDetails.length, bottomTextOneAll.length, 0)
        bottomTextOne.text = bottomTextOneSpannableString
        // The listener is on the whole TextView, so a tap anywhere on it opens the page, not only
        // on the pink part.
        bottomTextOne.setOnClickListener { context.openUrl("https://www.videoplatform.example/creatorsharessystem") }
    }

    companion object
}
