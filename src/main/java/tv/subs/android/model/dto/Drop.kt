/*
 * Carries one drop as Gson reads it from JSON, with the snake_case keys mapped onto camelCase
 * properties.
 */
package tv.subs.android.model.dto

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.threeten.bp.ZonedDateTime as DateTime
import kotlinx.parcelize.Parcelize
import tv.subs.android.model.NftDrop
import tv.subs.android.model.SupportedCurrency

@Parcelize
data class Drop(
    val currency: SupportedCurrency,

    @SerializedName("end_at")
    val endAt: DateTime,

    val id: Int,

    @SerializedName("nft_post_summary") val nftPostSummary: Int,

    val price: Int,

    @SerializedName("sender_address") val senderAddress: String,

    @SerializedName("start_at")
    val startAt: DateTime,

    val type: NftDrop
) : Parcelable
