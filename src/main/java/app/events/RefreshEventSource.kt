package app.events

import rx.Observable

/**
 * Interface for refresh events.
 */
interface RefreshEventSource {
    /**
     * Observe refresh action requests
     */
    fun refresh(): Observable<String>
}
