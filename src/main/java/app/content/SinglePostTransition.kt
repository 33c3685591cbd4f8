package app.content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One post and media to open, optionally with its comments or its likes shown.
 */
@Parcelize
data class SinglePostTransition(val postId: Long, val mediaId: Long, val isForComment: Boolean,
                                val isForHeart: Boolean) : Parcelable
