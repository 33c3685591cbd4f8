/*
 * Lists the callbacks CreatePostPresenter makes into its screen: validation and save errors,
 * suggestion loading and results, the signed-in user, and the saved PendingUp after a successful
 * submit.
 */
package app.explore.topics2

import errors.ServiceError
import tv.subs.android.model.User
import tv.subs.android.model.UserSuggestion
import tv.subs.android.room.entity.PendingUp

interface CreatePostView {

    fun showInvalidLinkError()

    fun showUnableToSavePostError()

    fun showMinimumAgeError()

    fun showVerificationRequiredError()

    fun onError(error: ServiceError)

    fun setSuggestionLoading(loading: Boolean)

    fun onSubmit(pendingUp: PendingUp)

    fun showSuggestions(suggestions: List<UserSuggestion>)

    fun showUser(user: User)
}
