package tv.subs.android.model.dto

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import n8.c_2

import tv.subs.android.model.Media
import tv.subs.android.room.entity.PendingUp

@Parcelize
data class CreateMediaBody(
    @c_2("type") val type: Media.Type,
    @c_2("is_sensitive") val isSensitive: Boolean,
    @c_2("file_hash") val fileHash: String,
    @c_2("thumbnail_hash") val thumbnailHash: String?,
    @c_2("place") val place: String? = null,
    @c_2("duration") val duration: Int,
    @c_2("muted") val muted: Boolean,
    @c_2("file_meta") val fileMeta: FileMetaUpdateBody,
    @c_2("sensitive_score") val sensitiveScore: Double
) : Parcelable {
    /**
     * Builds the request from a stored pending upload. Throws NullPointerException if its file
     * hash is still unset, and always sends place as null.
     */
    constructor(pendingUp: PendingUp) : this(
        pendingUp.type,
        pendingUp.isSensitiveContent,
        pendingUp.s3FileHash!!,
        pendingUp.thumbnailS3FileHash,
        null,
        pendingUp.duration,
        pendingUp.isMuted,
        pendingUp.fileMetaBody,
        pendingUp.sensitiveScore
    )
}
