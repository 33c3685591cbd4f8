/*
 * Unwraps user and profile responses into domain models, bundling a profile's user, posts and
 * story together.
 */
package tv.subs.android.model.mapper

import tv.subs.android.model.User
import tv.subs.android.model.UserWithPostsAndStory
import tv.subs.android.model.dto.ProfileResponseData
import tv.subs.android.model.dto.UserResponseData

class UserMapper {

    fun toUser(userResponseData: UserResponseData): User {
        return userResponseData.user
    }

    fun toUserWithPosts(profileResponseData: ProfileResponseData): UserWithPostsAndStory {
        // Null posts or stories stay null, posts without media are removed, and a story without
        // media becomes null.
        return UserWithPostsAndStory(
            profileResponseData.posts?.filter { it.media.isNotEmpty() },
            profileResponseData.stories?.takeIf { it.media.isNotEmpty() },
            profileResponseData.user
        )
    }
}
