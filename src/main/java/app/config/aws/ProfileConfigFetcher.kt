package app.config.aws

/**
 * An abstraction for getting the config.
 */
interface ProfileConfigFetcher {
    /**
     * Downloads the config, if it is not already downloaded, and passes it to [tv.subs.android.service.EventTracker].
     */
    suspend fun fetchConfig()
}
