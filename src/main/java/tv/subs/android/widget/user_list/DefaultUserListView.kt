/*
 * Shows users in a RecyclerView through a FlexibleAdapter with endless scrolling. setData replaces
 * the list and shows the first page. When scrolling nears the end, onLoadMore passes lastPosition
 * to the registered UserIdListener. Later pages arrive through onUsersLoaded, which appends them
 * both to the users list and to the adapter. Each row is a UserListItem built from the layout,
 * header, highlight flag and click callbacks set beforehand, so those setters must run before any
 * data arrives.
 */
package tv.subs.android.widget.user_list

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import services.AuthenticationDetailsService
import app.callbacks.SelectionListener
import errors.ErrorInfo
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import tv.subs.android.model.User
import app.ui.clearCallback
import app.ui.initDefaults
import app.ui.setListenerWithDefaults
import app.ui.showViewErrorSnackbar
import user.list.UserListCallbacks
import user.list.UserListItem

class DefaultUserListView(
    context: Context,
    attrs: AttributeSet?,
) : RecyclerView(context, attrs), UserListCallbacks, FlexibleAdapter.EndlessScrollListener, KoinComponent {

    /**
     * The adapter calls this when endless loading ends; for example, a page of 7 users is smaller
     * than the page size of 10.
     */
    override fun noMoreLoad(newItemsSize: Int) {
        adapter.clearCallback()
    }

    override fun onUsersLoaded(users: List<User>) {
        this.users.addAll(users)
        adapter.onLoadMoreComplete(createItems(users))
    }

    private val authenticationDetailsService by inject<AuthenticationDetailsService>()
    /**
     * Created on first use, which is the setAdapter call in init. A threshold of 3 asks for more
     * data once scrolling comes within 3 items of the end.
     */
    private val adapter: FlexibleAdapter<AbstractFlexibleItem<*>> by lazy {
        val adapter = FlexibleAdapter<AbstractFlexibleItem<*>>(null)

        adapter.setListenerWithDefaults(this)
        adapter.setEndlessScrollThreshold(3)
        adapter.setEndlessPageSize(10)
        adapter
    }

    private val users = mutableListOf<User>()

    var recyclerViewLayoutManager: RecyclerView.LayoutManager? = null
        set(value) {
            // A divider in the manager's orientation is added on every assignment of a
            // LinearLayoutManager, so assigning twice adds two dividers.
            layoutManager = value
            if (value is LinearLayoutManager) {
                addItemDecoration(
                    DividerItemDecoration(
                        context,
                        value.orientation,
                    )
                )
            }
            invalidate()
            field = value
        }

    fun setListener(listener: UserListCallbacks.UserIdListener?) {
        this.listener = listener
    }

    private var listener: UserListCallbacks.UserIdListener? = null

    fun getListener(): UserListCallbacks.UserIdListener? = listener

    override fun onAction(error: ErrorInfo) {
        showViewErrorSnackbar(error)
    }

    fun setUserListLayout(value: Int?) {
        userListLayout = value
    }

    private var userListLayout: Int? = null

    fun getUserListLayout(): Int? = userListLayout

    fun setHeader(string: String?) {
        header = string
    }

    private var header: String? = null

    fun getHeader(): String? = header

    fun setTopUsers(value: Boolean) {
        topUsers = value
    }

    private var topUsers: Boolean = false

    fun isTopUsers(): Boolean = topUsers

    fun setProfileNavigator(value: SelectionListener?) {
        profileNavigator = value
    }

    private var profileNavigator: SelectionListener? = null

    fun getProfileNavigator(): SelectionListener? = profileNavigator

    fun setOnUserClickedListener(value: (() -> Unit)?) {
        this.onUserClickedListener = value
    }

    private var onUserClickedListener: (() -> Unit)? = null

    fun getOnUserClickedListener(): (() -> Unit)? = onUserClickedListener

    /**
     * Read once from the authentication details when the first item is created, then reused for
     * every later row.
     */
    private val currentUserId: Long by lazy {
        authenticationDetailsService.authenticationDetails.userId
    }

    /**
     * Only clear() sets this flag; after that, setData calls adapter.clear() instead of
     * initDefaults.
     */
    private var dataLoaded: Boolean = false

    fun clear() {
        adapter.updateDataSet(null)
        dataLoaded = true
    }

    private fun createItems(it: List<User>): List<UserListItem> {
        return it.map {
            UserListItem(
                user = it,
                hideSubscribe = currentUserId == it.id,
                layoutRes = userListLayout!!,
                highlighted = topUsers,
                header = header,
                clickListener = profileNavigator,
                onBound = onUserClickedListener,
            )
        }
    }

    fun setData(users: List<User>) {
        this.users.clear()
        this.users.addAll(users)
        if (dataLoaded) {
            adapter.clear()
        } else {
            adapter.initDefaults()
        }
        // The first page also goes through onLoadMoreComplete, the same path that later pages
        // take.
        adapter.onLoadMoreComplete(createItems(users))
    }


    override fun onLoadMore(lastPosition: Int, currentPage: Int) {
        // The listener receives the position, converted to Long, as the selected id.
        listener?.onIdSelected(lastPosition.toLong())
    }

    init {
        setAdapter(adapter)
        // Set directly rather than through recyclerViewLayoutManager, so this default manager gets
        // no divider.
        layoutManager = LinearLayoutManager(context)
    }

    companion object
}
