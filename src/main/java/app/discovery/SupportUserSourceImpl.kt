/*
 * Loads the latest users from the support service for the current locale's language code and wraps
 * them in ApiResult.
 */
package app.discovery

import app.events.ApiResult
import app.services.LocaleProviderService
import errors.ErrorInfo
import tv.subs.android.model.User
import tv.subs.android.service.api.SupportRestService

/**
 * [SupportRestService] retrieved items
 */
class SupportUserSourceImpl(
    private val supportRestService: SupportRestService,
    private val localeProviderService: LocaleProviderService,
) : SupportUserSource {

    override suspend fun loadLatestUsers(): ApiResult<List<User>> {
        return try {
            ApiResult.Success(supportRestService.searchForLatestPosts(localeProviderService.getLocale().language).data)
        } catch (e: Exception) {
            // Unlike the other sources, every exception becomes an Error here, with no empty
            // fallback for recoverable failures.
            ApiResult.Error(ErrorInfo(e))
        }
    }
}
