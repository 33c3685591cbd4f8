/*
 * Pages through originals from SearchPostSource, keeping every loaded post and the offset for the
 * next request. refresh runs on construction and again on demand: it resets the offset and end
 * flag and publishes the first page as Refreshed. loadMore fetches from the stored offset and
 * publishes only the new page as Appended. A failure of either request goes out through the state
 * event stream and leaves the loaded posts unchanged.
 */
package originals

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.discovery.SearchPostSource
import app.events.ApiResult
import app.viewmodel.ResultViewModel
import app.viewmodel.SingleLiveEvent
import errors.ErrorInfo
import kotlinx.coroutines.launch
import tv.subs.android.model.Post

class NewStuffViewModel(
  private val loadNewStuffUseCase: SearchPostSource
): ResultViewModel<NewStuffViewModel.ContentState>() {
  
  sealed class State {
    class Error(val error: ErrorInfo) : State()
  }
  
  sealed class ContentState {
    class Refreshed(val posts: List<Post>) : ContentState()
    class Appended(val posts: List<Post>) : ContentState()
  }
  
  private val events = SingleLiveEvent<State>()
  
  private val posts = mutableListOf<Post>()
  private var endReached = false
  /**
   * Offset for the next page, taken from the last value of the latest response; e.g. a first page
   * reporting 40 makes loadMore ask for offset 40.
   */
  private var lastId = 0

  private var isLoading = false
  
  init {
    this.refresh()
  }
  
  val state: LiveData<State> get() = events
  
  fun loadMore() {
    // Only pages further once a first page exists, nothing is loading and the end is not reached
    if (!isLoading && !endReached && !posts.isEmpty()) {
      viewModelScope.launch {
        isLoading = true
        when (val result = loadNewStuffUseCase.loadOriginals(offset = lastId)) {
          
          is ApiResult.Error -> events.value = State.Error(result.error)
          is ApiResult.Success -> {
            val newPosts = result.data
            
            // An empty page marks the end, so later loadMore calls do nothing until refresh clears
            // the flag.
            if (newPosts.posts.isEmpty()) {
              endReached = true
            } else {
              posts.addAll(newPosts.posts)
              lastId = newPosts.last
              mutableResult.value = ContentState.Appended(newPosts.posts)
            }
          }
        }
        
        isLoading = false
      }
    }
  }
  
  fun refresh() {
    endReached = false
    lastId = 0
    viewModelScope.launch {
      setLoading(true)
      when (val result = loadNewStuffUseCase.loadOriginals()) {
        is ApiResult.Error -> events.value = State.Error(result.error)
        is ApiResult.Success -> {
          posts.clear()
          posts.addAll(result.data.posts)
          lastId = result.data.last
          mutableResult.value = ContentState.Refreshed(posts)
        }
      }
      setLoading(false)
    }
  }
}
