/*
 * Response wrapper that Gson fills from the awsConfig JSON field.
 */
package tv.subs.android.model.dto

import com.google.gson.annotations.SerializedName
import tv.subs.android.model.AWSConfig

data class AWSConfigResponseData(
    @SerializedName("awsConfig") val awsConfig: AWSConfig
)
