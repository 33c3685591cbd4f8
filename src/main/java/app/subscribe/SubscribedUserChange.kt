/*
 * Pairs a user id with its new subscribed flag, as published by SubscriptionChangeBus.
 */
package app.subscribe

data class SubscribedUserChange(val userId: Long, val isSubscribed: Boolean)
