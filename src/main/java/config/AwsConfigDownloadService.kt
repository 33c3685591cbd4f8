/*
 * Declares a check for a cached AWS config and a suspend refresh of it.
 */
package config

interface AwsConfigDownloadService {

    fun isConfigCached(): Boolean

    suspend fun refreshAwsConfig()
}
