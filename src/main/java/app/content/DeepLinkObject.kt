package app.content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A post and one of its media, as named by a deep link or a chat attachment.
 */
@Parcelize
data class DeepLinkObject(val postId: Long, val mediaId: Long) : Parcelable
