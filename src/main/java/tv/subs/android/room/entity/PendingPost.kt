/*
 * Holds a post's ids, content and posting options as one mutable record.
 */
package tv.subs.android.room.entity

import java.util.Date
import tv.subs.android.model.Media

/**
 * Description, tags and coAuthorIds default to null; onlyVerifiedComments defaults to false.
 */
data class PendingPost(
        var postId: Long,

        var postType: Media.Type,

        var title: String?,

        var remoteId: Long,

        var createdAt: Date,

        var description: String? = null,
        var tags: List<String>? = null,

        var onlyVerifiedComments: Boolean = false,
        var coAuthorIds: List<Long>? = null
)
