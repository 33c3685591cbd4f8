/*
 * Immutable snapshot that SubscribeView renders; the presenter updates it through copy.
 */
package app.subscribe

data class SubscribeUserState(
    val username: String = "",
    val canBeSubscribed: Boolean = false,
    val isSubscribed: Boolean = false,
    val isLoading: Boolean = false
)
