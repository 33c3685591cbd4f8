/*
 * Shows the top users in a DefaultUserListView, filled by UserListPresenter, which reports back
 * through the UserListView methods. The fragment attaches itself to the presenter in onViewCreated
 * and detaches in onDestroyView. Pull-to-refresh and the error view's retry both go through
 * refresh, which asks the presenter for the top users. Results land in showUsers, the loading flag
 * in showLoading and failures in onAction. Row selections arrive through SelectionListener and
 * push a ProfileFragment, either by id or by username.
 */
package app.userlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks.ProfileFragment
import app.callbacks.SelectionListener
import app.ui.goneAll
import app.ui.setVisibleOrGone
import app.ui.showAll
import app.users.UserListPresenter
import app.users.UserListView
import errors.ErrorInfo
import org.koin.android.ext.android.inject
import tv.subs.android.R
import tv.subs.android.model.User
import tv.subs.android.widget.EmptyOrErrorView
import tv.subs.android.widget.user_list.DefaultUserListView
import ui.BaseFragment
import user.list.UserListCallbacks

/**
 * The full list of the top users shown on the explore landing ("see all"). Rows open the user's
 * profile.
 */
class UserListFragment : BaseFragment(), UserListView, UserListCallbacks.UserIdListener, SelectionListener {

    private val presenter by inject<UserListPresenter>()

    /**
     * Looked up through requireView on every access, so reading it before the view exists or after
     * it is destroyed throws; the same holds for the two getters below.
     */
    private val contentView: DefaultUserListView
        get() = requireView().findViewById(R.id.contentView)

    private val errorOrEmptyView: EmptyOrErrorView
        get() = requireView().findViewById(R.id.errorOrEmptyView)

    private val swipeRefreshLayout: SwipeRefreshLayout
        get() = requireView().findViewById(R.id.swipeRefreshLayout)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_user_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(getString(R.string.userlist_title))
        // Sets the text of the empty state that showUsers shows when the list comes back empty.
        errorOrEmptyView.findViewById<TextView>(R.id.emptyView).setText(R.string.userlist_empty)
        swipeRefreshLayout.setOnRefreshListener {
            refresh()
        }
        // The list gets the expanded row layout and a vertical linear layout, and this fragment is
        // registered as both its listener and its profile navigator.
        contentView.apply {
            setUserListLayout(R.layout.layout_user_list_expanded)
            recyclerViewLayoutManager = LinearLayoutManager(activity)
            setListener(this@UserListFragment)
            setTopUsers(true)
            setProfileNavigator(this@UserListFragment)
        }

        // Attached before the first load so the result has a view to report to.
        presenter.attachView(this)
        refresh()
    }

    override fun onDestroyView() {
        // Detaches before the view is torn down.
        presenter.detachView()
        super.onDestroyView()
    }

    private fun refresh() {
        presenter.loadTopUsers()
    }

    override fun showUsers(users: List<User>) {
        // The error or empty view is visible only for an empty list: 0 users clears the list and
        // shows the empty text, while 3 users hides that view and sets the 3 rows.
        errorOrEmptyView.setVisibleOrGone(users.isEmpty())
        if (users.isNotEmpty()) {
            contentView.setData(users)
        } else {
            contentView.clear()
            errorOrEmptyView.showEmpty()
        }
    }

    /**
     * Hands the batch to the list view's own onUsersLoaded, whereas showUsers replaces the list's
     * data.
     */
    override fun onUsersLoaded(users: List<User>) {
        contentView.onUsersLoaded(users)
    }

    /**
     * The total is ignored; the single page already holds the whole list.
     */
    override fun totalCount(totalCount: Int) = Unit

    override fun showLoading(isLoading: Boolean) {
        // The presenter may still report after the view is gone.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = isLoading
    }

    override fun onAction(info: ErrorInfo) {
        // Without a view the error is dropped. Otherwise the error view is shown, and its retry
        // hides it again and reloads.
        if (view == null) return
        showAll(errorOrEmptyView)
        errorOrEmptyView.setError(info)
        errorOrEmptyView.retryListener = {
            goneAll(errorOrEmptyView)
            refresh()
        }
    }

    /**
     * The top users route (GET user) takes only a count, with no offset, so the first page is the
     * whole list: a load-more request ends the paging.
     */
    override fun onIdSelected(id: Long) {
        contentView.onUsersLoaded(emptyList())
    }

    /**
     * The value is a user id. The profile is pushed only when a navigationListener is set;
     * otherwise nothing happens.
     */
    override fun onValueSelected(value: Long) {
        ProfileFragment.newInstance(value).let {
            navigationListener?.pushFragment(it, false, true)
        }
    }

    /**
     * Same as onValueSelected, but the profile is looked up by username.
     */
    override fun onTextSelected(text: String) {
        ProfileFragment.newInstanceForUsername(text).let {
            navigationListener?.pushFragment(it, false, true)
        }
    }

    companion object {
        fun create(): UserListFragment = UserListFragment()
    }
}
