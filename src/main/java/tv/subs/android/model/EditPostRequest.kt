package tv.subs.android.model

import n8.c_2

/**
 * Every field defaults to null, so callers set only edited fields.
 */
data class EditPostRequest(
    @c_2("title") val title: String? = null,
    @c_2("description") val description: String? = null,
    @c_2("co_creators") val coCreators: List<Long>? = null
)
