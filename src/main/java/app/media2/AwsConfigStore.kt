/*
 * Stores the AWS upload settings as five separate SharedPreferences strings and rebuilds an
 * AWSConfig from them only when all five are present. Missing keys read as empty, so a partly
 * saved config reads back as null.
 */
package app.media2

import android.content.SharedPreferences
import androidx.core.content.edit
import config.AwsConfigService
import tv.subs.android.model.AWSConfig

class AwsConfigStore
constructor(private val sharedPreferences: SharedPreferences) : AwsConfigService {

    override fun getAwsConfig(): AWSConfig? {
        val awsKey = sharedPreferences.getString("awsKey", "") ?: ""
        val awsSecret = sharedPreferences.getString("awsSecret", "") ?: ""
        val awsRegion = sharedPreferences.getString("awsRegion", "") ?: ""
        val s3UploadBucket = sharedPreferences.getString("s3UploadBucket", "") ?: ""
        val appId = sharedPreferences.getString("appId", "") ?: ""
        return if (awsKey.isNotBlank() && awsSecret.isNotBlank() && awsRegion.isNotBlank() && s3UploadBucket.isNotBlank() && appId.isNotBlank()) {
            // Arguments are positional with region before secret, so this order must follow
            // AWSConfig's constructor.
            AWSConfig(awsKey, awsRegion, awsSecret, s3UploadBucket, appId)
        } else null
    }

    // All five keys are written in a single edit, so they are replaced together.
    override fun saveAwsConfig(config: AWSConfig) {
        sharedPreferences.edit {
            putString("awsKey", config.awsKey)
            putString("awsSecret", config.awsSecret)
            putString("awsRegion", config.awsRegion)
            putString("s3UploadBucket", config.s3UploadBucket)
            putString("appId", config.appId)
        }
    }

}
