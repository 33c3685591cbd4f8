/*
 * Checks a username for blankness, a length of 3 to 29 characters and allowed characters,
 * returning the first failing UsernameError with its message resource.
 */
package app.validation

import tv.subs.android.R

class UsernameValidator(private val username: String) {

    fun validate(): UsernameError {
        return when {
            username.isBlank() -> UsernameError.Blank
            username.length < 3 -> UsernameError.TooShort
            username.length >= 30 -> UsernameError.TooLong
            // Only lowercase letters, digits, dot, underscore and hyphen are allowed, starting
            // with a letter or digit and not all digits, so "user_99" passes while "12345" and
            // "User" fail.
            !"^(?!^\\d+$)(?!^[._\\-]+$)[\\da-z][\\da-z._\\-]{2,28}$".toRegex().matches(username) -> UsernameError.InvalidCharacters
            else -> UsernameError.NoError
        }
    }

    enum class UsernameError(val res: Int) {
        Blank(R.string.validation_blank_username),
        TooShort(R.string.validation_too_short_username),
        TooLong(R.string.validation_too_long_username),
        InvalidCharacters(R.string.validation_invalid_characters_username),
        NoError(0)
    }

    companion object
}
