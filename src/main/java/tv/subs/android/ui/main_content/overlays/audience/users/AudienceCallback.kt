/*
 * Host actions for audience lists: selecting a user, and refreshing or paging the viewers and
 * hearts lists.
 */
package tv.subs.android.ui.main_content.overlays.audience.users

interface AudienceCallback {
    fun onUserSelected(userId: Long)

    fun refreshViewers()

    fun refreshHearts()

    fun loadMoreHearts()

    fun loadMoreViewers()
}
