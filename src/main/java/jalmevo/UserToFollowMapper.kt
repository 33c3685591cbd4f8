/*
 * Converts User models into UserToFollow rows one at a time and keeps their order. The avatar uses
 * tinyAvatarWithFallback, and isLoading keeps its default.
 */
package jalmevo

import tv.subs.android.model.User

class UserToFollowMapper {

	fun toUserToFollow(user: User): UserToFollow {
		return UserToFollow(
			id = user.id,
			fullName = user.fullName,
			username = user.username,
			isVerified = user.isVerified,
			tinyAvatarUri = user.tinyAvatarWithFallback,
			following = user.following,
			onlyVerifiedFollowers = user.onlyVerifiedFollowers,
		)
	}

	fun toUserToFollowList(users: List<User>): List<UserToFollow> {
		return users.map(::toUserToFollow)
	}
}
