/*
 * Callback contract for reporting a chosen id as a Long.
 */
package subscriptions

interface IdSelectionListener {

    fun onIdSelected(id: Long)

}
