/*
 * Drives a three-tab search in which each tab has its own paged list and search-state LiveData,
 * built from its own source factory. The query and the selected tab live in two BehaviorSubjects.
 * Combining them sends the debounced query only to the selected tab's factory, so switching tabs
 * re-sends the query to the tab now shown.
 */
package search2

import androidx.lifecycle.LiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import androidx.paging.LivePagedListBuilder
import app.ui.Logger as LogUtils
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import postsearch.SearchPagingSource
import postsearch.SearchPagingSourceFactory
import postsearch.SearchState
import tv.subs.android.model.Post
import tv.subs.android.model.User
import java.util.concurrent.TimeUnit

class SearchViewModel(
        videoDataSourceFactory: SearchPagingSourceFactory<Post>,
        imageDataSourceFactory: SearchPagingSourceFactory<Post>,
        channelDataSourceFactory: SearchPagingSourceFactory<User>
) : ViewModel() {

    /**
     * Starts with an empty query, so the combination fires once after construction, after the 200
     * ms debounce, searching CHANNELS for the empty string.
     */
    private val queryState = BehaviorSubject.createDefault("")
    private val pageState = BehaviorSubject.createDefault(SearchPage.CHANNELS)
    /**
     * Pages hold 20 items, and the next load is requested when 10 items remain; placeholders let
     * the list report its full size.
     */
    private val config = PagedList.Config.Builder()
            .setPageSize(20)
            .setPrefetchDistance(10)
            .setEnablePlaceholders(true)
            .build()

    val imagesPagedList = LivePagedListBuilder(imageDataSourceFactory, config).setInitialLoadKey(0).build()
    /**
     * switchMap follows the factory's current source, so when a new source replaces the old one,
     * the exposed state switches to the new source's state.
     */
    val imagesSearchState = imageDataSourceFactory.currentSource.switchMap {
        mapImagesSearchState(it)
    }
    val videosPagedList = LivePagedListBuilder(videoDataSourceFactory, config).setInitialLoadKey(0).build()
    val videosSearchState = videoDataSourceFactory.currentSource.switchMap {
        mapVideosSearchState(it)
    }
    val channelsPagedList = LivePagedListBuilder(channelDataSourceFactory, config).setInitialLoadKey(0).build()
    val channelsSearchState = channelDataSourceFactory.currentSource.switchMap {
        mapChannelsSearchState(it)
    }
    val query: String get() = queryState.value ?: ""

    init {
        // For example, typing "ca" then "cat" within 200 ms gives one search for "cat".
        // distinctUntilChanged drops a repeat of the same debounced query, but a page change still
        // re-runs the current query.
        Observable.combineLatest(
                queryState.debounce(SEARCH_DELAY_MS, TimeUnit.MILLISECONDS).distinctUntilChanged(), pageState,
                { query, page ->
                    searchIfNeeded(
                            imageDataSourceFactory, videoDataSourceFactory, channelDataSourceFactory,
                            query, page
                    )
                }
        ).doOnError(
                { logSearchError(it) }
        ).subscribe()
    }

    private fun mapImagesSearchState(searchPagingSource: SearchPagingSource<*>): LiveData<SearchState> {
        return searchPagingSource.state
    }

    private fun mapVideosSearchState(searchPagingSource: SearchPagingSource<*>): LiveData<SearchState> {
        return searchPagingSource.state
    }

    private fun mapChannelsSearchState(searchPagingSource: SearchPagingSource<*>): LiveData<SearchState> {
        return searchPagingSource.state
    }

    private fun searchIfNeeded(
            imageDataSourceFactory: SearchPagingSourceFactory<Post>,
            videoDataSourceFactory: SearchPagingSourceFactory<Post>,
            channelDataSourceFactory: SearchPagingSourceFactory<User>,
            query: String,
            page: SearchPage
    ): Boolean {
        // Only the selected tab's factory gets the query; the others keep their last one until
        // their tab is chosen.
        val actualSourceFactory = when (page) {
            SearchPage.IMAGES -> imageDataSourceFactory
            SearchPage.VIDEOS -> videoDataSourceFactory
            SearchPage.CHANNELS -> channelDataSourceFactory
        }
        actualSourceFactory.setQuery(query)
        return true
    }

    private fun logSearchError(e: Throwable) {
        LogUtils.logThrowable(e)
    }

    fun setQuery(query: String) {
        queryState.onNext(query)
    }

    fun setPage(page: SearchPage) {
        pageState.onNext(page)
    }

    companion object {

        private const val SEARCH_DELAY_MS = 200L
    }
}
