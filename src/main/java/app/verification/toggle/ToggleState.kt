/*
 * Holds whether the verification switch should be shown checked.
 */
package app.verification.toggle

data class ToggleState(val isToggled: Boolean)
