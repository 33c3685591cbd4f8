/*
 * Drives a topic search screen: on creation it loads the user's subscribed topics, and afterwards
 * each query given to submitQuery flows through an Rx pipeline that debounces, trims, drops blank
 * and repeated text, then starts a repository search. Both loads run as coroutines in
 * viewModelScope and share searchJob, so a new search replaces a running one. Each load publishes
 * a SearchState through mutableResult between setLoading calls. The Rx subscription lives until
 * onCleared disposes it.
 */
package app.explore.topics2

import androidx.lifecycle.viewModelScope
import app.events.ApiResult
import app.viewmodel.ResultViewModel
import app.ui.Logger as LogUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import search.ExploreRepository
import tv.subs.android.ui.explore.tags.TagSubscriptionItem
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.disposables.Disposable
import errors.ErrorInfo
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

/**
 * A view model in charge of driving the search for topics.
 */
class TopicSearchViewModel(
    private val loadTopicSuggestionsUseCase: ExploreRepository,
) : ResultViewModel<TopicSearchViewModel.SearchState>() {

    private var searchJob: Job? = null
    /**
     * Starts with an empty string, which the blank filter drops, so no search runs until a
     * non-blank query arrives.
     */
    private val querySubject = BehaviorSubject.createDefault("")

    init {
        loadSubscribedTopics()
    }

    /**
     * For example, typing "ab" then "abc" within 200 ms searches only "abc", and a later " abc "
     * trims to "abc" and is dropped as a repeat.
     */
    private val searchDisposable: Disposable = querySubject
        .debounce(SEARCH_DEBOUNCE, TimeUnit.MILLISECONDS)
        .map { it.trim() }
        .filter { it.isNotBlank() }
        .distinctUntilChanged()
        .subscribe(::searchTopics, LogUtils.Companion::logThrowable)

    /**
     * Loads the topics the user is subscribed to.
     */
    private fun loadSubscribedTopics() {
        searchJob = viewModelScope.launch {
            setLoading(true)
            mutableResult.value =
                when (val topicsResult = loadTopicSuggestionsUseCase.getUserSubscribedTopics()) {
                    is ApiResult.Success -> {
                        SearchState.ShowSubscribedTopics(topicsResult.data)
                    }

                    is ApiResult.Error -> {
                        SearchState.Error(topicsResult.error)
                    }
                }

            setLoading(false)
        }
    }

    /**
     * Searches all topics for the provided query.
     */
    private fun searchTopics(query: String) {
        // Cancels an unfinished subscribed-topics load or earlier search, so an older response
        // cannot overwrite the newer state.
        searchJob?.let {
            if (it.isActive) {
                it.cancel()
            }
        }

        try {
            searchJob = viewModelScope.launch {
                setLoading(true)
                mutableResult.value =
                    when (val topicsResult = loadTopicSuggestionsUseCase.searchAllTopics(query)) {
                        is ApiResult.Success -> {
                            SearchState.ShowSearchedTopics(topicsResult.data)
                        }

                        is ApiResult.Error -> {
                            SearchState.Error(topicsResult.error)
                        }
                    }

                setLoading(false)
            }
        } catch (e: CancellationException) {
            //no op
        }
    }

    fun submitQuery(query: String) {
        querySubject.onNext(query)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the query pipeline, which is not tied to viewModelScope.
        searchDisposable.dispose()
    }

    /**
     * Represents the different states of the search state.
     */
    sealed class SearchState {
        data class ShowSubscribedTopics(
            val subscribedTopics: List<TagSubscriptionItem>,
        ): SearchState()
        data class ShowSearchedTopics(
            val searchedTopics: List<TagSubscriptionItem>,
        ): SearchState()

        data class Error(
            val serviceError: ErrorInfo,
        ) : SearchState()
    }

    companion object {
        // Delay in milliseconds before a typed query is searched
        private const val SEARCH_DEBOUNCE = 200L
    }

}
