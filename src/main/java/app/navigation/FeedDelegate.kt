/*
 * Turns feed and notification clicks into navigation on an attached activity. attach must run
 * first; until then every method returns without acting, since both the activity and the host are
 * null. Profiles, group profiles and chats are pushed through the AlertKind host with current
 * false and animate true. Post, media, like, comment and hashtag clicks start MainContentActivity
 * with the intent built for that case. showUsers opens a dialog listing the given users.
 */
package app.navigation

import androidx.appcompat.app.AppCompatActivity
import app.callbacks.ProfileFragment
import app.chat3.ChatFragment
import app.maincontent.MainContentFragment
import jalmevo.JalmeVoDialogFragment
import tv.subs.android.model.Hashtag
import tv.subs.android.model.Media
import tv.subs.android.model.Post
import tv.subs.android.model.User
import tv.subs.android.room.entity.Chat
import tv.subs.android.ui.main_content.MainContentActivity

/**
 * Opens the screens that feed items lead to, on the activity it is attached to: profiles, chats
 * and comments are pushed as fragments through AlertKind, posts open in MainContentActivity.
 */
class FeedDelegate : FragmentPushListener {

    /**
     * Both fields are set together by attach and stay until the next attach.
     */
    private var activity: AppCompatActivity? = null
    private var alertKind: AlertKind? = null

    /**
     * The type bound makes one object serve as both the activity and the fragment host, so the two
     * fields always refer to the same object.
     */
    fun <T> attach(activity: T) where T : AppCompatActivity, T : AlertKind {
        this.activity = activity
        this.alertKind = activity
    }

    override fun onFeedRefresh() {
        val fragmentManager = activity?.supportFragmentManager ?: return
        // Detaching and reattaching each MainContentFragment, in its own transaction, rebuilds its
        // view without replacing the fragment instance.
        fragmentManager.fragments.filterIsInstance<MainContentFragment>().forEach { fragment ->
            fragmentManager.beginTransaction().detach(fragment).attach(fragment).commit()
        }
    }

    override fun onUserClicked(username: String) {
        alertKind?.pushFragment(ProfileFragment.newInstanceForUsername(username), false, true)
    }

    override fun onPostClicked(post: Post) {
        val activity = activity ?: return
        activity.startActivity(MainContentActivity.createPostIntent(activity, post))
    }

    override fun onLikeClicked(postId: Long, mediaId: Long) {
        val activity = activity ?: return
        // Uses the same intent factory as comments, with openHearts set instead of openComments.
        activity.startActivity(MainContentActivity.createAudienceIntent(activity, postId, mediaId, openHearts = true))
    }

    override fun onChatOpened(chat: Chat) {
        alertKind?.pushFragment(ChatFragment.newInstance(chat), false, true)
    }

    override fun onCommentClicked(postId: Long, mediaId: Long) {
        val activity = activity ?: return
        activity.startActivity(MainContentActivity.createAudienceIntent(activity, postId, mediaId, openComments = true))
    }

    override fun onMediaClicked(post: Post, media: Media) {
        val activity = activity ?: return
        // Only the post and media ids are passed on, not the objects.
        activity.startActivity(MainContentActivity.createAudienceIntent(activity, post.id, media.id))
    }

    override fun onHashtagClicked(tag: String) {
        val activity = activity ?: return
        // The raw tag is wrapped in a Hashtag model for the topic intent.
        activity.startActivity(MainContentActivity.createTopicIntent(activity, Hashtag(tag)))
    }

    override fun onGroupClicked(userId: Long) {
        // A group opens as a profile looked up by user id, while onUserClicked looks one up by
        // username.
        alertKind?.pushFragment(ProfileFragment.newInstance(userId), false, true)
    }

    fun showUsers(users: List<User>) {
        val activity = activity ?: return
        // An empty list opens no dialog.
        if (users.isEmpty()) return
        JalmeVoDialogFragment.show(users, activity.supportFragmentManager)
    }
}
