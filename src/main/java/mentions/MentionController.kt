package mentions

import android.widget.EditText
import tv.subs.android.widget.mentions.UserSuggestionsView

/**
 * The @-mention suggestions of a text box: the word typed after "@" goes to the query listener
 * (an empty one for a bare "@"), and a picked suggestion replaces the typed mention with
 * "@username ".
 */
class MentionController(editText: EditText, suggestionsView: UserSuggestionsView) {

    private val helper = MentionHelper(editText, suggestionsView)

    fun setOnQueryListener(listener: (String) -> Unit): MentionController {
        helper.setMentionListener(listener)
        helper.mentionRefreshListener = { listener("") }
        return this
    }
}
