/*
 * Base for a swipe-to-refresh user list that pages as it scrolls. The host pushes state through
 * render, which also stores the callback. Scrolling and pull-to-refresh then reach the host
 * through the subclass hooks onLoadMore and onRefresh. The refresh spinner and endReached together
 * decide whether a scroll may ask for more.
 */
package tv.subs.android.ui.main_content.overlays.audience.users

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.LoadMoreScrollListener
import app.ui.showViewErrorSnackbar
import bratelix.BrateLixState
import tv.subs.android.R

abstract class AudienceListView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    protected abstract val headerRes: Int

    /**
     * Lazy so that headerRes, which a subclass overrides, is read only after the subclass has set
     * it. Read during this constructor, it would still be 0.
     */
    private val adapter by lazy { AudienceUsersAdapter(headerRes) }

    private val scrollListener by lazy {
        LoadMoreScrollListener().apply {
            loadMoreAction = { loadMore() }
        }
    }

    /**
     * Null until the first render, so scrolling, refreshing and user taps before then do nothing.
     */
    protected var callback: AudienceCallback? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_content_audience_list, this, true)
    }

    /**
     * Taken from the last Data state; while it is true, loadMore ignores scrolling.
     */
    private var endReached = false

    // Skips loading while a refresh is running or once everything is loaded
    private fun loadMore() {
        if (!findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing && !endReached)
            onLoadMore()
    }

    private fun setHeaderCount(usersCount: Int) {
        adapter.setHeaderCount(usersCount)
    }

    private fun setLoading(loading: Boolean) {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = loading
    }


    fun render(state: BrateLixState, callback: AudienceCallback) {
        this.callback = callback
        when (state) {
            is BrateLixState.Loading -> setLoading(true)
            is BrateLixState.Error -> {
                setLoading(false)
                // An error zeroes the header count but leaves the users already shown in the list.
                setHeaderCount(0)
                showViewErrorSnackbar(state.serviceError)
            }
            is BrateLixState.Data -> {
                setLoading(false)
                // Users are appended, not replaced: 20 users followed by a Data page of 20 gives
                // 40. This is why resetAndRefresh clears the adapter before refreshing.
                adapter.addUsers(state.users)
                setHeaderCount(state.usersCount)
                endReached = state.allLoaded
            }
        }
    }

    /**
     * Wiring is done on attach, when the subclass and its headerRes are ready. The click handler
     * reads callback at tap time, so it follows later render calls.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        with(findViewById<RecyclerView>(R.id.recyclerView)) {
            adapter = this@AudienceListView.adapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addOnScrollListener(scrollListener)
        }

        adapter.onUserClick = { user ->
            callback?.onUserSelected(user.id)
        }

        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener { resetAndRefresh() }
    }

    protected abstract fun onLoadMore()

    protected abstract fun onRefresh()

    private fun resetAndRefresh() {
        adapter.clearUsers()
        onRefresh()
    }

}
