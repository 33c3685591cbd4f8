/*
 * These are the view callbacks the presenter calls for the total count, list display and loading
 * state.
 */
package app.users

import tv.subs.android.model.User
import user.list.UserListCallbacks

interface UserListView : UserListCallbacks {
    fun totalCount(totalCount: Int)

    fun showUsers(users: List<User>)

    fun showLoading(isLoading: Boolean)

}
