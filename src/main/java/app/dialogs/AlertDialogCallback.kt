/*
 * Click hooks for these dialogs; each does nothing by default, and the payload is optional.
 */
package app.dialogs

interface AlertDialogCallback {
    fun onPositiveClicked(tag: String, any: Any? = null) = Unit
    fun onNegativeClicked(tag: String, any: Any? = null) = Unit
    fun onNeutralClicked(tag: String, any: Any? = null) = Unit
}
