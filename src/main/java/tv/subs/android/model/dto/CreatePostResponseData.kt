/*
 * Parcelable response holding the new post's id, read from the JSON key id.
 */
package tv.subs.android.model.dto

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@Parcelize
data class CreatePostResponseData(@SerializedName("id") val postId: Long) : Parcelable
