/*
 * Wraps a single EditText for entering tags: input is lowercased as it is typed, a space or the
 * done action commits the trimmed text as a tag, and backspace in the field first asks the host to
 * highlight the last tag and, once that tag is highlighted, deletes it. The view keeps only a tag
 * count, capped at five on commit, and a highlight flag that the host must set through
 * setAnyTagHighLighted; the tags themselves live with whoever handles the callbacks. While the
 * view is attached, text changes are debounced and forwarded to onFilter.
 */
package taginput

import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.ui.addToSubscriptions
import app.ui.runOnUiThread
import app.ui.showKeyboard
import rx.subscriptions.CompositeSubscription
import kotlinx.android.synthetic.main.view_tag_input_card.view.*
import rx.android.schedulers.AndroidSchedulers
import com.jakewharton.rxbinding.widget.RxTextView
import tv.subs.android.R
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * A View which provides UI for tag input.
 * It contains an [EditText] which handles user interaction.
 */
class TagInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : FrameLayout(context, attrs) {
    /**
     * Only setAnyTagHighLighted sets this flag. It decides whether typing unhighlights the last
     * tag and whether backspace selects or deletes it.
     */
    private var anyTagHighlighted = false
    /**
     * commitTag raises this for each non-empty tag and onBackspaceFirst lowers it, never below
     * zero. commitTag ignores input once the count reaches 5.
     */
    var tagCount = 0

    /**
     * Receives the field's whole text 200 ms after typing stops while attached, including the
     * single space left by a reset.
     */
    var onFilter: ((String) -> Unit)? = null
    var onFilterReset: (() -> Unit)? = null

    // Listeners to UI events returned by this view.

    // User clicked on the EditText.
    var onEditTextClicked: (() -> Unit)? = null

    // User pressed on the SPACE key or the done action; receives the entered tag.
    var onSpaceClicked: ((String) -> Unit)? = null
    // A tag was removed.
    var onTagDelete: (() -> Unit)? = null

    // User pressed backspace in the empty edit text area while no tag was highlighted.
    var onLastTagSelect: (() -> Unit)? = null

    // User typed text in EditText when a tag was highlighted.
    var onUnselectLastTag: (() -> Unit)? = null

    init {
        LinearLayout.inflate(context,R.layout.view_tag_input_card ,this)
        tagEditText.setOnEditorActionListener { _, actionId, _ ->
            when(actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    commitTag()
                    true
                }
                else -> false
            }
        }

        // Lowercases every inserted chunk with the default locale, so committed tags and filter
        // text arrive in lowercase.
        tagEditText.filters = arrayOf(LowerCaseFilter())

        tagEditText.setOnClickListener {
            onEditTextClicked?.invoke()
        }

        tagEditText.addTextChangedListener(object: TagTextWatcher() {
            override fun onEdit() {
                if (anyTagHighlighted) {
                    context.runOnUiThread { onUnselectLastTag?.invoke() }
                }
            }

            // With no tag highlighted, the first backspace only clears the field and asks the host
            // to highlight the last tag. With a tag highlighted, it deletes that tag through
            // onBackspaceFirst.
            override fun onBackspaceSecond() {
                if(!anyTagHighlighted) {
                    // Hides the cursor while the last tag is selected; a later reset with true
                    // shows it again.
                    tagEditText.resetEditText(false)
                    onLastTagSelect?.invoke()
                } else {
                    context.runOnUiThread {
                        onBackspaceFirst()
                    }
                }
            }

            override fun onSpaceTyped() {
                context.runOnUiThread {
                    commitTag()
                }
            }

            override fun onBackspaceFirst() {
                // Keeps the count at zero when a delete arrives with nothing committed.
                if (tagCount > 0) --tagCount
                tagEditText.resetEditText(true)
                context.runOnUiThread {
                    onTagDelete?.invoke()
                }
            }
        })
    }

    private fun EditText.resetEditText(focus: Boolean) {
        // The field is reset to one space rather than emptied. commitTag trims that space away, so
        // the field text " kotlin" commits as "kotlin".
        setText(" ")
        setSelection(tagEditText.text.length)
        setCursorVisible(focus)
    }

    private fun commitTag() {
        // At five tags nothing happens: the typed text stays in the field and no callback fires.
        // Blank text resets the field and the filter without counting a tag, so committing " "
        // leaves tagCount unchanged.
        if(tagCount < 5) {
            val text = tagEditText.text.toString().trim()
            tagEditText.resetEditText(true)
            if(text.isNotEmpty()){
                tagCount++
                onSpaceClicked?.invoke(text)
            }
            onFilterReset?.invoke()
        }
    }

    fun focusTagInput() {
        tagEditText.setSelection(tagEditText.text.length)
        tagEditText.setCursorVisible(true)
        tagEditText.showKeyboard()
    }

    fun isAnyTagHighlighted(): Boolean {
        return anyTagHighlighted
    }

    fun clearTagInput() = tagEditText.resetEditText(true)

    var subscriptions = CompositeSubscription()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // textChanges emits the current text on subscribe, so onFilter also runs about 200 ms
        // after each attach. The empty error handler drops any error.
        RxTextView.textChanges(tagEditText)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onFilter?.invoke(tagEditText.text.toString())
                }, {})
                .addToSubscriptions(subscriptions)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear unsubscribes but keeps the composite usable, so the next attach can subscribe
        // again without leaving the old stream running.
        subscriptions.clear()
    }


    fun setAnyTagHighLighted(highlighted: Boolean) {
        anyTagHighlighted = highlighted
    }

    class LowerCaseFilter

        : InputFilter.AllCaps() {
        // Returns the whole source lowercased, so typing "A" inserts "a".
        override fun filter(source: CharSequence, start: Int, end: Int,
                            dest: Spanned, dstart: Int, dend: Int): String {
            return source.toString().toLowerCase(Locale.getDefault())
        }
    }

    companion object

}
