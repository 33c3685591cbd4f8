/*
 * Shows a list of hashtags that the user can subscribe to, unsubscribe from, search, or open, with
 * TopicsPresenter doing the loading. The presenter is attached at the end of onCreate and detached
 * in onDestroy, and between those calls it drives the screen through the TopicsView methods for
 * loading, errors, empty results and topic lists. Row actions and search submissions are passed
 * back to the presenter. On back, the activity returns whether any subscription changed as a
 * result extra before finishing.
 */
package tv.subs.android.ui.explore.tags

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ui.BaseActivity
import androidx.core.os.bundleOf
import org.koin.android.ext.android.inject
import app.explore.topics.HashtagAdapter
import app.explore.topics.TopicsPresenter
import app.explore.topics.TopicsView
import tv.subs.android.R
import tv.subs.android.ui.main_content.MainContentActivity
import tv.subs.android.widget.EmptyOrErrorView
import app.ui.finishWithBackAnimation
import app.ui.goneAll
import app.ui.hideKeyboard
import app.ui.navigateTo
import app.ui.showAll
import app.ui.showErrorSnackbar
import errors.ErrorInfo

class TagsSubscriptionsActivity : BaseActivity(), TopicsView {
    override val layoutResId = R.layout.activity_tags_subscriptions
    private val topicsPresenter: TopicsPresenter by inject()
    /**
     * Stays null until setupSearch finds the close button, which is why the refresh listener uses
     * a safe call.
     */
    private var closeSearchButton: View? = null
    /**
     * A single adapter is reused, and each showTopics call only replaces its items.
     */
    private val adapter = HashtagAdapter()

    override fun showError(error: ErrorInfo) {
        showErrorSnackbar(error)
    }

    override fun showLoading(isLoading: Boolean) {
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = isLoading
    }

    override fun onBackPressed() {
        // The caller reads the "topics changed" extra to learn whether the presenter recorded any
        // subscription change.
        setResult(RESULT_OK, Intent().putExtras(
                bundleOf("topics changed" to topicsPresenter.didSubscriptionsChange)))
        finishWithBackAnimation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupSearch()
        window.statusBarColor = resources.getColor(R.color.status_bar_light, null)
        // Assigning the flag replaces any other system UI flags rather than adding to them.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            // Clears an active search first, which also makes the presenter refresh, and then the
            // topics are loaded again.
            closeSearchButton?.performClick()
            topicsPresenter.loadTopics()
        }


        // Attached last so that every view and listener exists before the presenter can call back
        // into this activity.
        topicsPresenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops the presenter from calling into an activity that has been destroyed.
        topicsPresenter.detachView()
    }

    override fun showEmptyResults() {
        val emptyOrErrorView = findViewById<EmptyOrErrorView>(R.id.errorOrEmptyView)
        emptyOrErrorView.showEmpty()
        showAll(emptyOrErrorView)
        goneAll(findViewById<RecyclerView>(R.id.recyclerView))
    }

    override fun showTopics(tagsSubscriptionsParams: List<TagSubscriptionItem>) {
        goneAll(findViewById<EmptyOrErrorView>(R.id.errorOrEmptyView))
        showAll(findViewById<RecyclerView>(R.id.recyclerView))
        adapter.updateItems(tagsSubscriptionsParams)
        // Listeners are set again on each call; null hashtags are ignored by the let calls.
        adapter.setSubscribeListener { it?.let(topicsPresenter::subscribe) }
        adapter.setUnsubscribeListener { it?.let(topicsPresenter::unsubscribe) }

        adapter.setTagClickListener {
            it?.let { navigateTo(MainContentActivity.createTopicIntent(this, it)) }
        }
    }

    private fun setupSearch() {
        findViewById<SearchView>(R.id.searchView).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                // Returning false leaves typing to the SearchView, so the presenter sees a query
                // only on submit.
                return false
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                topicsPresenter.onQueryChanged(query)
                // Returning false also lets the SearchView run its default submit action after the
                // presenter has been told.
                return false
            }

        })

        // Looks up the SearchView's own close button by its id so that its click behaviour can be
        // replaced.
        closeSearchButton = findViewById<SearchView>(R.id.searchView).findViewById(com.instabug.all.R.id.search_close_btn)
        closeSearchButton?.setOnClickListener {
            // Passing false clears the text without submitting an empty query; the presenter is
            // then asked to refresh directly.
            findViewById<SearchView>(R.id.searchView).setQuery("", false)
            findViewById<SearchView>(R.id.searchView).clearFocus()
            findViewById<SearchView>(R.id.searchView).hideKeyboard()
            topicsPresenter.refresh()
        }
    }

    companion object
}
