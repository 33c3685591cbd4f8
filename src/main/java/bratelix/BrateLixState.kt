/*
 * Models a paged user list's UI state: loading, a failed request, or one loaded page with its
 * total count.
 */
package bratelix

import tv.subs.android.model.User
import errors.ErrorInfo

sealed class BrateLixState {

    data class Data(
        val users: List<User> = emptyList(),
        val usersCount: Int = 0,
        val allLoaded: Boolean = false
    ) : BrateLixState()

    data class Error(val serviceError: ErrorInfo) : BrateLixState()

    object Loading : BrateLixState()
}
