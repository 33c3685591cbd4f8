/*
 * Checks a birthday string such as "01.02.2000" and returns the first failing result in a fixed
 * order: blank, parseable as day-month-year, digit ranges, then minimum age. Each result carries a
 * string resource id for its message. Because validate stops at the first failure, the age check
 * only runs on input that already passed the format and range checks.
 */
package app.validation

import app.ui.parseDate
import java.text.SimpleDateFormat
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.Days
import tv.subs.android.R

class BirthdayValidator(private val date: String, private val mask: String = ".") {

    fun validate(): BirthdayResult {
        return when {
            date.isBlank() -> BirthdayResult.Blank
            !hasValidFormat() -> BirthdayResult.InvalidDateError
            !hasValidDigits() -> BirthdayResult.InvalidDigitsError
            !isOldEnough() -> BirthdayResult.AgeError
            else -> BirthdayResult.NoError
        }
    }

    private fun isOldEnough(): Boolean {
        val minimumAge = 13
        // Whole days are divided by an average year of 365.25 days, so 4748 days gives about
        // 12.9993 and fails, while 4749 gives about 13.002 and passes.
        val years: Double = Days.daysBetween(date.parseDate(), DateTime.now()).days / 365.25
        return years >= minimumAge
    }

    private fun hasValidFormat(): Boolean {
        val format = SimpleDateFormat("ddMMyyyy", Locale.getDefault()).apply {
            isLenient = false
        }
        try {
            // Separators are stripped so "01.02.2000" is parsed as "01022000". With leniency off,
            // dates such as 31.02.2000 throw and fail.
            format.parse(date.replace(mask, ""))
        } catch (e: Exception) {
            return false
        }
        return true
    }

    private fun hasValidDigits(): Boolean {
        // Ten characters is a ddMMyyyy date plus two single-character separators, and exactly
        // eight digits must remain once they are removed.
        if (date.trim().length != 10) return false

        val digits = date.trim().replace(mask, "")
        if (digits.length != 8) return false
        try {
            val day = digits.substring(0, 2).toInt()
            val month = digits.substring(2, 4).toInt()
            val year = digits.substring(4, 8).toInt()

            if (day !in 1..31) return false
            if (month !in 1..12) return false

            val from = 1940
            val to = DateTime.now().year
            if (year !in from..to) return false
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    enum class BirthdayResult(val res: Int) {
        Blank(R.string.validation_birthday_invalid),
        AgeError(R.string.validation_age_too_young),
        InvalidDateError(R.string.validation_birthday_invalid),
        InvalidDigitsError(R.string.validation_birthday_invalid),
        NoError(0)
    }

    companion object
}
