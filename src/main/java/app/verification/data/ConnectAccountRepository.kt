/*
 * Connects the signed-in account with a Google token through the REST service and reports the
 * outcome as a ViewState, marking the cached user verified on success.
 */
package app.verification.data

import errors.ErrorInfo
import app.events.ViewState
import exception.ApiException2 as ApiException
import services.UserProviderService
import tv.subs.android.service.api.ConnectAccountRestService

class ConnectAccountRepository(
    private val connectAccountRestService: ConnectAccountRestService,
    private val userProviderService: UserProviderService
) : GoogleAccountConnector {
    override suspend fun connectWithGoogle(token: String): ViewState {
        return try {
            val response = connectAccountRestService.connectWithGoogle(token)
            if (response.isSuccessful) {
                val user = userProviderService.user
                // A null cached user stays null; otherwise a copy with isVerified true replaces
                // it.
                userProviderService.user = user?.copy(isVerified = true)
                ViewState.Idle
            } else {
                throw ApiException(response)
            }
        } catch (e: Exception) {
            ViewState.Failure(ErrorInfo(e))
        }
    }
}
