package tv.subs.android.model.dto

import n8.c_2

/**
 * Response body with a single value: the updated count, a Long.
 */
data class MarkAsLikeResponseData(
        @c_2("newCount")
        val newCount: Long,
)
