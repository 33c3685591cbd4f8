/*
 * Builds a JalmeVoViewModel from a caller-supplied list of users, mapped to follow entries, and a
 * JalmeVoSuggestions resolved from the Koin scope.
 */
package app.di2

import app.discovery.JalmeVoSuggestions
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import jalmevo.UserToFollow
import tv.subs.android.model.User
import jalmevo.UserToFollowMapper
import jalmevo.JalmeVoViewModel

internal object SupportedUsersDefinition {

    /**
     * The user list must be the first parameter. A new UserToFollowMapper converts it before the
     * view model sees it.
     */
    val supportedUsersDefinition: (Scope, ParametersHolder) -> JalmeVoViewModel
        get() = { scope: Scope, (supportedUsers: List<User>) ->
            JalmeVoViewModel(
                UserToFollowMapper().toUserToFollowList(supportedUsers),
                scope.get(JalmeVoSuggestions::class, null, null)
            )
        }
}
