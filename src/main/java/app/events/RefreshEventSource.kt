package app.events

import rx.e_2

/**
 * Interface for refresh events.
 */
interface RefreshEventSource {
    /**
     * Observe refresh action requests
     */
    fun refresh(): e_2<String>
}
