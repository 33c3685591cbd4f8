/*
 * Backs a post-edit screen. It searches users for mention suggestions, and it saves title,
 * description and co-creator changes to the post. Results, spinners and one-shot events are
 * exposed as LiveData. searchUsers caches the first non-empty result list in initialSuggestions
 * and reuses it for empty queries, and a generation counter lets only the newest search update the
 * list and the spinner. updatePost skips the edit API when nothing differs from the post the model
 * was built with; otherwise it calls the API in viewModelScope and routes failures through
 * handleError.
 */
package editpost

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import rx.subscriptions.CompositeSubscription
import errors.ErrorHandler
import errors.ErrorInfo
import app.events.ViewState
import app.post.edit.PostEditApi
import app.ui.addToSubscriptions
import app.ui.ioToMainObservable
import app.viewmodel.SingleLiveEvent
import kotlinx.coroutines.launch
import tv.subs.android.model.Post
import tv.subs.android.model.UserSuggestion
import tv.subs.android.service.api.SearchRestService

internal class MentionsViewModel(
    private val post: Post,
    private val editPostUseCase: PostEditApi,
    private val errorHandler: ErrorHandler,
    private val searchRestService: SearchRestService
) : ViewModel() {
    /**
     * Collects each search subscription so that onCleared can drop them all at once.
     */
    private val disposables = CompositeSubscription()
    /**
     * Bumped on every searchUsers call. Each request captures the value and changes the list or
     * spinner only if no later call has happened since. Example: search A gets 1 and then B gets
     * 2; when A's result arrives late it sees 1 != 2 and is dropped.
     */
    private var searchGeneration = 0

    /**
     * Filled by the first successful search that returns users, even a stale one. An empty result
     * adds nothing, so a later search can still fill it.
     */
    val initialSuggestions = mutableListOf<UserSuggestion>()

    private val mutableSuggestions = MutableLiveData<List<UserSuggestion>>(ArrayList())
    val suggestions: LiveData<List<UserSuggestion>>
        get() = mutableSuggestions

    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean>
        get() = mutableLoading

    private val mutableSuggestionLoading = MutableLiveData(false)
    val suggestionLoading: LiveData<Boolean>
        get() = mutableSuggestionLoading

    private val mutableNoChanges = SingleLiveEvent<Unit>()
    val noChanges: LiveData<Unit>
        get() = mutableNoChanges

    private val mutableErrorCode = SingleLiveEvent<Int>()
    val errorCode: LiveData<Int>
        get() = mutableErrorCode

    private val mutableErrorRes = SingleLiveEvent<ErrorInfo>()
    val errorRes: LiveData<ErrorInfo>
        get() = mutableErrorRes

    companion object {
        private const val SUGGESTION_COUNT = 50
        // A blank query makes the search return all users
        private const val ALL_USERS_QUERY = " "
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    fun searchUsers(query: String?) {
        // Only a null or empty query with a filled cache is served locally. Bumping the counter
        // here makes any search still in flight unable to overwrite this list or the spinner.
        if ((query == null || query.isEmpty()) && initialSuggestions.isNotEmpty()) {
            searchGeneration++
            mutableSuggestionLoading.value = false
            mutableSuggestions.value = initialSuggestions
            return
        }
        val generation = ++searchGeneration
        mutableSuggestionLoading.value = true
        // A null query becomes ALL_USERS_QUERY, but an empty string is sent as is.
        // SUGGESTION_COUNT and 0 fill the remaining arguments.
        searchRestService.searchForUsers(query ?: ALL_USERS_QUERY, SUGGESTION_COUNT, 0)
            .ioToMainObservable()
            .doAfterTerminate {
                // This runs after both success and error, so the suggestion spinner turns off
                // once the latest search ends.
                if (generation == searchGeneration) {
                    mutableSuggestionLoading.value = false
                }
            }
            .subscribe(
                {
                    val list = it.users.map { searchedUser -> searchedUser.toUserSuggestion() }
                    if (initialSuggestions.isEmpty()) {
                        initialSuggestions.addAll(list)
                    }
                    if (generation == searchGeneration) {
                        mutableSuggestions.value = list
                    }
                }, {
                    // Errors are reported whatever the generation, so a failed stale search can
                    // still show an error.
                    val errorInfo = ErrorInfo(it)

                    // Not-found and too-many-requests errors are not shown
                    if (!(errorInfo.isNotFoundError() || errorInfo.isTooManyRequestsError())) {
                        mutableErrorRes.value = errorInfo
                    }
                }
            ).addToSubscriptions(disposables)
    }

    fun updatePost(title: String?, description: String?, coCreators: List<Long>?) {
        // Compares against the post given at construction. Kotlin != on lists is element-wise, so
        // the same ids in another order count as a change.
        val isPostModified = post.title != title ||
                post.description != description ||
                post.coCreators != coCreators
        if (!isPostModified) {
            // An unchanged post raises the same noChanges event that a successful save raises
            // below.
            notifyNoChanges()
            return
        }

        viewModelScope.launch {
            setLoading(true)
            val result = editPostUseCase.editPost(
                post.id,
                title,
                description,
                coCreators
            )
            when (result) {
                is ViewState.Failure -> {
                    handleError(result.error)
                }
                else -> {
                    // Every result other than Failure is treated as success and signalled through
                    // noChanges.
                    notifyNoChanges()
                }
            }
            // Runs after both branches, so the spinner turns off on failure too.
            setLoading(false)
        }

    }

    private fun handleError(error: ErrorInfo) {
        // A response error that carries a code only goes to errorCode and skips the handler. Every
        // other error goes to errorRes, and it also goes to errorHandler unless it is silent.
        if (error.hasCode() && error.isResponseError()) {
            mutableErrorCode.value = error.code
            return
        }
        if (!error.isSilent()) {
            errorHandler.handle(error.cause)
        }
        mutableErrorRes.value = error
    }

    private fun notifyNoChanges() {
        mutableNoChanges.value = Unit
    }

    private fun setLoading(isLoading: Boolean) {
        mutableLoading.value = isLoading
    }
}
