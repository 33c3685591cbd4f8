package app.validation

class NameValidator(private val fullName: String) {

    fun validate(): NameError {
        return when {
            fullName.isBlank() -> NameError.Blank
            fullName.length < 3 -> NameError.TooShort
            fullName.length > 50 -> NameError.TooLong
            // Words start with a letter and may contain digits or . - , ' followed by more
            // letters. Words are separated by single horizontal spaces, with no trailing space.
            // "Anne-Marie O'Neil" passes.
            !"^(\\p{L}+(?:[0-9.\\-,']+\\p{L}*)?\\h)*\\p{L}[\\p{L}0-9.\\-,']*$".toRegex().matches(fullName) -> NameError.InvalidCharacters
            else -> NameError.NoError
        }
    }

    enum class NameError(val res: Int) {
        Blank(2131889314),
        TooShort(2131889321),
        TooLong(2131889319),
        InvalidCharacters(2131889317),
        NoError(0)
    }

    companion object
}
