package app.events

import errors.ErrorInfo

/**
 * State that is either idle or failed with an error.
 */
sealed class ViewState {
    /**
     * Idle is one shared object; only Failure carries an error.
     */
    object Idle: ViewState()

    class Failure(val error: ErrorInfo): ViewState()
}
