/*
 * Contract for one search request: a query plus an item offset, returning a result list.
 */
package postsearch

import app.events.ApiResult

interface SearchUseCase<T> {

    fun search(query: String, pageIndex: Int): ApiResult<List<T>>

}
