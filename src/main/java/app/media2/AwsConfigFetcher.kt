/*
 * Downloads the AWS configuration for the logged-in user and stores it through AwsConfigService,
 * retrying on failure. refreshAwsConfig() calls fetchConfig() and saves the result only when it is
 * a Success. fetchConfig() returns an ApiResult.Error when the user is not logged in, when the
 * call throws, or when the response is null.
 */
package app.media2

import app.events.ApiResult
import services.AuthenticationDetailsService
import config.AwsConfigDownloadService
import config.AwsConfigService
import tv.subs.android.model.AWSConfig
import tv.subs.android.service.api.UserRestService
import errors.ErrorHandler
import errors.ErrorInfo

class AwsConfigFetcher(
    private val awsConfigService: AwsConfigService,
    private val userRestService: UserRestService,
    private val errorHandler: ErrorHandler,
    private val authenticationDetailsService: AuthenticationDetailsService
) : AwsConfigDownloadService {

    companion object {
        private const val AWS_CONFIG_VERSION = "1.3.1"
        private const val MAX_RETRIES = 3
    }

    private var retryCount = 0

    override fun isConfigCached(): Boolean {
        return awsConfigService.getAwsConfig() != null
    }

    override suspend fun refreshAwsConfig() {
        val config = fetchConfig()
        if (config is ApiResult.Success) awsConfigService.saveAwsConfig(config.data)
        else {
            // Failures retry at once with no delay. retryCount goes 0→1→2→3, and the fourth
            // failure meets the limit, resets the count to 0 and returns without saving, so one
            // call makes at most four fetches.
            if (retryCount >= MAX_RETRIES) {
                retryCount = 0
            } else {
                retryCount++
                refreshAwsConfig()
            }
        }
    }

    private suspend fun fetchConfig(): ApiResult<AWSConfig> {
        return when {
            !authenticationDetailsService.isLoggedIn ->
                ApiResult.Error(ErrorInfo(Throwable("User is not authenticated")))

            else -> try {
                val userDataResponse = userRestService.getAWSConfig(version = AWS_CONFIG_VERSION)
                ApiResult.Success(userDataResponse!!.awsConfig)
            } catch (exception: Exception) {
                ApiResult.Error(errorHandler.parseError(exception))
            }
        }
    }
}
