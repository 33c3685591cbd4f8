/*
 * Returns the accent color, resolved from the mention text view's context on every call.
 */
package tv.subs.android.widget

import androidx.core.content.ContextCompat.getColor
import tv.subs.android.R

internal class MentionTextColorProvider(private val mentionTextView: MentionTextView) :
  () -> Int {
  override fun invoke(): Int = getColor(mentionTextView.context, R.color.colorAccent)
}
