package subscriptions

/**
 * Callback that receives the id chosen by the user.
 */
internal interface IdSelectionListener {

    fun onIdSelected(id: Long)

}
