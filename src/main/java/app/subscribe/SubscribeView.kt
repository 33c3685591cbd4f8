/*
 * Rendering contract the presenter drives with state snapshots and errors.
 */
package app.subscribe

import errors.ErrorInfo

interface SubscribeView {
    fun showState(state: SubscribeUserState)
    fun showError(error: ErrorInfo)
}
