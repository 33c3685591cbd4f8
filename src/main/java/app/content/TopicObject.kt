package app.content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The hashtag whose posts are shown.
 */
@Parcelize
data class TopicObject(val topic: String) : Parcelable
