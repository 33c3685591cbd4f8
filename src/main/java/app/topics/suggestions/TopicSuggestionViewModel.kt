/*
 * Loads featured topics when created, maps them to TopicToFollow and publishes them as
 * ShowFeaturedTopicState. If the load fails, it publishes ErrorState. followTopic first marks a
 * topic as loading, then subscribes or unsubscribes it. On success it flips the follow flag; on
 * failure it clears loading and emits the error count. Every change goes through updateTopic,
 * which edits the shared mutableTopics list in place by hashtag. That list exists only after a
 * successful load, so follow actions depend on it.
 */
package app.topics.suggestions

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.discovery.TopicSuggestions
import app.events.ApiResult
import app.events.ViewState
import app.profile.TagSubscriptionActions
import app.viewmodel.ResultViewModel
import app.viewmodel.SingleLiveEvent
import errors.ErrorInfo
import kotlinx.coroutines.launch
import search.ExploreRepository

class TopicSuggestionViewModel(
    private val toggleTopicUseCase: TagSubscriptionActions,
    private val topicSuggestionsUseCase: ExploreRepository,
    private val interactedWithTopicSuggestionUseCase: TopicSuggestions
) : ResultViewModel<TopicSuggestionViewModel.State>() {

    sealed class State {
        class ShowFeaturedTopicState(val featuredTopics: List<TopicToFollow>) : State() {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as ShowFeaturedTopicState

                if (featuredTopics != other.featuredTopics) return false

                return true
            }

            override fun hashCode(): Int = featuredTopics.hashCode()

            override fun toString(): String = "ShowFeaturedTopicState(featuredTopics=$featuredTopics)"
        }
        object ErrorState : State()
    }

    init {
        loadFeaturedTopics()
    }

    /**
     * Assigned only after a successful load; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mutableTopics: MutableList<TopicToFollow>

    private val mutableCount = SingleLiveEvent<Int>()
    val count: LiveData<Int> = mutableCount

    private fun loadFeaturedTopics() {
        viewModelScope.launch {
            // This is the inherited screen-level flag, not the private per-topic setLoading
            // overload below.
            setLoading(true)
            when (val topics = topicSuggestionsUseCase.getFeaturedTopics()) {
                is ApiResult.Success -> {
                    this@TopicSuggestionViewModel.mutableTopics = TopicMapper().mapTopics(topics.data).toMutableList()
                    mutableResult.value = State.ShowFeaturedTopicState(this@TopicSuggestionViewModel.mutableTopics)
                }
                else -> showError()
            }
            setLoading(false)
        }
    }

    private fun updateFollowedTopic(topic: TopicToFollow, error: ErrorInfo) {
        updateTopic(topic) {
            // Copies the topic as it was passed in, so following keeps its pre-request value after
            // a failure.
            topic.copy(isLoading = false)
        }
        mutableCount.value = error.count
    }

    private fun toggleFollowing(topic: TopicToFollow) {
        updateTopic(topic) {
            // Example: a topic with following=false is subscribed, returns Idle, and is stored as
            // following=true, isLoading=false.
            topic.copy(following = !topic.following, isLoading = false)
        }
    }

    private fun setLoading(topic: TopicToFollow) {
        updateTopic(topic) {
            topic.copy(isLoading = true)
        }
    }

    // Replaces the topic with the same hashtag and republishes the whole list.
    private fun updateTopic(topic: TopicToFollow, transform: (TopicToFollow) -> (TopicToFollow)) {
        val index = mutableTopics.indexOfFirst {it.hashtag == topic.hashtag}
        mutableTopics[index] = transform(topic)
        // Every update publishes a new state wrapping the same list instance.
        mutableResult.value = State.ShowFeaturedTopicState(mutableTopics)
    }

    fun followTopic(topic: TopicToFollow) {
        viewModelScope.launch {
            setLoading(topic)
            // The branch is chosen from the follow flag of the topic as passed in, not from the
            // list entry.
            val result = if (topic.following) {
                toggleTopicUseCase.unsubscribeFromTag(topic.hashtag)
            } else {
                toggleTopicUseCase.subscribeToTag(topic.hashtag)
            }
            if (result is ViewState.Idle) {
                toggleFollowing(topic)
            } else if (result is ViewState.Failure) {
                updateFollowedTopic(topic, result.error)
            }
        }

    }

    /**
     * Called after a failed load; also clears the suggestions through refresh before showing the
     * error.
     */
    fun showError() {
        interactedWithTopicSuggestionUseCase.refresh()
        mutableResult.value = State.ErrorState
    }

}
