/*
 * Callbacks for a loaded user list, an ErrorInfo report, and a selected id.
 */
package user.list

import errors.ErrorInfo
import tv.subs.android.model.User

interface UserListCallbacks {
  fun onUsersLoaded(users: List<User>)

  fun onAction(info: ErrorInfo)

  interface UserIdListener {
    fun onIdSelected(id: Long)
  }
}
