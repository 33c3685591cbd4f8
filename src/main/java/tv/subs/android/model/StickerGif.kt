package tv.subs.android.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import n8.c_2

/**
 * The single url property is annotated as "fixed_width", not "url".
 */
@Parcelize
data class StickerGif(
    @c_2("fixed_width") val url: String,
) : Parcelable
