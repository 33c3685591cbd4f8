package tv.subs.android.model

import n8.c_2

/**
 * Only appId is bound to a name that differs from the property ("awsPinPointApp").
 */
data class AWSConfig(
        @c_2("awsKey")
        val awsKey: String,
        @c_2("awsRegion")
        val awsRegion: String,
        @c_2("awsSecret")
        val awsSecret: String,
        @c_2("s3UploadBucket")
        val s3UploadBucket: String,
        @c_2("awsPinPointApp")
        val appId:String
)
