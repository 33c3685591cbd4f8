/*
 * Makes sure a config is cached, downloading it only when it is missing, then hands it to the
 * event tracker and flushes.
 */
package app.config.aws

import config.AwsConfigDownloadService
import config.AwsConfigService
import tv.subs.android.service.EventTracker

class AwsConfigFetcher(
    private val awsConfigService: AwsConfigService,
    private val awsConfigDownloadService: AwsConfigDownloadService,
    private val analyticsService: EventTracker
) : ProfileConfigFetcher {

    override suspend fun fetchConfig() {
        if (!awsConfigDownloadService.isConfigCached()) {
            awsConfigDownloadService.refreshAwsConfig()
        }

        // When no config is available, neither setConfig nor flush is called.
        awsConfigService.getAwsConfig()?.let { profileConfig ->
            analyticsService.setConfig(profileConfig)
            analyticsService.flush()
        }
    }
}
