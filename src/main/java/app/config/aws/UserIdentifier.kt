package app.config.aws

import tv.subs.android.model.User

/**
 * An abstraction over setting a user for any profile dependant components.
 */
interface UserIdentifier {
    /**
     * Informs all subscribed services to identify the user using the specified [user].
     *
     * @param user The logged in user.
     */
    fun identify(user: User)
}
