package app.ui

import android.text.Editable
import android.text.TextWatcher

/**
 * Formats the typed digits into [mask], where each '#' takes one digit and every other character
 * is put in by the watcher.
 */
class MaskTextWatcher(private val mask: String) : TextWatcher {

    private var isFormatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s == null || isFormatting) return
        val digits = s.filter { it.isDigit() }
        val formatted = StringBuilder()
        var index = 0
        for (symbol in mask) {
            if (index >= digits.length) break
            if (symbol == '#') formatted.append(digits[index++]) else formatted.append(symbol)
        }
        if (formatted.toString() == s.toString()) return
        isFormatting = true
        s.replace(0, s.length, formatted)
        isFormatting = false
    }

    companion object {
        /**
         * The birthday mask: day, month and year split by dots, as BirthdayValidator reads them.
         */
        fun create(): MaskTextWatcher = MaskTextWatcher("##.##.####")
    }
}
