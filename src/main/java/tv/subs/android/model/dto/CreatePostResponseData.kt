package tv.subs.android.model.dto

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import n8.c_2

/**
 * The server's "id" field is exposed here under the name postId.
 */
@Parcelize
data class CreatePostResponseData(@c_2("id") val postId: Long) : Parcelable
