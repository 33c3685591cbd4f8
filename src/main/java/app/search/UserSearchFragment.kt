/*
 * User results tab: it feeds the channel paged list into a UserAdapter and the channel search
 * state into showState, and reports a tapped user's id to whichever host implements
 * SelectionListener.
 */
package app.search

import android.os.Bundle
import android.view.View
import app.callbacks.SelectionListener
import app.ui.Logger as LogUtils
import kotlinx.android.synthetic.main.item_search_result.*
import androidx.paging.PagedList
import postsearch.SearchState
import tv.subs.android.model.User
import jalmevo.UserFollowAdapter
import jalmevo.UserToFollow

class UserSearchFragment : BaseSearchFragment() {

    private val adapter = UserAdapter(
            object : UserFollowAdapter.UserClickListener {
                // The host is looked up at click time in the order parent fragment, context,
                // target fragment; the first one implementing SelectionListener gets the id, and
                // with none the click is only logged.
                override fun onUserClick(user: UserToFollow) {
                    (parentFragment as? SelectionListener 
                            ?: context as? SelectionListener 
                            ?: targetFragment as? SelectionListener)?.let {
                        it.onValueSelected(user.id)
                    } ?: LogUtils.log("There is no parent for ${this@UserSearchFragment::class.java.simpleName} implementing " +
                            "${SelectionListener::class.java.simpleName} available.")
                }
            }
    )

    private fun submitUsers(users: PagedList<User>?) {
        adapter.submitList(users)
    }

    private fun handleSearchState(searchState: SearchState) {
        showState(searchState)
    }

    override fun retryLoad() {
        adapter.currentList?.dataSource?.invalidate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Unlike the post tabs, no spacing decoration is added to this list.
        recycler.adapter = adapter

        viewModel.channelsPagedList.observe(viewLifecycleOwner) { users ->
            submitUsers(users)
        }
        viewModel.channelsSearchState.observe(viewLifecycleOwner) { searchState ->
            handleSearchState(searchState)
        }
    }

}
