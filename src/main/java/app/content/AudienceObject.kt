package app.content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import tv.subs.android.model.Post
import tv.subs.android.model.Topic

/**
 * A post opened from a list: the list around it (null for the post alone), its position there, the
 * topic and the name of the feed it came from.
 */
@Parcelize
data class AudienceObject(val post: Post, val position: Int, val tag: Topic?, val posts: List<Post>?,
                          val username: String?) : Parcelable
