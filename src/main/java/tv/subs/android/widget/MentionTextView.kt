/*
 * Renders text with clickable mentions and, optionally, clickable URLs through AutoLinkTextView,
 * coloring both with mentionTextColor. setMentionText sets the pattern, colors, click handler and
 * modes before it sets the text. A click is routed by its link mode to a colored message, a
 * profile callback on the hosting context, or a toast.
 */
package tv.subs.android.widget

import android.content.Context
import android.util.AttributeSet
import app.callbacks.SelectionListener
import app.ui.Logger as LogUtils
import app.ui.UsernamePattern
import app.ui.showColoredMessage
import app.ui.showToast
import com.luseen.autolinklibrary.AutoLinkMode
import com.luseen.autolinklibrary.AutoLinkTextView
import tv.subs.android.R

open class MentionTextView(context: Context?, attrs: AttributeSet?) :
    AutoLinkTextView(context, attrs) {
    private val accentColor: Int by lazy { mentionTextColor }
    private val customRegex = UsernamePattern.getPattern()

    /**
     * Only a context that implements SelectionListener receives the username. Any other context
     * just logs.
     */
    private fun navigateToProfile(username: String) {
        if (context is SelectionListener) {
            val callback = context as SelectionListener
            callback.onTextSelected(username)
        } else {
            LogUtils.log("Context does not implement ProfileNavigator interface.")
        }
    }

    private fun onAutoLinkClick(mode: AutoLinkMode?, matchedText: String) {
        when (mode) {
            AutoLinkMode.MODE_URL -> context.showColoredMessage(
                matchedText.removePrefix("\n"),
                accentColor
            )
            AutoLinkMode.MODE_HASHTAG -> noop()
            // Mentions start with a one-character prefix that is not part of the username
            AutoLinkMode.MODE_CUSTOM -> navigateToProfile(matchedText.trim().drop(1))
            else -> context.showToast(context.getString(R.string.feed_title_unknown_handle), android.widget.Toast.LENGTH_SHORT)
        }
    }

    fun setMentionText(text: String, showUrls: Boolean) {
        setCustomRegex(customRegex)
        setCustomModeColor(accentColor)
        setUrlModeColor(accentColor)
        setAutoLinkOnClickListener { mode, matchedText -> onAutoLinkClick(mode, matchedText) }
        if (showUrls) {
            addAutoLinkMode(AutoLinkMode.MODE_URL, AutoLinkMode.MODE_CUSTOM)
        } else {
            addAutoLinkMode(AutoLinkMode.MODE_CUSTOM)
        }
        setAutoLinkText(text)
    }

    private fun noop() {}
}
