/*
 * States the paging source posts for the UI, with Error carrying its cause.
 */
package postsearch

import errors.ErrorInfo

sealed class SearchState {

    object Loading : SearchState()

    object Loaded : SearchState()

    object Empty : SearchState()

    class Error(val serviceError: ErrorInfo) : SearchState()
}
