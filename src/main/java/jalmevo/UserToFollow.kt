/*
 * Row model for the follow list; isLoading defaults to false.
 */
package jalmevo

data class UserToFollow(
	val id: Long,
	val fullName: String,
	val username: String,
	val isVerified: Boolean,
	val tinyAvatarUri: String,
	val following: Boolean,
	val onlyVerifiedFollowers: Boolean,
	val isLoading: Boolean = false
)
