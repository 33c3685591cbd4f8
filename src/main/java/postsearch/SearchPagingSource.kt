/*
 * Pages search results for one fixed query by calling the search use case synchronously, posting
 * Loading, Loaded, Empty or Error to state around each call. The initial load and each append use
 * the same running item offset.
 */
package postsearch

import androidx.lifecycle.MutableLiveData
import app.events.ApiResult
import androidx.paging.ItemKeyedDataSource

/**
 * Data source for search results that publishes a [SearchState] which is used by the UI.
 * @see SearchState
 */
open class SearchPagingSource<T>(
    private val query: String,
    private val fetchSearchPostsUseCase: SearchUseCase<T>
) : ItemKeyedDataSource<Int, T>() {

    val state = MutableLiveData<SearchState>()
    private var pageIndex = 0

    /**
     * Loads the next results, advancing [pageIndex] by the number of items received.
     */
    private fun loadPage(callback: ItemKeyedDataSource.LoadCallback<T>) {
        state.postValue(SearchState.Loading)
        val result = fetchSearchPostsUseCase.search(query, pageIndex)
        when (result) {
            is ApiResult.Success -> {
                val data = result.data
                // The offset counts items, not pages: after an initial load of 20 items the next
                // request asks for index 20.
                pageIndex += data.size
                callback.onResult(data)
                // Empty only when no items have arrived for this query at all.
                state.postValue(if (pageIndex == 0) SearchState.Empty else SearchState.Loaded)
            }
            is ApiResult.Error -> state.postValue(SearchState.Error(result.error))
        }
    }

    override fun loadBefore(params: ItemKeyedDataSource.LoadParams<Int>, callback: ItemKeyedDataSource.LoadCallback<T>) {
        //unused
    }

    override fun loadAfter(params: ItemKeyedDataSource.LoadParams<Int>, callback: ItemKeyedDataSource.LoadCallback<T>) {
        loadPage(callback)
    }

    override fun loadInitial(params: ItemKeyedDataSource.LoadInitialParams<Int>, callback: ItemKeyedDataSource.LoadInitialCallback<T>) {
        loadPage(callback)
    }

    override fun getKey(item: T): Int = pageIndex
}
