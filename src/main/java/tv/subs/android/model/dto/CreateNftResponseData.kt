/*
 * Parcelable pair of a created NFT's numeric id and its tx string.
 */
package tv.subs.android.model.dto

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CreateNftResponseData(
    val id: Long,
    val tx: String
) : Parcelable
