package tv.subs.android.model.dto

import n8.c_2

/**
 * Single-field response whose only content is the Long id.
 */
data class MediaCreateResponseData(
    @c_2("id")
    val id: Long

)
