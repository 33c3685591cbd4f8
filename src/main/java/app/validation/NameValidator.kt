/*
 * Checks a full name for blankness, a length of 3 to 50 characters and allowed characters,
 * returning the first failing NameError with its message resource.
 */
package app.validation

import tv.subs.android.R

class NameValidator(private val fullName: String) {

    fun validate(): NameError {
        return when {
            fullName.isBlank() -> NameError.Blank
            fullName.length < 3 -> NameError.TooShort
            fullName.length > 50 -> NameError.TooLong
            // Words are separated by single horizontal spaces and each must begin with a letter,
            // so "Anne-Marie O'Neil" matches but a double space fails.
            !"^(\\p{L}+(?:[0-9.\\-,']+\\p{L}*)?\\h)*\\p{L}[\\p{L}0-9.\\-,']*$".toRegex().matches(fullName) -> NameError.InvalidCharacters
            else -> NameError.NoError
        }
    }

    enum class NameError(val res: Int) {
        Blank(R.string.validation_blank_name),
        TooShort(R.string.validation_too_short_name),
        TooLong(R.string.validation_too_long_name),
        InvalidCharacters(R.string.validation_invalid_characters_name),
        NoError(0)
    }

    companion object
}
