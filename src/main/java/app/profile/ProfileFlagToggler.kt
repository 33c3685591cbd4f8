package app.profile

import app.events.ViewState

/**
 * Use case for toggling profile flags.
 */
interface ProfileFlagToggler {
    /**
     * Despite the name, value is applied as given, not inverted.
     */
    suspend fun toggleFlag(value: Boolean): ViewState
}
