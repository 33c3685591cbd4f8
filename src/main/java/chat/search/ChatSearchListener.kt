/*
 * Declares a single callback, onAction, with no arguments.
 */
package chat.search

interface ChatSearchListener {
    fun onAction()
}
