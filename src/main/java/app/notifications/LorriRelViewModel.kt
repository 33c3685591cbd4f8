package app.notifications

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.events.ApiResult
import app.events.ViewState as OperationResult
import app.listitem.NotificationItem
import app.resources.StringProvider
import app.ui.toRelativeDayString
import app.viewmodel.LoadingViewModel
import app.viewmodel.SingleLiveEvent
import io.LorriRelService
import kotlinx.coroutines.launch
import errors.ErrorInfo
import tv.subs.android.R

/**
 * ViewModel for displaying Co-Creator requests.
 */
class LorriRelViewModel(
    private val lorriRelUseCase: LorriRelService,
    private val stringProvider: StringProvider,
    application: Application
) : LoadingViewModel(application) {

    private val lorriRelRequests = MutableLiveData<List<NotificationItem>>()
    /**
     * Errors and item selections share this one stream, so an observer must handle every ViewState
     * subtype here.
     */
    private val selectedItem = SingleLiveEvent<ViewState>()

    init {
        // Loading starts as soon as the ViewModel is built, so observers attached later receive
        // whatever list or error that first load produced.
        loadRequests()
    }

    /**
     * Returns the currently visible co-creator requests
     *
     * @return LiveData<List<NotificationItem>> The list of requests
     */
    fun getVisibleRequests(): LiveData<List<NotificationItem>> = lorriRelRequests

    /**
     * Returns the [ViewModel]'s state
     *
     * @return LiveData<ViewState> The state
     */
    fun getState(): LiveData<ViewState> {
        return selectedItem
    }

    /**
     * Reloads current requests
     */
    fun reloadRequests() {
        loadRequests()
    }

    /**
     * Loads the co-creator requests
     */
    private fun loadRequests() {
        viewModelScope.launch {
            // show loading
            setLoading(true)
            val result = lorriRelUseCase.getLorriRelRequests()
            // hide loading
            setLoading(false)
            when (result) {
                is ApiResult.Success -> {
                    // Every request becomes an item even when nested fields are null: a missing
                    // post id becomes 0L, and a missing avatar, file or username becomes an empty
                    // string.
                    val dataList = result.data.requests.map {
                        NotificationItem(
                            it.attachment?.post?.id ?: 0L,
                            it.sender?.user?.tinyAvatarWithFallback ?: "",
                            it.attachment?.post?.file ?: "",
                            stringProvider.format(
                                R.string.bullet_point_separated_strings,
                                it.sender?.user?.username ?: "",
                                it.created.toRelativeDayString(getApplication())
                            ),
                            stringProvider.getString(R.string.NOTIFICATION_LORRIREL_REQUEST)
                        )
                    }
                    // Replaces the whole list. On error this is skipped, so the previous list
                    // stays visible.
                    lorriRelRequests.value = dataList
                }
                is ApiResult.Error -> selectedItem.value = ViewState.Error(result.error)
            }
        }
    }

    /**
     * Updates a co-creator request and reloads the requests on success
     *
     * @param lorriRelId Long The request's id
     *
     * @param approve Boolean The decision passed to the use case
     */
    fun updateSubscription(lorriRelId: Long, approve: Boolean) {
        viewModelScope.launch {
            // show loading
            setLoading(true)
            val result = lorriRelUseCase.acceptLorriRel(lorriRelId, approve)
            // hide loading
            setLoading(false)
            // Any result other than Failure counts as success and triggers a full reload, which
            // shows loading again.
            when (result) {
                is OperationResult.Failure -> selectedItem.value = ViewState.Error(result.error)
                else -> {
                    reloadRequests()
                }
            }
        }
    }

    /**
     * Selects an item
     *
     * @param itemId Long The post's id
     */
    fun selectItem(itemId: Long) {
        // The id is the post id taken from NotificationItem, not a request id.
        selectedItem.value = ViewState.ItemSelected(itemId)
    }

    /**
     * Rejects a co-creator request and reloads the requests on success
     *
     * @param cancelId Long The request's id
     */
    fun cancelRequest(cancelId: Long) {
        viewModelScope.launch {
            // show loading
            setLoading(true)
            val result = lorriRelUseCase.rejectLorriRel(cancelId)
            // hide loading
            setLoading(false)
            // Same rule as updateSubscription: anything but Failure reloads the list.
            when (result) {
                is OperationResult.Failure -> selectedItem.value = ViewState.Error(result.error)
                else -> {
                    reloadRequests()
                }
            }
        }
    }

    // view states
    sealed class ViewState {
        class Error(val error: ErrorInfo) : ViewState()
        class ItemSelected(val itemId: Long) : ViewState()
    }
}
