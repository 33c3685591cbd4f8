package mentions

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import app.ui.setVisibleOrGone
import tv.subs.android.model.UserSuggestion
import tv.subs.android.widget.mentions.UserSuggestionsView

/**
 * Watches an EditText for a mention being typed ("@" followed by the word at the cursor). While one
 * is typed the suggestions view shows and mentionListener gets the word after "@"; a bare "@" calls
 * mentionRefreshListener instead. Picking a suggestion goes to onUserSelected when given, else the
 * typed mention is replaced by "@username ".
 */
class MentionHelper(
    private val editText: EditText,
    private val suggestionsView: UserSuggestionsView,
    private val onUserSelected: ((UserSuggestion) -> Unit)? = null
) {

    private var mentionListener: ((String) -> Unit)? = null
    var mentionRefreshListener: (() -> Unit)? = null

    init {
        suggestionsView.setVisibleOrGone(false)
        suggestionsView.onItemClicked = { suggestion ->
            val onUserSelected = onUserSelected
            if (onUserSelected != null) {
                onUserSelected(suggestion)
            } else {
                insertMention(suggestion.username)
            }
            suggestionsView.setVisibleOrGone(false)
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val mention = currentMention()
                suggestionsView.setVisibleOrGone(mention != null)
                when {
                    mention == null -> Unit
                    mention.isEmpty() -> mentionRefreshListener?.invoke()
                    else -> mentionListener?.invoke(mention)
                }
            }
        })
    }

    fun setMentionListener(listener: (String) -> Unit) {
        mentionListener = listener
    }

    /**
     * The word after the "@" that starts the word at the cursor, or null when that word is no
     * mention.
     */
    private fun currentMention(): String? {
        val text = editText.text ?: return null
        val cursor = editText.selectionStart
        if (cursor < 0) return null
        val start = mentionStart(text, cursor) ?: return null
        return text.substring(start + 1, cursor)
    }

    private fun mentionStart(text: CharSequence, cursor: Int): Int? {
        var index = cursor - 1
        while (index >= 0) {
            val char = text[index]
            if (char == '@') return index
            if (char.isWhitespace()) return null
            index--
        }
        return null
    }

    private fun insertMention(username: String) {
        val text = editText.text ?: return
        val cursor = editText.selectionStart
        val start = if (cursor < 0) null else mentionStart(text, cursor)
        val mention = "@$username "
        if (start == null) {
            text.append(mention)
            editText.setSelection(text.length)
        } else {
            text.replace(start, cursor, mention)
            editText.setSelection(minOf(start + mention.length, text.length))
        }
    }
}
