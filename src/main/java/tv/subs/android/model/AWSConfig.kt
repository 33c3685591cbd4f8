/*
 * Holds AWS settings read from JSON by Gson, each field taking the key named in its
 * @SerializedName; the awsPinPointApp key fills appId.
 */
package tv.subs.android.model

import com.google.gson.annotations.SerializedName

data class AWSConfig(
        @SerializedName("awsKey")
        val awsKey: String,
        @SerializedName("awsRegion")
        val awsRegion: String,
        @SerializedName("awsSecret")
        val awsSecret: String,
        @SerializedName("s3UploadBucket")
        val s3UploadBucket: String,
        @SerializedName("awsPinPointApp")
        val appId:String
)
