package app.profile

import app.events.ViewState

/**
 * Use case for setting profile flags.
 */
interface ProfileFlagSetter {
    /**
     * Sets one boolean profile flag and reports the update's view state.
     */
    suspend fun setFlag(value: Boolean): ViewState
}
