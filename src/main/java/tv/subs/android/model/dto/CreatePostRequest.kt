package tv.subs.android.model.dto

import n8.c_2

import tv.subs.android.model.Media

/**
 * Omitted tags default to an empty list, while omitted description and co-creators default to
 * null.
 */
class CreatePostRequest(
    @c_2("type") val type: Media.Type,
    @c_2("tags") val tags: List<String>? = emptyList(),
    @c_2("title") val title: String,
    @c_2("description") val description: String? = null,
    @c_2("onlyVerifiedComments") val onlyVerifiedComments: Boolean,
    @c_2("co_creators") val coCreators: List<Long>? = null
)
