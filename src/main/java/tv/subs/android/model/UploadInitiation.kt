package tv.subs.android.model

import n8.c_2

/**
 * Neither field has a default, so both must be supplied.
 */
data class UploadInitiation(
    @c_2("hash") val hash: String,
    @c_2("presignedUrl") val preSignedUrl: String
)
