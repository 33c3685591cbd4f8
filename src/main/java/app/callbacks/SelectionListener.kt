/*
 * Declares callbacks for receiving a selected numeric value or text.
 */
package app.callbacks

interface SelectionListener {
    fun onValueSelected(value: Long)
    fun onTextSelected(text: String)
}
