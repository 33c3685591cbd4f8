/*
 * Navigation events from feed and notification code: clicks on users, posts, media, likes,
 * comments, hashtags and groups, opening a chat, and refreshing the feed.
 */
package app.navigation

import tv.subs.android.model.Media
import tv.subs.android.model.Post
import tv.subs.android.room.entity.Chat

interface FragmentPushListener {

    fun onFeedRefresh()

    fun onUserClicked(username: String)

    fun onPostClicked(post: Post)

    fun onLikeClicked(postId: Long, mediaId: Long)

    fun onChatOpened(chat: Chat)

    fun onCommentClicked(postId: Long, mediaId: Long)

    fun onMediaClicked(post: Post, media: Media)

    fun onHashtagClicked(tag: String)

    fun onGroupClicked(userId: Long)
}
