/*
 * Lists the users linked to a target id: followers for SUBS and followings for CHANNELS, both
 * taken from the arguments that newInstance builds. In onViewCreated the list view is set up, the
 * injected presenter is attached and a first load starts. Swipe-to-refresh and the error view's
 * retry run the same load. The presenter answers through the UserListView methods, which fill the
 * list, the count header, the loading spinner or the error and empty state. Paging requests arrive
 * through onIdSelected, and the presenter is detached in onDestroyView.
 */
package app.ui.subscriptions

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.SelectionListener
import ui.BaseFragment
import app.ui.Logger as LogUtils
import app.ui.goneAll
import app.ui.setVisibleOrGone
import app.ui.showAll
import app.ui.subscriptions.SubscriptionListFragment.ContentType.CHANNELS
import app.ui.subscriptions.SubscriptionListFragment.ContentType.SUBS
import app.users.UserListPresenter
import app.users.UserListView
import kotlinx.android.synthetic.main.fragment_tab_subscription_list.*
import org.koin.android.ext.android.inject
import tv.subs.android.R
import errors.ErrorInfo
import tv.subs.android.model.User
import user.list.UserListCallbacks

class SubscriptionListFragment : BaseFragment(), UserListView, UserListCallbacks.UserIdListener {
    companion object FACTORY {
        /**
         * Arguments are the only source of contentType and targetId, which are read lazily with
         * !!, so a fragment built without this factory crashes the first time either is used.
         */
        fun newInstance(id: Long, content: ContentType) = SubscriptionListFragment().apply {
            arguments = Bundle().apply {
                putLong("id", id)
                putParcelable("content", content)
            }
        }
    }

    enum class ContentType : Parcelable {
        SUBS, CHANNELS;

        override fun describeContents(): Int = 0

        /**
         * The value is parcelled by its constant name, and createFromParcel uses valueOf, which
         * throws if the stored name matches no constant.
         */
        override fun writeToParcel(parcel: Parcel, i: Int) {
            parcel.writeString(this.name)
        }

        companion object CREATOR : Parcelable.Creator<ContentType> {
            override fun createFromParcel(parcel: Parcel): ContentType = ContentType.valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<ContentType?> = arrayOfNulls(size)
        }

    }

    private val presenter by inject<UserListPresenter>()

    private val contentType: ContentType by lazy {
        arguments!!.getParcelable<ContentType>("content")!!
    }

    private val targetId: Long by lazy {
        arguments!!.getLong("id")
    }

    var onUserClicked: (() -> Unit)? = null

    /**
     * The count is passed twice, once to pick the plural form and once as the format argument; for
     * example, SUBS with 1 takes the one form of subscriptions_subscribers.
     */
    private fun formatCountText(count: Int): String =
            when(contentType) {
                SUBS -> resources.getQuantityString(R.plurals.subscriptions_subscribers, count, count)
                CHANNELS -> resources.getQuantityString(R.plurals.profile_subscribed, count, count)
            }


    override fun onUsersLoaded(users: List<User>) {
        contentView.onUsersLoaded(users)
    }

    override fun totalCount(count: Int) {
        contentView.setHeader(formatCountText(count))
    }

    override fun onAction(error: ErrorInfo) {
        showAll(errorOrEmptyView)
        errorOrEmptyView.setError(error)
        // Retry hides the error view and repeats the same load as swipe-to-refresh.
        errorOrEmptyView.retryListener = {
            goneAll(errorOrEmptyView)
            refresh()
        }
    }

    override fun showUsers(users: List<User>) {
        // An empty list shows the empty state and leaves the list's earlier data as it was.
        errorOrEmptyView.setVisibleOrGone(users.isEmpty())
        if (users.isNotEmpty()) {
            contentView.setData(users)
        }else {
            errorOrEmptyView.showEmpty()
        }
    }

    override fun showLoading(show: Boolean) {
        swipeRefreshLayout.isRefreshing = show
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_tab_subscription_list,container, false)

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeRefreshLayout.setOnRefreshListener {
            refresh()
        }
        contentView.apply{
            setUserListLayout(R.layout.layout_user_list_expanded)
            recyclerViewLayoutManager = LinearLayoutManager(activity)
            setListener(this@SubscriptionListFragment)
            // Navigator is looked up on the parent fragment, then the context, then the target fragment
            setProfileNavigator(parentFragment as? SelectionListener
                    ?: this@SubscriptionListFragment.context as? SelectionListener
                    ?: targetFragment as? SelectionListener
                    ?: run { LogUtils.e("There is no parent for ${this@SubscriptionListFragment.javaClass.simpleName} implementing ${SelectionListener::class.java.simpleName} available."); null })
            // The current value is handed over here, so onUserClicked must be set before the view
            // is created.
            setOnUserClickedListener(onUserClicked)

        }

        // The presenter is attached before refresh so the first results have a view to reach.
        presenter.attachView(this)
        refresh()
    }

    private fun refresh() {
        when(contentType) {
            SUBS -> presenter.loadFollowers(targetId)
            CHANNELS -> presenter.loadFollowings(targetId)
        }
    }

    override fun onIdSelected(id: Long) {
        when(contentType) {
            // The selected id is converted to Int and passed on as the page argument for the same
            // target.
            SUBS -> presenter.loadFollowersPage(targetId, id.toInt())
            CHANNELS -> presenter.loadFollowingsPage(targetId, id.toInt())
        }
    }
}
