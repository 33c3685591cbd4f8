/*
 * Inflates the details overlay and fills its sections from a post: description text, author list
 * with co-creators, and topic tags. bindLinkedChannels fills a separate section from a user list.
 * Each section is shown when it has data and hidden otherwise, so binding a new post also hides
 * sections left over from the last one.
 */
package tv.subs.android.ui.main_content.overlays.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import app.ui.setVisibleOrGone

import tv.subs.android.R
import tv.subs.android.model.Hashtag
import tv.subs.android.model.Post
import tv.subs.android.model.User
import tv.subs.android.ui.main_content.MainContentActivity
import tv.subs.android.ui.main_content.overlays.details.lorrirel_view.PostDescriptionLorriRelView
import tv.subs.android.widget.MentionTextView

class DetailsOverlayView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_details_overlay, this, true)
    }

    fun bindPost(post: Post, onAuthorClick: ((user: User) -> Unit)?) {
        if (!post.description.isNullOrEmpty()) {
            val descriptionText = findViewById<MentionTextView>(R.id.description)
            descriptionText.setVisibleOrGone(true)
            // The non-null assertion holds because the check above has already ruled out null and
            // empty text.
            descriptionText.setMentionText(post.description!!, post.user.isVerified)
        } else {
            findViewById<MentionTextView>(R.id.description).setVisibleOrGone(false)
        }
        if (post.hasCoCreators) {
            val authorsView = findViewById<PostDescriptionLorriRelView>(R.id.authors)
            authorsView.setVisibleOrGone(true)
            // The post's author is put first, ahead of the co-creators, in a copied list, so
            // post.coCreators itself is not changed.
            post.coCreators?.let { postUsers ->
                authorsView.setCoCreators(postUsers.toMutableList().apply { add(0, post.user) }, onAuthorClick)
            }
        } else {
            findViewById<PostDescriptionLorriRelView>(R.id.authors).setVisibleOrGone(false)
        }
        setTags(post.tags)
    }

    fun bindLinkedChannels(
        users: List<User>,
        onAuthorClick: ((user: User) -> Unit)?
    ) {
        // An empty list hides the section, and the section's own view is not called.
        if (users.isNotEmpty()) {
            val linkedChannelsView = findViewById<PostDescriptionLinkedChannelsView>(R.id.linkedChannels)
            linkedChannelsView.setVisibleOrGone(true)
            linkedChannelsView.setUsers(users, onAuthorClick)
        } else {
            findViewById<PostDescriptionLinkedChannelsView>(R.id.linkedChannels).setVisibleOrGone(false)
        }
    }

    private fun setTags(tags: List<String>?) {
        if (!tags.isNullOrEmpty()) {
            val topicsView = findViewById<PostDescriptionTopicsView>(R.id.topics)
            topicsView.setVisibleOrGone(true)
            topicsView.setTags(tags.map { Hashtag(it) })
            // A click on a tag opens MainContentActivity with the intent built by
            // createTopicIntent for that hashtag.
            topicsView.onTagClicked = {
                topicsView.context.startActivity(MainContentActivity.createTopicIntent(topicsView.context, it))
            }
        } else {
            findViewById<PostDescriptionTopicsView>(R.id.topics).setVisibleOrGone(false)
        }
    }
}
