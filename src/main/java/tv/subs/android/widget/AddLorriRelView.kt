/*
 * Inflates a row with an avatar button and a social text field for entering a mention. Tapping the
 * avatar clears the field and focuses it. Gaining focus shows the keyboard and sends an @ key
 * press, while losing focus clears the text and hides the keyboard. A text watcher also clears the
 * whole field whenever characters are deleted from position zero, so the entry is dropped rather
 * than edited from its start.
 */
package tv.subs.android.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent.KEYCODE_AT
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.hideKeyboard
import app.ui.pressKey
import app.ui.showKeyboard
import com.google.android.material.button.MaterialButton
import com.hendraanggrian.appcompat.widget.SocialEditText
import tv.subs.android.R

class AddLorriRelView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {
    
    init {
        LayoutInflater.from(context).inflate(R.layout.view_add_co_creator_item, this, true)

        findViewById<MaterialButton>(R.id.avatar).setOnClickListener { onAvatarClicked(it) }
        getEditTextView().onFocusChangeListener = OnFocusChangeListener { view, hasFocus -> onEditFocusChanged(view, hasFocus) }
        getEditTextView().addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Если удалили текст с начала строки — очищаем поле
                if (start==0 && before>0 && count==0 ) {
                    clearText()
                }
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Обрабатывает кликнутый аватар
     */
    private fun onAvatarClicked(view: View?) {
        clearText()
        // Focusing the field leads to onEditFocusChanged, which opens the keyboard and sends the @
        // key.
        getEditTextView().requestFocus()
    }

    /**
     * Обрабатывает изменение фокуса в поле ввода
     */
    private fun onEditFocusChanged(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            showKeyboard()
        } else {
            // Leaving the field discards any partial input.
            clearText()
        }
    }

    /**
     * Показывает клавиатуру
     */
    private fun showKeyboard() {
        getEditTextView().showKeyboard()
        getEditTextView().pressKey(KEYCODE_AT)
    }

    /**
     * Очищает текст и скрывает клавиатуру
     */
    fun clearText() {
        getEditTextView().setText("")
        getEditTextView().hideKeyboard()
    }

    /**
     * Возвращает View для ввода текста
     */
    fun getEditTextView(): SocialEditText {
        // Looked up on every call rather than cached.
        return findViewById(R.id.lorriRelEditText)
    }

}
