package app.profile

import app.events.ViewState

/**
 * Use case for managing tag subscriptions.
 */
interface TagSubscriptionActions {
    /**
     * Repeated calls still end in Idle: not-found and already-subscribed count as success.
     */
    suspend fun unsubscribeFromTag(id: String): ViewState

    suspend fun subscribeToTag(id: String): ViewState
}
