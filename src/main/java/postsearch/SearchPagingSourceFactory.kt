package postsearch

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

class SearchPagingSourceFactory<T>(
    private val fetchSearchUseCase: SearchUseCase<T>
) : DataSource.Factory<Int, T>() {

    private val currentSourceLiveData = MutableLiveData<SearchPagingSource<T>>()
    val currentSource: MutableLiveData<SearchPagingSource<T>>
        get() = currentSourceLiveData
    private var query: String = ""
    /** The last source made, known before its posted value reaches the main thread. */
    private var latestSource: SearchPagingSource<T>? = null

    /**
     * Each source captures the query current at creation; it is published so observers can follow
     * its state.
     */
    @Synchronized
    override fun create(): DataSource<Int, T> {
        val source = SearchPagingSource(query, fetchSearchUseCase)
        latestSource = source
        currentSourceLiveData.postValue(source)
        return source
    }

    /**
     * Set the query in memory to be used for search.
     *  * @param  _query the user input used as a query
     */
    @Synchronized
    fun setQuery(_query : String) {
        // Repeating the current query keeps the existing results.
        if(_query == query)  return //already the current search
        this.query = _query
        // No source yet means nothing to act on; the first source created will use the new query.
        latestSource?.invalidate()
    }
}
