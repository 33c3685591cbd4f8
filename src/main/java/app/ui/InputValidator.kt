package app.ui

import android.text.Spannable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.util.Patterns

object InputValidator {

    private val excessLineBreaks = Regex("\n{3,}")

    /**
     * The number without its country code: only digits, spaces, dashes and brackets, with 5 to 15
     * digits.
     */
    fun isValidPhoneNumber(number: String): Boolean {
        val digits = number.count { it.isDigit() }
        return number.all { it.isDigit() || it in " -()" } && digits in 5..15
    }

    fun containsLink(text: String): Boolean = Patterns.WEB_URL.matcher(text).find()

    /**
     * Drops control characters other than line breaks, keeps at most one empty line in a row and
     * trims the ends.
     */
    fun sanitize(text: String): String =
            text.filter { it == '\n' || !it.isISOControl() }
                    .replace(excessLineBreaks, "\n\n")
                    .trim()

    /**
     * Sets span over the first occurrence of part in text. Nothing happens when part is absent.
     */
    fun addClickableSpan(text: Spannable, part: String, span: ClickableSpan) {
        val start = text.indexOf(part)
        if (start == -1) return
        text.setSpan(span, start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
