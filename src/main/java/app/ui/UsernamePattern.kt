package app.ui

/**
 * The regular expression for a mention in text: "@" followed by a username, whose characters are
 * those UsernameValidator accepts (letters, digits, ".", "_" and "-").
 */
object UsernamePattern {

    private const val PATTERN = "@[\\da-zA-Z._\\-]+"

    fun getPattern(): String = PATTERN
}
