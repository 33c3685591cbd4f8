package app.profile

import app.events.ViewState

/**
 * Use case for updating profile flags.
 */
interface ProfileFlagUpdater {
    /**
     * Sets one boolean profile flag and reports the update's view state.
     */
    suspend fun updateFlag(value: Boolean): ViewState
}
