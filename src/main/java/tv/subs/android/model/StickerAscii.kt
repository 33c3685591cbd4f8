package tv.subs.android.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import n8.c_2

/**
 * Holds only an id and its text; drawing lives in Sticker.
 */
@Parcelize
data class StickerAscii(
    @c_2("id") val id: Int,
    @c_2("text") val text: String,
) : Parcelable
