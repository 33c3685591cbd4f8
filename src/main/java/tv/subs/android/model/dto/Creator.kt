/*
 * Parcelable pairing of a User with an integer share.
 */
package tv.subs.android.model.dto

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import tv.subs.android.model.User

@Parcelize
data class Creator(
    val share: Int,
    val user: User
) : Parcelable
