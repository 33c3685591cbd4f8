package mentions

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import tv.subs.android.model.UserSuggestion
import tv.subs.android.widget.mentions.UserSuggestionsView

/**
 * Watches the mention being typed in [editText]: the word before the cursor, without its @, goes
 * to the mention listener on every edit, and an empty one also refreshes the suggestions. A
 * suggestion picked in [suggestionsView] goes to [onMentionSelected].
 */
class MentionsWatcher(
    private val editText: EditText,
    private val suggestionsView: UserSuggestionsView,
    private val onMentionSelected: (UserSuggestion) -> Unit
) : TextWatcher {

    private var onMention: ((String?) -> Unit)? = null
    private var onSuggestionsRefreshed: (() -> Unit)? = null

    init {
        editText.addTextChangedListener(this)
        suggestionsView.onItemClicked = { onMentionSelected(it) }
    }

    fun setOnMentionListener(listener: (String?) -> Unit) {
        onMention = listener
    }

    fun setOnSuggestionsRefreshed(listener: () -> Unit) {
        onSuggestionsRefreshed = listener
    }

    private fun currentMention(text: CharSequence): String {
        val end = editText.selectionEnd.takeIf { it in 0..text.length } ?: text.length
        val start = text.subSequence(0, end).indexOfLast { it.isWhitespace() } + 1
        return text.subSequence(start, end).toString().removePrefix("@")
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val mention = currentMention(s ?: "")
        if (mention.isEmpty()) onSuggestionsRefreshed?.invoke()
        onMention?.invoke(mention)
    }
}
