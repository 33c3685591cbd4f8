/*
 * Declares reading an AWSConfig, which may be null, and saving one.
 */
package config

import tv.subs.android.model.AWSConfig

interface AwsConfigService {

    fun getAwsConfig(): AWSConfig?

    fun saveAwsConfig(config: AWSConfig)
}
