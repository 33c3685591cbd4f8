/*
 * Builds the portal URL for the result page from the body and type once, at construction. It turns
 * button actions into `TorraLioViewState` events for the fragment, and it captures and saves a
 * screenshot of the `WebView`. While the image is being written, the inherited loading flag is
 * set, and `Saved` is emitted only after a successful write.
 */
package torralio

import android.app.Activity
import android.graphics.Bitmap
import android.webkit.WebView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.subs.android.model.dto.TorraLioBody
import tv.subs.android.ui.camera.MediaFileSaver
import app.ui.Logger as LogUtils
import app.ui.captureBitmap
import app.ui.encodeForUrl
import app.viewmodel.ResultViewModel
import app.viewmodel.SingleLiveEvent

/**
 * The first two parameters are the ones the fragment passes via `parametersOf`;
 * `cameraPictureSaver` is not passed by the fragment.
 */
class TorraLioViewModel(torraLioBody: TorraLioBody, torraLioType: TorraLioFragment.TorraLioType, private val cameraPictureSaver: MediaFileSaver) : ResultViewModel<Any>() {

    sealed class TorraLioViewState {
        object GoToCollection : TorraLioViewState()
        object Download : TorraLioViewState()
        object Saved : TorraLioViewState()
    }

    companion object TorraLioViewModelCompanion

    private val mutableState = SingleLiveEvent<TorraLioViewState>()
    /**
     * Exposed as read-only `LiveData`, so only this class can emit states.
     */
    val state: LiveData<TorraLioViewState>
        get() = mutableState

    private val mutableUrl = MutableLiveData<String>()
    val url: LiveData<String> = mutableUrl

    /**
     * For `Create`, the body is turned into JSON, URL-encoded and put after `createdNFT/`; the
     * result is appended to the portal base. Assigning `.value` requires the main thread.
     */
    init {
        val urlParams = when (torraLioType) {
            TorraLioFragment.TorraLioType.Create -> {
                "createdNFT/%s".format(torraLioBody.toJsonString().encodeForUrl())
            }
            TorraLioFragment.TorraLioType.Purchase -> {
                "purchasedNFT/%s".format(torraLioBody.toJsonString().encodeForUrl())
            }
        }

        mutableUrl.value = "https://portal.example/$urlParams"
    }

    fun goToCollection() {
        mutableState.value = TorraLioViewState.GoToCollection
    }

    fun download() {
        mutableState.value = TorraLioViewState.Download
    }

    fun captureScreenshot(activity: Activity, webView: WebView) {
        try {
            // `saveScreenshot` is passed as the callback that receives the captured bitmap;
            // exceptions thrown synchronously here are only printed.
            webView.captureBitmap(activity, ::saveScreenshot)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun saveScreenshot(bitmap: Bitmap) {
        // Runs in `viewModelScope`, so the save is cancelled if the view model is cleared. On
        // failure the loading flag is reset but no state is emitted, so no toast appears.
        viewModelScope.launch {
            setLoading(true)
            try {
                val outputFile = cameraPictureSaver.savePromotionalImage(bitmap)
                LogUtils.logInfo("Saved promotional image in ${outputFile.absolutePath}")
                setLoading(false)
                mutableState.value = TorraLioViewState.Saved
            } catch (e: Exception) {
                e.printStackTrace()
                setLoading(false)
            }
        }
    }
}
