package postsearch

import androidx.lifecycle.MutableLiveData
import app.events.ApiResult
import y0.e_2

/**
 * Data source for search results that publishes a [SearchState] which is used by the UI.
 * @see SearchState
 */
open class SearchPagingSource<T>(
    private val query: String,
    private val fetchSearchPostsUseCase: SearchUseCase<T>
) : e_2<Int, T>() {

    val state = MutableLiveData<SearchState>()
    /**
     * Offset in items: after two pages of 20 it is 40.
     */
    private var pageIndex = 0

    /**
     * Loads the next results, advancing [pageIndex] by the number of items received.
     */
    private fun loadPage(callback: e_2.a_2<T>) {
        // postValue because the blocking fetch runs off the main thread, where setValue would
        // throw.
        state.postValue(SearchState.Loading)
        val result = fetchSearchPostsUseCase.search(query, pageIndex)
        when (result) {
            is ApiResult.Success -> {
                val data = result.data
                pageIndex += data.size
                callback.a(data)
                // Empty only while the running total is zero; a later empty page still posts
                // Loaded.
                state.postValue(if (pageIndex == 0) SearchState.Empty else SearchState.Loaded)
            }
            is ApiResult.Error -> state.postValue(SearchState.Error(result.error))
        }
    }

    override fun m(params: e_2.f_2<Int>, callback: e_2.a_2<T>) {
        //unused
    }

    override fun l(params: e_2.f_2<Int>, callback: e_2.a_2<T>) {
        loadPage(callback)
    }

    override fun n(params: e_2.e_3<Int>, callback: e_2.c_2<T>) {
        loadPage(callback)
    }

    override fun k(item: T): Int = pageIndex
}
