/*
 * Pairs one viewing user with a user count for the media.
 */
package app.social

import tv.subs.android.model.User

data class MediaViewsUpdate(val user: User, val userCount: Int)
