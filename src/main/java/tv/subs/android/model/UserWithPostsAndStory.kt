/*
 * Groups a user with an optional list of posts and an optional single story post.
 */
package tv.subs.android.model

class UserWithPostsAndStory(
    val posts: List<Post>? = null,
    val stories: Post? = null,
    val user: User
)
