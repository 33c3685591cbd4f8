/*
 * Request body that identifies the referrer by id, serialized under "referrer"; platform defaults
 * to "android".
 */
package tv.subs.android.model.dto

import com.google.gson.annotations.SerializedName

class ReferralSubmitData(

    @SerializedName("referrer")
    val id: Long,

    @SerializedName("platform")
    val platform: String = "android",

    @SerializedName("source")
    val source: String = ""
)
