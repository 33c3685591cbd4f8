/*
 * Gson-serialized, parcelable request body that describes one uploaded media file so the server
 * can create it. It can be built field by field or from a queued PendingUp record, whose upload
 * hashes and flags it copies.
 */
package tv.subs.android.model.dto

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

import tv.subs.android.model.Media
import tv.subs.android.room.entity.PendingUp

@Parcelize
data class CreateMediaBody(
    @SerializedName("type") val type: Media.Type,
    @SerializedName("is_sensitive") val isSensitive: Boolean,
    @SerializedName("file_hash") val fileHash: String,
    @SerializedName("thumbnail_hash") val thumbnailHash: String?,
    @SerializedName("place") val place: String? = null,
    @SerializedName("duration") val duration: Int,
    @SerializedName("muted") val muted: Boolean,
    @SerializedName("file_meta") val fileMeta: FileMetaUpdateBody,
    @SerializedName("sensitive_score") val sensitiveScore: Double
) : Parcelable {
    /**
     * Requires s3FileHash to be set on the PendingUp already, or the !! throws; place is always
     * sent as null.
     */
    constructor(pendingUp: PendingUp) : this(
        pendingUp.type,
        pendingUp.isSensitiveContent,
        pendingUp.s3FileHash!!,
        pendingUp.thumbnailS3FileHash,
        null,
        pendingUp.duration,
        pendingUp.isMuted,
        pendingUp.getFileMetaBody(),
        pendingUp.sensitiveScore
    )
}
